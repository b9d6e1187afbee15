package com.sy.mine;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.sy.main.view.ui.activity.MainActivity;
import com.sy.testing.Flows;
import com.sy.testing.Ui;

import java.util.Map;

import stubs.server.VchatServer;

/** Steps the wallet tests share: a new user on the Mine tab, and the rows of a list. */
final class WalletSteps {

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

    /** The text of the latest toast (the app's toasts carry their text in a view of their own). */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            android.widget.TextView text = toast.getView().findViewById(com.sy.base.R.id.toast_msg);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps the button that starts a paid purchase and plays Google's part: runs the app's main-thread
     * work one task at a time until the device's Play account owns a new purchase, then records it as
     * paid in the store's books (what pay/google/valid checks) before the app hears of it. Returns the
     * purchase.
     */
    static com.android.billingclient.api.Purchase payWithPlay(android.view.View button) {
        com.android.billingclient.api.BillingClient play = com.android.billingclient.api.BillingClient
                .newBuilder(Ui.app()).setListener((result, purchases) -> { }).enablePendingPurchases().build();
        play.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(com.android.billingclient.api.BillingResult result) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        org.robolectric.shadows.ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        button.performClick();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            java.util.List<com.android.billingclient.api.Purchase> owned =
                    play.queryPurchases(com.android.billingclient.api.BillingClient.SkuType.INAPP).getPurchasesList();
            if (!owned.isEmpty()) {
                com.android.billingclient.api.Purchase purchase = owned.get(owned.size() - 1);
                VchatServer.setPlayPurchasePaid(purchase.getPurchaseToken(), purchase.getSku());
                return purchase;
            }
            if (looper.getNextScheduledTaskTime().toMillis() != 0
                    && looper.getNextScheduledTaskTime().toMillis() <= android.os.SystemClock.uptimeMillis()) {
                looper.runOneTask();
            } else {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        throw new AssertionError("no purchase was made");
    }

    /** Whether the list shows its "no data" row. */
    static boolean showsNoData(Activity activity, int listId) {
        android.view.View first = row(activity, listId, 0);
        return first != null && first.findViewById(R.id.tv_empty) != null;
    }

    /** The top screen's showing dialog (the newest first) that holds a view with this id: the one the user sees. */
    static android.app.Dialog dialogWith(int id) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.content.Context context = shown.get(i).getContext();
            while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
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
        return ((android.widget.TextView) dialogWith(id).findViewById(id)).getText().toString();
    }

    /**
     * Turns the picker's wheel (an id in the dialog on top) by steps items, as a finger taps an item
     * above (negative) or below the centre, and lets the wheel settle.
     */
    static void turnWheel(int wheelId, int steps) {
        android.view.View wheel = dialogWith(wheelId).findViewById(wheelId);
        float y = wheel.getHeight() / 2f + steps * wheel.getHeight() / 7f;
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        Ui.run(400);
    }

    /** In the open options picker, turns the wheel by steps and confirms. */
    static void pickOption(int steps) {
        turnWheel(com.sy.base.R.id.wheel_option1, steps);
        clickInDialog(com.sy.base.R.id.btn_picker_submit);
    }

    /** The text of the view with this id in the row. */
    static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** In the open month picker, turns to the month before the selected one. */
    static void pickPreviousMonth() {
        com.contrarywind.view.WheelView month = dialogWith(com.sy.base.R.id.wheel_month).findViewById(com.sy.base.R.id.wheel_month);
        if (month.getCurrentItem() > 0) {
            turnWheel(com.sy.base.R.id.wheel_month, -1);
        } else {
            turnWheel(com.sy.base.R.id.wheel_year, -1);
            com.contrarywind.view.WheelView months = dialogWith(com.sy.base.R.id.wheel_month).findViewById(com.sy.base.R.id.wheel_month);
            turnWheel(com.sy.base.R.id.wheel_month, months.getAdapter().getItemsCount() - 1 - months.getCurrentItem());
        }
        clickInDialog(com.sy.base.R.id.btn_picker_submit);
    }

    /**
     * The other phone: a male who buys the diamond pack with this server price id in the Play store
     * (the store records it paid; the server validates and credits it as for any purchase), then
     * sends count of the gift to the user over IM. Returns the peer, logged out of IM.
     */
    static com.sy.testing.Peer peerSendsGift(long toUserId, int priceId, int giftId, int count) throws Exception {
        com.sy.testing.Peer peer = com.sy.testing.Peer.register(newPhone(), 1);
        String sku = null;
        for (com.google.gson.JsonElement price : peer.get("system/charges", java.util.Map.of()).getAsJsonArray()) {
            if (price.getAsJsonObject().get("id").getAsInt() == priceId) {
                sku = price.getAsJsonObject().get("attach").getAsString();
            }
        }
        com.google.gson.JsonObject order = peer.post("pay/charge", java.util.Map.of("id", String.valueOf(priceId),
                "addFreeTimes", "false")).getAsJsonObject();
        String token = java.util.UUID.randomUUID().toString();
        VchatServer.setPlayPurchasePaid(token, sku);
        peer.get("pay/google/valid", java.util.Map.of("userChargeId", order.get("id").getAsString(), "productId", sku,
                "purchaseToken", token, "gpa", "GPA.0000-0000-0000-00000"));
        peer.connectIm();
        try {
            com.google.gson.JsonObject reply = peer.sendGift(toUserId, giftId, count);
            if (reply.get("code").getAsInt() != 0) {
                throw new AssertionError("gift refused: " + reply);
            }
        } finally {
            peer.close();
        }
        return peer;
    }

    /** The server's id of the user registered with this phone. */
    static long userId(String phone) {
        return VchatServer.userIdByPhone(Flows.regionCode(), phone);
    }

    static Map<String, Object> account(String phone) {
        return VchatServer.account(userId(phone));
    }

    /** Waits for the list to show at least one row and returns the row count. */
    static int rows(Activity activity, int listId) {
        RecyclerView list = Ui.view(activity, listId);
        Ui.waitFor("rows of " + activity.getResources().getResourceEntryName(listId),
                () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Ui.idle();
        return list.getAdapter().getItemCount();
    }

    /** The row's view at the position, laid out. */
    static android.view.View row(Activity activity, int listId, int position) {
        RecyclerView list = Ui.view(activity, listId);
        Ui.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null && list.getWidth() > 0) {
            // a row below the screen: lay the list out at full length, as scrolling to it would
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(list.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }
}
