package unnamed;

import android.view.View;

import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.message.R;
import com.sy.message.view.ui.activity.ChatActivity;

/**
 * Buttons of the chat input bar and the VIP banner close button. Text, photo, camera and voice
 * count as private messages, so they pass the male non-VIP message limit first.
 */
public class ChatNoDoubleClickListener extends AbstractNoDoubleClickListener {

    public final ChatActivity activity;

    public ChatNoDoubleClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        if (viewId == R.id.btn_send) {
            if (ChatActivity.checkPrivateChatLimit(activity)) {
                ChatActivity.doSendTextMessage(activity, 0, ChatActivity.getMessageInput(activity).getText().toString().trim());
            }
        } else if (viewId == R.id.iv_photo) {
            if (ChatActivity.checkPrivateChatLimit(activity)) {
                ChatActivity.doOpenPickConfig(activity);
            }
        } else if (viewId == R.id.iv_camera) {
            if (ChatActivity.checkPrivateChatLimit(activity)) {
                ChatActivity.selectPicture(activity);
            }
        } else if (viewId == R.id.iv_voice) {
            if (ChatActivity.checkPrivateChatLimit(activity)) {
                ChatActivity.showVoiceDialog(activity);
            }
        } else if (viewId == R.id.iv_gift) {
            // Type 3: the balance comes back in handleUserAccountBeanResult, which opens the gifts.
            ChatActivity.getZegoChatPresenter(activity).getUserAccountBean(3);
        } else if (viewId == R.id.iv_video_call) {
            if (ChatActivity.getVideoCallButton(activity).isSelected()) {
                ChatActivity.doStartVideoCall(activity, "4");
            }
        } else if (viewId == R.id.iv_translator) {
            // Translation can only be switched on when the partner's country has a language code.
            if (!StringHelper.isEmpty(ChatActivity.getCountrySimpleName(activity))) {
                ChatActivity.getTranslatorButton(activity).setSelected(!ChatActivity.getTranslatorButton(activity).isSelected());
            }
        } else if (viewId == R.id.iv_banner_close) {
            ChatActivity.goneViews(activity, new View[]{activity.greetingBannerView});
        }
    }
}
