package unnamed;

import android.view.View;

import com.sy.common.view.widget.LiverPlayView;

/**
 * VIP-unlock text on a locked live preview: reports EVENT_CLICK_VIP_UNLOCK to the view's listener.
 */
public class VipUnlockClickListener implements View.OnClickListener {
    public final LiverPlayView view;

    public VipUnlockClickListener(LiverPlayView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (LiverPlayView.getViewClickListener(view) != null) {
            LiverPlayView.getViewClickListener(view).invoke(LiverPlayView.EVENT_CLICK_VIP_UNLOCK);
        }
    }
}
