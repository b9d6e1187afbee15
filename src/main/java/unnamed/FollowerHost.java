/*
 * Fills each follower row: avatar, nickname, country flag, level badge and a coloured status dot,
 * with a click listener on the avatar. Every view is set on every bind, so a recycled row keeps
 * nothing from the user it showed before.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sy.common.utils.LevelUtil;
import com.sy.common.utils.RegionUtil;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.FollowerBean;
import com.sy.mine.view.ui.activity.FollowersActivity;
import com.sy.view.widget.CircleImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Adapter of my followers (the FollowersActivity twin of FollowerAdapter, same row layout).
 */
public class FollowerHost extends CommonAdapter<FollowerBean> {

  public final FollowersActivity activity;
  public final Activity context;

  public FollowerHost(FollowersActivity activity, Context context, int layout, List<FollowerBean> data) {
    super(context, layout, data);
    this.activity = activity;
    this.context = activity;
  }

  @Override
  public void convert(ViewHolder holder, FollowerBean user, int position) {
    CircleImageView portrait = holder.getView(R.id.iv_portrait);
    View statusView = holder.getView(R.id.following_state);
    // The placeholder follows the bean's gender: the female default for female users, the male
    // default otherwise.
    GlideHelper.loadImageFromUrl(user.getAvatar(), portrait, user.isFemale() ? R.drawable.ic_default_female : R.drawable.ic_default_male);
    holder.setText(R.id.tv_following_name, user.getNickname());
    // 0 stands for no flag; an empty nation gives 0 without a lookup.
    int logo = StringHelper.isEmpty(user.getNation()) ? 0 : RegionUtil.getInstance().getCountryLogo(user.getNation());
    // Any logo not above 0 falls back to the default region icon.
    holder.setImageResource(R.id.iv_country_logo, logo > 0 ? logo : R.drawable.ic_default_region);
    // Gender is passed along with the level.
    LevelUtil.showUserLevel(holder.getView(R.id.iv_level), user.getLevel(), user.isFemale());
    // A new listener is made on each bind, so a recycled row opens the user it now shows.
    portrait.setOnClickListener(new FollowerClickListener(this, user));
    // statusType 0 gives a gray dot, 1 a green dot, and any other value an orange dot.
    if (user.getStatusType() == 0) {
      statusView.setBackgroundResource(R.drawable.bg_following_graypoint);
    } else if (user.getStatusType() == 1) {
      statusView.setBackgroundResource(R.drawable.bg_following_greenpoint);
    } else {
      statusView.setBackgroundResource(R.drawable.bg_following_orangepoint);
    }
  }
}
