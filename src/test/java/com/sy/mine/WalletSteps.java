package com.sy.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

import stubs.server.VchatServer;

/** Steps the wallet tests share: a user on the Mine tab, paying, lists, dialogs and pickers, the other phone. */
public final class WalletSteps {

    private static int counter;

    private WalletSteps() {
    }

    /** A phone number no other test uses. */
    static String newPhone() {
        return "86" + (System.currentTimeMillis() % 100000) + (++counter);
    }

    /** Registers a new user of the gender (1 male, 2 female host) and opens the Mine tab. */
    static MainActivity onMineTab(String phone, int gender) {
        MainActivity main = Flows.registerNewUser(phone, "secret1", gender);
        Ui.run(500);
        main.bottomTabView.tabViews.get(2).performClick();
        Ui.idle();
        return main;
    }

    /** The server's id of the user registered with this phone. */
    static long userId(String phone) {
        return VchatServer.userIdByPhone(Flows.regionCode(), phone);
    }

    static Map<String, Object> account(String phone) {
        return VchatServer.account(userId(phone));
    }

    /**
     * Taps the button that starts a paid purchase and plays Google's part: the purchase is recorded
     * as paid in the store's books (what pay/google/valid checks) as it is made. Returns the purchase.
     * Needs BillingClient.testPurchasesPaid.
     */
    public static Purchase payWithPlay(View button) {
        Purchase[] made = new Purchase[1];
        BillingClient.testOnPaid = purchase -> {
            VchatServer.setPlayPurchasePaid(purchase.getPurchaseToken(), purchase.getSku());
            made[0] = purchase;
        };
        button.performClick();
        Ui.waitFor("a purchase", () -> made[0] != null);
        return made[0];
    }

    /**
     * The other phone: a male who buys the diamond pack with this server price id in the Play store
     * (the store records it paid; the server validates and credits it as for any purchase), then
     * sends count of the gift to the user over IM. Returns the peer, logged out of IM.
     */
    static Peer peerSendsGift(long toUserId, int priceId, int giftId, int count) throws Exception {
        Peer peer = Peer.register(newPhone(), 1);
        peer.buysDiamonds(priceId);
        peer.connectIm();
        try {
            JsonObject reply = peer.sendGift(toUserId, giftId, count);
            if (reply.get("code").getAsInt() != 0) {
                throw new AssertionError("gift refused: " + reply);
            }
        } finally {
            peer.close();
        }
        return peer;
    }

    /** Waits for the list to show at least one row and returns the row count. */
    static int rows(Activity activity, int listId) {
        RecyclerView list = Ui.view(activity, listId);
        Ui.waitFor("rows of " + activity.getResources().getResourceEntryName(listId),
                () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Ui.idle();
        return list.getAdapter().getItemCount();
    }

    /** The row's view at the position, laid out; null while there is none. */
    static View row(Activity activity, int listId, int position) {
        RecyclerView list = Ui.view(activity, listId);
        Ui.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null && list.getWidth() > 0) {
            // a row below the screen: lay the list out at full length, as scrolling to it would
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }

    /** The text of the view with this id in the row. */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Whether the list shows its "no data" row. */
    static boolean showsNoData(Activity activity, int listId) {
        View first = row(activity, listId, 0);
        return first != null && first.findViewById(R.id.tv_empty) != null;
    }

    /** The top screen's showing dialog (the newest first) that holds a view with this id: the one the user sees. */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context context = shown.get(i).getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == Ui.top() && shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog shows " + Ui.app().getResources().getResourceEntryName(id));
    }

    /** Taps the view with this id in the dialog that shows it. */
    static void clickInDialog(int id) {
        dialogWith(id).findViewById(id).performClick();
        Ui.idle();
    }

    /** The text of the view with this id in the dialog that shows it. */
    static String dialogText(int id) {
        return ((TextView) dialogWith(id).findViewById(id)).getText().toString();
    }

    /**
     * Turns the open picker's wheel by steps items, as a finger taps an item above (negative) or below
     * the centre, and lets the wheel settle.
     */
    static void turnWheel(int wheelId, int steps) {
        View wheel = dialogWith(wheelId).findViewById(wheelId);
        Ui.waitFor("the wheel laid out", () -> wheel.getHeight() > 0);
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f + steps * wheel.getHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Ui.run(400);
    }

    /** In the open options picker, turns the wheel by steps and confirms. */
    static void pickOption(int steps) {
        turnWheel(com.sy.base.R.id.wheel_option1, steps);
        clickInDialog(com.sy.base.R.id.btn_picker_submit);
    }

    /** In the open month picker, turns to the month before the selected one and confirms. */
    static void pickPreviousMonth() {
        int monthId = com.sy.base.R.id.wheel_month;
        WheelView month = dialogWith(monthId).findViewById(monthId);
        if (month.getCurrentItem() > 0) {
            turnWheel(monthId, -1);
        } else {
            turnWheel(com.sy.base.R.id.wheel_year, -1);
            turnWheel(monthId, month.getAdapter().getItemsCount() - 1 - month.getCurrentItem());
        }
        clickInDialog(com.sy.base.R.id.btn_picker_submit);
    }
}
