/*
 * Picks an IM server for the view. It can use a cached IP and port, request the server list from
 * the backend, and choose one entry at random by weight. A retry loop lets the list request be
 * scheduled again every 3 seconds through a lazily created Handler until stopLoop is set.
 * stopLoop, loopCount and handler are shared by the static helpers and onDestroy. onDestroy sets
 * stopLoop before clearing the handler, so no further refresh can be posted.
 */
package com.sy.common.mvp.presenter;

import android.os.Handler;
import android.util.ArrayMap;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.IServerView;
import com.sy.common.mvp.model.bean.IMServerBean;
import com.sy.common.mvp.model.imodel.IServerModel;
import com.sy.common.mvp.model.impl.ServerModel;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ImServerListObserver;

public class  IMServerPresenter extends BasePresenter<IServerView> {

    public IServerModel model = new ServerModel();

    /**
     * Created on the first scheduled refresh and used only to delay list requests. It is cleared
     * in onDestroy.
     */
    public Handler handler;

    /**
     * When true, scheduleServerListRefresh posts nothing and resets loopCount.
     */
    public boolean stopLoop;

    /**
     * Counts how many delayed list requests have run since the last reset.
     */
    public int loopCount;

    public IMServerPresenter(IServerView mView) {
        super(mView);
    }

    //改变是否定时获取IM服务器地址
    public void setStopLoopServerList(boolean stopLoop) {
        this.stopLoop = stopLoop;
    }

    //im服务器列表
    public void imServerLists() {
        if (null == model) return;
        model.imServers(BaseParamManager.baseParams(null)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImServerListObserver(this));
    }

    /**
     * 读缓存中的ip和端口，有则用其初始化IM服务器
     */
    public final void loadCachedImServer() {
        // The cache counts as usable only if both the IP and the port were stored.
        String cacheIp = SPHelper.get("SP_IM_SERVER_IP", "");
        int cachePort = SPHelper.getInt("SP_IM_SERVER_PORT", 0);
        // An empty IP or a port of 0 or less leaves the view untouched, so no server is set up
        // from the cache.
        if (!StringHelper.isEmpty(cacheIp) && cachePort > 0) {
            String location = SPHelper.get("SP_IM_SERVER_LOCATION", "");
            mView.initImServer(cacheIp, cachePort, location);
        }
    }

    /**
     * 延时3秒后再次请求IM服务器地址列表
     */
    public static void scheduleServerListRefresh(IMServerPresenter presenter) {
        // Stopping resets the counter, so a later restart begins counting from zero.
        if (presenter.stopLoop) {
            presenter.loopCount = 0;
            return;
        }
        // The handler is created on first use, on the calling thread, which must have a Looper.
        if (null == presenter.handler) presenter.handler = new Handler();
        presenter.handler.postDelayed(() -> {
            // The counter goes up after the request is started, not when its response arrives.
            presenter.imServerLists();
            presenter.loopCount += 1;
        }, 3000L);
    }

    /**
     * 从服务器列表中随机一个服务器
     */
    public static void initRandomImServer(IMServerPresenter presenter, List<IMServerBean> list) {
        // Without a view there is nothing to initialize, so the list is ignored.
        if (null == presenter.mView) return;
        int serverCount = list.size();
        // A single server is used directly, and its weight is not consulted.
        if (serverCount == 1) {
            presenter.mView.initImServer(list.get(0).getIp(), list.get(0).getPort(), list.get(0).getLocation());
            return;
        }
        // Maps each cumulative weight to the server whose weight brought the total to that value.
        ArrayMap<Integer, IMServerBean> map = new ArrayMap<>();
        List<Integer> weightList = new ArrayList<>();
        int weightMax = 0;
        //获取服务器权重总和
        for (IMServerBean serverBean : list) {
            // Builds running totals. For weights 2, 3 and 5 the keys become 2, 5 and 10, and
            // weightMax is 10.
            weightMax += serverBean.getWeight();
            weightList.add(weightMax);
            // A zero-weight server repeats the previous total. Only the first server with that
            // total is kept, so a zero-weight server can't be chosen.
            if (!map.containsKey(weightMax)) map.put(weightMax, serverBean);
        }
        //按大小升序排列
        Collections.sort(weightList);
        //取随机数
        int randomNum = (int) (Math.random() * weightMax) + 1;
        //取第一个不小于随机数的累计权重对应的im地址
        for (Integer key : weightList) {
            // randomNum lies between 1 and weightMax. For 4 with keys 2, 5 and 10, the first key
            // not below it is 5, so the second server wins. With an empty list, weightMax is 0, no
            // key matches and no server is initialized.
            if (key >= randomNum) {
                IMServerBean randomServer = map.get(key);
                presenter.mView.initImServer(randomServer.getIp(), randomServer.getPort(), randomServer.getLocation());
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Set before anything else, so any scheduleServerListRefresh that runs later returns
        // without posting.
        stopLoop = true;
        super.onDestroy();
        if (null != handler) {
            // Removes any refresh still waiting on its 3 second delay.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Later imServerLists calls, including from a refresh that already ran, return without a
        // request.
        model = null;
    }
}
