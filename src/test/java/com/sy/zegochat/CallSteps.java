package com.sy.zegochat;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.sy.common.account.UserInfo;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.fragment.LiverListFragment;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.permission.AcpActivity;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.view.dialog.SimpleMessageDialog;
import com.sy.zegochat.ui.ChatRoomActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.VchatServer;

/** Steps the call and live tests share. */
final class CallSteps {

    private static final AtomicInteger counter = new AtomicInteger();

    private CallSteps() {
    }

    /** A phone number no other test uses: a prefix per test, a counter and the clock. */
    static String phone(String prefix) {
        return prefix + String.format("%03d", counter.incrementAndGet()) + String.format("%04d", System.currentTimeMillis() % 10000);
    }

    /** A host (female, gender 2) on the other phone, logged in to the IM server. */
    static Peer onlineHost(String phone) throws InterruptedException {
        Peer host = Peer.register(phone, 2);
        host.connectIm();
        return host;
    }

    /**
     * The other phone buys the first diamond pack with Google Play: it orders the pack, the Play
     * store records the purchase as paid, and the phone has the server check it.
     */
    static void peerBuysDiamonds(Peer peer) {
        JsonObject order = peer.post("pay/charge", Map.of("id", "1")).getAsJsonObject();
        String token = UUID.randomUUID().toString();
        VchatServer.setPlayPurchasePaid(token, "vchat_diamond_100");
        peer.get("pay/google/valid", Map.of("userChargeId", order.get("id").getAsString(),
                "productId", "vchat_diamond_100", "purchaseToken", token));
    }

    /** A new male user on Main, logged in to the IM server. */
    static MainActivity male(String phone) {
        MainActivity main = Flows.registerNewUser(phone, "secret1", 1);
        long me = VchatServer.userIdByPhone(Flows.regionCode(), phone);
        Ui.waitFor("IM login", () -> (Boolean) VchatServer.account(me).get("imConnected"));
        return main;
    }

    static long userId(String phone) {
        return VchatServer.userIdByPhone(Flows.regionCode(), phone);
    }

    static long charge(long userId) {
        return ((Number) VchatServer.account(userId).get("charge")).longValue();
    }

    /** The home tab's popular list (the male's first list), once it shows the host. */
    static LiverListFragment popularListWith(MainActivity main, long hostId) {
        Ui.waitFor("home lists", () -> main.homeFragment != null && main.homeFragment.firstLiverFragment != null);
        LiverListFragment list = main.homeFragment.firstLiverFragment;
        Ui.waitFor("host in the popular list", () -> position(list, hostId) >= 0);
        return list;
    }

    /** Taps the call button on the host's card of the list and grants the call permissions if asked. */
    static void tapCall(LiverListFragment list, Peer host) {
        RecyclerView rows = list.getView().findViewById(com.sy.main.R.id.rv_liver_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        Ui.idle();
        View call = null;
        for (int i = 0; i < rows.getChildCount() && call == null; i++) {
            View row = rows.getChildAt(i);
            TextView nickname = row.findViewById(com.sy.main.R.id.tv_nickname);
            if (nickname != null && host.nickname.contentEquals(nickname.getText())) {
                call = row.findViewById(com.sy.main.R.id.iv_video_call);
            }
        }
        assertNotNull("call button of " + host.nickname, call);
        call.performClick();
        grantIfAsked();
    }

    /** The text of the latest toast (the app's toasts carry their text in a view of their own). */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(com.sy.base.R.id.toast_msg);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the app's message dialog (text and buttons) to show on top. */
    static SimpleMessageDialog waitForMessageDialog() {
        Ui.waitFor("message dialog", () -> ShadowDialog.getLatestDialog() instanceof SimpleMessageDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (SimpleMessageDialog) ShadowDialog.getLatestDialog();
    }

    /** A male with enough diamonds calls the host from the popular list: the call screen opens, ringing. */
    static ChatRoomActivity callFromList(MainActivity main, Peer host) {
        LiverListFragment list = popularListWith(main, host.id);
        tapCall(list, host);
        return Ui.follow(ChatRoomActivity.class);
    }

    /** Answers a permission screen, if the app opened one, with allow all. */
    static void grantIfAsked() {
        Ui.idle();
        if (Ui.top() instanceof AcpActivity) {
            Flows.grantRequestedPermissions(Ui.top());
        }
    }

    private static int position(LiverListFragment list, long hostId) {
        if (list.userList == null) {
            return -1;
        }
        for (int i = 0; i < list.userList.size(); i++) {
            UserInfo user = list.userList.get(i);
            if (user.getId() == hostId) {
                return i;
            }
        }
        return -1;
    }

    /** Buys the first diamond pack from the Mine tab's balance screen, then goes back to the home tab. */
    static void buyDiamonds(MainActivity main) {
        main.bottomTabView.tabViews.get(2).performClick();
        Ui.idle();
        Ui.click(main, com.sy.mine.R.id.tv_my_balance);
        MyBalanceActivity balance = Ui.follow(MyBalanceActivity.class);
        buyFirstPack(balance);
        Ui.waitFor("balance shown", () -> !"0".equals(Ui.text(balance, com.sy.mine.R.id.tv_mydiamond_num)));
        balance.onBackPressed();
        Ui.follow(MainActivity.class);
        main.bottomTabView.tabViews.get(1).performClick();
        Ui.idle();
    }

    /**
     * Buys the first diamond pack on the balance screen with a paid Play purchase: test code turns
     * paying on, and the store's record of each purchase (what the server checks) is made as the
     * Play store makes it, when the purchase is made.
     */
    static void buyFirstPack(MyBalanceActivity balance) {
        RecyclerView packs = Ui.view(balance, com.sy.mine.R.id.rv_diamond);
        Ui.waitFor("diamond packs", () -> packs.getAdapter() != null && packs.getAdapter().getItemCount() > 0);
        packs.measure(0, 0);
        packs.layout(0, 0, 1080, 4000);
        Ui.idle();
        packs.findViewHolderForAdapterPosition(0).itemView.findViewById(com.sy.mine.R.id.iv_charge_item).performClick();
        Ui.idle();
        ((CheckBox) Ui.view(balance, com.sy.mine.R.id.cb_agreement_and_privacy)).setChecked(true);
        BillingClient.testPurchasesPaid = true;
        Thread store = playStoreRecords();
        try {
            Ui.click(balance, com.sy.mine.R.id.btn_topup_now);
            Ui.run(1500);
        } finally {
            store.interrupt();
            BillingClient.testPurchasesPaid = false;
        }
    }

    /** The Play store's side: every purchase made on this device is recorded as paid on the server's store record. */
    private static Thread playStoreRecords() {
        BillingClient client = BillingClient.newBuilder(Ui.app()).setListener((result, purchases) -> {
        }).enablePendingPurchases().build();
        client.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(com.android.billingclient.api.BillingResult result) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        Thread thread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                Purchase.PurchasesResult owned = client.queryPurchases(BillingClient.SkuType.INAPP);
                if (owned.getPurchasesList() != null) {
                    for (Purchase purchase : owned.getPurchasesList()) {
                        VchatServer.setPlayPurchasePaid(purchase.getPurchaseToken(), purchase.getSku());
                    }
                }
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    static <T extends Activity> T follow(Class<T> type) {
        return Ui.follow(type);
    }
}
