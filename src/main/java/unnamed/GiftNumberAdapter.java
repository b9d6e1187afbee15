/*
 * Binds each count row of the number picker. The picked count is kept on the dialog rather than in
 * the adapter, so the dialog's confirm button reads it from there.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.sy.common.R;
import com.sy.common.view.dialog.GiftNumPickerDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Rows of gift counts (1 to 99) in the number picker. Tapping a row selects that count.
 */
public class GiftNumberAdapter extends CommonAdapter<Integer> {

    public final GiftNumPickerDialog dialog;
    /**
     * Padding in pixels applied to all four edges of each number.
     */
    public final int side;

    public GiftNumberAdapter(GiftNumPickerDialog dialog, Context context, int layoutId, List<Integer> datas, int side) {
        super(context, layoutId, datas);
        this.dialog = dialog;
        this.side = side;
    }

    @Override
    public void convert(ViewHolder holder, Integer number, int position) {
        TextView numberView = holder.getView(R.id.tv_gift_number);
        numberView.setPadding(side, side, side, side);
        // The text comes from the dialog's formatter, not from the raw Integer.
        numberView.setText(GiftNumPickerDialog.formatNumber(dialog, number));
        // The highlight is set on every bind, so reused rows don't keep an old selection.
        numberView.setSelected(GiftNumPickerDialog.getSelectedNumber(dialog) == number);
        numberView.setOnClickListener(v -> {
            GiftNumPickerDialog.setSelectedNumber(dialog, number);
            // Redraws every row, since the old row must lose its highlight as the new one gains
            // it.
            notifyDataSetChanged();
        });
    }
}
