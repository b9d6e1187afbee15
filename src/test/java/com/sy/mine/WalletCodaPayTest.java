/*
 * Tests recharge through the Coda channel. startCodaPayment drives the balance screen to a top-up
 * on the second pay channel with the first price, which leaves CodaPayWebActivity on top. The paid
 * case marks the transaction paid in the stub server, then hands the success URL straight to the
 * web view's client as if the page had navigated there. That leads to the result screen and back
 * to the balance with the diamonds credited. The unpaid case presses back on the page, and the
 * balance screen's inquiry clears codaTxnId without adding anything.
 */
package com.sy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.mine.view.ui.activity.CodaPayWebActivity;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.mine.view.ui.activity.PaymentResultActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/** Recharge through a local (Coda) channel, offered where the server's switch allows it. */
@RunWith(AppTestRunner.class)
public class WalletCodaPayTest {

    /** Paid on Coda's page: the page sends the user to the success address, the result screen asks the server. */
    @Test
    public void paidOnCodaPageCreditsTheDiamonds() throws Exception {
        String phone = WalletSteps.newPhone();
        MyBalanceActivity balance = startCodaPayment(phone);
        DiamondPriceBean price = balance.selectedPrice;
        CodaPayWebActivity web = Ui.follow(CodaPayWebActivity.class);
        // The page URL must carry the same txn_id the activity holds as targetId; the URL itself
        // is the failure message.
        assertTrue(web.mUrlString, web.mUrlString.contains("txn_id=" + web.targetId));
        // The stub is marked paid before the redirect is simulated, so the inquiry that follows
        // finds it paid.
        VchatServer.setCodaPaid(web.targetId);
        // Calling shouldOverrideUrlLoading on the shadow's client stands in for the page
        // navigating; Ui.idle then runs the work this posts.
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView,
                VchatServer.rootUrl() + "recharge/paySuccess?txn_id=" + web.targetId);
        Ui.idle();

        PaymentResultActivity result = Ui.follow(PaymentResultActivity.class);
        // btn_ok turns enabled once the result is in, so the text assert below reads a final
        // state.
        Ui.waitFor("the payment result", () -> Ui.view(result, R.id.btn_ok).isEnabled());
        assertEquals(Ui.app().getString(R.string.str_pay_success), Ui.text(result, R.id.tv_payment_result));
        Ui.screenshot(result, "wallet_coda_result");
        Ui.click(result, R.id.btn_ok);

        Ui.follow(MyBalanceActivity.class);
        // The credit is the base amount plus the extra, for example a price of 100 with 10 extra
        // gives 110.
        long credited = price.getAmount() + price.getExtraAmount();
        // Commas are stripped because the balance may show grouped digits, so "1,100" compares as
        // "1100".
        Ui.waitFor("the new balance", () -> String.valueOf(credited).equals(Ui.text(balance, R.id.tv_mydiamond_num).replace(",", "")));
        assertEquals(Ui.app().getString(R.string.str_recharge_succ), Ui.toast());
        // The new account starts at 0, so the server charge must equal just this one credit.
        assertEquals(credited, ((Number) WalletSteps.account(phone).get("charge")).longValue());
    }

    /** Leaving Coda's page without paying: the inquiry finds the transaction unpaid and nothing is added. */
    @Test
    public void leavingCodaPageUnpaidAddsNothing() throws Exception {
        String phone = WalletSteps.newPhone();
        MyBalanceActivity balance = startCodaPayment(phone);
        CodaPayWebActivity web = Ui.follow(CodaPayWebActivity.class);
        web.onBackPressed();
        Ui.follow(MyBalanceActivity.class);
        // A null codaTxnId marks the inquiry as done; the extra second afterwards leaves time for
        // any late credit before the zero checks.
        Ui.waitFor("the inquiry", () -> balance.codaTxnId == null);
        Ui.run(1000);
        assertEquals("0", Ui.text(balance, R.id.tv_mydiamond_num));
        assertEquals(0L, ((Number) WalletSteps.account(phone).get("charge")).longValue());
    }

    /** Mine → balance (a region the switch allows), the second local channel, the first price, agreed, top up. */
    private static MyBalanceActivity startCodaPayment(String phone) {
        WalletSteps.onMineTab(phone, 1);
        Ui.click(Ui.top(), R.id.tv_my_balance);
        MyBalanceActivity balance = Ui.follow(MyBalanceActivity.class);
        // At least two channels are required because index 1 is clicked below.
        assertTrue(WalletSteps.rows(balance, R.id.rv_pay_channel) > 1);
        WalletSteps.rows(balance, R.id.rv_diamond);
        WalletSteps.row(balance, R.id.rv_pay_channel, 1).performClick();
        Ui.idle();
        assertNotNull(balance.selectedChannel);
        // A second passes after choosing the channel before a price is clicked.
        Ui.run(1000);
        WalletSteps.row(balance, R.id.rv_diamond, 0).findViewById(R.id.iv_charge_item).performClick();
        Ui.idle();
        assertNotNull(balance.selectedPrice);
        ((CheckBox) Ui.view(balance, R.id.cb_agreement_and_privacy)).setChecked(true);
        Ui.click(balance, R.id.btn_topup_now);
        return balance;
    }
}
