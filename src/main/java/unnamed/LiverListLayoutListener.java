/*
 * Runs once after the nation scroll view of LiverListFragment is laid out. If the laid-out height
 * exceeds half the screen, it caps the height at the fragment's maximum list height.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.sy.main.view.ui.fragment.LiverListFragment;
import com.sy.utils.DisplayUtil;
import com.sy.utils.ViewUtils;

public class LiverListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LiverListFragment fragment;

    public LiverListLayoutListener(LiverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this a one-shot check; setting the height causes another
        // layout pass, which would otherwise call back here again.
        LiverListFragment.getNationScrollView(fragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Caps the list height once it grows past half the screen.
        if (LiverListFragment.getNationScrollView(fragment).getHeight() > DisplayUtil.getScreenHeight() / 2) {
            ViewUtils.setViewHeight(LiverListFragment.getNationScrollView(fragment),
                    LiverListFragment.getNationListMaxHeight(fragment));
        }
    }
}
