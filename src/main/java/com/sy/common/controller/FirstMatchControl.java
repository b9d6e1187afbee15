/*
 * Decides, on a first match, whether to fetch and show a free gift. checkIsFirstMatch either runs
 * the callback at once, when the stored preference turns the feature off, or asks
 * GetFreeSendGiftPresenter for a gift. The getFreeSendGift view callback then builds or refills
 * one SendFreeGiftDialog with that gift and the saved callback. The class works as a view with no
 * UI for the presenter, so the toast and loading methods do nothing.
 */
package com.sy.common.controller;

import android.content.Context;

import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.IGetFreeSendGiftView;
import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.common.mvp.presenter.GetFreeSendGiftPresenter;
import com.sy.common.view.dialog.SendFreeGiftDialog;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class FirstMatchControl implements IGetFreeSendGiftView {
    public List<BasePresenter> presenters = new ArrayList<>();
    public GetFreeSendGiftPresenter freeGiftPresenter;
    public Function1 callback;
    public boolean showFreeGift;
    public SendFreeGiftDialog sendFreeGiftDialog;
    /**
     * This is set false when a gift request goes out and back to true only in getFreeSendGift, so
     * calls to checkIsFirstMatch made before that reply are ignored.
     */
    public boolean canCheck = true;

    public FirstMatchControl() {
        presenters.add(freeGiftPresenter = new GetFreeSendGiftPresenter(this));
        // Defaults to true when the key has never been written, so the first check sends a gift
        // request.
        showFreeGift = SPHelper.getBoolean("SP_SHOW_SEND_FREE_GIFT", true);
    }

    /**
     * 检查是否第一次匹配
     */
    public void checkIsFirstMatch(Function1 callback) {
        if (!canCheck) {
            return;
        }
        // The callback is saved before the branch so the dialog created later in getFreeSendGift
        // gets the most recent callback.
        this.callback = callback;

        if (!showFreeGift) {
            if (callback != null) {
                callback.doNext();
            }
            return;
        }
        canCheck = false;
        freeGiftPresenter.getFreeSendGift(1L);
    }

    public void destroy() {
        if (presenters != null && presenters.size() > 0) {
            for (BasePresenter presenter : presenters) {
                presenter.onDestroy();
            }
            presenters.clear();
        }
        // After destroy the list is null, and a second destroy fails the null check and skips the
        // loop.
        presenters = null;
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
    public void getFreeSendGift(GiftBean giftBean) {
        canCheck = true;
        // A null gift leaves the dialog untouched, and the callback is not run on this path.
        if (giftBean != null) {
            if (sendFreeGiftDialog == null) {
                sendFreeGiftDialog = new SendFreeGiftDialog(GlobalCtxHelper.application, callback, giftBean);
            } else {
                sendFreeGiftDialog.resetData(giftBean, callback);
            }
        }
    }

    public interface Function1 {
        void doNext();
    }
}
