/*
 * Sends one photo from a photo grid: it replaces the adapter's chosen images with this photo's
 * path and tells the adapter's activity to send them.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.view.album.adapter.PhotoAdapter;

public class SendImageClickListener extends AbstractNoDoubleClickListener {
    public final PhotoAdapter adapter;
    public final String photoPath;

    public SendImageClickListener(PhotoAdapter adapter, String photoPath) {
        this.adapter = adapter;
        this.photoPath = photoPath;
    }

    @Override
    public void onNoDoubleClick(int id) {
        //一次发一张图片
        adapter.getChooseImages().clear();
        // Clearing first makes the chosen list hold only this path, whatever was picked before.
        adapter.getChooseImages().add(photoPath);
        adapter.activity.sendImages();
    }
}
