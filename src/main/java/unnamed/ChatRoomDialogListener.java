package unnamed;

import com.sy.listener.OnDialogClickListener;
import com.sy.zegochat.ui.ChatRoomActivity;

/**
 * "The user has canceled" dialog of the call room: confirming records the call and closes the room.
 */
public class ChatRoomDialogListener implements OnDialogClickListener {
  public final ChatRoomActivity activity;

  public ChatRoomDialogListener(ChatRoomActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirmClick() {
    ChatRoomActivity.callSendCallRecord(activity);
    ChatRoomActivity.callReleaseResources(activity);
    activity.finish();
  }

  @Override
  public void onCancelClick() {
  }
}
