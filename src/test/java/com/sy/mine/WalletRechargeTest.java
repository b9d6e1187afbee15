/*
 * Checks Google Play recharge from the balance screen against the stub server in three cases. An
 * unpaid flow credits nothing; a paid one is validated, consumed and credited; and a paid purchase
 * the server first refuses is recovered by a later billing set-up. Each test reaches the screen
 * through openBalanceAndPickFirstPrice, then checks both the screen and the server's account map.
 * Whether the store pays follows BillingClient.testPurchasesPaid, and payWithPlay is what records
 * a purchase as paid on the server.
 */
package com.sy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Ui;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/** Recharge with Google Play from the balance screen. */
@RunWith(AppTestRunner.class)
public class WalletRechargeTest {

    /** Mine → balance: the price list, the agreement gate, an order, and the unpaid billing flow. */
    @Test
    public void googlePlayRechargeUnpaidAddsNothing() throws Exception {
        String phone = WalletSteps.newPhone();
        MyBalanceActivity balance = openBalanceAndPickFirstPrice(phone);
        Ui.click(balance, R.id.btn_topup_now);
        // With the agreement box unticked, the tap stops at a toast and no order is made, so the
        // helper's order id stays null.
        assertEquals(Ui.app().getString(R.string.str_check_user_agreement_tips), Ui.toast());
        assertNull(balance.presenter.googlePlayHelper.mOrderID);

        ((CheckBox) Ui.view(balance, R.id.cb_agreement_and_privacy)).setChecked(true);
        Ui.run(1600);
        Ui.click(balance, R.id.btn_topup_now);
        // A non-null order id shows the order was made and the billing flow began; with purchases
        // unpaid nothing further follows.
        Ui.waitFor("the order for the purchase flow", () -> balance.presenter.googlePlayHelper.mOrderID != null);
        Ui.run(1000);
        // The account map's values are read through Number, so the charge compares as a long
        // whatever numeric type the map holds.
        assertEquals(0L, ((Number) WalletSteps.account(phone).get("charge")).longValue());
        assertEquals("0", Ui.text(balance, R.id.tv_mydiamond_num));
        // The billing set-up looked for unconsumed purchases; the account owns none
        assertTrue(balance.presenter.billingConnected);
        assertTrue(balance.presenter.googlePlayHelper.getBillingClient()
                .queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().isEmpty());
    }

    /** A paid purchase is validated by the server, consumed, and the diamonds are added. */
    @Test
    public void paidPurchaseIsValidatedConsumedAndCredited() throws Exception {
        BillingClient.testPurchasesPaid = true;
        String phone = WalletSteps.newPhone();
        MyBalanceActivity balance = openBalanceAndPickFirstPrice(phone);
        DiamondPriceBean price = balance.selectedPrice;
        ((CheckBox) Ui.view(balance, R.id.cb_agreement_and_privacy)).setChecked(true);
        Purchase purchase = WalletSteps.payWithPlay(Ui.view(balance, R.id.btn_topup_now));
        // The purchase was made for the product named by the selected price's attach value.
        assertEquals(price.getAttach(), purchase.getSku());

        long credited = price.getAmount() + price.getExtraAmount();
        // Grouping commas are stripped before comparing, so a shown "1,100" matches a credit of
        // 1100, for example an amount of 1000 plus an extra of 100.
        Ui.waitFor("the new balance", () -> String.valueOf(credited).equals(Ui.text(balance, R.id.tv_mydiamond_num).replace(",", "")));
        assertEquals(Ui.app().getString(R.string.str_recharge_succ), Ui.toast());
        assertEquals(credited, ((Number) WalletSteps.account(phone).get("charge")).longValue());
        // An empty owned list means the purchase was consumed after validation.
        assertTrue("consumed", balance.presenter.googlePlayHelper.getBillingClient()
                .queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().isEmpty());
    }

    /**
     * A paid purchase the server could not verify yet stays unconsumed; once the store's record
     * is there, the next billing set-up (opening the balance again) validates it, consumes it and
     * adds the diamonds.
     */
    @Test
    public void unconsumedPurchaseIsRecoveredLater() throws Exception {
        BillingClient.testPurchasesPaid = true;
        String phone = WalletSteps.newPhone();
        MyBalanceActivity balance = openBalanceAndPickFirstPrice(phone);
        ((CheckBox) Ui.view(balance, R.id.cb_agreement_and_privacy)).setChecked(true);
        // A plain click, not payWithPlay, sets no testOnPaid hook, so nothing records the purchase
        // on the server: validation is refused and the purchase stays owned.
        Ui.click(balance, R.id.btn_topup_now);
        Ui.waitFor("the refused validation", () -> Ui.app().getString(R.string.str_google_order_valid_false).equals(Ui.toast()));
        List<Purchase> owned = balance.presenter.googlePlayHelper.getBillingClient()
                .queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
        // Exactly the one refused purchase is still unconsumed, and no diamonds were added.
        assertEquals(1, owned.size());
        assertEquals(0L, ((Number) WalletSteps.account(phone).get("charge")).longValue());

        // The store's record now exists for this token and SKU, so the next validation of the same
        // purchase can pass.
        VchatServer.setPlayPurchasePaid(owned.get(0).getPurchaseToken(), owned.get(0).getSku());
        // Leaving and reopening the balance screen gives a new activity and presenter, whose
        // billing set-up finds the unconsumed purchase and sends it for validation.
        balance.onBackPressed();
        Ui.follow(MainActivity.class);
        Ui.run(1600);
        Ui.click(Ui.top(), R.id.tv_my_balance);
        MyBalanceActivity again = Ui.follow(MyBalanceActivity.class);
        Ui.waitFor("the recovered diamonds", () -> "100".equals(Ui.text(again, R.id.tv_mydiamond_num)));
        assertEquals(100L, ((Number) WalletSteps.account(phone).get("charge")).longValue());
        assertTrue("consumed", again.presenter.googlePlayHelper.getBillingClient()
                .queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().isEmpty());
    }

    /**
     * Registers a male, opens the balance screen from the Mine tab, waits for the price list and
     * taps the first price's charge item; the idle pass lets the selection land before
     * selectedPrice is checked.
     */
    private static MyBalanceActivity openBalanceAndPickFirstPrice(String phone) {
        WalletSteps.onMineTab(phone, 1);
        Ui.click(Ui.top(), R.id.tv_my_balance);
        MyBalanceActivity balance = Ui.follow(MyBalanceActivity.class);
        assertTrue(WalletSteps.rows(balance, R.id.rv_diamond) > 0);
        WalletSteps.row(balance, R.id.rv_diamond, 0).findViewById(R.id.iv_charge_item).performClick();
        Ui.idle();
        assertNotNull(balance.selectedPrice);
        return balance;
    }
}
