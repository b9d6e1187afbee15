package com.sy.main;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.main.view.ui.fragment.LiverListFragment;
import com.sy.testing.Peer;
import com.sy.view.tablayout.SlidingTabLayout;
import com.sy.testing.Ui;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Steps the home jobs share. */
final class Home {

    private static final AtomicInteger counter = new AtomicInteger();

    private Home() {
    }

    /** A phone number no other test uses: a prefix per test, a counter and the clock. */
    static String phone(String prefix) {
        return prefix + String.format("%03d", counter.incrementAndGet()) + String.format("%04d", System.currentTimeMillis() % 10000);
    }

    /** Registers n hosts (over HTTP, as their own phones would). */
    static List<Peer> hosts(String prefix, int n) {
        List<Peer> hosts = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            hosts.add(Peer.register(phone(prefix), 2));
        }
        return hosts;
    }

    /** The user edits their profile (mine/save with a JSON body) on their own phone. */
    static void saveProfile(Peer peer, String field, String value) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty(field, value);
        peer.postBody("mine/save", body.toString());
    }

    /** Opens the home tab at this index (its title in the tab strip). */
    static void homeTab(MainActivity main, int index) {
        tab(main.findViewById(R.id.tab_layout), index);
    }

    /** Taps the title at this index in a tab strip. */
    static void tab(SlidingTabLayout tabs, int index) {
        tabs.tabsContainer.getChildAt(index).performClick();
        Ui.run(300);
    }

    /** Drags the top card of the stack to the right, past the swipe threshold, and lets it fly out. */
    static void swipeTopCard(RecyclerView cards) {
        View top = cards.getChildAt(cards.getChildCount() - 1);
        float x = top.getLeft() + top.getWidth() / 2f;
        float y = top.getTop() + top.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + i * 60, y + i * 2, 0));
        }
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x + 600, y + 20, 0));
        Ui.run(600);
    }

    /**
     * The man buys the largest diamond package times over on his own phone.
     */
    static void buyDiamonds(Peer man, int times) {
        JsonArray prices = man.get("system/charges", Map.of()).getAsJsonArray();
        int largest = prices.get(prices.size() - 1).getAsJsonObject().get("id").getAsInt();
        for (int i = 0; i < times; i++) {
            man.buysDiamonds(largest);
        }
    }

    /** Flings the list to its end, again while nothing comes, until the next page has come. */
    static void scrollToTheEnd(RecyclerView list, BooleanSupplier loaded) {
        for (int i = 0; i < 10 && !loaded.getAsBoolean(); i++) {
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            Ui.run(1000);
        }
        Ui.waitFor("the next page", loaded);
    }

    /**
     * The man calls the host, she answers, he hangs up after a while, and rates her with the label
     * (one of the labels the server offers for hosts).
     */
    static void callAndRate(Peer man, Peer host, String label) throws Exception {
        JsonObject call = man.call(host.id).getAsJsonObject("data");
        host.answerNextCall();
        man.terminate(call, 60, 60);
        String labelId = null;
        for (JsonElement l : man.get("video/labels", Map.of("gender", "2")).getAsJsonArray()) {
            if (label.equals(l.getAsJsonObject().get("content").getAsString())) {
                labelId = l.getAsJsonObject().get("id").getAsString();
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("targetUserId", host.id);
        comment.addProperty("videoLogId", call.get("roomId").getAsLong());
        comment.addProperty("star", 5);
        comment.addProperty("labels", labelId);
        man.postBody("video/comment", comment.toString());
    }

    /** The user opens the host's profile from her card in the Popular list. */
    static PersonalDetailsActivity openFromPopular(MainActivity main, long hostId) {
        Ui.waitFor("home", () -> main.homeFragment != null && main.homeFragment.firstLiverFragment != null);
        LiverListFragment popular = main.homeFragment.firstLiverFragment;
        Ui.waitFor("the host in Popular", () -> popular.userList.stream().anyMatch(u -> u.getId() == hostId));
        Ui.run(1200); // the list goes back to its top a second after the banner comes
        int position = 0;
        while (popular.userList.get(position).getId() != hostId) {
            position++;
        }
        RecyclerView list = popular.liverListView;
        int headers = list.getAdapter().getItemCount() - popular.userList.size() - 1;
        row(list, headers + position).performClick();
        return Ui.follow(PersonalDetailsActivity.class);
    }

    /** The text of the latest toast (the app's toasts carry it in a view of their own). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            TextView text = toast.getView().findViewById(com.sy.base.R.id.toast_msg);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The laid-out row at the adapter position (scrolled into view). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Ui.run(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }
}
