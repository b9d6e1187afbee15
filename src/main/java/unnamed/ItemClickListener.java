/*
 * Forwards a row click to the adapter's itemClickListener with the clicked view and the holder's
 * position.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickListener implements View.OnClickListener {

    public final SectionGridAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ItemClickListener(SectionGridAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it reflects moves made since binding.
        adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
    }
}
