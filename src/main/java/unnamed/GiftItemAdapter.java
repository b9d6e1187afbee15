package unnamed;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sy.common.R;
import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.common.view.dialog.GiftSentDialog;
import com.sy.helper.GlideHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * One page (up to eight gifts) of the gift sheet. Tapping a gift selects it for the whole sheet and
 * sets its send count to the first of its click-config options.
 */
public class GiftItemAdapter extends CommonAdapter<GiftBean> {

    public final GiftSentDialog dialog;
    public final int page;

    public GiftItemAdapter(GiftSentDialog dialog, Context context, int layoutId, List<GiftBean> datas, int page) {
        super(context, layoutId, datas);
        this.dialog = dialog;
        this.page = page;
    }

    @Override
    public void convert(ViewHolder holder, GiftBean gift, int position) {
        ImageView iconView = holder.getView(R.id.iv_gift_icon);
        GlideHelper.loadImageFromUrl(gift.getIcon(), iconView);
        holder.setText(R.id.tv_gift_name, gift.getName());
        holder.setText(R.id.tv_gift_price, String.valueOf(gift.getAmount()));
        holder.itemView.setSelected(dialog.selectedGift == gift);
        holder.itemView.setOnClickListener(v -> {
            dialog.selectedGift = gift;
            dialog.selectedIndex = page * 8 + position;
            String[] options = dialog.clickConfigs.get(gift.getId());
            try {
                dialog.quantity = Integer.parseInt(options[0].trim());
            } catch (Exception e) {
                dialog.quantity = 1;
            }
            gift.setTheSendGiftSize(dialog.quantity);
            // Every page shows the selection, so all of them are redrawn.
            for (RecyclerView giftPage : dialog.pages) {
                if (giftPage.getAdapter() != null) {
                    giftPage.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }
}
