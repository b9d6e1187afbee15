/*
 * Sends app-level requests through the model: activation, system configuration, call dispatch and
 * its cancellation, the weekly greeting check, the blacklist and the channel update. Each runs on
 * an IO thread, with its reply handled on the main thread by a consumer that receives this
 * presenter. checkGreetingInWeek adds local logic that limits its server check with a per-user
 * timestamp kept in SPHelper. onDestroy nulls the model, making every request method a no-op.
 */
package com.sy.common.mvp.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.mvp.iview.ISystemConfigView;
import com.sy.common.mvp.model.imodel.ISystemConfigModel;
import com.sy.common.mvp.model.impl.SystemConfigModel;
import com.sy.common.net.CommonParam;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.helper.SPHelper;
import com.sy.utils.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.ActiveAppConsumer;
import unnamed.BlacklistSubscriber;
import unnamed.DenyInviteConsumer;
import unnamed.GreetingConsumer;
import unnamed.InviteCallConsumer;
import unnamed.SystemConfigSubscriber;
import unnamed.UpdateChannelSubscriber;

public class SystemConfigPresenter extends BasePresenter<ISystemConfigView> {
    public ISystemConfigModel model;

    public SystemConfigPresenter(ISystemConfigView iSystemConfigView) {
        super(iSystemConfigView);
        model = new SystemConfigModel();
    }

    /**
     * app激活
     */
    public void activeApp(int type, boolean isFirstRun) {
        if (null == model) return;
        if (isFirstRun) {
            // The first-open event is tracked only on first run, before the request is sent, and
            // whatever the request's outcome.
            FireBaseEventHelper.getInstance().trackFirstOpen(type, isFirstRun);
        }
        model.activeApp(CommonParam.activeApp(type, isFirstRun))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActiveAppConsumer(this));
    }

    /**
     * 系统配置信息
     */
    public void getSystemConfig() {
        if (model == null) return;
        model.getSystemParam(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SystemConfigSubscriber(this));
    }

    /**
     * 系统派遣
     */
    public void inviteCallLiver() {
        if (null == model) return;
        model.getHostByCall(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InviteCallConsumer(this));
    }

    /**
     * 取消邀请派遣
     */
    public void denyInviteCall() {
        if (null == model) return;
        model.cancelInviteCall(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DenyInviteConsumer(this));
    }

    /**
     * 一周内打招呼状态
     */
    public void checkGreetingInWeek(int entranceType, int fromType) {
        if (null == model) return;
        // The key ends with the current user id, so each account keeps its own timestamp. A
        // missing value reads as 0, which makes the gap huge and sends the request; nothing in
        // this class writes the key.
        long greetingReqTime = SPHelper.getLong("SP_PROMPT_GREETING" + UserAccountManager.getInstance().getUserId(), 0L);
        // abs makes a stored time in the future count by its distance. Example: stored yesterday
        // at 10:00 and now today at 09:00 gives 82,800,000 ms.
        long delValue = Math.abs(System.currentTimeMillis() - greetingReqTime);
        // 24*60*60*1000 is 86,400,000 ms, one day, and fits in an int. In the example 82,800,000
        // is below it, so no request is made.
        boolean inRange = delValue >= (24 * 60 * 60 * 1000);
        KLog.d("Allow prompt greeting: " + delValue);
        if (inRange) {
            model.checkGreetingInWeek(BaseParamManager.baseParams(null))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GreetingConsumer(this, entranceType, fromType));
        } else {
            // A null greeting tells the view that no server check was made this time; the entrance
            // and source types still pass through.
            if (null != mView) mView.checkLiverGreeting(null, entranceType, fromType);
        }
    }

    /**
     * 主播黑名单
     */
    public void checkBlacklist() {
        if (null == model) return;
        // The blacklist is loaded through the model's userIdList request.
        model.userIdList(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BlacklistSubscriber(this));
    }

    /**
     * 本地保存的app渠道id更新
     */
    public void updateChannelId() {
        if (null == model) return;
        // Only the base parameters are sent; the subscriber handles the reply.
        model.updateChannel(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdateChannelSubscriber(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model = null;
    }
}
