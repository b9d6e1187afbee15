/*
 * Binds greeting pictures to grid cells. A first cell with audit status -1 acts as an add tile
 * that asks the fragment for storage permission. Every other cell shows the picture, a delete
 * button and an audit status badge. The adapter reads shared state from the owning fragment
 * (gallery list, passed-review count, presenter) and sends deletions through the fragment's
 * presenter with the holder's current adapter position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.common.mvp.model.bean.UserGreetingBean;
import com.sy.helper.GlideHelper;
import com.sy.mine.R;
import com.sy.mine.view.ui.fragment.GreetingWordFragment;
import com.sy.utils.KLog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 问候语列表适配器
 */
public class GreetingPhotoAdapter extends CommonAdapter<UserGreetingBean> {

    public final GreetingWordFragment fragment;

    public GreetingPhotoAdapter(GreetingWordFragment greetingWordFragment, final Context context, final int layoutId, final List<UserGreetingBean> datas) {
        super(context, layoutId, datas);
        fragment = greetingWordFragment;
    }

    @Override
    public void convert(final ViewHolder holder, final UserGreetingBean bean, final int position) {
        ImageView ivPhotoSelect = (ImageView) holder.getView(R.id.iv_photo_select);
        // The selection mark shows only for items that are both review-passed and selected.
        if (bean.isReviewPassed() && bean.isSelect()) {
            fragment.visible(ivPhotoSelect);
        } else {
            fragment.gone(ivPhotoSelect);
        }

        ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_photo);
        final TextView tvState = (TextView) holder.getView(R.id.tv_state);

        // The add tile is only recognised at position 0; a -1 status anywhere else falls into the
        // normal branch, where the badge is hidden.
        if (position == 0 && bean.getAuditStatus() == -1) {
            holder.setVisible(R.id.iv_delete, false)
                    .setVisible(R.id.tv_media_label, true);
            ivPhoto.setImageResource(R.drawable.ic_mine_photo_label);
            ivPhoto.setBackgroundResource(R.drawable.bg_mine_add_photo);
            ivPhoto.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ivPhoto.setOnClickListener(v -> {
                List<?> galleryList = fragment.galleryList;
                final int size = galleryList.size();
                // Adding is blocked once the gallery list holds more than 6 entries, so with 7
                // entries the click does nothing.
                if (size > 6) {
                    return;
                }
                GreetingWordFragment.requestStoragePermission(fragment);
            });
            fragment.gone(tvState);
        } else {
            // Delete is hidden for a selected passed picture, and for any passed picture while at
            // most one passed picture exists, so the last passed one cannot be removed from here.
            if (bean.isReviewPassed() && bean.isSelect()) {
                holder.setVisible(R.id.iv_delete, false);
            } else {
                if (bean.isReviewPassed() && fragment.reviewPassedCount <= 1) {
                    holder.setVisible(R.id.iv_delete, false);
                } else {
                    holder.setVisible(R.id.iv_delete, true);
                }
            }

            holder.setVisible(R.id.tv_media_label, false);
            holder.setOnClickListener(R.id.iv_delete, v -> {
                KLog.e("position = " + position + ", adapterPosition = " + holder.getAdapterPosition());
                if (bean.isReviewPassed()) {
                    // The count is read again at click time because it may have changed since the
                    // cell was bound.
                    final int reviewPassedCount = fragment.reviewPassedCount;
                    if (reviewPassedCount <= 1) {
                        return;
                    }
                }
                // getAdapterPosition gives the row's current place, which can differ from the
                // bound position after earlier removals shift the list.
                fragment.presenter.delGreetingPic(bean.getId(), holder.getAdapterPosition());
            });

            holder.setOnClickListener(R.id.iv_photo, new GreetingWordClickListener(this, bean));
            // Recycled views may have shown the add tile before, so the scale type and background
            // are reset for a normal picture.
            ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivPhoto.setBackground(null);
            GlideHelper.loadImageFromUrl(bean.getUrl(),
                    ivPhoto, R.drawable.ic_default_female);

            if (bean.getAuditStatus() == 0) {
                // 在审核中，显示该状态
                fragment.visible(tvState);
                tvState.setBackgroundResource(R.drawable.bg_greeting_status_in_review);
                tvState.setText(R.string.str_photo_status_in_review);
            } else if (bean.getAuditStatus() == 1) {
                // 审核通过
                fragment.visible(tvState);
                tvState.setBackgroundResource(R.drawable.bg_greeting_status_passed);
                tvState.setText(R.string.str_photo_status_pass);
            } else if (bean.getAuditStatus() == 2) {
                // 2代表图片审核失败
                fragment.visible(tvState);
                tvState.setBackgroundResource(R.drawable.bg_greeting_status_failure);
                tvState.setText(R.string.str_photo_status_review_failure);
            } else {
                // 其他状态，隐藏
                fragment.gone(tvState);
            }
        }
    }
}
