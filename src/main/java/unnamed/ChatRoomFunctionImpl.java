/*
 * Carries out the chat room settings dialog's actions for one ChatRoomActivity: camera flip and
 * camera and microphone switching go to the shared VideoCommunicationHelper instance, while the
 * beauty panel and the local preview layout are changed directly on the activity's views.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.sy.common.view.dialog.ChatRoomSettingDialog;
import com.sy.zegochat.R;
import com.sy.zegochat.ui.ChatRoomActivity;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;

public class ChatRoomFunctionImpl implements ChatRoomSettingDialog.Function2 {

    public final ChatRoomActivity activity;

    public ChatRoomFunctionImpl(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void flipCamera(boolean isFrom) {
        VideoCommunicationHelper.sharedInstance().changeCamaraDirection(isFrom);
    }

    @Override
    public void goBeautySetting() {
        ChatRoomActivity.getBeautyControlView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void switchCamera(boolean isOpen) {
        // The preview is only restyled when the befroreView layout already holds a child. Opening
        // clears its background and shows the first child; closing hides that child and sets the
        // bg_radius10_black drawable as the background.
        if (((LinearLayout) activity.findViewById(R.id.befroreView)).getChildCount() > 0) {
            if (isOpen) {

                ((LinearLayout) activity.findViewById(R.id.befroreView)).setBackground(null);
                ((LinearLayout) activity.findViewById(R.id.befroreView)).getChildAt(0).setVisibility(View.VISIBLE);

            } else {

                ((LinearLayout) activity.findViewById(R.id.befroreView)).setBackground(activity.getResources().getDrawable(R.drawable.bg_radius10_black));
                ((LinearLayout) activity.findViewById(R.id.befroreView)).getChildAt(0).setVisibility(View.GONE);

            }
        }
        // Runs even when the layout is empty, so the camera state always follows isOpen whatever
        // the preview holds.
        VideoCommunicationHelper.sharedInstance().enableCamera(isOpen);
    }

    @Override
    public void switchMicrophone(boolean isOpen) {
        VideoCommunicationHelper.sharedInstance().enableMic(isOpen);
    }
}
