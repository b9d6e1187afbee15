/*
 * ListView adapter for photo folders. Each row shows the folder's first image through Glide, the
 * folder name without its first character, a formatted image count, and a check mark if it is the
 * selected row. Rows are recycled through a view holder stored in the view's tag. setCheck moves
 * the selection and redraws the list.
 */
package com.sy.view.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sy.base.R;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;
import com.sy.view.album.bean.ImageFolder;

import java.util.List;

public class FolderAdapter extends BaseAdapter {
    public List<ImageFolder> folders;
    /**
     * Index of the row showing the check mark. It starts at the first folder and is not
     * range-checked.
     */
    public int selectedPosition = 0;
    public LayoutInflater inflater;

    public FolderAdapter(List<ImageFolder> folders) {
        this.folders = folders;
        // Uses the application context from GlobalCtxHelper, so that must be initialised before
        // construction.
        inflater = LayoutInflater.from(GlobalCtxHelper.application);
    }

    @Override
    public int getCount() {
        return folders != null ? folders.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // With a null list this returns the Integer 0 rather than a folder. getCount is 0 in that
        // case.
        return folders != null ? folders.get(i) : 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        FolderAdapter.ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout parameters are not
            // applied.
            convertView = inflater.inflate(R.layout.item_photo_directory, null);
            holder = new FolderAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FolderAdapter.ViewHolder) convertView.getTag();
        }
        ImageFolder folder = folders.get(i);
        String path = folder.getFirstImagePath();
        ImageView imageView = holder.dirImage;
        // Center-cropped, cached on disk in both source and transformed form, and loaded at high
        // priority. Loading through the application context ties the request to the application
        // rather than to an activity lifecycle.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(GlobalCtxHelper.application)
                .load(path)
                .apply(options)
                .into(imageView);

        // Drops the first character of the name, so a name of "/Camera" shows as "Camera". An
        // empty name throws StringIndexOutOfBoundsException.
        holder.nameText.setText(folder.getName().substring(1));
        holder.countText.setText(StringHelper.ls(R.string.str_photo_num_format, folder.getCount()));

        // INVISIBLE rather than GONE keeps the icon's space, so row content does not shift when
        // the selection moves.
        if (i == selectedPosition) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkedIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public void setCheck(int position) {
        selectedPosition = position;
        // Redraws the visible rows, so the old check mark clears and the new one appears.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public ImageView checkedIcon;
        public ImageView dirImage;
        public TextView countText;
        public TextView nameText;

        public ViewHolder(View convertView) {
            checkedIcon = convertView.findViewById(R.id.iv_checked);
            dirImage = convertView.findViewById(R.id.iv_dir_image);
            countText = convertView.findViewById(R.id.tv_image_count);
            nameText = convertView.findViewById(R.id.tv_dir_name);
        }
    }
}
