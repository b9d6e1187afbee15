/*
 * Closes the rank screen: every debounced click finishes the captured activity, whichever view id
 * is reported.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.view.ui.activity.RankActivity;

public class RankCloseClickListener extends AbstractNoDoubleClickListener {

    public final RankActivity activity;

    public RankCloseClickListener(RankActivity activity){
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int i) {
        activity.finish();
    }
}
