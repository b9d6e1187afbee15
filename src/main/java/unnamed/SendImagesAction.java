/*
 * Title bar text action that calls the activity's sendImages when tapped; the button text goes to
 * the TextAction base class.
 */
package unnamed;

import android.view.View;

import com.sy.view.album.page.PhotoChooseActivity;
import com.sy.view.widget.TitleBar;

public class SendImagesAction extends TitleBar.TextAction {

    public final PhotoChooseActivity activity;

    public SendImagesAction(PhotoChooseActivity activity, String titleText) {
        super(titleText);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        activity.sendImages();
    }
}
