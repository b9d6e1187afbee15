/*
 * Lists the current user's followers page by page, with pull-to-refresh and load-more. The
 * followers presenter fills the shared followers list through handleResult, which either appends a
 * page or replaces the whole list. initAdapter attaches the adapter only when there is data and
 * otherwise shows the empty view. Paging state lives in pageIndex, and updateLoadMoreState
 * compares it with the page count from each reply. Follow actions report through
 * handleFollowResult, which edits the same list one row at a time.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.IFollowStatusView;
import com.sy.common.mvp.presenter.FollowStatusPresenter;
import com.sy.common.view.widget.VChatLoadMoreView;
import com.sy.event.IEventConst;
import com.sy.helper.GlobalCtxHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.FollowBeanList;
import com.sy.mine.model.bean.FollowerBean;
import com.sy.mine.presenter.FollowersPresenter;
import com.sy.mine.view.iview.IFollowersView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.FollowerHost;
import unnamed.FollowersLoadMoreListener;
import unnamed.FollowersRefreshListener;
import unnamed.StringConcatHelper;

/**
 * 我的粉丝
 */

public class FollowersActivity extends BaseActivity implements IFollowersView, IFollowStatusView {

    public FollowersPresenter followersPresenter;
    public FollowStatusPresenter followStatusPresenter;
    public SwipeRecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Null until the first reply. It wraps the followers list, so every change to that list must
     * be followed by a notify call.
     */
    public CommonAdapter adapter;

    /**
     * Created when first needed to post the delayed load-more finish, and cleared in onDestroy.
     */
    public Handler handler;
    public ViewStub emptyViewStub;
    /**
     * Inflated from the stub the first time it is shown; after that it is only toggled.
     */
    public View emptyView;

    /**
     * One-based page number, reset to 1 on every refresh.
     */
    public int pageIndex = 1;
    public List<FollowerBean> followers = new ArrayList<>();

    public static void actionStart(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        StringConcatHelper.start(activity, FollowersActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_following;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_90dp);
        // Marks load-more as not empty with more to come before the first page arrives.
        recyclerView.loadMoreFinish(false, true);
        // Requests page 1 with 10 rows.
        followersPresenter.getFollowers(null, pageIndex, 10);
    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    @Override
    public void initPresenter(List<BasePresenter> presenterList) {
        followersPresenter = new FollowersPresenter(this);
        presenterList.add(followersPresenter);
        followStatusPresenter = new FollowStatusPresenter(this);
        presenterList.add(followStatusPresenter);
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_followers);
        emptyViewStub = findViewById(R.id.stub_empty);
        recyclerView = findViewById(R.id.rv_cashout_list);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void initListener() {
        refreshLayout.setColorSchemeResources(R.color.main_color);
        refreshLayout.setOnRefreshListener(new FollowersRefreshListener(this));
        recyclerView.setLoadMoreListener(new FollowersLoadMoreListener(this));
    }

    /**
     * @param isRefresh 区分是下拉刷新还是上拉加载:true=下拉刷新;false=上拉加载
     * @param result    数据对象
     */
    @Override
    public void handleResult(Boolean isRefresh, FollowBeanList result) {
        // Only an explicit false counts as load-more; null is treated as a refresh.
        if (isRefresh != null && !isRefresh) {
            if (result != null && result.getRecords() != null && result.getRecords().size() > 0) {
                updateLoadMoreState(result.getPages(), false);
                followers.addAll(result.getRecords());
                if (adapter == null) {
                    initAdapter();
                } else {
                    // Notifies just the appended rows. With 10 rows before and 5 new ones, the
                    // list ends at 15, and rows 10 to 14 are reported as inserted.
                    adapter.notifyItemRangeInserted(followers.size() - result.getRecords().size(), result.getRecords().size());
                }
            } else {
                if (adapter == null) {
                    initAdapter();
                }
                if (handler == null) {
                    handler = new Handler();
                }
                // An empty page marks load-more as finished with no more data after one second;
                // onDestroy removes this callback if the screen closes first.
                handler.postDelayed(() -> recyclerView.loadMoreFinish(false, false), 1000);
            }
        } else {//下拉刷新请求数据
            pageIndex = 1;
            if (result != null && result.getRecords() != null && result.getRecords().size() > 0) {
                if (adapter == null) {
                    // First data: with 3 pages load-more stays open, and with 1 page it is closed.
                    updateLoadMoreState(result.getPages(), false);
                    followers.addAll(result.getRecords());
                    initAdapter();
                } else {
                    // With an adapter already in place isFinish is true, so a single-page result
                    // leaves the load-more state as it was.
                    updateLoadMoreState(result.getPages(), true);
                    if (followers.size() > 0) {
                        followers.clear();
                        followers.addAll(result.getRecords());
                        adapter.notifyDataSetChanged();
                    } else {
                        followers.addAll(result.getRecords());
                        // The adapter may exist without being attached, because initAdapter skips
                        // attaching it for an empty list.
                        if (recyclerView.getAdapter() == null) {
                            initAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        setEmptyViewVisible(false);
                    }
                }
            } else {//没有数据
                if (adapter == null) {
                    initAdapter();
                } else {//adater ！= null
                    // A list that is already empty needs no change.
                    if (followers.size() > 0) {
                        followers.clear();
                        adapter.notifyDataSetChanged();
                        setEmptyViewVisible(true);
                    }
                }
            }
            // The spinner stops on every refresh reply, with or without data.
            refreshLayout.setRefreshing(false);
        }
    }

    public final void initAdapter() {
        adapter = new FollowerHost(this, getContext(), R.layout.item_following_list, followers);
        // An empty list shows the empty view and leaves the recycler without an adapter or footer;
        // a later refresh with data attaches them.
        if (followers.size() == 0) {
            setEmptyViewVisible(true);
        } else {
            VChatLoadMoreView loadMoreView = new VChatLoadMoreView(this, null, 0);
            recyclerView.addFooterView(loadMoreView);
            recyclerView.setLoadMoreView(loadMoreView);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Example: pageIndex 1 with 3 pages keeps load-more open. pageIndex 3 with 3 pages closes it,
     * unless isFinish is true, in which case nothing changes.
     */
    public final void updateLoadMoreState(long maxPageSize, boolean isFinish) {
        if (pageIndex < maxPageSize) {
            recyclerView.loadMoreFinish(false, true);
        } else {
            if (!isFinish) {
                recyclerView.loadMoreFinish(false, false);
            }
        }
    }

    public final void setEmptyViewVisible(boolean isVisible) {
        if (isVisible) {
            if (emptyView == null) {
                emptyView = emptyViewStub.inflate();
            } else {
                visible(emptyView);
            }
        } else {
            if (emptyView != null) {
                gone(emptyView);
            }
        }
    }

    /**
     * @param pos      位置
     * @param isFollow 是否关注成功
     */
    @Override
    public void handleFollowResult(int pos, boolean isFollow) {
        // A failed follow changes nothing.
        if (isFollow) {
            StringConcatHelper.postEvent(IEventConst.EVENT_GET_FOLLOW_INFO, EventBus.getDefault());
            // Positions beyond the end of the list are ignored.
            if (followers != null && followers.size() > pos) {
                // A row that is not yet mutual becomes mutual and is redrawn. A row that is
                // already mutual is removed, and the empty view appears if it was the last row.
                if (!followers.get(pos).isMutual()) {
                    followers.get(pos).setMutual(!followers.get(pos).isMutual());
                    if (adapter != null) {
                        adapter.notifyItemChanged(pos);
                    }
                } else {
                    followers.remove(pos);
                    adapter.notifyItemRemoved(pos);
                    if (followers.size() == 0) {
                        setEmptyViewVisible(true);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed runnable so it cannot touch the recycler after the screen is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
