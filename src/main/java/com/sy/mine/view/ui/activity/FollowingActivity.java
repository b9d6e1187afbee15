/*
 * Shows the accounts the user follows in a swipeable list with pull-to-refresh and load-more,
 * where swiping a row reveals a delete item that unfollows that account. FollowingPresenter
 * delivers pages of ten records to handleResult. handleResult merges them into the followers list
 * that the adapter wraps, so that list and the adapter notifications must always change together.
 * FollowStatusPresenter reports each unfollow to handleFollowResult, which drops the row. A
 * main-thread handler holds a delayed task that onDestroy cancels.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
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
import com.sy.mine.presenter.FollowingPresenter;
import com.sy.mine.view.iview.IFollowingView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.EventPoster;
import unnamed.FollowerAdapter;
import unnamed.FollowingEmptyRunnable;
import unnamed.FollowingLoadMoreListener;
import unnamed.FollowingRefreshListener;

public class FollowingActivity extends BaseActivity implements IFollowingView, OnItemMenuClickListener, SwipeMenuCreator, IFollowStatusView {
    public SwipeRecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public FollowingPresenter followingPresenter;
    public CommonAdapter adapter;
    public FollowStatusPresenter followStatusPresenter;

    /**
     * Shared with the adapter created in initAdapter; each change here is followed by a matching
     * notify call on that adapter.
     */
    public List<FollowerBean> followers = new ArrayList<>();
    /**
     * page is the last requested page, starting at 1 and reset to 1 on refresh. itemMenuWidth is
     * the swipe menu item width in pixels, read in initData and zero until then.
     */
    public int page = 1, itemMenuWidth;
    public ViewStub emptyViewStub;
    public View emptyView;

    public Handler handler;

    /**
     * These static accessors take the activity as an argument so other classes can read or change
     * page and reach the presenter and list; setPage returns the value it stored.
     */
    public static int getPage(FollowingActivity activity) {
        return activity.page;
    }

    public static void actionStart(Activity context) {
        if (null != context && !context.isFinishing()) {
            EventPoster.startActivity(context, FollowingActivity.class);
        }
    }

    public static FollowingPresenter getFollowingPresenter(FollowingActivity activity) {
        return activity.followingPresenter;
    }

    public static SwipeRecyclerView getRecyclerView(FollowingActivity activity) {
        return activity.recyclerView;
    }

    public static int setPage(FollowingActivity activity, int page) {
        activity.page = page;
        return page;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_following;
    }

    @Override
    public void initView() {
        // Bound to the main looper so delayed tasks posted from handleResult run on the UI thread.
        handler = new Handler(getMainLooper());
        titleBar.setTitle(R.string.str_following);
        emptyViewStub = this.findViewById(R.id.stub_empty);
        recyclerView = (SwipeRecyclerView) this.findViewById(R.id.rv_cashout_list);
        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.refresh_layout);

        SwipeRecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle bundle) {
        // Read before the first request so that onCreateMenu sizes the delete item from a non-zero
        // width.
        itemMenuWidth = GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_90dp);
        // Needs followingPresenter, which initPresenter creates. Asks for page 1 with ten records
        // per page.
        followingPresenter.getFollowingList(null, page, 10);
    }

    @Override
    public void initListener() {
        recyclerView.setSwipeMenuCreator(this);
        recyclerView.setOnItemMenuClickListener(this);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        refreshLayout.setOnRefreshListener(new FollowingRefreshListener(this));
        recyclerView.setLoadMoreListener(new FollowingLoadMoreListener(this));
    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {
        followingPresenter = new FollowingPresenter(this);
        presenters.add(followingPresenter);
        followStatusPresenter = new FollowStatusPresenter(this);
        presenters.add(followStatusPresenter);
    }

    @Override
    public void initBundleExtras(Bundle extras) {

    }

    @Override
    public void handleResult(Boolean isRefresh, FollowBeanList result) {
        // A null isRefresh falls to the refresh branch; only an explicit false is handled as a
        // load-more page.
        if (isRefresh != null && !isRefresh) {
            if (result != null && result.getRecords() != null && result.getRecords().size() > 0) {
                finishLoadMore(result.getPages(), false);
                followers.addAll(result.getRecords());
                if (adapter == null) {
                    initAdapter();
                } else {
                    // The start index is the size after appending minus the batch size. With 10
                    // rows already shown and 10 new records, rows 10 to 19 are inserted.
                    adapter.notifyItemRangeInserted(followers.size() - result.getRecords().size(), result.getRecords().size());
                }
            } else {
                if (adapter == null) {
                    initAdapter();
                }
                // An empty load-more page still creates the adapter if needed, then schedules
                // FollowingEmptyRunnable one second later on the main handler.
                handler.postDelayed(new FollowingEmptyRunnable(this), 1000);
            }
        } else {
            // Reset before finishLoadMore, so the has-more check compares the total page count
            // against page 1.
            page = 1;
            if (result != null && result.getRecords() != null && result.getRecords().size() > 0) {
                if (adapter == null) {
                    finishLoadMore(result.getPages(), false);
                    followers.addAll(result.getRecords());
                    initAdapter();
                } else {
                    finishLoadMore(result.getPages(), true);
                    if (followers.size() > 0) {
                        followers.clear();
                        followers.addAll(result.getRecords());
                        adapter.notifyDataSetChanged();
                    } else {
                        followers.addAll(result.getRecords());
                        adapter.notifyDataSetChanged();
                        // The list was empty before this refresh, so the empty view shown earlier
                        // is hidden now that rows exist.
                        toggleEmptyView(false);
                    }
                }
            } else {
                if (adapter == null) {
                    initAdapter();
                } else if (followers.size() > 0) {
                    followers.clear();
                    adapter.notifyDataSetChanged();
                    // A refresh that returns nothing clears the old rows and shows the empty view.
                    // If the list was already empty, nothing changes.
                    toggleEmptyView(true);
                }
            }
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(GlobalCtxHelper.application);
        deleteItem.setBackground(R.drawable.bg_delete)
                .setText(R.string.str_delete)
                .setTextColor(Color.WHITE)
                .setWidth(itemMenuWidth)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // In right-to-left layouts the delete item goes on the left menu, otherwise on the right,
        // so it sits on the trailing edge.
        if (mIsRtl) {
            swipeLeftMenu.addMenuItem(deleteItem);
        } else {
            swipeRightMenu.addMenuItem(deleteItem);
        }
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection();
        // Matches the menu side chosen in onCreateMenu: direction 1 in right-to-left mode, -1
        // otherwise. The position is passed through so that handleFollowResult can remove the same
        // row.
        if (direction == (mIsRtl ? 1 : -1)) {
            followStatusPresenter.unFollow(followers.get(adapterPosition).getId(), adapterPosition);
        }
    }

    /**
     * An empty list shows the empty view and adds no load-more footer. A non-empty list gets a
     * VChatLoadMoreView as both footer and load-more view.
     */
    public final void initAdapter() {
        adapter = new FollowerAdapter(this, getContext(), R.layout.item_following_list, followers);
        if (followers.size() == 0) {
            toggleEmptyView(true);
        } else {
            VChatLoadMoreView loadMoreView = new VChatLoadMoreView(this, null, 0);
            recyclerView.addFooterView(loadMoreView);
            recyclerView.setLoadMoreView(loadMoreView);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Tells the list whether more pages remain; page 1 of 3 keeps load-more enabled. On the last
     * page a load-more call marks the end, while a refresh leaves the load-more state as it was.
     */
    public final void finishLoadMore(long pages, boolean isRefresh) {
        if (page < pages) {
            recyclerView.loadMoreFinish(false, true);
        } else {
            if (!isRefresh) {
                recyclerView.loadMoreFinish(false, false);
            }
        }
    }

    /**
     * A ViewStub can be inflated only once, so the first show inflates it and later calls just
     * switch the inflated view's visibility.
     */
    public final void toggleEmptyView(boolean isShow) {
        if (isShow) {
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

    @Override
    public void handleFollowResult(int position, boolean success) {
        if (success) {
            // On success, passes EVENT_GET_FOLLOW_INFO and the default EventBus to
            // EventPoster.post. It then removes the reported row and shows the empty view once the
            // last row is gone; a failure leaves the list unchanged.
            EventPoster.post(IEventConst.EVENT_GET_FOLLOW_INFO, EventBus.getDefault());
            followers.remove(position);
            adapter.notifyItemRemoved(position);
            if (followers.size() == 0) {
                toggleEmptyView(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending callback, including the delayed empty-page task,
            // so that task cannot run after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
