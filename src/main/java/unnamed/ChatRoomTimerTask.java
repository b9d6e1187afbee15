/*
 * Timer task that posts a ChatRoomBalanceTask, built from this task, onto the activity's UI thread
 * each time the timer fires it.
 */
package unnamed;

import com.sy.zegochat.ui.ChatRoomActivity;

import java.util.TimerTask;

public class ChatRoomTimerTask extends TimerTask {
    public final ChatRoomActivity activity;

    public ChatRoomTimerTask(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 放入UIThread去执行
        activity.runOnUiThread(new ChatRoomBalanceTask(this));
    }
}
