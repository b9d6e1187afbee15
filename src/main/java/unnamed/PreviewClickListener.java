/*
 * Opens the photo preview on the chooser's chosen photos, starting with the first one. With
 * nothing chosen the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.sy.view.album.page.PhotoChooseActivity;
import com.sy.view.album.page.PhotoPreviewActivity;

import java.util.ArrayList;

/**
 * The chooser's preview button: pages through the chosen photos, where they can be unchosen.
 */
public class PreviewClickListener implements View.OnClickListener {
    public final PhotoChooseActivity activity;

    public PreviewClickListener(PhotoChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new ArrayList is built from the chosen photos, and that one copy is passed as both
        // photo lists.
        ArrayList<String> chosen = new ArrayList<>(activity.getImageChoseList());
        if (chosen.isEmpty()) {
            return;
        }
        // Index 0 matches chosen.get(0), the photo shown first. 2003 is passed along with the
        // maximum size.
        PhotoPreviewActivity.actionStart(activity, false, chosen, chosen, chosen.get(0), 0, 2003,
                PhotoChooseActivity.getMaxSize(activity));
    }
}
