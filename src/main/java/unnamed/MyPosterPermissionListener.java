/*
 * Permission callback for the poster screen: granting starts the activity's picker, and a denial
 * shows an album-not-enabled toast whichever permissions were refused.
 */
package unnamed;

import com.sy.mine.R;
import com.sy.mine.view.ui.activity.MyPosterActivity;
import com.sy.permission.AcpListener;

import java.util.List;

public class MyPosterPermissionListener implements AcpListener {
    public final MyPosterActivity mActivity;

    public MyPosterPermissionListener(MyPosterActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onGranted() {
        MyPosterActivity.startPicker(mActivity);
    }

    @Override
    public void onDenied(List<String> permissions) {
        mActivity.showToast(R.string.album_not_enable);
    }
}
