/*
 * Handles the two buttons of a dialog shown from the liver list page. type picks the purchase
 * location sent to statistics, and source decides which buttons act at all.
 */
package unnamed;

import com.sy.common.account.UserAccountManager;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.StatisticsManager;
import com.sy.listener.OnDialogClickListener;
import com.sy.main.view.ui.fragment.LiverListFragment;
import com.sy.mine.view.ui.activity.MyBalanceActivity;

/**
 * 前往充值或去视频对话框的监听类
 */
public class LiverListDialogListener implements OnDialogClickListener {

    public final LiverListFragment fragment;
    public final int type;
    public final int source;

    public LiverListDialogListener(LiverListFragment fragment, int type, int source) {
        this.fragment = fragment;
        this.type = type;
        this.source = source;
    }

    @Override
    public void onCancelClick() {
        // Only source 1 answers cancel, sending videoAsk for the fragment's current liver through
        // the Netty client with false as the last argument.
        if (source == 1) {
            NettyClient.getInstance().videoAsk(VideoSourceEnum.ACTION, LiverListFragment.getLiverInfo(fragment).getId(), false);
        }
    }

    @Override
    public void onConfirmClick() {
        // Type 0 reports buy location "2" and any other type "1". Confirm records a recharge click
        // and opens the balance screen with 1005 only for sources 0 and 1; other sources do
        // nothing.
        String buyLoc = type == 0 ? "2" : "1";
        if (source == 0 || source == 1) {
            StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.CLICK_RECHARGE, EventPoster.appendAccount(UserAccountManager.getInstance(), new StringBuilder(), ""), "", LiverListFragment.getPageName(fragment), buyLoc);
            MyBalanceActivity.actionStart(fragment.getActivity(), 1005);
        }
    }
}
