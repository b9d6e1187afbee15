/*
 * Acts on the result of a permission request for the greeting-word fragment. A grant goes straight
 * to photo picking, and a denial shows the album-not-enabled toast.
 */
package unnamed;

import com.sy.mine.R;
import com.sy.mine.view.ui.fragment.GreetingWordFragment;
import com.sy.permission.AcpListener;

import java.util.List;

/**
 * 主要实现了对权限授予情况处理.
 *
 */
public class GreetingWordPermissionListener implements AcpListener {

    public final GreetingWordFragment fragment;

    public GreetingWordPermissionListener(GreetingWordFragment fragmentss) {
        fragment = fragmentss;
    }

    @Override
    public void onDenied(List<String> permissions) {
        fragment.showToast(R.string.album_not_enable);
    }

    @Override
    public void onGranted() {
        fragment.pickPhoto();
    }
}
