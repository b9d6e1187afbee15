package unnamed;

import com.sy.view.album.page.PhotoChooseActivity;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * Accepts the image files the chooser scans for: jpg, jpeg, png and gif.
 */
public class ImageFileFilter implements FilenameFilter {
    public final PhotoChooseActivity activity;

    public ImageFileFilter(PhotoChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String filename) {
        String name = filename.toLowerCase(Locale.US);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif");
    }
}
