/*
 * Dialog listener for a chat room's hang-up prompt: cancel releases the room's resources, hangs up
 * and then finishes the activity, while confirm does nothing.
 */
package unnamed;

import com.sy.listener.OnDialogClickListener;
import com.sy.zegochat.ui.ChatRoomActivity;

/**
 * 挂断 取消
 * ChatRoomActivity
 */
public class ChatRoomCancelListener implements OnDialogClickListener {

    public final ChatRoomActivity activity;

    public ChatRoomCancelListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {
        ChatRoomActivity.callReleaseResources(activity);
        ChatRoomActivity.callHangUp(activity);//取消
        activity.finish();
    }

    @Override
    public void onConfirmClick() {

    }
}
