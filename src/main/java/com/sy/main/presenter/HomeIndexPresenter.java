/*
 * Loads the home screen's paged user lists, the banner, the nation list and the mass message
 * action. Each is one request whose response goes to a dedicated observer built with this
 * presenter. Every request copies the model into a local, skips the call once onDestroy has
 * cleared it, runs on the io scheduler and delivers on the Android main thread. The discover list
 * also has a delayed retry: postIndexDiscover leads to scheduleIndexDiscover, which repeats
 * indexDiscover after five seconds and counts the attempts in retryCount. onDestroy stops any
 * pending retry and clears the model.
 */
package com.sy.main.presenter;

import android.os.Handler;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.net.CommonParam;
import com.sy.main.model.imodel.IHomeIndexModel;
import com.sy.main.model.impl.HomeIndexModel;
import com.sy.main.view.iview.IHomeIndexView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.BannerListObserver;
import unnamed.HomeIndexSubscriber;
import unnamed.IndexFollowedMaleObserver;
import unnamed.IndexHotMaleObserver;
import unnamed.IndexHotObserver;
import unnamed.IndexLikeObserver;
import unnamed.IndexNewMaleObserver;
import unnamed.IndexOldMaleObserver;
import unnamed.IndexOnlineObserver;
import unnamed.IndexPopularObserver;
import unnamed.IndexRookieObserver;
import unnamed.MassMessageSubscriber;
import unnamed.NationListObserver;

public class HomeIndexPresenter extends BasePresenter<IHomeIndexView> {
    /**
     * onDestroy sets this to null, and from then on every request method returns without sending
     * anything.
     */
    public IHomeIndexModel model = new HomeIndexModel();
    /**
     * Counts the delayed discover retries that have fired. Only the retry runnable increments it
     * in this class, and nothing here compares it with a limit. Outside code reads and writes it
     * through getRetryCount and setRetryCount.
     */
    public int retryCount = 0;
    /**
     * The first scheduleIndexDiscover call creates it lazily with new Handler(), bound to that
     * calling thread's Looper. onDestroy drops it after removing its pending callbacks.
     */
    public Handler handler;
    /**
     * It is set at the start of onDestroy and never cleared, so a retry scheduled afterwards is
     * refused instead of posting to a new Handler.
     */
    public boolean destroyed = false;


    public HomeIndexPresenter(IHomeIndexView view) {
        super(view);
    }

    // Accessors used by the request observers
    public static void addIndexOnlineDisposable(HomeIndexPresenter presenter, Disposable disposable) {
        // Every addXxxDisposable method forwards to the same addSubscribe. The separate names only
        // tell the calling observers apart.
        presenter.addSubscribe(disposable);
    }

    public static void addIndexDiscoverDisposable(HomeIndexPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void addBannerListDisposable(HomeIndexPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void addNationListDisposable(HomeIndexPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void addIndexPopularDisposable(HomeIndexPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void addIndexRookieDisposable(HomeIndexPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void addIndexHotDisposable(HomeIndexPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void addIndexLikeDisposable(HomeIndexPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void addIndexHotMaleDisposable(HomeIndexPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void addIndexNewMaleDisposable(HomeIndexPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void addIndexOldMaleDisposable(HomeIndexPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void addIndexFollowedMaleDisposable(HomeIndexPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void addMassMessageDisposable(HomeIndexPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void logIndexOnlineJson(HomeIndexPresenter presenter, String tag, Object json) {
        // Like the add methods, every logXxxJson forwards the caller's tag and object unchanged to
        // printJson.
        presenter.printJson(tag, json);
    }

    public static void logIndexDiscoverJson(HomeIndexPresenter presenter, String tag, Object json) {
        presenter.printJson(tag, json);
    }

    public static void logBannerListJson(HomeIndexPresenter presenter, String tag, Object json) {
        presenter.printJson(tag, json);
    }

    public static void logNationListJson(HomeIndexPresenter presenter, String tag, Object json) {
        presenter.printJson(tag, json);
    }

    public static void logIndexPopularJson(HomeIndexPresenter presenter, String tag, Object json) {
        presenter.printJson(tag, json);
    }

    public static void logIndexRookieJson(HomeIndexPresenter presenter, String tag, Object json) {
        presenter.printJson(tag, json);
    }

    public static void logIndexHotJson(HomeIndexPresenter presenter, String tag, Object json) {
        presenter.printJson(tag, json);
    }

    public static void logIndexLikeJson(HomeIndexPresenter presenter, String tag, Object json) {
        presenter.printJson(tag, json);
    }

    public static void logIndexHotMaleJson(HomeIndexPresenter presenter, String tag, Object json) {
        presenter.printJson(tag, json);
    }

    public static void logIndexNewMaleJson(HomeIndexPresenter presenter, String tag, Object json) {
        presenter.printJson(tag, json);
    }

    public static void logIndexOldMaleJson(HomeIndexPresenter presenter, String tag, Object json) {
        presenter.printJson(tag, json);
    }

    public static void logIndexFollowedMaleJson(HomeIndexPresenter presenter, String tag, Object json) {
        presenter.printJson(tag, json);
    }

    public static void logMassMessageJson(HomeIndexPresenter presenter, String tag, Object json) {
        presenter.printJson(tag, json);
    }

    public static int getRetryCount(HomeIndexPresenter presenter) {
        return presenter.retryCount;
    }

    public static int setRetryCount(HomeIndexPresenter presenter, int retryCount) {
        // It returns the value just stored. For example, setRetryCount(p, getRetryCount(p) + 1)
        // with a count of 2 stores 3 and returns 3.
        presenter.retryCount = retryCount;
        return retryCount;
    }

    public static void postIndexDiscover(HomeIndexPresenter presenter, Boolean refresh, int page, int pageSize) {
        // It routes through scheduleIndexDiscover, so the page-one and destroyed checks there
        // apply to every outside retry request.
        presenter.scheduleIndexDiscover(refresh, page, pageSize);
    }

    /**
     * 首页—在线列表
     */
    public void indexOnline(Boolean refresh, int page, int pageSize) {
        IHomeIndexModel model = this.model;
        if (null == model) return;
        // CommonParam.pageSize builds the query map from page and pageSize. The refresh flag is
        // not sent; it goes to the observer instead.
        model.indexOnline(CommonParam.pageSize(page, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IndexOnlineObserver(this, refresh));
    }

    /**
     * 首页—发现列表
     */
    public void indexDiscover(Boolean refresh, int page, int pageSize) {
        IHomeIndexModel model = this.model;
        if (null == model) return;

        // Unlike the other lists, page and pageSize also go to the subscriber, matching the
        // arguments postIndexDiscover needs to repeat this same request.
        model.indexDiscover(CommonParam.pageSize(page, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeIndexSubscriber(this, refresh, page, pageSize));
    }

    /**
     * 首页—BANNER
     */
    public void bannerList() {
        IHomeIndexModel model = this.model;
        if (null == model) return;
        // baseParams(null) supplies only the shared base parameters, because the banner and nation
        // requests take no arguments of their own.
        model.bannerList(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BannerListObserver(this));
    }

    /**
     * 首页—国别列表
     */
    public void nationList() {
        IHomeIndexModel model = this.model;
        if (null == model) return;
        model.nationList(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NationListObserver(this));
    }

    /**
     * 首页—热门列表
     */
    public void indexPopular(Boolean refresh, String nationCode, int page, int pageSize) {
        IHomeIndexModel model = this.model;
        if (null == model) return;
        // The popular, rookie and hot lists build their map with CommonParam.liverList, which also
        // receives nationCode. The other paged lists pass only page and pageSize.
        model.indexPopular(CommonParam.liverList(page, pageSize, nationCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IndexPopularObserver(this, refresh));
    }

    /**
     * 首页—小白列表
     */
    public void indexRookie(Boolean refresh, String nationCode, int page, int pageSize) {
        IHomeIndexModel model = this.model;
        if (null == model) return;
        model.indexRookie(CommonParam.liverList(page, pageSize, nationCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IndexRookieObserver(this, refresh));
    }

    /**
     * 首页—热播列表
     */
    public void indexHot(Boolean refresh, String nationCode, int page, int pageSize) {
        IHomeIndexModel model = this.model;
        if (null == model) return;
        model.indexHot(CommonParam.liverList(page, pageSize, nationCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IndexHotObserver(this, refresh));
    }

    /**
     * 首页—猜你喜欢列表
     */
    public void indexLike(Boolean refresh, int page, int pageSize) {
        IHomeIndexModel model = this.model;
        if (null == model) return;
        model.indexLike(CommonParam.pageSize(page, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IndexLikeObserver(this, refresh));
    }

    /**
     * 首页—首充男列表
     */
    public void indexHotMale(Boolean refresh, int page, int pageSize) {
        IHomeIndexModel model = this.model;
        if (null == model) return;
        // MainApiService declares indexHotMale on the path index/firstCharge, so the name and the
        // path do not match.
        model.indexHotMale(CommonParam.pageSize(page, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IndexHotMaleObserver(this, refresh));
    }

    /**
     * 首页—刚登录男列表
     */
    public void indexNewMale(Boolean refresh, int page, int pageSize) {
        IHomeIndexModel model = this.model;
        if (null == model) return;
        model.indexNewMale(CommonParam.pageSize(page, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IndexNewMaleObserver(this, refresh));
    }

    /**
     * 首页—老铁男列表
     */
    public void indexOldMale(Boolean refresh, int page, int pageSize) {
        IHomeIndexModel model = this.model;
        if (null == model) return;
        model.indexOldMale(CommonParam.pageSize(page, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IndexOldMaleObserver(this, refresh));
    }

    /**
     * 首页—我关注的男人列表
     */
    public void indexFollowedMale(Boolean refresh, int page, int pageSize) {
        IHomeIndexModel model = this.model;
        if (null == model) return;
        model.indexFollowedMale(CommonParam.pageSize(page, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IndexFollowedMaleObserver(this, refresh));
    }

    /**
     * 发送群发消息给主播
     */
    public void sendMassMessage(long userId, String liverId, String nickName) {
        IHomeIndexModel model = this.model;
        if (null == model) return;
        // Only the user id goes into the request. liverId and nickName stay on the client and are
        // handed to the subscriber that receives the response.
        model.massMessage(CommonParam.onlyMyUserId(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MassMessageSubscriber(this, liverId, nickName));
    }

    @Override
    public void onDestroy() {
        // It is raised before anything else, so from here on any scheduleIndexDiscover call resets
        // the count and returns without posting.
        destroyed = true;
        super.onDestroy();
        Handler handler = this.handler;
        if (null != handler) {
            // A null token removes every pending callback and message on this Handler, including a
            // queued discover retry, so no retry request fires after destruction.
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        model = null;
    }

    // Re-requests the first discover page after a delay, counting the retries
    public final void scheduleIndexDiscover(Boolean refresh, int page, int pageSize) {
        // Only the first page is retried; any other page does nothing. For example,
        // scheduleIndexDiscover(true, 2, 20) posts nothing.
        if (page == 1) {
            if (destroyed) {
                // A destroyed presenter resets the counter and posts nothing, which ends the retry
                // chain.
                retryCount = 0;
                return;
            }
            if (null == handler) {
                handler = new Handler();
            }
            // After 5000 ms the runnable calls indexDiscover(refresh, 1, pageSize) and then raises
            // retryCount, so one fired retry takes it from 0 to 1. indexDiscover returns as soon
            // as the request is subscribed, so the count rises right after the retry is sent.
            handler.postDelayed(() -> {
                indexDiscover(refresh, page, pageSize);
                retryCount++;
            }, 5000L);
        }
    }

}
