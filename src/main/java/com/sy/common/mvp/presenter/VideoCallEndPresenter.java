/*
 * Sends the two requests made when a video call ends: fetching the labels offered for a gender and
 * posting the user's comment on the call. Each request is started on the RxJava io scheduler, and
 * its result is observed on the Android main thread by a subscriber that receives this presenter.
 * onDestroy clears the model, after which both methods return without sending anything.
 */
package com.sy.common.mvp.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.IVideoCallEndView;
import com.sy.common.mvp.model.bean.VideoCommentRo;
import com.sy.common.mvp.model.imodel.IVideoEndCallModel;
import com.sy.common.mvp.model.impl.VideoEndCallModel;
import com.sy.common.net.CommonParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VideoLabelsObserver;
import unnamed.VideoCallEndSubscriber;

public class VideoCallEndPresenter extends BasePresenter<IVideoCallEndView> {
    /**
     * Public and mutable; each request method checks it for null, which is how onDestroy stops
     * later requests.
     */
    public IVideoEndCallModel videoEndCallModel = new VideoEndCallModel();

    public VideoCallEndPresenter(IVideoCallEndView mView) {
        super(mView);
    }

    public void getVideoLabels(int sex) {
        if (videoEndCallModel == null) {
            return;
        }
        // Only the gender goes into the query map, e.g. sex 1 becomes gender "1", before the map
        // is passed through baseParams.
        videoEndCallModel.getVideoLabels(CommonParam.onlyGender(sex))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoLabelsObserver(this));
    }

    public void videoComment(VideoCommentRo videoCommentRo) {
        if (videoEndCallModel == null || videoCommentRo == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("comment ", videoCommentRo.getComment());
            jsonObject.put("host", videoCommentRo.isHost());
            jsonObject.put("labels", videoCommentRo.getLabels());
            jsonObject.put("star", videoCommentRo.getStar());
            jsonObject.put("targetUserId", videoCommentRo.getTargetUserId());
            jsonObject.put("videoLogId", videoCommentRo.getVideoLogId());

            // The JSON text becomes the POST body, while the query map is whatever
            // baseParams(null) returns.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
            videoEndCallModel.videoComment(body, BaseParamManager.baseParams(null))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new VideoCallEndSubscriber(this));
        } catch (JSONException e) {
            // A failed put is only logged, so no request goes out and no subscriber is created.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoEndCallModel = null;
    }
}
