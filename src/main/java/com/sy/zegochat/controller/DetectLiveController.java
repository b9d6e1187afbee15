/*
 * Connects three presenters (live statistics, file upload and classification) to one screen
 * listener during a live detection session. The controller is the view for all three presenters
 * and forwards their callbacks to OnDetectLiveControllerListener whenever one is registered.
 * Snapshots go to the classification presenter. The snapshotFile callback uploads the resulting
 * file, and handleUpLoadResult sends the uploaded path to face detection and, once the configured
 * duration is reached, to photo detection. destroy() releases every presenter and drops the
 * listener, so it is meant to be the last call.
 */
package com.sy.zegochat.controller;

import android.content.Context;
import android.graphics.Bitmap;

import com.sy.base.presenter.BasePresenter;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.common.mvp.iview.IClassificationView;
import com.sy.common.mvp.iview.ILiveStaticsView;
import com.sy.common.mvp.presenter.ClassificationPresenter;
import com.sy.common.mvp.presenter.LiveStaticsPresenter;
import com.sy.common.upload.presenter.FileUploadPresenter;
import com.sy.common.upload.view.IHandlerImageResultView;
import com.sy.helper.StringHelper;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DetectLiveCallback;

/**************************************************/
/**                                              **/
/**            检测直播控制器类                     **/
/**                                              **/
/**************************************************/
public class DetectLiveController implements ILiveStaticsView, IHandlerImageResultView, IClassificationView {
    /**
     * Set only by createLiveId, and only while a listener is registered. It is passed as the live
     * ID to photo detection. It is null before that and after destroy.
     */
    public Long liveId;
    /**
     * Every presenter created in the constructor is kept here so destroy can call onDestroy on
     * each one.
     */
    public List<BasePresenter> presenters = new ArrayList<>();
    public LiveStaticsPresenter liveStaticsPresenter;
    public FileUploadPresenter fileUploadPresenter;
    public ClassificationPresenter classificationPresenter;
    /**
     * 是否识别成功
     */
    public boolean recognizeSuccess;
    /**
     * 是否男性
     */
    public boolean recognizeMale;
    /**
     * 监听器
     */
    public OnDetectLiveControllerListener mListener;

    /**************************************************/
    /**                                              **/
    /**                   构造函数                    **/
    /**                                              **/
    /**************************************************/
    public DetectLiveController() {
        // Passing this makes the controller the view that each presenter reports back to; the
        // assignment inside add also fills the typed field.
        presenters.add(liveStaticsPresenter = new LiveStaticsPresenter(this));
        presenters.add(fileUploadPresenter = new FileUploadPresenter(this));
        presenters.add(classificationPresenter = new ClassificationPresenter(this));
    }

    /**************************************************/
    /**                                              **/
    /**                   开始直播                    **/
    /**                                              **/
    /**************************************************/
    public void startLive() {
        liveStaticsPresenter.startLive();
    }

    /**************************************************/
    /**                                              **/
    /**                   结束直播                    **/
    /**                                              **/
    /**************************************************/
    public void endLive(long liveRecordId, boolean isTimeout) {
        liveStaticsPresenter.endLive(liveRecordId, isTimeout);
    }

    /**************************************************/
    /**                                              **/
    /**               初始化即构SDK视图                **/
    /**                                              **/
    /**************************************************/
    public void initZegoCameraView() {
        // The callback is given this controller so SDK initialisation results can reach it.
        VideoCommunicationHelper.sharedInstance().initVideoCommunicationHelper(new DetectLiveCallback(this));
    }

    @Override
    public void endLive(boolean isTimeout, boolean isBlock) {
        // With no listener registered the event is dropped, as in every other forwarding callback
        // here.
        if (mListener != null) {
            mListener.endLive(isTimeout, isBlock);
        }
    }

    @Override
    public void blockLive() {
        if (mListener != null) {
            mListener.blockLive();
        }
    }

    @Override
    public void createLiveId(Long liveId) {
        // The ID is stored only inside the listener check. Without a listener, liveId keeps its
        // old value (null at first), and later photo detections use that value.
        if (mListener != null) {
            this.liveId = liveId;
            mListener.createLiveId(liveId);
        }
    }

    @Override
    public void pickPhotoResult(String path) {

    }

    @Override
    public void handleUpLoadResult(int key, String filePath, int requestCode, int resultCode, String msg, int otherKey) {
        // An empty upload path skips both face and photo detection.
        if (!StringHelper.isEmpty(filePath)) {
            classificationPresenter.detectFace(requestCode, filePath);

            // 达到配置的检测时长后再检测图片
            if (GlobalConfigManager.getInstance().getLiveDetectSecond() > 0 && otherKey >= GlobalConfigManager.getInstance().getLiveDetectSecond()) {
                // Example: a configured value of 30 seconds with otherKey 45 runs photo detection,
                // while otherKey 20 does not; a configured value of 0 or less never runs it.
                classificationPresenter.detectPhoto(filePath, 4, liveId);
            }
        }
    }

    @Override
    public void classificationResult(boolean isSeccess) {
        if (mListener != null) {
            mListener.classificationResult(isSeccess);
        }
    }

    @Override
    public void faceRecognizeResult(int requestCode, int coverWidth) {
        if (mListener != null) {
            mListener.faceRecognizeResult(requestCode, coverWidth);
        }
    }

    /**************************************************/
    /**                                              **/
    /**                   开始拍照                    **/
    /**                                              **/
    /**************************************************/
    public void snapshot(int snapshotId, Bitmap bitmap, String snapshotPath, int requestCode, int otherKey) {
        // The bitmap, path and keys are handed to the classification presenter unchanged.
        classificationPresenter.snapshot(snapshotId, bitmap, snapshotPath, requestCode, otherKey);
    }

    /**************************************************/
    /**                                              **/
    /**                   上传截图                    **/
    /**                                              **/
    /**************************************************/
    @Override
    public void snapshotFile(int requestCode, File file, int otherKey, int uploadOtherKey) {
        // A null or missing file is skipped silently, so no upload and no later detection happen
        // for that snapshot.
        if (file != null && file.exists()) {
            fileUploadPresenter.upLoadImage(file, 1, requestCode, otherKey, uploadOtherKey);
        }
    }

    @Override
    public Context getContext() {
        // Returns null, and the toast and loading callbacks below do nothing, so presenter UI
        // feedback is not shown by this controller.
        return null;
    }

    public void setOnDetectLiveControllerListener(OnDetectLiveControllerListener listener) {
        mListener = listener;
    }

    public boolean isRecognizeSuccess() {
        return recognizeSuccess;
    }

    public void setRecognizeSuccess(boolean recognizeSuccess) {
        this.recognizeSuccess = recognizeSuccess;
    }

    public boolean isRecognizeMale() {
        return recognizeMale;
    }

    public void setRecognizeMale(boolean recognizeMale) {
        this.recognizeMale = recognizeMale;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showToast(int msgId) {

    }

    @Override
    public void showLoading(String descStr) {

    }

    @Override
    public void showLoading(int descId) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * After this runs, presenters is null, so a second call skips the loop, and any later listener
     * callback is dropped because mListener is null.
     */
    public void destroy() {
        if (presenters != null && presenters.size() > 0) {
            for (BasePresenter presenter : presenters) {
                presenter.onDestroy();
            }
            presenters.clear();
        }
        liveId = null;
        presenters = null;
        mListener = null;
    }

    /**
     * Implemented by the owning screen; this controller calls only the five methods that mirror
     * presenter callbacks.
     */
    public interface OnDetectLiveControllerListener {
        void blockLive();

        void onCameraError();

        void showFaceRectView();

        void classificationResult(boolean isSuccess);

        void faceRecognizeResult(int requestCode, int coverWidth);

        void endLive(boolean isTimeout, boolean isBlock);

        void createLiveId(Long liveId);
    }
}
