/*
 * Binds each FollowerBean to a follower row. It sets the avatar with a gender-specific
 * placeholder, the nickname, the country flag, the level badge, a portrait click handler and a
 * colored status dot. Drawables come from the owning FollowingActivity's resources.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.sy.common.utils.LevelUtil;
import com.sy.common.utils.RegionUtil;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.FollowerBean;
import com.sy.mine.view.ui.activity.FollowingActivity;
import com.sy.view.widget.CircleImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @desc : Adapter for follower list
 */
public class FollowerAdapter extends CommonAdapter<FollowerBean> {

    public final FollowingActivity activity;

    public FollowerAdapter(FollowingActivity activity, Context context, int layout,
            List<FollowerBean> mData) {
        super(context, layout, mData);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, FollowerBean user,
                           int position) {
        CircleImageView iv_portrait = holder.getView(R.id.iv_portrait);
        View statusView = holder.getView(R.id.following_state);
        // The placeholder drawable follows isFemale, so it also shows while the URL loads or if
        // loading fails.
        GlideHelper.loadImageFromUrl(user.getAvatar(), iv_portrait, user.isFemale() ? R.drawable.ic_default_female : R.drawable.ic_default_male);
        holder.setText(R.id.tv_following_name, user.getNickname());
        // An empty nation, or a logo id that is not positive, falls back to ic_default_region.
        if (StringHelper.isEmpty(user.getNation())) {
            holder.setImageResource(R.id.iv_country_logo, R.drawable.ic_default_region);
        } else {
            // getCountryLogo is called once to test the result and again to set it.
            if (RegionUtil.getInstance().getCountryLogo(user.getNation()) > 0) {
                holder.setImageResource(R.id.iv_country_logo, RegionUtil.getInstance().getCountryLogo(user.getNation()));
            } else {
                holder.setImageResource(R.id.iv_country_logo, R.drawable.ic_default_region);
            }
        }

        LevelUtil.showUserLevel(holder.getView(R.id.iv_level), user.getLevel(), user.isFemale());
        // The listener captures this adapter and the bound user, so each rebinding replaces it
        // with the current row's user.
        iv_portrait.setOnClickListener(new FollowerAdapterClickListener(this, user));
        // A statusType of 0 gives a gray dot and 1 gives a green dot. Every other value gives an
        // orange dot.
        if (user.getStatusType() == 0) {
            statusView.setBackground(activity.getResources().getDrawable(R.drawable.bg_following_graypoint));
        } else if (user.getStatusType() == 1) {
            statusView.setBackground(activity.getResources().getDrawable(R.drawable.bg_following_greenpoint));
        } else {
            statusView.setBackground(activity.getResources().getDrawable(R.drawable.bg_following_orangepoint));
        }

    }}
