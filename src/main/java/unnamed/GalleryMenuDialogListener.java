/*
 * Dialog callbacks for MineGalleryMenuFragment. Confirm requests storage permission through the
 * fragment, and cancel does nothing.
 */
package unnamed;

import com.sy.listener.OnDialogClickListener;
import com.sy.mine.view.ui.fragment.MineGalleryMenuFragment;

public class GalleryMenuDialogListener implements OnDialogClickListener {
    public final MineGalleryMenuFragment fragment;

    public GalleryMenuDialogListener(MineGalleryMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onConfirmClick() {
        MineGalleryMenuFragment.requestStoragePermission(fragment);
    }
}
