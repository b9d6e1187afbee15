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

    /**
     * Turns the picker's wheel (an id in the dialog on top) by steps items, as a finger taps an item
     * above (negative) or below the centre, and lets the wheel settle.
     */
    static void turnWheel(int wheelId, int steps) {
        android.view.View wheel = Ui.dialog().findViewById(wheelId);
        float y = wheel.getHeight() / 2f + steps * wheel.getHeight() / 7f;
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        Ui.run(400);
    }

    /** In the open month picker, turns to the month before the selected one. */
    static void pickPreviousMonth() {
        com.contrarywind.view.WheelView month = Ui.dialog().findViewById(com.sy.base.R.id.wheel_month);
        if (month.getCurrentItem() > 0) {
            turnWheel(com.sy.base.R.id.wheel_month, -1);
        } else {
            turnWheel(com.sy.base.R.id.wheel_year, -1);
            com.contrarywind.view.WheelView months = Ui.dialog().findViewById(com.sy.base.R.id.wheel_month);
            turnWheel(com.sy.base.R.id.wheel_month, months.getAdapter().getItemsCount() - 1 - months.getCurrentItem());
        }
        Ui.clickInDialog(com.sy.base.R.id.btn_picker_submit);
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
