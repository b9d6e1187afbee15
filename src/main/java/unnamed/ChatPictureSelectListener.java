package unnamed;

import com.sy.manager.SelectPictureManager;
import com.sy.message.R;
import com.sy.message.view.ui.activity.ChatActivity;

/**
 * A photo taken with the camera goes through the same compression as an album pick, which ends in
 * pickPhotoResult and the send.
 */
public class ChatPictureSelectListener implements SelectPictureManager.PictureSelectListener {

    public final ChatActivity activity;

    public ChatPictureSelectListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureSelect(String path) {
        ChatActivity.getMediaChatPresenter(activity).handlePicture(path, true);
    }

    @Override
    public void throwError(Exception e) {
        activity.showToast(R.string.str_failure);
    }
}
