/*
 * Receives the result of picture selection during registration.
 */
package unnamed;

import com.sy.account.view.ui.activity.RegisterInfoActivity;
import com.sy.manager.SelectPictureManager;
import com.sy.utils.KLog;

public class ProfilePictureListener implements SelectPictureManager.PictureSelectListener {

    public final RegisterInfoActivity activity;

    public ProfilePictureListener(RegisterInfoActivity registerInfoActivity) {
        this.activity = registerInfoActivity;
    }

    @Override
    public void onPictureSelect(String str) {
        KLog.e("Select image path：" + str);
        // The chosen path goes to the activity's upload presenter; true is passed as
        // handlePicture's second argument.
        RegisterInfoActivity.getUploadPresenter(this.activity).handlePicture(str, true);
    }

    @Override
    public void throwError(Exception exc) {
        // Selection errors are only printed; the activity is not notified.
        exc.printStackTrace();
    }
}
