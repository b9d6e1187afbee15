/*
 * Issues the message screen's requests through the model: gift list, system messages, sensitive
 * words, translation settings, user id list and text translation. Each one runs on an IO thread,
 * and its reply is handled on the main thread by its own subscriber, which receives this
 * presenter. A separate three-second timer drives banner scrolling. onDestroy nulls the model, so
 * later model calls return early, but the timer does not depend on the model.
 */
package com.sy.common.mvp.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.IMessageView;
import com.sy.common.mvp.model.imodel.IMessageModel;
import com.sy.common.mvp.model.impl.MessageModel;
import com.sy.common.net.CommonParam;
import com.sy.common.net.TranslateParam;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

import unnamed.AutoBannerSubscriber;
import unnamed.GiftListSubscriber;
import unnamed.SensitiveWordsConsumer;
import unnamed.SystemMessagesConsumer;
import unnamed.TranslateSecretKeySubscriber;
import unnamed.TranslateSubscriber;
import unnamed.UserMessageIdSubscriber;

public class MessagePresenter extends BasePresenter<IMessageView> {

    public IMessageModel model;
    /**
     * Disposed by pauseIntervalBannerView, but this class never assigns it, so pausing affects
     * only a subscription that has been stored here.
     */
    public Disposable bannerDisposable;

    public MessagePresenter(IMessageView iMessageView) {
        super(iMessageView);
        model = new MessageModel();
    }

    /**
     * 获取礼物列表
     */
    public void loadGifts(int isFilterLocalGift) {
        if (null == model) return;
        model.gifts(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GiftListSubscriber(this, mView, isFilterLocalGift));
    }

    /**
     * 获取系统消息
     */
    public void systemMessages(long receiveId) {
        if (null == model) return;
        model.systemMessages(CommonParam.onlyId(receiveId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SystemMessagesConsumer(this));
    }

    /**
     * 定时滚动banner
     */
    public void intervalScrollBanner() {
        // Pausing first keeps a restart from stacking a second timer on the one held in
        // bannerDisposable.
        pauseIntervalBannerView();
        // Emits 0, 1, 2 and so on, the first value after three seconds. It runs until disposed,
        // and onDestroy does not dispose it.
        Observable.interval(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AutoBannerSubscriber(this));
    }

    /**
     * 暂停滚动视图
     */
    public void pauseIntervalBannerView() {
        // The field is not nulled afterwards; a repeat call sees isDisposed true and does nothing.
        if (null != bannerDisposable && !bannerDisposable.isDisposed()) {
            bannerDisposable.dispose();
        }
    }

    /**
     * 敏感词列表
     */
    public void sensitiveWordsList() {
        if (null == model) return;
        model.sensitiveWordsList(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SensitiveWordsConsumer(this));
    }

    /**
     * 初始化翻译信息
     */
    public void getTranslateSecretKey() {
        if (null == model) return;
        // The translation settings are read from the same system-parameter request used for
        // general configuration.
        model.getSystemParam(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TranslateSecretKeySubscriber(this));
    }


    /**
     * 用户id列表
     */
    public void userIdList() {
        if (null == model) return;
        model.userIdList(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserMessageIdSubscriber(this));
    }

    /**
     * 翻译内容
     */
    public void translateText(String position, long messageId, String orgContent, String translateCode) {
        if (null == model) return;
        try {
            MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
            // TranslateParam.translateText builds the JSON body from the original text and can
            // throw JSONException, which is handled below.
            RequestBody body = RequestBody.create(JSON, TranslateParam.translateText(orgContent));
            // The fixed string "3.0" and translateCode go to the model as they stand. position,
            // messageId and orgContent ride along to the subscriber so the reply can be matched to
            // its message.
            model.translate("3.0", translateCode, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TranslateSubscriber(this, position, messageId, orgContent));
        } catch (JSONException e) {
            e.printStackTrace();
            // When the body cannot be built, no request is sent and the view gets an immediate
            // result with two null values and code -1.
            if (null != mView)
                this.mView.translateResult(position, messageId, orgContent, null, null, -1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model = null;
    }
}
