/*
 * Paged list of blocked users with swipe-to-delete. BlockPresenter loads pages of 10, starting at
 * page 1. It calls showBlockList with a flag: null or true means refresh, false means load more.
 * The refresh and load-more listeners drive the paging through the static page accessors. Tapping
 * the delete menu unblocks that user. On success the list reloads and a stored blacklist
 * preference key is removed. An empty result shows an inflated empty view in place of the list.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.mvp.iview.IBlockView;
import com.sy.common.mvp.model.bean.BlackBeanList;
import com.sy.common.mvp.presenter.BlockPresenter;
import com.sy.common.view.widget.VChatLoadMoreView;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlackListAdapter;
import unnamed.BlackListLoadMoreListener;
import unnamed.BlackListRefreshListener;
import unnamed.StringConcatHelper;

/**
 * 黑名单列表
 */

public class BlackListActivity extends BaseActivity implements IBlockView, OnItemMenuClickListener, SwipeMenuCreator {
    public SwipeRecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ViewStub emptyStub;
    public View stubView;          // 空界面
    /**
     * Null until initAdapter runs, and showBlockList uses null to tell a first load from later
     * ones.
     */
    public CommonAdapter adapter;
    /**
     * Current page, starting at 1. Each refresh resets it to 1, and listeners change it through
     * setPageIndex.
     */
    public int pageIndex = 1;

    public BlockPresenter blockPresenter;
    /**
     * Backing list shared with the adapter, cleared and refilled in place so the adapter sees the
     * changes.
     */
    public List<UserInfo> userList = new ArrayList<>();
    /**
     * Created lazily to delay the end-of-list footer update, and cleared in onDestroy.
     */
    public Handler handler;
    /**
     * Width of the delete menu in pixels, read in initData from the 90dp dimension.
     */
    public int menuWidth;
    /**
     * Id last sent for unblocking, which blockRemoveResult uses to build the preference key it
     * removes.
     */
    public long blockedUserId;

    public static int getPageIndex(BlackListActivity activity) {
        return activity.pageIndex;
    }

    /**
     * Returns the value it sets, so one expression can both assign and use it, for example
     * setPageIndex(a, getPageIndex(a) + 1).
     */
    public static int setPageIndex(BlackListActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
        return pageIndex;
    }

    public static BlockPresenter getBlockPresenter(BlackListActivity activity) {
        return activity.blockPresenter;
    }

    public static void actionStart(Activity from) {
        if (from != null && !from.isFinishing()) {
            StringConcatHelper.startActivity(from, BlackListActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_blacklist);
        emptyStub = findViewById(R.id.stub_empty);
        recyclerView = findViewById(R.id.rv_cashout_list);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.menuWidth = GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_90dp);
        // Marks loading as not empty with more data expected, before the first request for page 1
        // with size 10.
        recyclerView.loadMoreFinish(false, true);
        blockPresenter.getBlockList(null, pageIndex, 10);
    }

    @Override
    public void initListener() {
        recyclerView.setSwipeMenuCreator(this);
        recyclerView.setOnItemMenuClickListener(this);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        refreshLayout.setOnRefreshListener(new BlackListRefreshListener(this));
        recyclerView.setLoadMoreListener(new BlackListLoadMoreListener(this));
    }

    @Override
    public void initPresenter(List<BasePresenter> mPresenters) {
        blockPresenter = new BlockPresenter(this);
        mPresenters.add(blockPresenter);
    }

    @Override
    public void showBlockList(Boolean aBoolean, BlackBeanList blackBeanList) {
        // A null flag counts as a refresh, the same as true.
        if ((aBoolean == null || aBoolean)) {  //刷新
            pageIndex = 1;
            if (blackBeanList != null
                    && blackBeanList.getRecords() != null
                    && blackBeanList.getRecords().size() > 0) {

                if (adapter == null) {
                    // First load passes isRefresh false, so with pages 1 and pageIndex 1 the
                    // footer is marked as having no more data.
                    finishLoadMore(blackBeanList.getPages(), false);
                    userList.addAll(blackBeanList.getRecords());
                    initAdapter();
                } else {
                    // Refresh of an existing list passes true, so on the last page finishLoadMore
                    // leaves the footer state unchanged.
                    finishLoadMore(blackBeanList.getPages(), true);
                    if (userList.size() > 0) {
                        userList.clear();
                        userList.addAll(blackBeanList.getRecords());
                        adapter.notifyDataSetChanged();
                    } else {
                        userList.addAll(blackBeanList.getRecords());
                        // initAdapter attaches the adapter only when rows exist, so an adapter
                        // from an empty first load may still be unattached here.
                        if (recyclerView.getAdapter() == null) {
                            initAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        showEmptyView(false);
                    }
                }
            } else {
                // On an empty result, a first load creates the adapter, which shows the empty view
                // because userList is empty; a refresh of a non-empty list clears it and shows the
                // empty view.
                if (adapter == null) {
                    initAdapter();
                } else if (userList.size() > 0) {
                    userList.clear();
                    adapter.notifyDataSetChanged();
                    showEmptyView(true);
                }
            }
            // Stops the pull-to-refresh spinner whether or not rows came back.
            refreshLayout.setRefreshing(false);
        } else {   //加载更多
            if (blackBeanList != null
                    && blackBeanList.getRecords() != null
                    && blackBeanList.getRecords().size() > 0) {
                finishLoadMore(blackBeanList.getPages(), false);
                userList.addAll(blackBeanList.getRecords());
                if (adapter == null) {
                    initAdapter();
                } else {
                    // For example, 10 existing rows plus 10 appended gives a size of 20, so rows
                    // 10 to 19 are reported as inserted.
                    adapter.notifyItemRangeInserted(userList.size()
                            - blackBeanList.getRecords().size(), blackBeanList.getRecords().size());
                }
            } else {
                // An empty load-more page still creates the adapter if none exists yet.
                if (adapter == null) {
                    initAdapter();
                }
                if (handler == null) {
                    handler = new Handler();
                }
                // After one second the footer is marked not empty with no more data.
                handler.postDelayed(() -> recyclerView.loadMoreFinish(false, false), 1000);
            }
        }
    }

    @Override
    public void blockAddResult(boolean success, String message) {

    }

    @Override
    public void blockRemoveResult(boolean success, String message) {
        if (success) {
            showToast(R.string.str_remove_black_list_success);
            // Reloads using the current pageIndex so the removed user drops out.
            blockPresenter.getBlockList(null, pageIndex, 10);
            // The key comes from the string template with the current user id and the unblocked
            // id, and is removed only when both ids are positive.
            if (blockedUserId > 0 && UserAccountManager.getInstance().getUserId() > 0) {
                String tips = StringHelper.ls(R.string.str_blacklist_key, UserAccountManager.getInstance().getUserId(), blockedUserId);
                SPHelper.remove(tips);
            }
        } else {
            if (StringHelper.isNotEmpty(message)) {
                showToast(message);
            }
        }
    }

    @Override
    public void blockExist(boolean exists) {

    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(GlobalCtxHelper.application)
                .setBackground(R.drawable.bg_delete)
                .setText(R.string.str_delete)
                .setTextColor(Color.WHITE)
                .setWidth(menuWidth)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // mIsRtl comes from the base activity, and in RTL the menu goes on the left, mirroring the
        // right-side menu used otherwise.
        if (mIsRtl) {
            swipeLeftMenu.addMenuItem(deleteItem);
        } else {
            swipeRightMenu.addMenuItem(deleteItem);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int position) {
        menuBridge.closeMenu();
        // 1: 左侧菜单, -1: 右侧菜单
        int direction = mIsRtl ? 1 : -1;
        // Only the side chosen in onCreateMenu triggers unblocking, and position indexes userList
        // directly.
        if (menuBridge.getDirection() == direction) {
            blockedUserId = userList.get(position).getId();
            blockPresenter.blockRemove(blockedUserId);
        }
    }

    /**
     * 加载更多完成
     *
     * @param pages     总页数
     * @param isRefresh 是否刷新
     */
    public final void finishLoadMore(long pages, boolean isRefresh) {
        // For example, pageIndex 1 with 3 pages means more is expected, while pageIndex 3 with 3
        // pages on a load-more marks no more data.
        if (pageIndex < pages) {
            recyclerView.loadMoreFinish(false,
                    true);
        } else {
            if (!isRefresh) {
                recyclerView.loadMoreFinish(false,
                        false);
            }
        }
    }

    public final void initAdapter() {
        adapter = new BlackListAdapter(this,
                getContext(),
                R.layout.item_black_list, userList);
        // With no rows, the adapter is created but not attached and the empty view shows;
        // otherwise a load-more footer is added and the adapter attached.
        if (userList.size() == 0) {
            showEmptyView(true);
        } else {
            // The same view serves as footer and as load-more view, so loadMoreFinish updates what
            // the user sees.
            VChatLoadMoreView loadMoreView = new VChatLoadMoreView(this, null, 0);
            recyclerView.addFooterView(loadMoreView);
            recyclerView.setLoadMoreView(loadMoreView);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 显示空界面
     *
     * @param isShow 是否展示
     */
    public final void showEmptyView(boolean isShow) {
        if (isShow) {
            // The stub inflates only once, and later calls just make the inflated view visible
            // again.
            if (stubView == null) {
                stubView = emptyStub.inflate();
            } else {
                visible(stubView);
            }
        } else {
            if (stubView != null) {
                gone(stubView);
            }
        }
    }
}
