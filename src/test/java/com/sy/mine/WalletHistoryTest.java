/*
 * Tests the recharge and consumption histories reached from the balance screen's title bar menu.
 * Both tests set BillingClient.testPurchasesPaid, then buy the first diamond price through
 * payWithPlay and wait for the balance to change. The recharge test reads the credited row and
 * checks that the previous month is empty. The consumption test also has a peer host send an IM
 * text and the user send her a gift from the chat, so a charge exists. It then filters that
 * history by type and by month.
 */
package com.sy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.sy.common.mvp.model.bean.DiamondPriceBean;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.main.view.ui.activity.MainActivity;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.message.view.ui.activity.StrangersMessageListActivity;
import com.sy.mine.view.ui.activity.ConsumeDetailActivity;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.mine.view.ui.activity.RechargeDetailActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.view.widget.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/** The recharge and consumption histories behind the balance screen's "more" icon. */
@RunWith(AppTestRunner.class)
public class WalletHistoryTest {

    /** A paid recharge shows in this month's recharge history; the month before shows none. */
    @Test
    public void rechargeHistoryByMonth() throws Exception {
        // The flag is set before the purchase below.
        BillingClient.testPurchasesPaid = true;
        String phone = WalletSteps.newPhone();
        WalletSteps.onMineTab(phone, 1);
        Ui.click(Ui.top(), R.id.tv_my_balance);
        MyBalanceActivity balance = Ui.follow(MyBalanceActivity.class);
        WalletSteps.rows(balance, R.id.rv_diamond);
        WalletSteps.row(balance, R.id.rv_diamond, 0).findViewById(R.id.iv_charge_item).performClick();
        Ui.idle();
        // The chosen price is kept so its amount plus extra can be compared with the history row.
        DiamondPriceBean price = balance.selectedPrice;
        ((CheckBox) Ui.view(balance, R.id.cb_agreement_and_privacy)).setChecked(true);
        WalletSteps.payWithPlay(Ui.view(balance, R.id.btn_topup_now));
        // Any non-zero balance is taken as the recharge landing, since the new account starts at
        // "0".
        Ui.waitFor("the recharge", () -> !"0".equals(Ui.text(balance, R.id.tv_mydiamond_num)));

        ((TitleBar) Ui.view(balance, R.id.title_bar)).getmRightLayout().getChildAt(0).performClick();
        // The click above opens a dialog from the title bar's first right-hand item; idling lets
        // it show before its recharge entry is clicked.
        Ui.idle();
        WalletSteps.clickInDialog(R.id.tv_recharge_detail);
        RechargeDetailActivity history = Ui.follow(RechargeDetailActivity.class);
        WalletSteps.rows(history, R.id.rv_cashout_list);
        View row = WalletSteps.row(history, R.id.rv_cashout_list, 0);
        Ui.screenshot(history, "wallet_recharge_history");
        // The expected row is "+" and the sum, for example 100 with 0 extra gives "+100"; commas
        // are stripped from the shown amount first.
        String credited = "+" + (price.getAmount() + price.getExtraAmount());
        assertEquals(credited, ((TextView) row.findViewById(R.id.tv_amount)).getText().toString().replace(",", ""));

        // The current month label is kept so picking the previous month must visibly change it.
        String month = Ui.text(history, R.id.tv_date);
        Ui.click(history, R.id.tv_date);
        WalletSteps.pickPreviousMonth();
        assertNotEquals(month, Ui.text(history, R.id.tv_date));
        Ui.waitFor("no records that month", () -> WalletSteps.showsNoData(history, R.id.rv_cashout_list));
    }

    /**
     * The user buys diamonds, a host writes, he sends her a rose from the chat; the rose shows in
     * this month's consumption history, not under video calls, and not in the month before.
     */
    @Test
    public void consumptionHistoryByTypeAndMonth() throws Exception {
        BillingClient.testPurchasesPaid = true;
        // The host is a kind-2 peer and is connected to IM so she can write to the user.
        Peer host = Peer.register(WalletSteps.newPhone(), 2);
        host.connectIm();
        String phone = WalletSteps.newPhone();
        MainActivity main = WalletSteps.onMineTab(phone, 1);
        Ui.click(main, R.id.tv_my_balance);
        MyBalanceActivity balance = Ui.follow(MyBalanceActivity.class);
        WalletSteps.rows(balance, R.id.rv_diamond);
        WalletSteps.row(balance, R.id.rv_diamond, 0).findViewById(R.id.iv_charge_item).performClick();
        Ui.idle();
        ((CheckBox) Ui.view(balance, R.id.cb_agreement_and_privacy)).setChecked(true);
        WalletSteps.payWithPlay(Ui.view(balance, R.id.btn_topup_now));
        // The first price credits exactly 100 diamonds here, which sets up the 100 to 90 drop
        // after the gift.
        Ui.waitFor("the recharge", () -> "100".equals(Ui.text(balance, R.id.tv_mydiamond_num)));
        balance.onBackPressed();
        Ui.follow(MainActivity.class);

        long me = WalletSteps.userId(phone);
        // The host writes only once the server reports the user's IM connection, so the message
        // can reach the app.
        Ui.waitFor("IM login", () -> (Boolean) VchatServer.account(me).get("imConnected"));
        host.sendText(me, "Hi there");
        // Tab 0 leads to the message list; messageFragment may still be null until that tab is
        // built, hence the null check.
        main.bottomTabView.tabViews.get(0).performClick();
        Ui.waitFor("the strangers row", () -> main.messageFragment != null && main.messageFragment.hasStrangersHeader);
        main.messageFragment.strangersHeaderView.performClick();
        StrangersMessageListActivity strangers = Ui.follow(StrangersMessageListActivity.class);
        Ui.waitFor("the host's row", () -> strangers.messageListView.getAdapter() != null
                && strangers.messageListView.getAdapter().getItemCount() > 0);
        // The row is looked up through the list's own view id, since this list is reached through
        // a field rather than a resource id.
        WalletSteps.row(strangers, strangers.messageListView.getId(), 0).findViewById(R.id.rl_message).performClick();
        ChatActivity chat = Ui.follow(ChatActivity.class);
        assertEquals(host.id, chat.targetId);
        Ui.click(chat, R.id.iv_gift);
        Ui.waitFor("the gifts", () -> chat.giftSentDialog != null && chat.giftSentDialog.isShowing());
        // The gift page is measured at width 1080 with an unbounded height and laid out by hand; a
        // RecyclerView creates view holders only during layout, so without this
        // findViewHolderForAdapterPosition(0) would return null.
        RecyclerView firstPage = chat.giftSentDialog.pages.get(0);
        firstPage.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        firstPage.layout(0, 0, 1080, firstPage.getMeasuredHeight());
        // The first gift is chosen and then sent with the dialog's send button.
        firstPage.findViewHolderForAdapterPosition(0).itemView.performClick();
        chat.giftSentDialog.findViewById(R.id.tv_gift_sent).performClick();
        // The balance falls from 100 to 90, so this gift costs 10, the "-10" expected in the
        // history.
        Ui.waitFor("the rose paid", () -> ((Number) VchatServer.account(me).get("charge")).intValue() == 90);
        chat.onBackPressed();
        Ui.follow(StrangersMessageListActivity.class).onBackPressed();
        Ui.follow(MainActivity.class);

        // Tab 2 returns to the Mine tab before its balance row is clicked again.
        main.bottomTabView.tabViews.get(2).performClick();
        Ui.idle();
        Ui.run(1600); // a second tap on the same row within 1.5 s is taken as a double tap
        Ui.click(main, R.id.tv_my_balance);
        MyBalanceActivity again = Ui.follow(MyBalanceActivity.class);
        ((TitleBar) Ui.view(again, R.id.title_bar)).getmRightLayout().getChildAt(0).performClick();
        // As in the recharge test, the title bar item opens the dialog; this time its consumption
        // entry is chosen.
        Ui.idle();
        WalletSteps.clickInDialog(R.id.tv_consume_detail);
        ConsumeDetailActivity history = Ui.follow(ConsumeDetailActivity.class);
        WalletSteps.rows(history, R.id.rv_cashout_list);
        View row = WalletSteps.row(history, R.id.rv_cashout_list, 0);
        assertEquals(host.nickname, WalletSteps.text(row, R.id.tv_nickname));
        assertEquals(Ui.app().getString(R.string.str_gift), WalletSteps.text(row, R.id.tv_type));
        // Consumption shows negative, so the 10-diamond gift appears as "-10".
        assertEquals("-10", WalletSteps.text(row, R.id.tv_amount));
        Ui.screenshot(history, "wallet_consume_history");

        Ui.click(history, R.id.tv_sort);
        // Option 0 is video calls, which must be empty; after the double-tap wait, option 1 is
        // gifts, which must bring the row back.
        WalletSteps.pickOption(0);
        assertEquals(Ui.app().getString(R.string.str_video_call), Ui.text(history, R.id.tv_sort));
        Ui.waitFor("no video calls", () -> WalletSteps.showsNoData(history, R.id.rv_cashout_list));
        Ui.run(1600);
        Ui.click(history, R.id.tv_sort);
        WalletSteps.pickOption(1);
        assertEquals(Ui.app().getString(R.string.str_gift), Ui.text(history, R.id.tv_sort));
        Ui.waitFor("the gift again", () -> !WalletSteps.showsNoData(history, R.id.rv_cashout_list)
                && "-10".equals(WalletSteps.text(WalletSteps.row(history, R.id.rv_cashout_list, 0), R.id.tv_amount)));

        Ui.click(history, R.id.tv_date);
        WalletSteps.pickPreviousMonth();
        // The month before holds no gifts for this new account.
        Ui.waitFor("no gifts the month before", () -> WalletSteps.showsNoData(history, R.id.rv_cashout_list));
        // The host's connection is closed only at the end, after every check has run.
        host.close();
    }
}
