/*
 * Supplies the banner carousel with one image page per BannerInfo. The banner library calls
 * onCreateHolder to inflate a page and onBindView to fill it. Binding passes through the holder's
 * static bindItem into its instance bindItem. That method loads the entry's image URL into the
 * ImageView with the default banner drawable and attaches an ImageClickListener built from the
 * holder, the activity and that entry.
 */
package com.sy.main.view.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sy.helper.GlideHelper;
import com.sy.main.R;
import com.sy.main.model.bean.BannerInfo;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import unnamed.ImageClickListener;

public class BannerImageAdapter extends BannerAdapter<BannerInfo, BannerImageAdapter.ImageViewHolder> {

    /**
     * Held for the adapter's lifetime and handed to every page's click listener.
     */
    private Activity activity;

    public BannerImageAdapter(List<BannerInfo> mDatas, Activity activity) {
        super(mDatas);
        this.activity = activity;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindView(ImageViewHolder holder, BannerInfo data, int position, int size) {
        // position and size are ignored, so a page depends only on its BannerInfo.
        ImageViewHolder.bindItem(holder, activity, data);
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_banner);
        }

        private static void bindItem(ImageViewHolder holder, Activity activity, BannerInfo info) {
            holder.bindItem(activity, info);
        }

        private void bindItem(Activity activity, BannerInfo info) {
            GlideHelper.loadImageFromUrl(info.getImgUrl(),
                    image, R.drawable.bg_banner_image_default);
            image.setOnClickListener(new ImageClickListener(this, activity, info));
        }
    }
}
