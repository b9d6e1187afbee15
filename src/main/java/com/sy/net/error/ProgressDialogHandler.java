/*
 * Handler that runs loading-dialog calls on its Looper's thread. What value 1 shows loading with
 * the text under "msg", 2 shows it with the resource id under "id", and 3 hides it and drops the
 * view reference; any other what value is ignored.
 */
package com.sy.net.error;

import android.os.Handler;
import android.os.Message;

import com.sy.base.view.IBaseView;

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int SHOW_PROGRESS_DIALOG_ID = 2;
    public static final int DISMISS_PROGRESS_DIALOG = 3;

    public IBaseView view;

    public ProgressDialogHandler(IBaseView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                String message = msg.getData().getString("msg");
                view.showLoading(message);
                break;
            case SHOW_PROGRESS_DIALOG_ID:
                int id = msg.getData().getInt("id");
                view.showLoading(id);
                break;
            case DISMISS_PROGRESS_DIALOG:
                view.hideLoading();
                // Clearing the reference lets the screen be released once its dialog is hidden.
                view = null;
                break;
        }
    }

}
