/*
 * Title-bar icon action on the chat screen that calls blockExist on the activity's block presenter
 * with the chat target id, and does nothing when that id is not positive.
 */
package unnamed;

import android.view.View;

import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.view.widget.TitleBar;

public class BlockUserAction extends TitleBar.ImageAction {

    public final ChatActivity activity;

    public BlockUserAction(ChatActivity activity, int iconResId) {
        super(iconResId);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        if (ChatActivity.getTargetId(activity) > 0L) {
            ChatActivity.getBlockPresenter(activity).blockExist(ChatActivity.getTargetId(activity));
        }
    }
}
