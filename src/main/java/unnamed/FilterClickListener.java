/*
 * Click handler for one filter item. It records the item's position as the selected index on the
 * owning beauty control view and refreshes the adapter. It then stores the chosen Filter in
 * BeautyParameterModel and reports its name to the selection listener.
 */
package unnamed;

import android.view.View;

import com.sy.zegochat.faceunity.entity.BeautyParameterModel;
import com.sy.zegochat.faceunity.entity.Filter;
import com.sy.zegochat.faceunity.utils.OnMultiClickListener;
import com.sy.zegochat.view.BeautyControlViewNew;

import java.util.List;

/**
 * 滤镜的adapter点击事件
 *
 */
public class FilterClickListener extends OnMultiClickListener {

    public final BeautyControlViewNew.FilterAdapter adapter;
    public final int position;
    public final List filters;

    public FilterClickListener(BeautyControlViewNew.FilterAdapter adapter, int position, List filters) {
        this.adapter = adapter;
        this.position = position;
        this.filters = filters;
    }

    @Override
    public void onMultiClick(View v) {
        adapter.beautyControlView.sSelectedFilterIndex = position;
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
        // With no listener registered, the shared filter is not updated and only the selected
        // index changes. The list must hold Filter objects or the cast throws.
        if (adapter.beautyControlView.mFilterSelectedListener != null) {
            BeautyParameterModel.sFilter = (Filter) filters.get((adapter.beautyControlView.sSelectedFilterIndex));
            adapter.beautyControlView.mFilterSelectedListener.onFilterNameSelected(BeautyParameterModel.sFilter.getName());
        }
    }

}
