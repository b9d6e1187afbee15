/*
 * Takes an image that was picked or photographed, compresses it when a size check fails, and
 * uploads it, reporting each stage to an IHandlerImageResultView. handleResult pulls the first
 * path from a picker result and passes it to handlePicture. That either hands the path straight to
 * the view or compresses it on the IO scheduler. Results come back on the main thread through
 * CompressImageSubscriber and UploadImageSubscriber. These reach the presenter through the static
 * helpers to register their disposables and log.
 */
package com.sy.common.upload.presenter;

import android.content.Intent;

import com.sy.base.presenter.BasePresenter;
import com.sy.common.R;
import com.sy.common.account.UserAccountManager;
import com.sy.common.net.CommonParam;
import com.sy.common.upload.model.IFileUploadModel;
import com.sy.common.upload.model.impl.FileUploadModel;
import com.sy.common.upload.view.IHandlerImageResultView;
import com.sy.helper.NetHelper;
import com.sy.helper.StringHelper;
import com.sy.utils.ImageUtils;
import com.sy.utils.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.CompressImageSubscriber;
import unnamed.UploadImageSubscriber;

public class FileUploadPresenter extends BasePresenter<IHandlerImageResultView> {

    /**
     * Set to null in onDestroy, after which handlePicture's compression branch and upLoadImage
     * return without work.
     */
    public IFileUploadModel model;

    public FileUploadPresenter(IHandlerImageResultView view) {
        super(view);
        model = new FileUploadModel();
    }

    /**
     * Let subscriber objects add their Disposable through the inherited addSubscribe, so it is
     * tracked with the presenter's other subscriptions.
     */
    public static void addCompressSubscribe(FileUploadPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void addUploadSubscribe(FileUploadPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void logJson(FileUploadPresenter presenter, String tag, Object object) {
        presenter.printJson(tag, object);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (model != null) {
            model = null;
        }
    }

    public void upLoadImage(File file, int type) {
        // Short overload with state 0, code -1 and position 0.
        upLoadImage(file, type, 0, -1, 0);
    }


    public void handlePicture(String filePath, boolean isPhoto) {
        if (StringHelper.isEmpty(filePath)) {
            KLog.e("Path is invalid");
            return;
        }
        // A path that passes ImageUtils.checkFile with the limit 209715 goes to the view
        // unchanged; any other path is compressed first.
        boolean result = ImageUtils.checkFile(filePath, 209715L);
        if (result) {
            if (mView != null) {
                mView.pickPhotoResult(filePath);
            }
        } else {
            if (model == null) return;
            model
                    .compressImages(filePath, isPhoto)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompressImageSubscriber(this));
        }
    }

    public void handleResult(int requestCode, Intent data) {

        // Only request code 10607 with non-null data is handled, and only the first path in the
        // "data" list is used.
        if (requestCode == 10607
                && data != null) {
            ArrayList<String> imageList = data.getStringArrayListExtra("data");
            if (imageList != null && imageList.size() > 0) {
                String rltFilePath = imageList.get(0);
                if (data.hasExtra("take_photo")) {
                    boolean isPhoto = data.getBooleanExtra("take_photo", false);
                    handlePicture(rltFilePath, isPhoto);
                } else {
                    // Without a "take_photo" extra, the image is treated as not taken with the
                    // camera.
                    handlePicture(rltFilePath, false);
                }
            }
        }
    }


    /**
     * Returns silently once the model or view is gone. A null file is reported to the view as a
     * failure with the localized failure text and the given type, state, code and position, and no
     * request is sent.
     */
    public void upLoadImage(File file, int type, int state, int code, int position) {
        if (model == null) return;
        if (mView == null) return;
        if (file == null) {
            mView.handleUpLoadResult(type, null, state, code, StringHelper.ls(R.string.str_failure), position);
            return;
        }
        MultipartBody.Part part = NetHelper.createPartForOne("file", file).get(0);
        // The form fields come from CommonParam.uploadImage for this type and the current user's
        // id; the file is sent as the one part named "file".
        Map<String, RequestBody> parts = NetHelper.createPartMap(CommonParam.uploadImage(type, UserAccountManager.getInstance().getUserId()));
        model
                .upload(part, parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadImageSubscriber(this, type, state, code, position));
    }
}
