package com.sy.common.camera;

import android.hardware.Camera;

/**
 * Receives open, per-frame preview, close, error and configuration-change events for an
 * android.hardware.Camera.
 */
public interface CameraListener {
    /**
     * 相机打开时调用
     *
     * @param displayOrientation 旋转角度
     */
    void onCameraOpened(Camera camera, int cameraId, int displayOrientation,
                        boolean isMirror);

    /**
     * 预览数据回调
     *
     * @param nv21 nv21
     */
    void onPreview(byte[] nv21, Camera camera);

    /**
     * 相机关闭时调用
     */
    void onCameraClosed();

    /**
     * 发生错误时调用
     *
     * @param e 相机相关异常
     */
    void onCameraError(Exception e);

    /**
     * 当相机配置发生变化时调用
     *
     * @param cameraID      相机ID
     * @param displayOrientation 显示方向
     */
    void onCameraConfigurationChanged(int cameraID, int displayOrientation);
}
