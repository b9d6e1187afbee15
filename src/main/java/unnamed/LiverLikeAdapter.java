/*
 * Binds each UserInfo of LiverListFragment's list into a card through CommonAdapter's convert,
 * called for each position. The status text and icon are left to the fragment's
 * bindLiverStatusFor. Click listeners for the call button and the card are created again on every
 * bind, so they hold the user at that position now rather than one bound earlier to a recycled
 * row.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.common.account.UserInfo;
import com.sy.common.utils.LevelUtil;
import com.sy.common.utils.RegionUtil;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.main.R;
import com.sy.main.view.ui.fragment.LiverListFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Two-column host cards of the popular / new / hot / like lists: cover, status, name, level and
 * country, with a call button. A tap on the card opens the host's profile.
 */
public class LiverLikeAdapter extends CommonAdapter<UserInfo> {

    public final LiverListFragment fragment;

    public LiverLikeAdapter(LiverListFragment fragment, Context context, int layoutId, List<UserInfo> datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, UserInfo userInfo, int position) {
        ImageView cover = holder.getView(R.id.iv_liver_photo);
        // The cover falls back to the avatar when empty, and ic_default_female_cover is passed as
        // the default image.
        GlideHelper.loadImageFromUrl(StringHelper.isEmpty(userInfo.getCover()) ? userInfo.getAvatar() : userInfo.getCover(),
                cover, R.drawable.ic_default_female_cover);
        // An empty nickname is replaced by str_default_nickname_format filled with the user id.
        holder.setText(R.id.tv_nickname, StringHelper.isEmpty(userInfo.getNickname()) ?
                StringHelper.ls(R.string.str_default_nickname_format, userInfo.getId()) : userInfo.getNickname());
        // The level icon depends on both the level and isFemale.
        LevelUtil.showUserLevel((ImageView) holder.getView(R.id.iv_level), userInfo.getLevel(), userInfo.isFemale());
        LiverListFragment.bindLiverStatusFor(fragment, (TextView) holder.getView(R.id.tv_live_status),
                (ImageView) holder.getView(R.id.iv_live_status), userInfo);
        // With no nation, the card shows the default region text and icon.
        if (StringHelper.isEmpty(userInfo.getNation())) {
            holder.setText(R.id.tv_country_name, StringHelper.ls(R.string.str_default_region));
            holder.setImageResource(R.id.iv_country_logo, R.drawable.ic_default_region);
        } else {
            holder.setText(R.id.tv_country_name, userInfo.getNation());
            int logo = RegionUtil.getInstance().getCountryLogo(userInfo.getNation());
            // A logo id of 0 or less is taken as unknown. For example, a nation with no logo keeps
            // its name but gets ic_default_region.
            holder.setImageResource(R.id.iv_country_logo, logo > 0 ? logo : R.drawable.ic_default_region);
        }
        // Both listeners take this adapter and the row's user, so a tap acts on the user bound
        // last.
        holder.getView(R.id.iv_video_call).setOnClickListener(new LiverListCallClickListener(this, userInfo));
        holder.itemView.setOnClickListener(new OpenDetailsClickListener(this, userInfo));
    }
}
