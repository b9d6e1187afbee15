package unnamed;

import android.os.CountDownTimer;

import com.sy.zegochat.R;
import com.sy.zegochat.ui.ChatRoomActivity;

/**
 * Started when the IM connection drops during a call (tag 1056) and cancelled on reconnect (tag
 * 1055). If it runs out, the call ends.
 */
public class ImReconnectTimer extends CountDownTimer {
  public final ChatRoomActivity activity;

  public ImReconnectTimer(ChatRoomActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onTick(long millisUntilFinished) {
  }

  @Override
  public void onFinish() {
    activity.showToast(R.string.str_server_disconnect);
    ChatRoomActivity.callReleaseResources(activity);
    ChatRoomActivity.callHangUp(activity);
    activity.finish();
  }
}
