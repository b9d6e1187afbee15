package unnamed;

import com.sy.mine.R;
import com.sy.mine.view.ui.fragment.MineGalleryMenuFragment;
import com.sy.permission.AcpListener;

import java.util.List;

/**
 * Storage permission for adding an album photo: granted opens the picker, denied shows a toast.
 */
public class GalleryPermissionListener implements AcpListener {

  public final MineGalleryMenuFragment fragment;

  public GalleryPermissionListener(MineGalleryMenuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGranted() {
    fragment.pickPhoto();
  }

  @Override
  public void onDenied(List<String> permissions) {
    fragment.showToast(R.string.album_not_enable);
  }
}
