/*
 * Binds album grid cells in two forms, chosen by whether the bean has a url. Scale type,
 * background and the delete mark are set in both branches, because a reused holder bound as a
 * photo may next be bound as the add tile, or the other way round. Taps go back to the fragment:
 * the add guide, the preview through GalleryItemClickListener, or a delete confirmation.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.UserGalleryBean;
import com.sy.mine.view.ui.fragment.MineGalleryMenuFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Album grid: the bean without url is the add tile; a photo opens the preview, its delete mark
 * asks before deleting.
 */
public class GalleryAdapter extends CommonAdapter<UserGalleryBean> {

  public final MineGalleryMenuFragment fragment;

  public GalleryAdapter(MineGalleryMenuFragment fragment, Context context, int layoutId, List<UserGalleryBean> data) {
    super(context, layoutId, data);
    this.fragment = fragment;
  }

  @Override
  public void convert(ViewHolder holder, UserGalleryBean bean, int position) {
    ImageView photo = holder.getView(R.id.iv_photo);
    // An empty url marks the add tile.
    if (StringHelper.isEmpty(bean.getUrl())) {
      holder.setVisible(R.id.iv_delete, false);
      photo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      photo.setBackgroundResource(R.drawable.bg_mine_add_photo);
      photo.setImageResource(R.drawable.ic_mine_photo_label);
      // A tap on the add tile opens the fragment's add photo guide.
      photo.setOnClickListener(v -> fragment.showAddPhotoGuide());
    } else {
      holder.setVisible(R.id.iv_delete, true);
      photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // Removes the add tile background that a reused holder may still carry.
      photo.setBackground(null);
      // Glide loads the photo from the url; a default album drawable is passed as the third
      // argument.
      GlideHelper.loadImageFromUrl(bean.getUrl(), photo, R.drawable.ic_default_personal_details_albumn);
      // The listener gets this adapter and the holder rather than a fixed position.
      photo.setOnClickListener(new GalleryItemClickListener(this, holder));
      // The position is read at tap time, since earlier deletions shift the rows.
      holder.setOnClickListener(R.id.iv_delete, v -> fragment.showMessageDialog(true, R.drawable.bg_custom_dialog_permission,
          StringHelper.ls(R.string.str_mine_gallery_delete_tips), StringHelper.ls(R.string.str_cancel),
          StringHelper.ls(R.string.confirm), 0, 0, new GalleryDeleteListener(fragment, bean, holder.getAdapterPosition())));
    }
  }
}
