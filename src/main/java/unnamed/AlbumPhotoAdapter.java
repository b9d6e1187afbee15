/*
 * Binds each album photo URL into a RecyclerView cell on the personal details screen. Depending on
 * the viewer, each cell shows either a blurred, locked image or the plain image, and each bind
 * attaches a click listener to the cell.
 */
package unnamed;

import android.content.Context;

import com.sy.helper.GlideHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.main.R;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.utils.ViewUtils;
import com.sy.view.widget.RadiusImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AlbumPhotoAdapter extends CommonAdapter<String> {

    public final PersonalDetailsActivity activity;
    public final int margin;
    public final ArrayList<String> photos;

    public AlbumPhotoAdapter(PersonalDetailsActivity activity, Context context, int layoutId, List<String> datas,
                             int margin, ArrayList<String> photos) {
        super(context, layoutId, datas);
        this.activity = activity;
        this.margin = margin;
        this.photos = photos;
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        RadiusImageView photoIv = holder.getView(R.id.iv_photo);
        // The first cell gets no left margin so the row starts flush; every other cell has the
        // same margin on all four sides.
        if (position == 0) {
            ViewUtils.setViewMargins(photoIv, 0, margin, margin, margin);
        } else {
            ViewUtils.setViewMargins(photoIv, margin, margin, margin, margin);
        }
        // Male viewers without VIP see the lock label and a blurred copy of the photo; every other
        // viewer sees it unblurred with the lock hidden.
        if (PersonalDetailsActivity.isSelfUserMale(activity) && !PersonalDetailsActivity.getSelfUserInfo(activity).isVip()) {
            holder.setVisible(R.id.tv_vip_lock, true);
            GlideHelper.loadImageByBlurBitmap(GlobalCtxHelper.application,
                    item, photoIv, R.drawable.ic_default_personal_details_albumn, 10, 1);
        } else {
            holder.setVisible(R.id.tv_vip_lock, false);
            GlideHelper.loadImageFromUrl(item, photoIv,
                    R.drawable.ic_default_personal_details_albumn);
        }
        // A new listener is set on each bind, carrying this adapter and the holder of the cell
        // being bound.
        holder.itemView.setOnClickListener(new AlbumPhotoClickListener(this, holder));
    }
}
