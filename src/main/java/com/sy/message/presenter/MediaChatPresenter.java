/*
 * Picks, compresses and uploads chat media on behalf of an IMediaChatView. handleResult takes the
 * first path from a picker result intent and passes it to handlePicture. handlePicture hands the
 * path straight to the view when ImageUtils.checkFile accepts it. Otherwise it compresses the
 * image on an IO thread and delivers the result on the main thread through PickPhotoSubscriber.
 * uploadMediaFile sends one file as a multipart part and routes the reply to
 * MediaUploadSubscriber. The shared fileUploadModel is set to null in onDestroy, after which
 * uploads and compressions are skipped.
 */
package com.sy.message.presenter;

import android.content.Intent;

import com.sy.base.presenter.BasePresenter;
import com.sy.common.net.CommonParam;
import com.sy.common.upload.model.IFileUploadModel;
import com.sy.common.upload.model.impl.FileUploadModel;
import com.sy.helper.NetHelper;
import com.sy.helper.StringHelper;
import com.sy.message.view.iview.IMediaChatView;
import com.sy.utils.ImageUtils;
import com.sy.utils.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;


import unnamed.PickPhotoSubscriber;
import unnamed.MediaUploadSubscriber;

public class MediaChatPresenter extends BasePresenter<IMediaChatView> {
    public IFileUploadModel fileUploadModel = new FileUploadModel();

    public MediaChatPresenter(IMediaChatView view) {
        super(view);
    }

    /**
     * Static bridges that pass a Disposable to the presenter's addSubscribe. The compress and
     * upload variants behave identically.
     */
    public static void addCompressSubscribe(MediaChatPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void addUploadSubscribe(MediaChatPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void logJson(MediaChatPresenter presenter, String tag, Object data) {
        presenter.printJson(tag, data);
    }

    public void uploadMediaFile(long toUserId, File file, int messageType, String cacheKey, long duration, int imgSize) {
        if (fileUploadModel == null) return;
        // A null file skips the network call and reports a null fileUrl to the view under the same
        // cacheKey, messageType, duration and imgSize.
        if (file == null) {
            if (mView != null) {
                mView.handleMediaFileMessage(cacheKey, messageType, null, duration, imgSize);
            }
            return;
        }
        // Only the first part returned by createPartForOne is sent, under the form field name
        // "file". It goes with a part map built from messageType and toUserId.
        fileUploadModel.upload(NetHelper.createPartForOne("file", file).get(0),
                        NetHelper.createPartMap(CommonParam.uploadImage(messageType, toUserId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaUploadSubscriber(this, cacheKey, messageType, duration, imgSize));
    }

    /**
     * Only request code 10607 with a non-null intent is handled. Only the first entry of the
     * "data" path list is used, and take_photo counts as false when the extra is absent.
     */
    public void handleResult(int requestCode, Intent data) {
        if (requestCode == 10607 && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("data");
            if (paths != null && paths.size() > 0) {
                String path = paths.get(0);
                if (data.hasExtra("take_photo")) {
                    handlePicture(path, data.getBooleanExtra("take_photo", false));
                } else {
                    handlePicture(path, false);
                }
            }
        }
    }

    public void handlePicture(String path, boolean takePhoto) {
        if (StringHelper.isEmpty(path)) {
            KLog.e("Path is invalid");
            return;
        }

        // When checkFile with the limit 209715 returns true, the path goes to the view as is. When
        // it returns false, the image is compressed first.
        boolean compressSuccess = ImageUtils.checkFile(path, 209715L);
        if (compressSuccess) {
            if (mView != null) {
                mView.pickPhotoResult(path);
            }
        } else {
            if (fileUploadModel == null) return;
            fileUploadModel.compressImages(path, takePhoto)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PickPhotoSubscriber(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the model makes later uploads and compressions return early.
        fileUploadModel = null;
    }
}
