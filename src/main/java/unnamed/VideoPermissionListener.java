/*
 * Permission callback for VideoChatManager. When permission is granted, its listener's doNext runs
 * if a listener is set; any denial calls the listener's cancel.
 */
package unnamed;

import com.sy.common.manager.VideoChatManager;
import com.sy.permission.AcpListener;

import java.util.List;

public class VideoPermissionListener implements AcpListener {
    public final VideoChatManager videoChatManager;

    public VideoPermissionListener(VideoChatManager videoChatManager) {
        this.videoChatManager = videoChatManager;
    }

    @Override
    public void onGranted() {
        VideoChatManager.VideoManagerListener videoManagerListener = videoChatManager.listener;
        if (videoManagerListener != null) {
            videoManagerListener.doNext();
        }
    }

    @Override
    public void onDenied(List<String> deniedPermissionList) {
        // The list of denied permissions is not inspected; any denial cancels.
        videoChatManager.listener.cancel();
    }
}
