/*
 * Confirmation listener for deleting one gallery item. On confirm it asks the fragment's gallery
 * presenter to delete the item by its id at the given list position; cancel does nothing.
 */
package unnamed;

import com.sy.listener.OnDialogClickListener;
import com.sy.mine.model.bean.UserGalleryBean;
import com.sy.mine.view.ui.fragment.MineGalleryMenuFragment;

public class GalleryDeleteListener implements OnDialogClickListener {
    public final MineGalleryMenuFragment fragment;
    public final UserGalleryBean galleryBean;
    public final int position;

    public GalleryDeleteListener(MineGalleryMenuFragment mineGalleryMenuFragment, UserGalleryBean userGalleryBean, int i) {
        this.fragment = mineGalleryMenuFragment;
        this.galleryBean = userGalleryBean;
        this.position = i;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onConfirmClick() {
        // The position is sent along with the id so the result can be matched to the right list
        // entry.
        MineGalleryMenuFragment.getGalleryPresenter(this.fragment).delUserGallery(this.galleryBean.getId(), this.position);
    }
}
