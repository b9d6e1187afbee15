/*
 * Warms the image cache with gift icons. preLoadGift asks MessagePresenter to load gifts with 0,
 * and showGifts, the view callback that receives gift lists, hands each non-empty icon URL to
 * GlideHelper.preLoadImage. The class serves only as a view with no UI for that presenter, so the
 * other IMessageView callbacks do nothing and getContext returns null. destroy releases the
 * presenter and leaves the list null.
 */
package com.sy.common.controller;

import android.content.Context;

import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.IMessageView;
import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.common.mvp.model.bean.UserMessageBean;
import com.sy.common.mvp.presenter.MessagePresenter;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class PreLoadGiftPicControl implements IMessageView {
    public MessagePresenter messagePresenter;
    public List<BasePresenter> presenters = new ArrayList<>();

    public PreLoadGiftPicControl() {
        // The presenter is kept both in its own field for calls and in the list, so that destroy
        // can release it.
        presenters.add(messagePresenter = new MessagePresenter(this));
    }

    public void destroy() {
        if (presenters != null && presenters.size() > 0) {
            for (BasePresenter presenter : presenters) {
                presenter.onDestroy();
            }
            presenters.clear();
        }
        // A second destroy finds the list null and skips the loop.
        presenters = null;
    }

    /**
     * 预加载礼物图片
     */
    public void preLoadGift() {
        // The single argument 0 is passed through to loadGifts unchanged.
        messagePresenter.loadGifts(0);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showToast(int msgId) {

    }

    @Override
    public void showToast(String msgStr) {

    }

    @Override
    public void showLoading(int msgId) {

    }

    @Override
    public void showLoading(String msgStr) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showUserId(List<Long> newSignUserIds, List<Long> boy2GirlUserIds) {

    }

    @Override
    public void showSystemMessages(List<UserMessageBean> messages) {

    }

    @Override
    public void showSensitiveWords(List<String> words) {

    }

    @Override
    public void autoBannerScroll() {

    }

    @Override
    public void showTranslateSecretKey(String secretKey) {

    }

    @Override
    public void showGifts(List<GiftBean> giftList, int type) {
        // A null or empty list does nothing. Inside the loop, only gifts with an empty icon are
        // skipped.
        if (giftList != null && giftList.size() > 0) {
            for (GiftBean gift : giftList) {
                if (StringHelper.isNotEmpty(gift.getIcon())) {
                    GlideHelper.preLoadImage(gift.getIcon());
                }
            }
        }
    }

    @Override
    public void translateResult(String key, long chatId, String originalContent, String originalCode, String content, int keysId) {

    }
}
