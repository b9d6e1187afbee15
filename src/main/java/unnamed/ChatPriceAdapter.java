/*
 * Lists the chat prices of the price prompt dialog, each shown as a diamonds-per-minute line. The
 * tapped row's position and price are written straight into the dialog's fields.
 */
package unnamed;

import android.content.Context;

import com.sy.common.R;
import com.sy.common.view.dialog.ModifyChatPricePromptDialog;
import com.sy.helper.StringHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Chat prices offered by the price prompt, one per row. Tapping a row selects that price.
 */
public class ChatPriceAdapter extends CommonAdapter<String> {

    public final ModifyChatPricePromptDialog dialog;

    public ChatPriceAdapter(ModifyChatPricePromptDialog dialog, Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        this.dialog = dialog;
    }

    @Override
    public void convert(ViewHolder holder, String price, int position) {
        holder.setText(R.id.tv_chat_price, StringHelper.ls(R.string.str_diamond_per_min_format, price));
        // The highlight follows the dialog's selectedPosition, so only the matching row is drawn
        // selected.
        holder.itemView.setSelected(dialog.selectedPosition == position);
        holder.itemView.setOnClickListener(v -> {
            dialog.selectedPosition = position;
            dialog.selectedPrice = price;
            // Redraws every row, so the old selection loses its highlight and the new one gains
            // it.
            notifyDataSetChanged();
        });
    }
}
