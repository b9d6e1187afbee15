/*
 * Maps the two buttons of a call prompt shown by DiscoverCardFragment to actions chosen by the
 * code passed in. Confirm logs a recharge-click statistic and opens the balance page. Cancel sends
 * a video request to the card's current user. Codes other than 0 and 1 make both buttons do
 * nothing.
 */
package unnamed;

import com.sy.common.account.UserAccountManager;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.StatisticsManager;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.listener.OnDialogClickListener;
import com.sy.main.view.ui.fragment.DiscoverCardFragment;
import com.sy.mine.view.ui.activity.MyBalanceActivity;

/**
 * Buttons of the discover call prompts: code 0 (no balance) and 1 (balance limit) lead to the
 * recharge page; "carry on" of code 1 places the call anyway.
 */
public class MessageDialogCallback implements OnDialogClickListener {

    public final DiscoverCardFragment fragment;
    /**
     * Chooses the behaviour. Both 0 and 1 act on confirm, and only 1 also acts on cancel.
     */
    public final int code;

    public MessageDialogCallback(DiscoverCardFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onConfirmClick() {
        if (code == 0 || code == 1) {
            // The event carries the account text built by EventPoster, an empty third argument,
            // the DISCOVER source and the extra value "2".
            StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.CLICK_RECHARGE,
                    EventPoster.appendAccount(UserAccountManager.getInstance(), new StringBuilder(), ""), "", "DISCOVER", "2");
            MyBalanceActivity.actionStart(fragment.getActivity(), 1005);
        }
    }

    @Override
    public void onCancelClick() {
        // getCurrentUser is read twice. This null check guards the second call's getId, so a card
        // with no user sends no request.
        if (code == 1 && DiscoverCardFragment.getCurrentUser(fragment) != null) {
            NettyClient.getInstance().videoAsk(VideoSourceEnum.ACTION, DiscoverCardFragment.getCurrentUser(fragment).getId(), false);
        }
    }
}
