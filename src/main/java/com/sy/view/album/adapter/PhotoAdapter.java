/*
 * Fills a grid where, with needCamera set, position 0 is a camera cell and each later position p
 * shows paths[p - 1]. Each photo cell loads dir + path at a height of an even share of the screen
 * width. In multi pick the check box edits the activity's chosen list in place and asks the
 * activity to redraw its right view, and a tap opens preview at the current index. In single pick
 * a tap hands the full path to a send listener.
 */
package com.sy.view.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sy.base.R;
import com.sy.helper.ToastHelper;
import com.sy.view.album.controller.PickConfig;
import com.sy.view.album.page.PhotoChooseActivity;

import java.util.List;

import unnamed.PhotoCameraClickListener;
import unnamed.SendImageClickListener;

/**
 * The photo grid of the chooser, optionally led by a camera cell. Paths are relative to dir. In
 * single pick a tap sends the photo; in multi pick the corner box (un)chooses it and a tap
 * previews it. The chosen list is the activity's.
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_PHOTO = 1;

    public final PhotoChooseActivity activity;
    public final List<String> paths;
    public final int pickMode;
    public final int itemSize;
    public String dir = "";
    public boolean needCamera;
    public int maxCount = PickConfig.DEFAULT_PICKSIZE;

    public PhotoAdapter(PhotoChooseActivity activity, List<String> paths, int spanCount, int pickMode) {
        this.activity = activity;
        this.paths = paths;
        this.pickMode = pickMode;
        // Screen width split evenly among the columns, e.g. 1080 px over 4 columns gives 270 px;
        // it is each cell's height and Glide's target size.
        this.itemSize = activity.getResources().getDisplayMetrics().widthPixels / spanCount;
    }

    public String getDir() {
        return dir;
    }

    /** Prefix joined to every path, "" when the paths are absolute. */
    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setNeedCamera(boolean needCamera) {
        this.needCamera = needCamera;
    }

    public void setMaxChosenCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public List<String> getChooseImages() {
        return activity.getImageChoseList();
    }

    /**
     * The chosen list was replaced; redraws the check marks.
     */
    public void setDataChanged(List<String> chosen) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return needCamera && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        // One extra item for the camera cell, so an empty path list with the camera still shows
        // one cell.
        return paths.size() + (needCamera ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                viewType == TYPE_CAMERA ? R.layout.item_photo_camera : R.layout.item_photo_grid, parent, false);
        // Forcing the height gives every row the same height whatever the inflated layout says.
        view.getLayoutParams().height = itemSize;
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.itemView.setOnClickListener(new PhotoCameraClickListener(this));
            return;
        }
        // Subtracting the camera cell maps the adapter position to a path index, e.g. position 3
        // with the camera shows paths[2].
        int index = position - (needCamera ? 1 : 0);
        String name = paths.get(index);
        String path = dir + name;
        ImageView photoView = holder.itemView.findViewById(R.id.iv_photo);
        Glide.with(activity).load(path).apply(new RequestOptions().centerCrop().override(itemSize)).into(photoView);
        ImageView checkView = holder.itemView.findViewById(R.id.iv_photo_check);
        if (pickMode == PickConfig.MODE_MULTIP_PICK) {
            checkView.setVisibility(View.VISIBLE);
            // The chosen list holds full paths (dir + name), so the check state is matched on the
            // full path.
            checkView.setSelected(getChooseImages().contains(path));
            checkView.setOnClickListener(v -> toggleChosen(path, checkView));
            // Preview receives the relative names with the index, while the chosen list it gets
            // holds full paths.
            holder.itemView.setOnClickListener(v -> activity.startPreview(paths, index, name, getChooseImages()));
        } else {
            checkView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new SendImageClickListener(this, path));
        }
    }

    private void toggleChosen(String path, View checkView) {
        List<String> chosen = getChooseImages();
        // remove doubles as the test: a chosen path is dropped; otherwise it is added unless
        // maxCount is already reached, which shows a toast and changes nothing.
        if (!chosen.remove(path)) {
            if (chosen.size() >= maxCount) {
                ToastHelper.showMessage(R.string.str_photo_select_num_limit);
                return;
            }
            chosen.add(path);
        }
        checkView.setSelected(chosen.contains(path));
        // Lets the activity redraw after the chosen list changed.
        activity.invalidateRightView();
    }
}
