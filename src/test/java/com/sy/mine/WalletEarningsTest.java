/*
 * Tests a host's earnings area. hostEarnings is the common setup: a new kind-2 account on the Mine
 * tab, a peer who sends her gifts, then the earnings screen once it shows 1,800 in total and for
 * today. It also stores phone and giver in fields that later asserts read. Each test then opens
 * one sub-screen from there: the cash-out flow with EPay binding and amount limits, the income
 * detail with its type filter, the instructions, or the daily report.
 */
package com.sy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sy.mine.view.ui.activity.BindEPayAccountActivity;
import com.sy.mine.view.ui.activity.CashOutActivity;
import com.sy.mine.view.ui.activity.CashOutDetailActivity;
import com.sy.mine.view.ui.activity.CashOutInstructionActivity;
import com.sy.mine.view.ui.activity.EarningDetailActivity;
import com.sy.mine.view.ui.activity.MyDailyReportActivity;
import com.sy.mine.view.ui.activity.MyEarningsActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A host's earnings, cash-out and reports, after a male sent her 3 crowns (3000 diamonds, 1800 earned). */
@RunWith(AppTestRunner.class)
public class WalletEarningsTest {

    /**
     * Set by hostEarnings to the peer who sent the gifts; earningDetail compares its nickname with
     * the income row.
     */
    private Peer giver;
    /**
     * Set by hostEarnings; compared with the cash-out phone field and used to read the account
     * from the server.
     */
    private String phone;

    /** A new host on the Mine tab who was sent 3 crowns, on her earnings screen. */
    private MyEarningsActivity hostEarnings() throws Exception {
        phone = WalletSteps.newPhone();
        WalletSteps.onMineTab(phone, 2);
        // The returned peer is kept so the detail test can check the sender's name.
        giver = WalletSteps.peerSendsGift(WalletSteps.userId(phone), 4, 5, 3);
        Ui.click(Ui.top(), R.id.tv_my_earnings);
        MyEarningsActivity earnings = Ui.follow(MyEarningsActivity.class);
        // The total shows with a grouping comma ("1,800") while today's figure has none ("1800");
        // both must match before the screen is returned.
        Ui.waitFor("the earnings", () -> "1,800".equals(Ui.text(earnings, R.id.tv_earnmoney))
                && "1800".equals(Ui.text(earnings, R.id.tv_today_earn)));
        return earnings;
    }

    /** Earnings, the cashable amount (after the cash ratio, in dollars), today's figures and the cash-out notice. */
    @Test
    public void earningsOverview() throws Exception {
        MyEarningsActivity earnings = hostEarnings();
        // A $10 withdrawal deducts 1000 earned (see the withdrawal test), so 1800 earned would be
        // $18 before the ratio; 14.40 is 80% of that.
        assertEquals("14.40", Ui.text(earnings, R.id.tv_cashout));
        Ui.screenshot(earnings, "wallet_earnings");

        Ui.click(earnings, R.id.tv_cashout_title);
        // The notice must equal the resource filled with these three values as strings, so both
        // the configured values and the format count.
        assertEquals(Ui.app().getString(R.string.str_how_to_cashout_content, "100", "10", "10"),
                WalletSteps.dialogText(R.id.tv_content));
    }

    /**
     * With no EPay account the cash-out asks for one, the account is bound, the configured
     * minimum and maximum and the $10 steps are kept, and a valid request lands in the withdrawal history.
     */
    @Test
    public void withdrawAfterBindingEPay() throws Exception {
        MyEarningsActivity earnings = hostEarnings();
        Ui.click(earnings, R.id.rl_cash_out);
        CashOutActivity cashOut = Ui.follow(CashOutActivity.class);
        // The phone field is prefilled with the number the host registered with.
        assertEquals(phone, Ui.text(cashOut, R.id.et_phone_number));
        assertEquals(View.VISIBLE, Ui.view(cashOut, R.id.iv_has_bound).getVisibility());

        Ui.type(cashOut, R.id.et_cash_out_amount, "10");
        // With no EPay account yet, OK leads to a dialog asking for one; confirming it opens the
        // bind screen.
        Ui.click(cashOut, R.id.btn_ok);
        assertEquals(Ui.app().getString(R.string.str_enter_pay_account), WalletSteps.dialogText(R.id.tv_message));
        WalletSteps.clickInDialog(R.id.btn_confirm);
        BindEPayAccountActivity bind = Ui.follow(BindEPayAccountActivity.class);
        // Next stays disabled until an account number is typed.
        assertTrue(!Ui.view(bind, R.id.btn_next).isEnabled());
        Ui.type(bind, R.id.et_number, "host@epay.example");
        Ui.click(bind, R.id.btn_next);
        assertEquals(Ui.app().getString(R.string.str_bind_success),
                WalletSteps.dialogText(R.id.tv_message));
        WalletSteps.clickInDialog(R.id.btn_confirm);
        Ui.follow(CashOutActivity.class);
        // After binding, the same cash-out instance shows the bound account.
        assertEquals("host@epay.example", Ui.text(cashOut, R.id.et_pay_account));

        // Three refusals: 5 is under the $10 minimum, 510 is over the $500 maximum, and 15 is not
        // a multiple of $10; each must leave earnings untouched.
        assertRefused(cashOut, "5", "The cashout amount must be \u2265 $10");
        assertRefused(cashOut, "510", "The cashout amount must be \u2264 $500");
        assertRefused(cashOut, "15", "The cashout amount must be a multiple of $10");
        // After the refusals, earnings are still the full 1800.
        assertEquals(1800, ((Number) WalletSteps.account(phone).get("earnings")).intValue());

        Ui.type(cashOut, R.id.et_cash_out_amount, "10");
        // 1.6 s passes before OK, longer than the 1.5 s double-tap window noted in the history
        // test.
        Ui.run(1600);
        Ui.click(cashOut, R.id.btn_ok);
        CashOutDetailActivity history = Ui.follow(CashOutDetailActivity.class);
        assertEquals(Ui.app().getString(R.string.str_withdrawal_application_submit), Ui.toast());
        // The $10 request drops earnings from 1800 to 800, a deduction of 1000.
        assertEquals(800, ((Number) WalletSteps.account(phone).get("earnings")).intValue());
        WalletSteps.rows(history, R.id.rv_cashout_list);
        View row = WalletSteps.row(history, R.id.rv_cashout_list, 0);
        // The history shows the amount with two decimals and the request as still processing.
        assertEquals("10.00", WalletSteps.text(row, R.id.tv_cashout_amt));
        assertEquals(Ui.app().getString(R.string.str_processing), WalletSteps.text(row, R.id.tv_cashout_state));
        Ui.screenshot(history, "wallet_withdraw_history");
    }

    /**
     * Types an amount, waits past the double-tap window, presses OK, and expects this exact
     * English message (a literal, not a resource). It then confirms the dialog and requires the
     * cash-out screen to stay on top, so a refusal never leaves the screen.
     */
    private static void assertRefused(CashOutActivity cashOut, String amount, String message) {
        Ui.type(cashOut, R.id.et_cash_out_amount, amount);
        Ui.run(1600);
        Ui.click(cashOut, R.id.btn_ok);
        assertEquals(message, WalletSteps.dialogText(R.id.tv_message));
        WalletSteps.clickInDialog(R.id.btn_confirm);
        assertTrue(Ui.top() instanceof CashOutActivity);
    }

    /** The income list shows the gift and who sent it; the video-call filter shows none. */
    @Test
    public void earningDetail() throws Exception {
        MyEarningsActivity earnings = hostEarnings();
        Ui.click(earnings, R.id.rl_earning_detail);
        EarningDetailActivity detail = Ui.follow(EarningDetailActivity.class);
        WalletSteps.rows(detail, R.id.rv_cashout_list);
        View row = WalletSteps.row(detail, R.id.rv_cashout_list, 0);
        // The first income row names the peer kept by hostEarnings.
        assertEquals(giver.nickname, WalletSteps.text(row, R.id.tv_nickname));
        assertEquals(Ui.app().getString(R.string.str_gift), WalletSteps.text(row, R.id.tv_type));
        // Income shows signed and grouped, so 1800 appears as "+1,800".
        assertEquals("+1,800", WalletSteps.text(row, R.id.tv_amount));
        Ui.screenshot(detail, "wallet_earning_detail");

        Ui.click(detail, R.id.tv_sort);
        // Option 0 is the video call filter, as the label check confirms; the only income is a
        // gift, so the list must turn empty.
        WalletSteps.pickOption(0);
        assertEquals(Ui.app().getString(R.string.str_video_call), Ui.text(detail, R.id.tv_sort));
        Ui.waitFor("no video call income", () -> WalletSteps.showsNoData(detail, R.id.rv_cashout_list));
    }

    /** The cash-out instructions. */
    @Test
    public void cashOutInstructions() throws Exception {
        MyEarningsActivity earnings = hostEarnings();
        Ui.click(earnings, R.id.rl_cash_out_instructions);
        CashOutInstructionActivity instructions = Ui.follow(CashOutInstructionActivity.class);
        // Only a phrase in the first requirement block is checked.
        assertTrue(Ui.text(instructions, R.id.tv_requirement_partone).contains("Minimum Earnings"));
        Ui.screenshot(instructions, "wallet_cash_out_instructions");
    }

    /** The daily report shows today's income. */
    @Test
    public void dailyReport() throws Exception {
        MyEarningsActivity earnings = hostEarnings();
        Ui.click(earnings, R.id.tv_report_more);
        MyDailyReportActivity report = Ui.follow(MyDailyReportActivity.class);
        WalletSteps.rows(report, R.id.content_right_list);
        View today = WalletSteps.row(report, R.id.content_right_list, 0);
        // The first right-hand row is today, holding the 1800 from the gifts in grouped form.
        assertEquals("1,800", WalletSteps.text(today, R.id.tv_table_content_right_item0));
        Ui.screenshot(report, "wallet_daily_report");
    }
}
