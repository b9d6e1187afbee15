/*
 * Binds the gift ranking list of RankGiftListFragment. The first three adapter positions form the
 * podium area, which is drawn in a single row from the fragment's rankList rather than from each
 * row's own item. From the fourth position on, each row shows its own RankVo with rank number,
 * avatar, nickname, amount, country logo and status dot, and a tap goes to
 * RankGiftItemClickListener. Each branch sets the podium and normal layouts visible or gone
 * explicitly because holders are reused between positions.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sy.common.utils.RegionUtil;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.main.R;
import com.sy.main.model.bean.RankVo;
import com.sy.main.view.ui.fragment.RankGiftListFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RankGiftAdapter extends CommonAdapter {

    public final RankGiftListFragment fragment;

    public RankGiftAdapter(RankGiftListFragment fragment, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.fragment = fragment;
    }

    @Override
    public void convert(final ViewHolder holder, Object item, int position) {
        final RankVo rank = (RankVo) item;
        RelativeLayout top3View = holder.getView(R.id.rl_top3);
        RelativeLayout normalView = holder.getView(R.id.rl_normal);
        // Podium rows: the normal layout is hidden, and at most one row, chosen by the list size,
        // draws the podium.
        if (holder.getAdapterPosition() < 3) {
            if (fragment.isVisible(normalView)) {
                fragment.gone(new View[]{normalView});
            }
            if (fragment.rankList.size() >= 3) {
                // With three or more entries, the podium is drawn in the row at position 2 from
                // entries 0, 1 and 2; rows 0 and 1 hide theirs, so the podium shows once.
                if (holder.getAdapterPosition() == 2) {
                    if (top3View.getVisibility() != View.VISIBLE) {
                        fragment.visible(new View[]{top3View});
                    }
                    //显示前三名的数据
                    fragment.bindFirstRank(holder, fragment.rankList.get(0));
                    //第二名
                    fragment.bindSecondRank(holder, fragment.rankList.get(1));
                    //第三名
                    fragment.bindThirdRank(holder, fragment.rankList.get(2));
                } else if (top3View.getVisibility() == View.VISIBLE) {
                    fragment.gone(new View[]{top3View});
                }
            } else {
                if (fragment.rankList.size() == 2) {
                    // With two entries, the podium goes in row 1, with its third place hidden.
                    if (holder.getAdapterPosition() == 1) {
                        if (top3View.getVisibility() != View.VISIBLE) {
                            fragment.visible(new View[]{top3View});
                        }
                        fragment.bindFirstRank(holder, fragment.rankList.get(0));
                        //第二名
                        fragment.bindSecondRank(holder, fragment.rankList.get(1));
                        holder.setVisible(R.id.rl_no3, false);
                    }
                } else if (fragment.rankList.size() == 1) {
                    // With one entry, row 0 draws only first place; second and third are hidden.
                    if (holder.getAdapterPosition() == 0) {
                        if (top3View.getVisibility() != View.VISIBLE) {
                            fragment.visible(new View[]{top3View});
                        }
                        fragment.bindFirstRank(holder, fragment.rankList.get(0));
                        holder.setVisible(R.id.rl_no2, false).setVisible(R.id.rl_no3, false);
                    }
                }
            }
        } else {
            if (top3View.getVisibility() == View.VISIBLE) {
                fragment.gone(new View[]{top3View});
            }
            if (normalView.getVisibility() != View.VISIBLE) {
                fragment.visible(new View[]{normalView});
            }
            // The rank number is the position plus one: adapter position 3 shows 4.
            holder.setText(R.id.iv_rank_number, String.valueOf(holder.getAdapterPosition() + 1));
            ImageView ivHeader = holder.getView(R.id.iv_header);
            GlideHelper.loadImageFromUrl(rank.getAvatar(), ivHeader, R.drawable.ic_default_female);
            // An empty nickname falls back to the default format filled with the user id.
            holder.setText(R.id.tv_nickname, StringHelper.isEmpty(rank.getNickname()) ?
                    StringHelper.ls(R.string.str_default_nickname_format, Long.valueOf(rank.getUserId())) : rank.getNickname());
            holder.setText(R.id.tv_money, StringHelper.parseValue(rank.getAmount()));
            // A logo resource above 0 is used; an empty nation or a result of 0 or less shows
            // ic_default_region.
            if (!StringHelper.isEmpty(rank.getNation()) && RegionUtil.getInstance().getCountryLogo(rank.getNation()) > 0) {
                holder.setImageResource(R.id.iv_country_logo, RegionUtil.getInstance().getCountryLogo(rank.getNation()));
            } else {
                holder.setImageResource(R.id.iv_country_logo, R.drawable.ic_default_region);
            }
            // Status 1 shows the green online dot, 2 the yellow busy dot, 3 the pink live dot, and
            // any other value the gray offline dot.
            switch (rank.getStatusType()) {
                case 1:
                    holder.setImageResource(R.id.iv_online_status, R.drawable.bg_status_green_circle_online);
                    break;
                case 2:
                    holder.setImageResource(R.id.iv_online_status, R.drawable.bg_status_yellow_circle_busy);
                    break;
                case 3:
                    holder.setImageResource(R.id.iv_online_status, R.drawable.bg_status_pink_circle_live);
                    break;
                default:
                    holder.setImageResource(R.id.iv_online_status, R.drawable.bg_status_gray_circle_offline);
                    break;
            }
            // A new listener is set on each bind, so a reused row opens the rank it currently
            // shows.
            holder.itemView.setOnClickListener(new RankGiftItemClickListener(fragment, rank));
        }
    }
}
