/*
 * Checks buying VIP from two places against the stub server: the privileges prompt that a non-VIP
 * male's tap on the home nation filter opens, and the VIP page under the Mine tab. An unpaid
 * billing flow must leave the server account's vip flag false and the screen unchanged. A paid
 * one, made through payWithPlay, must set the flag and update the app. Paying is switched on by
 * BillingClient.testPurchasesPaid, set before the purchase tap.
 */
package com.sy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.mine.view.ui.activity.MyVipPrivilegeActivity;
import com.sy.mine.view.ui.activity.VipPrivilegesDialogActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Buying VIP from a privilege prompt and from the VIP page. */
@RunWith(AppTestRunner.class)
public class WalletVipTest {

    /**
     * A non-VIP male taps the home nation filter; the prompt opens on privilege 1 and its
     * purchase goes through the billing flow, which is unpaid: no VIP. "Not now" closes it.
     */
    @Test
    public void privilegePromptPurchaseUnpaid() throws Exception {
        String phone = WalletSteps.newPhone();
        MainActivity main = Flows.registerNewUser(phone, "secret1", 1);
        // The home fragment appears after Main does, so it is checked for null before its VIP logo
        // is asked about.
        Ui.waitFor("the home VIP logo", () -> main.homeFragment != null && main.homeFragment.isVisible(main.homeFragment.vipLogo));
        Ui.click(main, com.sy.main.R.id.tv_nation_filter);
        VipPrivilegesDialogActivity prompt = Ui.follow(VipPrivilegesDialogActivity.class);
        // The prompt activity builds its dialog after it starts, so the wait requires both that
        // the dialog exists and that it shows.
        Ui.waitFor("the privileges dialog", () -> prompt.privilegesDialog != null && prompt.privilegesDialog.isShowing());
        assertEquals(1, ((ViewPager) prompt.privilegesDialog.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue("gold preselected", prompt.privilegesDialog.findViewById(R.id.view_gold_vip_area).isSelected());

        prompt.privilegesDialog.findViewById(R.id.tv_activate_now).performClick();
        // The order id on the prompt's diamond presenter shows the order was made and the billing
        // flow began.
        Ui.waitFor("the order for the purchase flow", () -> prompt.diamondPresenter.googlePlayHelper.mOrderID != null);
        Ui.run(1000);
        // Unpaid, the prompt stays open and the server grants no VIP.
        assertTrue(prompt.privilegesDialog.isShowing());
        assertFalse((Boolean) WalletSteps.account(phone).get("vip"));

        prompt.privilegesDialog.findViewById(R.id.tv_not_now).performClick();
        Ui.follow(MainActivity.class);
        // The user is still not VIP, so Main keeps showing the home VIP logo.
        assertTrue(main.homeFragment.isVisible(main.homeFragment.vipLogo));
    }

    /** Paid: the purchase is validated, the prompt hands its index back and Main takes the user as VIP. */
    @Test
    public void privilegePromptPurchasePaid() throws Exception {
        BillingClient.testPurchasesPaid = true;
        String phone = WalletSteps.newPhone();
        MainActivity main = Flows.registerNewUser(phone, "secret1", 1);
        Ui.waitFor("the home VIP logo", () -> main.homeFragment != null && main.homeFragment.isVisible(main.homeFragment.vipLogo));
        Ui.click(main, com.sy.main.R.id.tv_nation_filter);
        VipPrivilegesDialogActivity prompt = Ui.follow(VipPrivilegesDialogActivity.class);
        Ui.waitFor("the privileges dialog", () -> prompt.privilegesDialog != null && prompt.privilegesDialog.isShowing());
        WalletSteps.payWithPlay(prompt.privilegesDialog.findViewById(R.id.tv_activate_now));

        // After a validated purchase the prompt closes back to Main.
        Ui.follow(MainActivity.class);
        assertEquals(Ui.app().getString(R.string.str_recharge_succ), Ui.toast());
        assertTrue((Boolean) WalletSteps.account(phone).get("vip"));
        // Both the server account and Main's own user info must now say VIP.
        assertTrue(main.userInfo.isVip());
    }

    /** Mine → VIP page; an unpaid purchase leaves it "not activated", a paid one shows the expiry date. */
    @Test
    public void vipPage() throws Exception {
        String phone = WalletSteps.newPhone();
        WalletSteps.onMineTab(phone, 1);
        Ui.click(Ui.top(), R.id.tv_my_vip);
        MyVipPrivilegeActivity page = Ui.follow(MyVipPrivilegeActivity.class);
        // The bronze area's tag is set once the prices arrive, and the wait takes that as the page
        // being ready.
        Ui.waitFor("the VIP prices", () -> Ui.view(page, R.id.view_bronze_vip_area).getTag() != null);
        assertEquals(Ui.app().getString(R.string.str_non_activated), Ui.text(page, R.id.tv_activate_status));
        Ui.screenshot(page, "wallet_vip_page");

        // Tapping a tier starts a purchase; with purchases unpaid the status stays "not
        // activated".
        Ui.click(page, R.id.view_bronze_vip_area);
        Ui.run(1500);
        assertEquals(Ui.app().getString(R.string.str_non_activated), Ui.text(page, R.id.tv_activate_status));
        assertFalse((Boolean) WalletSteps.account(phone).get("vip"));

        // Turning the flag on mid-test makes the next tap on the same tier a paid purchase.
        BillingClient.testPurchasesPaid = true;
        Ui.run(1600);
        WalletSteps.payWithPlay(Ui.view(page, R.id.view_bronze_vip_area));
        // The wait ends when the expiry date shows; the status label then reads the expiry
        // caption.
        Ui.waitFor("the VIP status", () -> Ui.view(page, R.id.tv_expires_date).getVisibility() == View.VISIBLE);
        assertEquals(Ui.app().getString(R.string.str_expires_on), Ui.text(page, R.id.tv_activate_status));
        assertTrue((Boolean) WalletSteps.account(phone).get("vip"));
    }
}
