/*
 * Rebuilds the photo grid when a folder is picked: it marks the row in the popup list, closes the
 * popup, then builds a new PhotoAdapter and installs it on the activity's RecyclerView. Span
 * count, pick mode and the maximum selection are read from the activity on each pick, so both
 * branches share them.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.sy.base.R;
import com.sy.view.album.adapter.PhotoAdapter;
import com.sy.view.album.bean.ImageFolder;
import com.sy.view.album.page.PhotoChooseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A folder picked in the chooser's folder popup: the grid shows that folder's images, or all images
 * (with the camera cell) for the first entry.
 */
public class FolderItemClickListener implements AdapterView.OnItemClickListener {
    public final PhotoChooseActivity activity;

    public FolderItemClickListener(PhotoChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoChooseActivity.getFolderAdapter(activity).setCheck(position);
        PhotoChooseActivity.getPopupWindow(activity).dismiss();
        // Kept in step with the popup that was just dismissed.
        activity.popupShowing = false;
        ImageFolder folder = (ImageFolder) PhotoChooseActivity.getFolderAdapter(activity).getItem(position);
        PhotoAdapter adapter;
        // Entry 0 reuses the activity's preview path list and camera setting instead of reading a
        // folder from disk.
        if (position == 0) {
            adapter = new PhotoAdapter(activity, PhotoChooseActivity.getPreviewPaths(activity),
                    PhotoChooseActivity.getSpanCount(activity), PhotoChooseActivity.getPickMode(activity));
            adapter.setNeedCamera(PhotoChooseActivity.isNeedCamera(activity));
            PhotoChooseActivity.getOpenGalleryView(activity).setText(R.string.str_photo_all_image);
        } else {
            // File.list returns null when the directory can't be listed; that case becomes an
            // empty grid instead of a crash.
            String[] names = new File(folder.getDir()).list(new ImageFileFilter(activity));
            List<String> paths = names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
            adapter = new PhotoAdapter(activity, paths,
                    PhotoChooseActivity.getSpanCount(activity), PhotoChooseActivity.getPickMode(activity));
            // The list holds bare file names, so the folder path, with a trailing slash, is handed
            // over separately.
            adapter.setDir(folder.getDir() + "/");
            // The title drops the first character of the folder name.
            PhotoChooseActivity.getOpenGalleryView(activity).setText(folder.getName().substring(1));
        }
        adapter.setMaxChosenCount(PhotoChooseActivity.getMaxSize(activity));
        PhotoChooseActivity.getRecyclerView(activity).setAdapter(PhotoChooseActivity.setAdapter(activity, adapter));
    }
}
