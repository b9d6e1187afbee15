/*
 * Opens one camera, sets it up for NV21 preview at a size fitted to the preview view's shape, and
 * passes every preview frame and every open, close and error event to the CameraListener. init
 * hooks a listener onto the TextureView or SurfaceView; start and stop, both synchronized on the
 * helper, open and release the camera, and a non-null mCamera marks the open state both of them
 * check. start reads the view's current surface and size, so the view's layout decides which
 * preview size is picked. getCameraOri and getBestSupportedSize are helpers that start calls while
 * configuring.
 */
package com.sy.common.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import java.util.Collections;
import java.util.List;

import unnamed.CameraPreviewListener;
import unnamed.CameraSizeComparator;
import unnamed.CameraSurfaceCallback;

/**
 * Runs a camera (android.hardware.Camera) preview on a TextureView or SurfaceView and hands every
 * NV21 frame to the CameraListener. The camera opens in start() and closes in stop(), which also
 * runs when the preview surface goes away.
 */
public class CameraHelper implements Camera.PreviewCallback {

    /**
     * Non-null only from a successful open in start until stop; start returns early while it is
     * set, so calling start twice without stop has no effect.
     */
    public Camera mCamera;
    /**
     * Picked in start and read by getCameraOri, so the orientation it gives is right only after
     * start has chosen the id.
     */
    public int mCameraId;
    /**
     * Null until start has configured a camera.
     */
    public Camera.Size previewSize;
    public View previewDisplayView;
    /**
     * Camera.CameraInfo.CAMERA_FACING_BACK or CAMERA_FACING_FRONT.
     */
    public int specificCameraId;
    /**
     * Display rotation, a Surface.ROTATION_* value.
     */
    public int rotation;
    public boolean isMirror;
    public CameraListener cameraListener;

    public CameraHelper(View previewDisplayView, int specificCameraId, int rotation, boolean isMirror,
                        CameraListener cameraListener) {
        this.previewDisplayView = previewDisplayView;
        this.specificCameraId = specificCameraId;
        this.rotation = rotation;
        this.isMirror = isMirror;
        this.cameraListener = cameraListener;
    }

    /**
     * Static accessor for the open camera; null before start, after stop, or after a start that
     * failed.
     */
    public static Camera getCamera(CameraHelper helper) {
        return helper.mCamera;
    }

    /**
     * Listens to the preview surface, so the preview attaches as soon as the surface exists.
     */
    public void init() {
        if (previewDisplayView instanceof TextureView) {
            ((TextureView) previewDisplayView).setSurfaceTextureListener(new CameraPreviewListener(this));
        } else if (previewDisplayView instanceof SurfaceView) {
            ((SurfaceView) previewDisplayView).getHolder().addCallback(new CameraSurfaceCallback(this));
        }
        // A scale of -1 flips the whole view horizontally; the same flag is also handed to
        // onCameraOpened.
        if (isMirror) {
            previewDisplayView.setScaleX(-1);
        }
    }

    public synchronized void start() {
        if (mCamera != null) {
            return;
        }
        // The last camera is used unless one faces the wanted way.
        mCameraId = Camera.getNumberOfCameras() - 1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // E.g. two cameras, both back-facing, with the front wanted: nothing matches, so id 1 (the
        // last) stays.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == specificCameraId) {
                mCameraId = i;
                break;
            }
        }
        // Only true with zero cameras (0 - 1 = -1); start then returns without opening anything or
        // calling the listener.
        if (mCameraId < 0) {
            return;
        }
        try {
            mCamera = Camera.open(mCameraId);
            // Needs mCameraId to have been set above, because getCameraOri reads that camera's
            // info.
            int displayOrientation = getCameraOri();
            mCamera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            // Uses the view's current width and height; if the view has no size yet, the first
            // size after sorting is used.
            previewSize = getBestSupportedSize(parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            // getSupportedFocusModes may return null, so that is checked first; without continuous
            // video focus the camera keeps its default mode.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            mCamera.setParameters(parameters);
            // The preview target follows the view type given to the constructor; a view of any
            // other type gets no target here.
            if (previewDisplayView instanceof TextureView) {
                mCamera.setPreviewTexture(((TextureView) previewDisplayView).getSurfaceTexture());
            } else if (previewDisplayView instanceof SurfaceView) {
                mCamera.setPreviewDisplay(((SurfaceView) previewDisplayView).getHolder());
            }
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
            if (cameraListener != null) {
                cameraListener.onCameraOpened(mCamera, mCameraId, displayOrientation, isMirror);
            }
        } catch (Exception e) {
            // Releases a camera that opened but failed later and clears mCamera, so the early
            // return in start does not block a later retry.
            if (mCamera != null) {
                mCamera.setPreviewCallback(null);
                mCamera.release();
                mCamera = null;
            }
            if (cameraListener != null) {
                cameraListener.onCameraError(e);
            }
        }
    }

    public synchronized void stop() {
        if (mCamera == null) {
            return;
        }
        // The callback is removed first so no frame reaches the listener while the camera is being
        // released; clearing mCamera lets start open it again.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        if (cameraListener != null) {
            cameraListener.onCameraClosed();
        }
    }

    @Override
    public void onPreviewFrame(byte[] nv21, Camera camera) {
        // With no listener, frames are dropped.
        if (cameraListener != null) {
            cameraListener.onPreview(nv21, camera);
        }
    }

    /**
     * The angle that turns the camera image upright on the display.
     */
    public final int getCameraOri() {
        int degrees;
        // Any rotation value other than 90, 180 or 270 counts as 0 degrees.
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        // E.g. front camera with sensor orientation 270 on a display at 90: (270 + 90) % 360 = 0,
        // then (360 - 0) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // E.g. back camera with sensor orientation 90: display at 0 gives 90; display at 270 gives
        // (90 - 270 + 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Among the sizes, largest first, the one whose shape is closest to the preview view's.
     */
    public final Camera.Size getBestSupportedSize(List<Camera.Size> sizes) {
        // Sorts the caller's list in place, so the parameters' list comes back reordered.
        Collections.sort(sizes, new CameraSizeComparator(this));
        Camera.Size bestSize = sizes.get(0);
        int viewWidth = previewDisplayView.getWidth();
        int viewHeight = previewDisplayView.getHeight();
        // A view that is not laid out yet has a size of 0, which would make a divide by zero
        // below, so the first sorted size is returned instead.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return bestSize;
        }
        // Camera sizes are landscape; the view's longer side is compared with the width.
        float viewRatio = (float) Math.max(viewWidth, viewHeight) / Math.min(viewWidth, viewHeight);
        // Starts at the largest float so the first size always replaces it.
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // E.g. view 1080 x 1920 gives 1.778; 1920 x 1080 differs by 0, 1280 x 960 (1.333) by
            // 0.444, so 1920 x 1080 wins.
            float diff = Math.abs((float) size.width / size.height - viewRatio);
            // Strictly less, so on a tie the size that sorted earlier is kept.
            if (diff < bestDiff) {
                bestDiff = diff;
                bestSize = size;
            }
        }
        return bestSize;
    }
}
