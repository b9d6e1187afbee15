/*
 * Confirm handler for the avatar upload dialog. It requires an uploaded image URL, then shows a
 * loading indicator and submits the avatar and the entered nickname through the edit-info
 * presenter. Cancel does nothing.
 */
package unnamed;

import com.sy.account.R;
import com.sy.account.view.ui.activity.RegisterInfoActivity;
import com.sy.helper.StringHelper;
import com.sy.listener.OnDialogClickListener;

/**
 * 上传头像对话框点击回调
 *
 */
public class RegisterAvatarClickListener implements OnDialogClickListener {

    public final RegisterInfoActivity activity;

    public RegisterAvatarClickListener(RegisterInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        // Without an uploaded URL only a prompt toast is shown and no request is sent.
        if (StringHelper.isEmpty(activity.uploadedImageUrl)) {
            activity.showToast(R.string.str_upload_avatar);
            return;
        }
        activity.showLoading(R.string.str_progress_loading);
        // Only the avatar and nickname are sent; the other arguments are 0 or null.
        activity.editInfoPresenter.editUserInfo(0, null, activity.uploadedImageUrl, StringHelper.getContent(activity.nicknameInput),
                null, null, null);
    }

    @Override
    public void onCancelClick() {

    }
}
