package unnamed;

import android.content.Context;

import com.sy.common.R;
import com.sy.common.view.dialog.MoreDetailsDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Report reasons (or other options) of the more-actions sheet. Tapping one closes the sheet and
 * hands its text to the sheet's function.
 */
public class ReportListAdapter extends CommonAdapter<String> {

    public final MoreDetailsDialog dialog;

    public ReportListAdapter(MoreDetailsDialog dialog, Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        this.dialog = dialog;
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        holder.setText(R.id.tv_report_reason, item);
        holder.itemView.setOnClickListener(v -> {
            dialog.dismiss();
            if (dialog.function != null) {
                dialog.function.invoke(item);
            }
        });
    }
}
