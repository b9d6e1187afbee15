package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.sy.common.controller.SoftKeyBoardObserver;

/**
 * Watches the window's visible height. A drop of more than 200 px reports the keyboard open (with
 * its height); a rise of more than 200 px reports it closed.
 */
public class SoftKeyBoardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SoftKeyBoardObserver observer;

    public SoftKeyBoardLayoutListener(SoftKeyBoardObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        observer.decorView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.height();
        if (observer.lastVisibleHeight == 0) {
            observer.lastVisibleHeight = visibleHeight;
            return;
        }
        int change = observer.lastVisibleHeight - visibleHeight;
        if (change > 200) {
            if (observer.changeListener != null) {
                observer.changeListener.keyBoardObserver(true, change);
            }
            observer.lastVisibleHeight = visibleHeight;
        } else if (change < -200) {
            if (observer.changeListener != null) {
                observer.changeListener.keyBoardObserver(false, -change);
            }
            observer.lastVisibleHeight = visibleHeight;
        }
    }
}
