package com.sy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.mine.view.ui.activity.RechargeDetailActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Ui;
import com.sy.view.widget.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;

/** M16/M17: the recharge and consumption histories behind the balance screen's "more" icon. */
@RunWith(AppTestRunner.class)
public class WalletHistoryTest {

    /** A paid recharge shows in this month's recharge history; the month before shows none. */
    @Test
    public void rechargeHistoryByMonth() throws Exception {
        BillingClient.testPurchasesPaid = true;
        String phone = WalletSteps.newPhone();
        WalletSteps.onMineTab(phone, 1);
        Ui.click(Ui.top(), R.id.tv_my_balance);
        MyBalanceActivity balance = Ui.follow(MyBalanceActivity.class);
        WalletSteps.rows(balance, R.id.rv_diamond);
        WalletSteps.row(balance, R.id.rv_diamond, 0).findViewById(R.id.iv_charge_item).performClick();
        Ui.idle();
        DiamondPriceBean price = balance.selectedPrice;
        ((CheckBox) Ui.view(balance, R.id.cb_agreement_and_privacy)).setChecked(true);
        WalletSteps.payWithPlay(Ui.view(balance, R.id.btn_topup_now));
        Ui.waitFor("the recharge", () -> !"0".equals(Ui.text(balance, R.id.tv_mydiamond_num)));

        ((TitleBar) Ui.view(balance, R.id.title_bar)).getmRightLayout().getChildAt(0).performClick();
        Ui.idle();
        Ui.clickInDialog(R.id.tv_recharge_detail);
        RechargeDetailActivity history = Ui.follow(RechargeDetailActivity.class);
        WalletSteps.rows(history, R.id.rv_cashout_list);
        View row = WalletSteps.row(history, R.id.rv_cashout_list, 0);
        Ui.screenshot(history, "wallet_recharge_history");
        String credited = "+" + (price.getAmount() + price.getExtraAmount());
        assertEquals(credited, ((TextView) row.findViewById(R.id.tv_amount)).getText().toString().replace(",", ""));

        String month = Ui.text(history, R.id.tv_date);
        Ui.click(history, R.id.tv_date);
        WalletSteps.pickPreviousMonth();
        assertNotEquals(month, Ui.text(history, R.id.tv_date));
        Ui.waitFor("no records that month", () -> WalletSteps.showsNoData(history, R.id.rv_cashout_list));
    }
}
