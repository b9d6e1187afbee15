/*
 * Drives two level screens end to end against the shared stub server. One is a male's level, which
 * a paid recharge raises; the other is a host's, which a peer's gift raises. Each test registers a
 * fresh phone, opens the Mine tab and follows the screens its taps open. The paid case sets
 * BillingClient.testPurchasesPaid before the tap that starts the purchase, as payWithPlay needs.
 */
package com.sy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.mine.view.ui.activity.MyLevelFeMaleActivity;
import com.sy.mine.view.ui.activity.MyLevelMaleActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;

/** My level, by recharge for a male and by earnings for a host. */
@RunWith(AppTestRunner.class)
public class WalletLevelTest {

    /** A male starts at level 0; recharging from the level screen brings him back to it at level 1. */
    @Test
    public void maleLevelRisesWithRecharge() throws Exception {
        // The server's state outlives each test, so every test needs a phone that no earlier test
        // registered.
        String phone = WalletSteps.newPhone();
        WalletSteps.onMineTab(phone, 1);
        Ui.click(Ui.top(), R.id.tv_my_level);
        MyLevelMaleActivity level = Ui.follow(MyLevelMaleActivity.class);
        // The rules row fills in only after the screen's data arrives; asserting before then would
        // read an empty text.
        Ui.waitFor("the level rules", () -> !Ui.text(level, R.id.tv_level_10).isEmpty());
        assertEquals(Ui.app().getString(R.string.str_level_range_max_format, "10,000,000"), Ui.text(level, R.id.tv_level_10));
        Ui.screenshot(level, "wallet_level_male");

        BillingClient.testPurchasesPaid = true;
        Ui.click(level, R.id.tv_recharge);
        MyBalanceActivity balance = Ui.follow(MyBalanceActivity.class);
        // Called only to wait until the price list has rows; the returned count is not needed.
        WalletSteps.rows(balance, R.id.rv_diamond);
        WalletSteps.row(balance, R.id.rv_diamond, 0).findViewById(R.id.iv_charge_item).performClick();
        Ui.idle();
        ((android.widget.CheckBox) Ui.view(balance, R.id.cb_agreement_and_privacy)).setChecked(true);
        WalletSteps.payWithPlay(Ui.view(balance, R.id.btn_topup_now));

        // After payment the balance screen closes back to the level screen, and the test keeps
        // reading the level instance it opened before.
        Ui.follow(MyLevelMaleActivity.class);
        String level1 = Ui.app().getString(R.string.str_level_format, 1);
        Ui.waitFor("level 1", () -> level1.equals(Ui.text(level, R.id.tv_my_level)));
        assertEquals(Ui.app().getString(R.string.str_level_format, 2), Ui.text(level, R.id.tv_next_level));
        assertEquals(Ui.app().getString(R.string.str_level_top_up_format, "1,901"), Ui.text(level, R.id.tv_top_up_tip));
    }

    /** A host's level comes from this month's earnings: a male's gift lifts her to level 1. */
    @Test
    public void hostLevelFromEarnings() throws Exception {
        String phone = WalletSteps.newPhone();
        WalletSteps.onMineTab(phone, 2);
        // A peer male buys diamonds with price id 1 and sends this host one of gift 3 over IM, so
        // her earnings change before her level screen opens.
        WalletSteps.peerSendsGift(WalletSteps.userId(phone), 1, 3, 1);
        Ui.click(Ui.top(), R.id.tv_my_level);
        MyLevelFeMaleActivity level = Ui.follow(MyLevelFeMaleActivity.class);
        String level1 = Ui.app().getString(R.string.str_level_format, 1);
        Ui.waitFor("level 1", () -> level1.equals(Ui.text(level, R.id.tv_my_level)));
        assertEquals("60", Ui.text(level, R.id.tv_this_moth_earning));
        assertEquals("0", Ui.text(level, R.id.tv_last_moth_earning));
        // The tip text doubles as the failure message, so a mismatch shows what was displayed.
        assertTrue(Ui.text(level, R.id.tv_earn_tip), Ui.text(level, R.id.tv_earn_tip).contains("1,941"));
        Ui.screenshot(level, "wallet_level_host");
    }
}
