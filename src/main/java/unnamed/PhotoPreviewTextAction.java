/*
 * A title-bar text button for the photo preview page. When the activity's shouldGoBack check
 * passes, it goes back a page. Otherwise, it hands the click to the activity's handleTextAction.
 */
package unnamed;

import android.view.View;

import com.sy.view.album.page.PhotoPreviewActivity;
import com.sy.view.widget.TitleBar;

/**
 * com.sy.view.widget.TitleBar.TextAction 的实现
 *
 * <p>
 * 处理标题栏文本按钮的点击.
 *
 */
public class PhotoPreviewTextAction extends TitleBar.TextAction {
    public final PhotoPreviewActivity activity;

    public PhotoPreviewTextAction(PhotoPreviewActivity photoPreviewActivity, String actionName) {
        super(actionName);
        activity = photoPreviewActivity;
    }

    @Override
    public void performAction(View view) {
        if (PhotoPreviewActivity.shouldGoBack(activity)) {
            activity.backPage();
            // This return keeps the two outcomes exclusive.
            return;
        }
        PhotoPreviewActivity.handleTextAction(activity);
    }
}
