/*
 * Binds rank entries to rows for RankList2Fragment, always in the normal row layout with the
 * top-three layout hidden. The rank number is the list position plus one. The nickname and the
 * country logo each fall back to a default. A tap on a row opens that user's personal details
 * page.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.sy.common.utils.RegionUtil;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.R;
import com.sy.main.model.bean.RankVo;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.main.view.ui.fragment.RankList2Fragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Plain ranking rows (number, avatar, nickname, amount, country) for RankList2Fragment.
 */
public class RankAdapter extends CommonAdapter<RankVo> {

    public final RankList2Fragment fragment;

    public RankAdapter(RankList2Fragment fragment, Context context, int layoutId, List<RankVo> data) {
        super(context, layoutId, data);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, final RankVo rank, int position) {
        // Rows are recycled, so both visibilities are set on every bind.
        holder.setVisible(R.id.rl_top3, false);
        holder.setVisible(R.id.rl_normal, true);
        // Positions count from 0, so position 0 shows rank 1.
        holder.setText(R.id.iv_rank_number, String.valueOf(position + 1));
        ImageView header = holder.getView(R.id.iv_header);
        GlideHelper.loadImageFromUrl(rank.getAvatar(), header, R.drawable.ic_default_female);
        // An empty nickname is replaced by the default format filled with the user id.
        holder.setText(R.id.tv_nickname, StringHelper.isEmpty(rank.getNickname()) ?
                StringHelper.ls(R.string.str_default_nickname_format, rank.getUserId()) : rank.getNickname());
        holder.setText(R.id.tv_money, StringHelper.parseValue(rank.getAmount()));
        // getCountryLogo is used as a drawable resource. A result of 0 or less falls back to the
        // default region icon, and an empty nation skips the lookup.
        if (!StringHelper.isEmpty(rank.getNation()) && RegionUtil.getInstance().getCountryLogo(rank.getNation()) > 0) {
            holder.setImageResource(R.id.iv_country_logo, RegionUtil.getInstance().getCountryLogo(rank.getNation()));
        } else {
            holder.setImageResource(R.id.iv_country_logo, R.drawable.ic_default_region);
        }
        // A new listener is set on every bind. A recycled row then opens the user of its current
        // entry, which the listener captures as the final rank.
        holder.itemView.setOnClickListener(new AbstractNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(int viewId) {
                // The raw nickname is passed, which may be empty, not the fallback text shown in
                // the row.
                PersonalDetailsActivity.actionStart(fragment.getActivity(), rank.getUserId(),
                        rank.getAvatar(), rank.getNickname());
            }
        });
    }
}
