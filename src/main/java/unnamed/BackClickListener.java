package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.view.ui.activity.Rank2Activity;

public class BackClickListener extends AbstractNoDoubleClickListener {

    public final Rank2Activity activity;

    public BackClickListener(Rank2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        activity.finish();
    }
}
