package unnamed;

import com.sy.main.R;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.permission.AcpListener;
import com.sy.zegochat.ui.FuBeautyActivity;

import java.util.List;

/**
 * Camera, microphone, storage and phone state granted: the host goes to the beauty / live page.
 */
public class LivePermissionListener implements AcpListener {

    public final MainActivity activity;

    public LivePermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        FuBeautyActivity.actionStart(activity, 0L, true);
    }

    @Override
    public void onDenied(List<String> permissions) {
        activity.showToast(R.string.str_live_failed);
    }
}
