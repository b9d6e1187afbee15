/*
 * Sends image checks to the server: avatar face detection, photo detection, a check-image request
 * and snapshot uploads from a bitmap. Each request runs on the io scheduler, and an observer that
 * holds this presenter gets its result on the main thread. The stopDetect flag, set through
 * setStopDetect, blocks only detectPhoto and checkImage. Face detection and snapshots are still
 * sent. onDestroy drops the model and clears any pending handler callbacks.
 */
package com.sy.common.mvp.presenter;

import android.graphics.Bitmap;
import android.os.Handler;

import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.IClassificationView;
import com.sy.common.mvp.model.imodel.IClassificationModel;
import com.sy.common.mvp.model.impl.ClassificationModel;
import com.sy.common.net.CommonParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.SnapshotSubscriber;
import unnamed.DetectPhotoSubscriber;
import unnamed.DetectCheckObserver;
import unnamed.DetectFaceObserver;

public class ClassificationPresenter extends BasePresenter<IClassificationView> {

    public static final int TYPE_DETECT_LIVE_PHOEO = 4;
    public static final int TYPE_DETECT_VIDEO_CHAT_PHOEO = 5;
    /**
     * When true, detectPhoto and checkImage return without sending anything. detectFace and
     * snapshot ignore this flag.
     */
    public boolean stopDetect;
    public IClassificationModel model = new ClassificationModel();
    /**
     * Not created in this class. onDestroy removes its callbacks only if something else has set
     * it.
     */
    public Handler handler;

    public ClassificationPresenter(IClassificationView mView) {
        super(mView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model = null;
        if (null != handler) {
            // Passing null removes every pending callback and message, so nothing queued runs
            // after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 检测头像是否正常
     */
    public void detectFace(int avatarType, String photoUrl) {
        if (null == model) return;
        // avatarType is not sent to the server. It only goes to the observer so the result can be
        // matched to the avatar slot it came from.
        model.detectFace(CommonParam.onlyImageUrl(photoUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetectFaceObserver(this, avatarType));
    }

    //检测图片
    public void detectPhoto(String photoUrl, int videoId, Long userId) {
        // Both a destroyed presenter and a stopped detection cancel the request.
        if (null == model || stopDetect) return;
        model.detectImage(CommonParam.detectPhoto(photoUrl, videoId, userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetectPhotoSubscriber(this));
    }

    //检查图片
    public static void checkImage(ClassificationPresenter presenter, long userId, String photoUrl) {
        // Static and takes the presenter explicitly. It applies the same model and stopDetect
        // gates as detectPhoto before sending the user id and URL.
        if (null != presenter.model && !presenter.stopDetect) {
            presenter.model.detectCheckImage(CommonParam.detectCheck(userId, photoUrl))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DetectCheckObserver(presenter));
        }
    }

    //上传快照
    public void snapshot(int position, Bitmap photoBitmap, String session, int type, int videoId) {
        if (null == model) return;
        // Only the bitmap and session are uploaded. position, type and videoId stay on the client
        // and travel to the SnapshotSubscriber with the response.
        model.snapshot(photoBitmap, session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SnapshotSubscriber(this, position, type, videoId));
    }

    public void setStopDetect(boolean stopDetect) {
        this.stopDetect = stopDetect;
    }
}
