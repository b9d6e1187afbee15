package com.sy.message;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sy.common.account.UserAccountManager;
import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.db.greendao.ChatRecordBeanDao;
import com.sy.common.db.helper.DbHelper;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.message.view.ui.fragment.MessageFragment;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.VchatServer;

/** Steps the message jobs share: the two phones, the messages tab, list rows and the chat page. */
final class Chats {

    private static final AtomicInteger counter = new AtomicInteger();

    private Chats() {
    }

    /** A phone number no other test uses: a prefix per test class, the time and a counter. */
    static String phone(String prefix) {
        return prefix + (System.currentTimeMillis() % 100000) + counter.incrementAndGet();
    }

    /** The other phone: a host (female) with a profile, logged in to the IM server. */
    static Peer host(String prefix) throws InterruptedException {
        Peer host = Peer.register(phone(prefix), 2);
        host.connectIm();
        return host;
    }

    /**
     * The other phone: a male with the first diamond pack bought with Google Play (he orders it, the
     * Play store records the purchase paid, his phone has the server check it), logged in to the IM server.
     */
    static Peer maleWithDiamonds(String prefix) throws InterruptedException {
        Peer male = Peer.register(phone(prefix), 1);
        male.buysDiamonds(1);
        male.connectIm();
        return male;
    }

    /** This phone: a new user registered from the launcher, with the IM socket logged in. */
    static MainActivity newUser(String prefix, int gender) {
        MainActivity main = Flows.registerNewUser(phone(prefix), "secret1", gender);
        long me = myId();
        Ui.waitFor("IM login", () -> (Boolean) VchatServer.account(me).get("imConnected"));
        return main;
    }

    static long myId() {
        return UserAccountManager.getInstance().getUserId();
    }

    /** Taps the messages tab (tab 0) and waits for the list to load. */
    static MessageFragment messagesTab(MainActivity main) {
        main.bottomTabView.tabViews.get(0).performClick();
        Ui.waitFor("the messages tab", () -> main.messageFragment != null
                && main.messageFragment.messageListView.getVisibility() == View.VISIBLE);
        Ui.idle();
        return main.messageFragment;
    }

    /** The count on the messages tab's badge ("" when hidden). */
    static String tabBadge(MainActivity main) {
        return text(main.bottomTabView.tabViews.get(0), R.id.tv_tab_num);
    }

    /** The list row (after its headers) whose title is this nickname, or null. */
    static View row(RecyclerView list, String nickname) {
        Ui.advance(50);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView title = holder == null ? null : holder.itemView.findViewById(R.id.tv_title);
            if (title != null && nickname.equals(title.getText().toString())) {
                return holder.itemView;
            }
        }
        return null;
    }

    static View waitForRow(RecyclerView list, String nickname) {
        View[] found = new View[1];
        Ui.waitFor("a row of " + nickname, () -> (found[0] = row(list, nickname)) != null);
        return found[0];
    }

    /** What the row shows in the view with this id. */
    static String text(View row, int id) {
        TextView view = row.findViewById(id);
        assertNotNull(view);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** The records stored on this phone between the user and the other party. */
    static List<ChatRecordBean> stored(long otherId) {
        long me = myId();
        return DbHelper.getDaoSession().getChatRecordBeanDao().queryBuilder().where(
                ChatRecordBeanDao.Properties.FromUserId.in(otherId, me),
                ChatRecordBeanDao.Properties.ToUserId.in(me, otherId)).list();
    }

    /** Types a text into the chat's input and taps send. */
    static void send(ChatActivity chat, String text) {
        Ui.type(chat, R.id.et_message, text);
        Ui.click(chat, R.id.btn_send);
    }

    /** The chat's own text record with this content, once its status is the given one (0 sent, 2 failed). */
    static ChatRecordBean waitForStatus(ChatActivity chat, String text, int status) {
        Ui.waitFor("'" + text + "' in status " + status, () -> record(chat, text) != null
                && record(chat, text).getMSendStatus() == status);
        return record(chat, text);
    }

    static ChatRecordBean record(ChatActivity chat, String text) {
        for (ChatRecordBean record : chat.chatRecords) {
            if (text.equals(record.getMsgContent())) {
                return record;
            }
        }
        return null;
    }

    /** The chat list row that shows this text in the view with this id. */
    static View bubble(ChatActivity chat, int textId, String text) {
        RecyclerView list = chat.recyclerView;
        Ui.advance(50);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Ui.advance(50);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView view = holder == null ? null : holder.itemView.findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return holder.itemView;
            }
        }
        fail("no bubble shows '" + text + "'");
        return null;
    }

    /** Swipes the row to the left with the finger, as a user opens its menu, and returns the menu's first button. */
    static View swipeOpenMenu(RecyclerView list, View row) {
        int y = row.getTop() + row.getHeight() / 2;
        int x = list.getWidth() - 20;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x - 400, y, 0));
        Ui.run(600);
        com.yanzhenjie.recyclerview.SwipeMenuLayout layout = (com.yanzhenjie.recyclerview.SwipeMenuLayout) row;
        assertTrue("the menu opened", layout.isRightMenuOpen());
        return ((android.view.ViewGroup) layout.getChildAt(2)).getChildAt(0);
    }

    /**
     * On the balance screen: picks the first diamond pack, ticks the agreement and buys it with Google
     * Play, with Google's part played alongside: the purchase is recorded paid in the store's books
     * (what pay/google/valid checks) as it is made. Waits
     * until the credited purchase shows or closes the screen. Needs BillingClient.testPurchasesPaid.
     */
    static void rechargeWithPlay(com.sy.mine.view.ui.activity.MyBalanceActivity balance) {
        RecyclerView prices = Ui.view(balance, R.id.rv_diamond);
        Ui.waitFor("the diamond packs", () -> prices.getAdapter() != null && prices.getAdapter().getItemCount() > 0);
        Ui.advance(50);
        prices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_charge_item).performClick();
        ((android.widget.CheckBox) Ui.view(balance, R.id.cb_agreement_and_privacy)).setChecked(true);
        com.android.billingclient.api.BillingClient.testOnPaid = purchase ->
                VchatServer.setPlayPurchasePaid(purchase.getPurchaseToken(), purchase.getSku());
        Ui.click(balance, R.id.btn_topup_now);
        Ui.waitFor("the recharge credited", () -> balance.isDestroyed()
                || !"0".equals(Ui.text(balance, R.id.tv_mydiamond_num)));
    }

    /** Draws a dialog's window into target/screens/<name>.png. */
    static void screenshot(android.app.Dialog dialog, String name) throws Exception {
        View decor = dialog.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        java.io.File out = new java.io.File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(out)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    static void back(Activity activity) {
        activity.onBackPressed();
        Ui.idle();
    }
}
