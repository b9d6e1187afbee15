/*
 * View callbacks for a ready image path or the outcome of an upload.
 */
package com.sy.common.upload.view;

import com.sy.base.view.IBaseView;

public interface IHandlerImageResultView extends IBaseView {

    void pickPhotoResult(String filePath);

    void handleUpLoadResult(int type, String filePath, int state, int code, String msg, int position);
}
