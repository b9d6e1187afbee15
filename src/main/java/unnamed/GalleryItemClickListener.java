/*
 * Opens a photo preview when a gallery cell is clicked, built from the owning fragment's gallery
 * list; nothing happens when that list is null or empty.
 */
package unnamed;

import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.model.bean.UserGalleryBean;
import com.sy.mine.view.ui.fragment.MineGalleryMenuFragment;
import com.sy.view.album.page.PhotoPreviewActivity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class GalleryItemClickListener extends AbstractNoDoubleClickListener {

    public final GalleryAdapter owner;
    public final ViewHolder holder;

    public GalleryItemClickListener(GalleryAdapter adapter, ViewHolder holder) {
        this.owner = adapter;
        this.holder = holder;
    }

    @Override
    public void onNoDoubleClick(int i) {
        if (null != MineGalleryMenuFragment.getGalleryList(owner.fragment)
                && MineGalleryMenuFragment.getGalleryList(owner.fragment).size() > 0) {
            // The shared path list is rebuilt on each click from the gallery URLs, skipping
            // entries with an empty URL.
            MineGalleryMenuFragment.getPathList(owner.fragment).clear();
            for (UserGalleryBean bean : (ArrayList<UserGalleryBean>) MineGalleryMenuFragment.getGalleryList(owner.fragment)) {
                if (StringHelper.isEmpty(bean.getUrl())) {
                    continue;
                }
                MineGalleryMenuFragment.getPathList(owner.fragment).add(bean.getUrl());
            }

            int position = holder.getAdapterPosition();
            // When some entries were skipped, the preview index is one less than the adapter
            // position: with 5 gallery entries, one lacking a URL, and a click at position 3, the
            // preview opens at index 2.
            if (MineGalleryMenuFragment.getGalleryList(owner.fragment).size() > MineGalleryMenuFragment.getPathList(owner.fragment).size()) {
                position = holder.getAdapterPosition() - 1;
            }

            // The path list is passed as both list arguments and its size as the count.
            PhotoPreviewActivity.actionStart(owner.fragment.getActivity(), true, MineGalleryMenuFragment.getPathList(owner.fragment), MineGalleryMenuFragment.getPathList(owner.fragment), "", position, MineGalleryMenuFragment.getPathList(owner.fragment).size());
        }
    }
}
