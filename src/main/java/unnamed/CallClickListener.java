package unnamed;

import android.view.View;

import com.sy.common.view.widget.LiverPlayView;

/**
 * Call icon or text on the live preview: reports EVENT_CLICK_CALL to the view's listener.
 */
public class CallClickListener implements View.OnClickListener {
    public final LiverPlayView view;

    public CallClickListener(LiverPlayView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (LiverPlayView.getViewClickListener(view) != null) {
            LiverPlayView.getViewClickListener(view).invoke(LiverPlayView.EVENT_CLICK_CALL);
        }
    }
}
