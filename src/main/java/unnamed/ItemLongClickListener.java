/*
 * Sends a long press on a row to the adapter's item click listener, along with the holder and its
 * current adapter position.
 */
package unnamed;

import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final ViewHolder holder;
    public final MultiItemTypeAdapter adapter;

    public ItemLongClickListener(MultiItemTypeAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // Without a listener it returns false, so the long press is not consumed; otherwise the
        // listener's own return value decides that.
        if (adapter.mOnItemClickListener != null) {
            int position = holder.getAdapterPosition();
            return adapter.mOnItemClickListener.onItemLongClick(v, holder, position);
        }
        return false;
    }
}
