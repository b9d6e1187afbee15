/*
 * Binds each gift statistic to a row: a formatted count text and the gift icon, with a default
 * image as placeholder.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.main.R;
import com.sy.main.model.bean.GiftStatisticVo;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 礼物统计适配器
 */
public class GiftStatisticAdapter extends CommonAdapter<GiftStatisticVo> {

    public GiftStatisticAdapter(PersonalDetailsActivity tFragment, Context context, int layoutId, List<GiftStatisticVo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, GiftStatisticVo giftStatisticVo, int position) {
        int count = giftStatisticVo.getCount();
        // Counts are capped for display, so 12000 is shown as 9999, while 9999 and below pass
        // through unchanged.
        if (count > 9999) {
            count = 9999;
        }
        holder.setText(R.id.tv_gift_num,
                StringHelper.ls(R.string.str_personal_details_gift_num_format, count));
        GlideHelper.loadImageFromUrl(giftStatisticVo.getIcon(), (ImageView) holder.getView(R.id.iv_gift), R.drawable.ic_default_face);
    }
}
