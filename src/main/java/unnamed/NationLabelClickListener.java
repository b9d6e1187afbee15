package unnamed;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.view.ui.fragment.LiverListFragment;

/**
 * A tap on a country label closes the country list and reloads the list for that country.
 */
public class NationLabelClickListener extends AbstractNoDoubleClickListener {

    public final LiverListFragment fragment;
    public final TextView labelView;

    public NationLabelClickListener(LiverListFragment fragment, TextView labelView) {
        this.fragment = fragment;
        this.labelView = labelView;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        PopupWindow popup = LiverListFragment.getNationPopup(fragment);
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        LiverListFragment.filterByNation(fragment, labelView.getText().toString());
    }
}
