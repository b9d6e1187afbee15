/*
 * View callback for chat media that adds an uploaded-file result hook to image-pick results.
 */
package com.sy.message.view.iview;

import com.sy.common.upload.view.IHandlerImageResultView;

public interface IMediaChatView extends IHandlerImageResultView {

    void handleMediaFileMessage(String cacheKey, int messageType, String fileUrl, long duration, int imgSize);
}
