package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.mine.view.ui.activity.VipPrivilegesDialogActivity;
import com.sy.view.album.page.PhotoPreviewActivity;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A profile photo opens the photo viewer; a male viewer without VIP gets the VIP prompt instead,
 * since his album photos are blurred.
 */
public class AlbumPhotoClickListener extends AbstractNoDoubleClickListener {

    public final AlbumPhotoAdapter adapter;
    public final ViewHolder holder;

    public AlbumPhotoClickListener(AlbumPhotoAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        if (PersonalDetailsActivity.isSelfUserMale(adapter.activity)
                && !PersonalDetailsActivity.getSelfUserInfo(adapter.activity).isVip()) {
            VipPrivilegesDialogActivity.actionStart(adapter.activity, 3);
            return;
        }
        PhotoPreviewActivity.actionStart(adapter.activity, true, adapter.photos, adapter.photos, "",
                holder.getAdapterPosition(), adapter.photos.size());
    }
}
