/*
 * Binds each row of a blocked-user RecyclerView list. The CommonAdapter base supplies the holder
 * and item, and convert fills in the portrait, nickname and a status dot. The activity is kept
 * only to reach the resources for the dot backgrounds.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sy.common.account.UserInfo;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.BlackListActivity;
import com.sy.view.widget.CircleImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BlackListAdapter extends CommonAdapter {

    public final BlackListActivity activity;

    public BlackListAdapter(BlackListActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        // Items are cast without a check, so the list given to the constructor must hold only
        // UserInfo objects.
        UserInfo baseUserBean = (UserInfo) o;
        CircleImageView mPortRaitImageView = holder.getView(R.id.iv_portrait);
        View room_state = holder.getView(R.id.user_state);
        TextView tv_nickname = holder.getView(R.id.tv_nickname);
        GlideHelper.loadImageFromUrl(baseUserBean.getAvatar(), mPortRaitImageView, R.drawable.ic_default_face);
        // An empty nickname still sets empty text, so a recycled row never keeps the previous
        // user's name.
        if (StringHelper.isNotEmpty(baseUserBean.getNickname())) {
            tv_nickname.setText(baseUserBean.getNickname());
        } else {
            tv_nickname.setText("");
        }
        // 判断状态
        if (baseUserBean.getStatusType() == 0) {
            // Status type 0 gets the gray dot and 1 the green one. Every other value, negatives
            // included, falls through to the orange dot.
            room_state.setBackground(activity.getResources().getDrawable(R.drawable.bg_following_graypoint));
        } else if (baseUserBean.getStatusType() == 1) {
            room_state.setBackground(activity.getResources().getDrawable(R.drawable.bg_following_greenpoint));
        } else {
            room_state.setBackground(activity.getResources().getDrawable(R.drawable.bg_following_orangepoint));
        }
    }
}
