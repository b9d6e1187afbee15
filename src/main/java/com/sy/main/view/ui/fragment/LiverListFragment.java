/*
 * Shows a two-column grid of hosts that is loaded one page at a time, with list type 0 for
 * popular, 1 for newcomer, 2 for liked and 3 for hot. It also manages a banner header, a country
 * filter popup, a random-match button with an animated light cursor, and the start of video calls.
 * onFragmentFirstVisible picks the request for the type, and HomeIndexPresenter answers through
 * showHomeIndexList, which appends to or replaces userList. Account lookups go through
 * ZegoChatPresenter.getUserAccountBean(type), and handleUserAccountBeanResult branches on that
 * same type. Video call results arrive as EVENT_VIDEO bus events and open the chat room for the
 * stored liverInfo.
 */
package com.sy.main.view.ui.fragment;

import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.internal.FlowLayout;
import com.sy.base.BaseActivity;
import com.sy.base.BaseLazyLoadFragment;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.controller.LightCursorAnimationController;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.common.manager.VideoChatManager;
import com.sy.common.mvp.iview.IZegoChatView;
import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.common.mvp.presenter.ZegoChatPresenter;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.error.IMErrorCode;
import com.sy.common.net.socket.model.VideoRecordMessage;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.common.net.socket.request.ChatRequest;
import com.sy.common.net.socket.request.VideoRequest;
import com.sy.common.net.socket.request.VideoRequestBase;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.StatisticsManager;
import com.sy.common.utils.MatchUserUtil;
import com.sy.common.utils.RegionUtil;
import com.sy.common.view.dialog.NewGuidancePopupDialog;
import com.sy.common.view.widget.VChatLoadMoreView;
import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.helper.GlideHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.main.R;
import com.sy.main.model.bean.BannerInfo;
import com.sy.main.model.bean.IndexUserInfo;
import com.sy.main.presenter.HomeIndexPresenter;
import com.sy.main.view.iview.IHomeIndexView;
import com.sy.main.view.ui.activity.FastMatchActivity;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.adapter.BannerImageAdapter;
import com.sy.utils.DisplayUtil;
import com.sy.utils.KLog;
import com.sy.zegochat.ui.ChatRoomActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.RandomMatchClickListener;
import unnamed.LiverLikeAdapter;
import unnamed.VideoCallClickListener;
import unnamed.LiverListDialogListener;
import unnamed.LiverListLayoutListener;
import unnamed.NationLabelClickListener;
import unnamed.StringConcatHelper;

/**
 * 主播列表页
 */
public class LiverListFragment extends BaseLazyLoadFragment implements IHomeIndexView, IZegoChatView {
    //the first page index
    private static final int GET_FIRST_PAGE = 1;
    //the number of items per page
    private static final int PAGE_SIZE = 10;
    /**
     * Removed from the list view and cleared in onDestroy when it is non-null.
     */
    public RecyclerView.OnScrollListener scrollListener;
    /**
     * Created in initData if it is missing, and cleared in onDestroy after all of its pending
     * posts are dropped. Delayed work that must stop with the fragment, such as the cursor
     * restarts and the scroll to top, is posted here.
     */
    public Handler uiHandler;
    /**
     * Both presenters are created in initPresenter and handed to the base class through the
     * presenters list.
     */
    public ZegoChatPresenter chatPresenter;
    /**
     * Its list callbacks are showHomeIndexList, showBannerList and showLiverNationList.
     */
    public HomeIndexPresenter homePresenter;
    //0-popular 1-newcomer 2-like 3-hot
    public int liverType;
    //统计用的页面名
    public String pageName;
    //image view
    public View liveLayout;
    public ImageView liveIcon;
    public View randomMatchView;
    public TextView randomMatchText;
    public ImageView lightCursor;
    public View randomMatchRow;
    public View operateShader;
    //Refresh
    public SwipeRefreshLayout refreshLayout;
    //recyclerview
    public SwipeRecyclerView liverListView;
    //列表数据
    public CommonAdapter<UserInfo> liverAdapter;
    /**
     * Starts at 1. It is reset to 1 on refresh, on a country change and after a long absence, and
     * it is incremented before each load-more request. updateLoadMoreState compares it with the
     * total page count.
     */
    public int pageIndex = GET_FIRST_PAGE;
    /**
     * The same list instance is passed to the adapter, so every change to it must be followed by a
     * notify call or an adapter rebuild.
     */
    public List<UserInfo> userList;
    /**
     * Read from the logged-in user in onFragmentFirstVisible. The value 2 takes the female layout
     * branch, and any other value takes the male branch.
     */
    public int gender;
    //需要刷新随机匹配状态
    public boolean needRefreshMatch;
    //当前列表的加载更多footer
    private VChatLoadMoreView footerLoadMoreView;

    /**
     * 创建主播列表fragment
     * @param type 0-popular 1-newcomer 2-like 3-hot
     */
    public static LiverListFragment newInstance(int type) {
        // The type is stored under EXTRA_LIVER_TYPE and read back in initBundleExtras.
        LiverListFragment pageFragment = new LiverListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_LIVER_TYPE", type);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    //供外部监听类访问的方法↓
    public static int getGender(LiverListFragment fragment) {
        // These static accessors and setters give separate listener classes, which receive the
        // fragment, access to its fields and private flows.
        return fragment.gender;
    }

    public static boolean isMatchEnabled(LiverListFragment fragment) {
        return fragment.matchEnabled;
    }

    public static UserInfo getLiverInfo(LiverListFragment fragment) {
        return fragment.liverInfo;
    }

    public static ZegoChatPresenter getChatPresenter(LiverListFragment fragment) {
        return fragment.chatPresenter;
    }

    public static String getPageName(LiverListFragment fragment) {
        return fragment.pageName;
    }

    public static ScrollView getNationScrollView(LiverListFragment fragment) {
        return fragment.nationScrollView;
    }

    public static int getNationListMaxHeight(LiverListFragment fragment) {
        return fragment.nationListMaxHeight;
    }

    public static PopupWindow getNationPopup(LiverListFragment fragment) {
        return fragment.nationPopup;
    }

    public static void bindLiverStatusFor(LiverListFragment fragment, TextView mTextView, ImageView mImageView,
                                          UserInfo userInfo) {
        fragment.bindLiverStatus(mTextView, mImageView, userInfo);
    }

    public static void requestVideoCall(LiverListFragment fragment, UserInfo userInfo) {
        fragment.startVideoCall(userInfo);
    }

    public static boolean setMatchEnabled(LiverListFragment fragment, boolean enabled) {
        // Returns the value it was given, so a caller can assign the flag and test it in one
        // expression.
        fragment.matchEnabled = enabled;
        return enabled;
    }

    public static UserInfo setLiverInfo(LiverListFragment fragment, UserInfo userInfo) {
        fragment.liverInfo = userInfo;
        return userInfo;
    }

    //选择国家后重新请求列表
    public static void filterByNation(LiverListFragment fragment, String nation) {
        // Only types 0, 1 and 3 are filtered by country, so the liked list ignores a nation pick.
        // setFilterNation2 resets pageIndex to 1 before the request. Passing true makes
        // showHomeIndexList replace the list instead of appending to it.
        int type = fragment.liverType;
        if (type == 0) {
            fragment.setFilterNation2(nation);
            fragment.homePresenter.indexPopular(true, fragment.filterNation, fragment.pageIndex, PAGE_SIZE);
        } else if (type == 1) {
            fragment.setFilterNation2(nation);
            fragment.homePresenter.indexRookie(true, fragment.filterNation, fragment.pageIndex, PAGE_SIZE);
        } else if (type == 3) {
            fragment.setFilterNation2(nation);
            fragment.homePresenter.indexHot(true, fragment.filterNation, fragment.pageIndex, PAGE_SIZE);
        }
    }

    @Override
    public void initBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 when the key is missing, so a fragment created without arguments
        // behaves as the popular list.
        liverType = extras.getInt("EXTRA_LIVER_TYPE");
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_home_list;
    }

    @Override
    public void initView(View view) {
        randomMatchText = view.findViewById(R.id.tv_random_match);//随机匹配button内容
        randomMatchView = view.findViewById(R.id.fl_operate);//随机匹配button
        operateShader = view.findViewById(R.id.iv_operate_shader);//随机匹配button高光
        lightCursor = view.findViewById(R.id.iv_light_cursor);//随机匹配button光标
        randomMatchRow = view.findViewById(R.id.rl_random_match);
        liveLayout = view.findViewById(R.id.ll_live);//Live broadcast housekeeperlayout
        liveIcon = view.findViewById(R.id.iv_live);//Live broadcast housekeeper图标
        refreshLayout = view.findViewById(R.id.refresh_layout);//刷新layout
        liverListView = view.findViewById(R.id.rv_liver_list);//列表recyclerview
        //两列显示
        liverListView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Tells the RecyclerView that its own size does not change with adapter content, which
        // skips a relayout on each item change.
        liverListView.setHasFixedSize(true);
        // The spinner stays on until the first refresh-type result reaches showHomeIndexList.
        // Results for load-more pages do not clear it.
        refreshLayout.setRefreshing(true);//显示刷新状态
    }

    @Override
    public void initData() {
        //dimensional related
        padding3dp = GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_3dp);
        // The 3dp, 5dp and 8dp paddings are read once here and reused by bindLiverStatus for every
        // status label.
        padding5dp = GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_5dp);
        padding8dp = GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_8dp);
        if (uiHandler == null) uiHandler = new Handler();
        // The list is created only once, so the adapter built later keeps pointing at the same
        // instance.
        if (userList == null) userList = new ArrayList<>();//主播list
        // The RTL flag flips the horizontal offset of the country popup in showNationListView.
        rtlLayout = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void initListener() {
        //刷新颜色设置
        refreshLayout.setColorSchemeResources(R.color.main_color);
        //refresh的event
        refreshLayout.setOnRefreshListener(() -> {
            // A pull to refresh always reloads page 1. The popular list also reloads its banners,
            // and any type other than 0, 1 or 3 falls into the liked request, which takes no
            // country filter.
            pageIndex = GET_FIRST_PAGE;//页码变成1
            if (liverType == 0) {
                homePresenter.indexPopular(true, filterNation, pageIndex, PAGE_SIZE);
                //还有vip banner
                homePresenter.bannerList();
            } else if (liverType == 1) { //newer
                homePresenter.indexRookie(true, filterNation, pageIndex, PAGE_SIZE);
            } else if (liverType == 3) { //hot
                homePresenter.indexHot(true, filterNation, pageIndex, PAGE_SIZE);
            } else {//like
                homePresenter.indexLike(true, pageIndex, PAGE_SIZE);
            }
        });
        //recyclerview上拉加载的event
        liverListView.setLoadMoreListener(() -> {
            // The page number is increased before the request, and false marks the result as an
            // append for showHomeIndexList.
            pageIndex += 1;
            if (liverType == 0) {
                homePresenter.indexPopular(false, filterNation, pageIndex, PAGE_SIZE);
            } else if (liverType == 1) {
                homePresenter.indexRookie(false, filterNation, pageIndex, PAGE_SIZE);
            } else if (liverType == 3) {
                homePresenter.indexHot(false, filterNation, pageIndex, PAGE_SIZE);
            } else {
                homePresenter.indexLike(false, pageIndex, PAGE_SIZE);
            }
        });
        //随机匹配button
        randomMatchView.setOnClickListener(new RandomMatchClickListener(this));
    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {
        // Each presenter is added to the list so the base class can manage its lifecycle.
        homePresenter = new HomeIndexPresenter(this);//init首页presenter
        presenters.add(homePresenter);
        chatPresenter = new ZegoChatPresenter(this);//init聊天presenter
        presenters.add(chatPresenter);
    }

    /**
     * 从mainactivity中读出国家选定
     */
    public final void readFilterNation() {
        // The country choice is kept on MainActivity, so every list tab shares it. The field is
        // left unchanged when the host is another activity.
        if (getActivity() instanceof MainActivity) {
            filterNation = ((MainActivity) getActivity()).getFilterNation();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        UserInfo mUser = UserAccountManager.getInstance().getUserInfo();
        // Without a logged-in user the method returns early, so no list, banner or cursor
        // animation starts.
        if (mUser == null) return;
        gender = mUser.getGender();
        // Female users see the live entry and the recharge-style match button. Other users have
        // the live entry hidden, may see the fast-match guidance on the popular list, and have
        // their account requested with type 2 so that handleUserAccountBeanResult can set the
        // match button state.
        if (gender == 2) {//女性用户
            visible(randomMatchView, liveLayout, operateShader);//三个部分显示
            gone(randomMatchRow);//隐藏
            GlideHelper.loadImageFromRes(R.drawable.ic_operate_live, liveIcon);
            randomMatchView.setBackgroundResource(R.drawable.bg_popular_recharge_random_match);
        } else {//男性user
            if (liverType == 0) showFastMatchGuidance();
            gone(liveLayout);
            chatPresenter.getUserAccountBean(2);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the decode reads only the size of the drawable, so outWidth
        // gives its pixel width without loading the bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(GlobalCtxHelper.application.getResources(),
                R.drawable.ic_button_gradient_without_shader, options);
        //光标动画controller，每轮结束1秒后重新开始
        cursorAnimation = new LightCursorAnimationController(lightCursor, options.outWidth,
                () -> {
                    // Each finished pass schedules the next start one second later. The null check
                    // covers the case where the callback fires after onDestroy has cleared the
                    // handler.
                    if (uiHandler != null)
                        uiHandler.postDelayed(() -> cursorAnimation.start(), 1000);
                });
        //controller启动
        uiHandler.postDelayed(() -> {
            // The cursor becomes visible and starts moving 1.5 seconds after first visibility.
            lightCursor.setVisibility(View.VISIBLE);
            cursorAnimation.start();
        }, 1500);
        //according todifferent类型发出不同的request
        if (liverType == 0) {
            // pageName is used as the page label in the statistics events of startVideoCall and
            // showCallErrorDialog. The first request passes null for isRefresh, which
            // showHomeIndexList handles in the same way as a refresh.
            pageName = "POPULAR_LIST";
            readFilterNation();
            homePresenter.indexPopular(null, filterNation, pageIndex, PAGE_SIZE);//获取主播list
            homePresenter.bannerList();//banner list获取
        } else if (liverType == 1) {
            pageName = "POPULAR_NEWS";
            readFilterNation();
            homePresenter.indexRookie(null, filterNation, pageIndex, PAGE_SIZE);//newer
        } else if (liverType == 3) {
            pageName = "POPULAR_HOT";
            readFilterNation();
            homePresenter.indexHot(null, filterNation, pageIndex, PAGE_SIZE);//hot
        } else {
            pageName = "LIKE_LIST";
            homePresenter.indexLike(null, pageIndex, PAGE_SIZE);//like
        }
    }

    @Override
    public void showHomeIndexList(Boolean isRefresh, IndexUserInfo mIndexUser) {
        // Only an explicit false means a load-more page. Both null (the first load) and true (a
        // refresh) go to the replace branch below.
        if (isRefresh != null && !isRefresh) {
            if (mIndexUser != null && mIndexUser.getRecords() != null && mIndexUser.getRecords().size() > 0) {
                // With hasMore set to false, reaching the last page closes load-more for good.
                updateLoadMoreState(mIndexUser.getPages(), false);
                userList.addAll(mIndexUser.getRecords());
                if (liverAdapter == null) {
                    refreshLiverAdapter();
                } else {
                    // The inserted range starts where the new page begins. For example, 10
                    // existing items plus 10 new ones give a size of 20, so the call notifies 10
                    // items inserted at position 10.
                    liverAdapter.notifyItemRangeInserted(userList.size() - mIndexUser.getRecords().size(), mIndexUser.getRecords().size());
                }
            } else {
                if (liverAdapter == null) {
                    refreshLiverAdapter();
                }
                // An empty page marks load-more as having no more data. The call is delayed one
                // second on a new Handler bound to the current thread.
                new Handler().postDelayed(() -> liverListView.loadMoreFinish(false, false), 1000);
            }
        } else {
            // A refresh result always reports page 1, so the next load-more asks for page 2.
            pageIndex = GET_FIRST_PAGE;
            if (mIndexUser != null && mIndexUser.getRecords() != null && mIndexUser.getRecords().size() > 0) {
                int recordsCount = mIndexUser.getRecords().size();
                if (liverAdapter == null) {//还没有list
                    // First data for this list: the list is filled, and refreshLiverAdapter then
                    // builds the plain adapter with its load-more footer.
                    updateLoadMoreState(mIndexUser.getPages(), false);
                    userList.addAll(mIndexUser.getRecords());//add列表
                    refreshLiverAdapter();
                } else {//已经有list
                    // hasMore set to true leaves the load-more state untouched when a refresh
                    // lands on the last page.
                    updateLoadMoreState(mIndexUser.getPages(), true);
                    // When items were already shown, the existing adapter is reused with
                    // notifyDataSetChanged. When the list was empty, an EmptyWrapper was
                    // installed, so the adapter is rebuilt to get the footer path instead.
                    if (userList.size() > 0) {
                        userList.clear();
                        userList.addAll(mIndexUser.getRecords());
                        liverAdapter.notifyDataSetChanged();
                    } else {
                        userList.addAll(mIndexUser.getRecords());
                        refreshLiverAdapter();
                    }
                }
            } else {
                // An empty refresh result rebuilds the adapter so that the empty view appears. If
                // the list was already empty and an adapter exists, nothing changes.
                if (liverAdapter == null) {
                    refreshLiverAdapter();
                } else {
                    if (userList.size() > 0) {
                        userList.clear();
                        refreshLiverAdapter();
                    }
                }
            }
            // The spinner stops only for first-load and refresh results.
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 更新加载更多状态
     * @param total 总pagination number
     * @param hasMore 为true时到最后一页也不结束加载
     */
    public final void updateLoadMoreState(long total, boolean hasMore) {
        // For example, pageIndex 1 with 3 total pages leaves load-more open, while pageIndex 3
        // with 3 pages closes it, unless hasMore is true, in which case nothing is called.
        if (pageIndex < total) {//pagination number<总pagination number
            liverListView.loadMoreFinish(false, true);//可以加载align
        } else {
            if (!hasMore) liverListView.loadMoreFinish(false, false);//Refresh结束
        }
    }

    /**
     * 创建主播列表adapter
     */
    public final void refreshLiverAdapter() {
        //init主播liveadapter
        liverAdapter = new LiverLikeAdapter(this, getActivity(), R.layout.item_popular_like_list, userList);
        // An empty list is wrapped in an EmptyWrapper and gets no load-more footer. The liked list
        // inflates its own empty view with a specific message, and the other types use the default
        // empty layout.
        if (userList.size() == 0) {
            EmptyWrapper emptyWrapper = new EmptyWrapper(liverAdapter);
            if (liverType == 2) {
                View emptyView = LayoutInflater.from(getContext())
                        .inflate(R.layout.view_empty, liverListView, false);
                TextView emptyTv = emptyView.findViewById(R.id.tv_empty);
                emptyTv.setText(R.string.str_like_empty);
                emptyWrapper.setEmptyView(emptyView);
            } else {
                emptyWrapper.setEmptyView(R.layout.view_empty);
            }
            liverListView.setAdapter(emptyWrapper);
        } else {//list!=empty
            // The previous footer is removed first, so each rebuild leaves exactly one load-more
            // footer attached.
            if (footerLoadMoreView != null) liverListView.removeFooterView(footerLoadMoreView);
            VChatLoadMoreView loadMoreView = new VChatLoadMoreView(getActivity());
            footerLoadMoreView = loadMoreView;
            liverListView.addFooterView(loadMoreView);
            // The same view serves as the list footer and as the view the list updates for
            // load-more progress.
            liverListView.setLoadMoreView(loadMoreView);
            liverListView.setAdapter(liverAdapter);
        }
    }

    /**
     * banner header相关
     */
    public View bannerHeader;
    /**
     * Created on the first non-empty banner result together with its adapter. Its height is
     * derived from the screen width.
     */
    public Banner<BannerInfo, BannerImageAdapter> bannerView;
    public BannerImageAdapter bannerAdapter;
    /**
     * Records whether the banner header is attached, so that adding and removing happen only once
     * per state change.
     */
    public boolean bannerHeaderAdded;
    /**
     * 9dp, read on the first non-empty banner result. It is used as the horizontal list padding,
     * and also as the top padding once the banner is removed.
     */
    public int bannerPadding;

    /**
     * 显示banner list，为空时移除header
     * @param bannerList
     */
    @Override
    public void showBannerList(List<BannerInfo> bannerList) {
        // A null or empty banner list takes the removal branch below.
        if (bannerList != null && bannerList.size() > 0) {
            if (bannerPadding == 0)
                bannerPadding = GlobalCtxHelper.application.getResources()
                        .getDimensionPixelOffset(R.dimen.common_9dp);//9dp
            // On later results the existing banner widget is fed the new data. The adapter exists
            // only after the header has been built once.
            if (bannerAdapter != null) bannerView.setDatas(bannerList);//banners list版位
            if (bannerHeader == null) {
                // A 1px spacer header is added once, ahead of the banner header. The removal
                // branch does not take it out again.
                View spaceView = new View(getActivity());//banner空格view
                spaceView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
                liverListView.addHeaderView(spaceView);
                //banner與liverlistView间距
                bannerHeader = LayoutInflater.from(getActivity()).inflate(R.layout.banner_header_view, null);
                bannerView = bannerHeader.findViewById(R.id.banner);//banner view init↓
                // The height is screen width * 5 / 21 in integer math. For example, a 1080px-wide
                // screen gives 5400 / 21 = 257px.
                bannerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        DisplayUtil.getScreenWidth() * 5 / 21));//banner高度=screenwidth*5/21
                bannerAdapter = new BannerImageAdapter(bannerList, getActivity());
                bannerView.setAdapter(bannerAdapter).setIndicator(new CircleIndicator(getActivity()));
            }
            //添加banner header view↓
            if (bannerHeader != null && !bannerHeaderAdded) {//上面没把header添加到liverListView
                // The flag is set before attaching, so repeated calls skip the add.
                bannerHeaderAdded = true;
                liverListView.addHeaderView(bannerHeader);
                // With the banner attached, the list has side padding only and no top padding.
                liverListView.setPaddingRelative(bannerPadding, 0, bannerPadding, 0);
            }
            // One second later the list scrolls back to the top so that the banner header is in
            // view.
            if (uiHandler != null)
                uiHandler.postDelayed(() -> liverListView.scrollToPosition(0), 1000);
        } else {//没banner list
            if (bannerHeader != null) {
                if (bannerHeaderAdded) {
                    bannerHeaderAdded = false;
                    liverListView.removeHeaderView(bannerHeader);
                    // When the banner is removed, the top padding is added so that the first row
                    // does not touch the top edge.
                    liverListView.setPaddingRelative(bannerPadding, bannerPadding, bannerPadding, 0);
                }
            }
        }
    }

    //快速匹配引导dialog
    public NewGuidancePopupDialog guidanceDialog;
    /**
     * Set when the guidance was deferred. onFragmentResume then calls showFastMatchGuidance again,
     * and this time the global hide setting is ignored.
     */
    public boolean guidancePending;

    /**
     * 显示快速匹配引导
     */
    public final void showFastMatchGuidance() {
        // The stored flag defaults to true and is written false when the dialog is dismissed, so
        // the guidance shows until the user has closed it once.
        if (SPHelper.getBoolean("SP_FAST_MATCH_GUIDANCE", true)) {
            // The guidance is shown after 500ms if it was deferred earlier or if the global config
            // does not hide it. Otherwise the pending flag is set after 100ms.
            if (guidancePending || !GlobalConfigManager.getInstance().isHideFastMatchGuidance())
                new Handler().postDelayed(() -> {
                    // The posted task checks for a detached fragment because it may run after the
                    // activity has gone.
                    if (getActivity() == null) return;
                    if (guidanceDialog == null) {
                        guidanceDialog = new NewGuidancePopupDialog(getActivity(),
                                GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_130dp),
                                R.drawable.ic_new_guidance_fast_match_avatar);
                        // Dismissing the dialog records that it was seen, re-allows popup
                        // reminders over the event bus, and drops the dialog so that a new one is
                        // built next time.
                        guidanceDialog.setDismissListener(() -> {
                            SPHelper.saveBoolean("SP_FAST_MATCH_GUIDANCE", false);
                            sendEventBus(IEventConst.EVENT_ALLOW_POPUP_REMIND, false);
                            guidanceDialog = null;
                        });
                    }
                    guidanceDialog.show();
                    // On the deferred path, other popup reminders are forbidden while this
                    // guidance is up.
                    if (guidancePending) {
                        guidancePending = false;
                        sendEventBus(IEventConst.EVENT_FORBID_POPUP_REMIND);
                    }
                }, 500);
            else
                new Handler().postDelayed(() -> guidancePending = true, 100);//下次可见时再显示
        }
    }

    /**
     * The banner, the guidance dialog and the country popup are released before super.onDestroy.
     * The scroll listener, the handler and the cursor controller are released after it.
     */
    @Override
    public void onDestroy() {
        //banner header相关onDestroy↓
        if (bannerHeader != null && bannerView != null) bannerView.destroy();
        //guidance dialog相关onDestroy↓
        if (guidanceDialog != null && guidanceDialog.isShowing()) {
            guidanceDialog.dismiss();
            guidanceDialog = null;
        }
        // true also drops the popup reference, so a later showNationListView would build a new
        // popup.
        hideNationListView(true);//dismiss国家list view
        super.onDestroy();
        if (scrollListener != null) {
            liverListView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        if (uiHandler != null) {
            // Passing null removes every pending callback and message posted to this handler.
            // Posts made with new Handler() instances elsewhere in this class are not affected.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        //random match btn light cursor controller destroy
        if (cursorAnimation != null) {
            cursorAnimation.destroy();
            cursorAnimation = null;
        }
    }

    @Override
    public boolean isBindEventBus() {
        // Returns true so that onEventBusListener receives video results and account refresh
        // events.
        return true;
    }

    @Override
    public void onEventBusListener(EventMessage event) {
        if (event != null) {
            if (event.getTag() == IEventConst.EVENT_VIDEO) {
                // paused is true until the first onResume and again after each onPause, so call
                // results that arrive while the fragment is not resumed are dropped.
                if (paused || event.getData() == null) return;//暂停时不处理socket消息
                // The event data is cast to VideoRequestBase, with VideoRequest as its payload.
                VideoRequestBase request = (VideoRequestBase) event.getData();
                VideoRequest requestData = (VideoRequest) request.getData();
                if (request.getCode() == IMErrorCode.kSuccess.getCode() && requestData != null) {
                    // On success the chat room opens with the request and the host stored in
                    // liverInfo.
                    ChatRoomActivity.actionStart(getActivity(), requestData, liverInfo);
                } else if (request.getCode() == IMErrorCode.kHostOnChatting.getCode()) {
                    showToast(R.string.str_the_user_is_busy);//对方正忙
                } else if (request.getCode() == IMErrorCode.kHostOffLine.getCode()) {
                    showToast(R.string.str_the_user_is_offline);// 对方已下线
                } else if (request.getCode() == IMErrorCode.kNotEnoughMoney.getCode()) {
                    // Type 0 shows the insufficient-balance dialog with its recharge option.
                    showCallErrorDialog(0, 0);
                } else if (request.getCode() == IMErrorCode.HAS_BLOCKED.getCode() || request.getCode() == IMErrorCode.BEEN_BLOCKED.getCode()) {
                    // For block errors, the server's own message is shown, and only when it is not
                    // empty.
                    if (StringHelper.isNotEmpty(request.getError())) showToast(request.getError());//socket拦截错误消息
                }
            } else if (event.getTag() == IEventConst.EVENT_REFRESH_ACCOUNT) {
                // The flag makes onFragmentResume request the account again if this event arrives
                // while the fragment is paused.
                needRefreshMatch = true;//需要刷新免费次数
                if (!paused) chatPresenter.getUserAccountBean(2);//获取最新用户账户余额
            }
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // The leave time drives the stale-list check in onFragmentResume.
        leaveTime = System.currentTimeMillis();
        KLog.e(StringConcatHelper.builder("mLeaveCurrentPageTime = ").append(leaveTime).toString());
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (guidancePending) showFastMatchGuidance();//显示快速匹配guidance
        // The liked list is never reloaded automatically on resume.
        if (liverType == 0 || liverType == 1 || liverType == 3) {//popular、newer、hot才需要检查是否需要刷新
            // leaveTime is 0 until the first pause, so the first resume never reloads.
            if (leaveTime > 0) {
                // For example, leaving at time t and returning at t + 12s passes the 10-second
                // threshold and reloads page 1 with the current country filter. The popular list
                // also reloads its banners.
                if (Math.abs(System.currentTimeMillis() - leaveTime) >= 10 * 1000) {//离开页面超过10秒
                    pageIndex = GET_FIRST_PAGE;
                    readFilterNation();
                    if (liverType == 0) {
                        homePresenter.indexPopular(true, filterNation, pageIndex, PAGE_SIZE);//获取主播list
                        homePresenter.bannerList();
                    } else if (liverType == 1) {
                        homePresenter.indexRookie(true, filterNation, pageIndex, PAGE_SIZE);
                    } else {
                        homePresenter.indexHot(true, filterNation, pageIndex, PAGE_SIZE);
                    }
                }
            }
        }
        // The match button is refreshed while free matches exist or when an earlier account
        // refresh is still pending.
        if (freeMatch || needRefreshMatch) chatPresenter.getUserAccountBean(2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Blocks EVENT_VIDEO and EVENT_REFRESH_ACCOUNT handling until onResume.
        paused = true;
        // false keeps the popup object so that it can be shown again without being rebuilt.
        hideNationListView(false);//pause时隐藏国家选择popupwindow
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    //国名list相关
    private static final int MAX_NATION_COUNT = 15;//超过该数量时限制列表高度
    /**
     * Built lazily in showNationListView. hideNationListView(true) sets it back to null.
     */
    public PopupWindow nationPopup;
    public ScrollView nationScrollView;
    public FlowLayout nationFlow;
    public List<String> nationList;
    public int labelIconSize;
    /**
     * Computed from the popup width only when more than MAX_NATION_COUNT labels are shown, and
     * applied by LiverListLayoutListener.
     */
    public int nationListMaxHeight;
    /**
     * Screen width minus 30dp, computed on the first showNationListView call.
     */
    public int popupWidth;

    @Override
    public void showLiverNationList(List<String> countrys) {
        // The list is rebuilt on each result, with the "all" label always in first place ahead of
        // the server countries.
        if (nationList == null) nationList = new ArrayList<>();
        else nationList.clear();
        nationList.add(StringHelper.ls(R.string.str_all));//在开头add一个all
        if (countrys != null && countrys.size() > 0) nationList.addAll(countrys);
        int nationCount = nationList.size();//list长度
        List<String> nations = nationList;
        // The shared filter is re-read so that the highlighted label matches the current choice.
        readFilterNation();//获取过滤的nation名
        //清空flow周围list↓
        if (nationFlow.getChildCount() > 0) {
            // Old labels are removed so that repeated results do not stack up.
            nationFlow.removeAllViews();
        }
        for (int i = 0; i < nationCount; i++) {
            // nationFlow exists only after showNationListView has built the popup. That method is
            // also the one that requests this list.
            TextView labelTv = (TextView) View.inflate(nationFlow.getContext(), R.layout.item_nation_label, null);//解析nation label的xml
            String nationLabel = nations.get(i);//读出来个nation label
            if (labelIconSize == 0)//icon的大小18dp
                labelIconSize = GlobalCtxHelper.application.getResources().getDimensionPixelSize(R.dimen.common_18dp);
            // Empty names are still added to the flow, but without text, icon or click handler.
            if (!StringHelper.isEmpty(nationLabel)) {
                labelTv.setText(nationLabel);
                Drawable drawable;
                // A positive value from getCountryLogo is used as the flag drawable resource. Any
                // other value falls back to the default region icon.
                if (RegionUtil.getInstance().getCountryLogo(nationLabel) > 0)//有国旗的国家名，获取其国旗
                    drawable = ContextCompat.getDrawable(GlobalCtxHelper.application,
                            RegionUtil.getInstance().getCountryLogo(nationLabel));
                else
                    drawable = ContextCompat.getDrawable(GlobalCtxHelper.application,
                            R.drawable.ic_default_region);//否则赋值默认图标
                if (drawable != null) {
                    // Compound drawables need explicit bounds. Here every icon is forced to the
                    // same 18dp square.
                    drawable.setBounds(0, 0, labelIconSize, labelIconSize);
                    labelTv.setCompoundDrawablesRelative(drawable, null, null, null);
                }
                // With no filter set, the "all" label is the selected one. Otherwise only the
                // label equal to filterNation is selected.
                if ((StringHelper.isEmpty(filterNation) && StringHelper.ls(R.string.str_all).equals(nationLabel))
                        || nationLabel.equals(filterNation))//选中当前过滤的国家
                    labelTv.setSelected(true);
                else labelTv.setSelected(false);
                // Each label gets its own listener holding the fragment and the label view.
                labelTv.setOnClickListener(new NationLabelClickListener(this, labelTv));
            }
            nationFlow.addView(labelTv);//添加到flow
        }
        if (nationCount > MAX_NATION_COUNT) {//超过15个标签
            // The cap is popupWidth * 63 / 66. For example, a width of 1050 gives 66150 / 66 =
            // 1002px. It applies when the list holds more than 15 labels, for example 16 countries
            // plus "all".
            if (nationListMaxHeight == 0)
                nationListMaxHeight = popupWidth * 63 / 66;
            //控件树改變
            nationScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new LiverListLayoutListener(this)
            );
        } else {
            // If a shorter list follows a capped one, the scroll view is set back to wrap its
            // content.
            if (nationListMaxHeight > 0 && nationScrollView.getHeight() == nationListMaxHeight) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                nationScrollView.setLayoutParams(params);
            }
        }
    }

    public long leaveTime;
    /**
     * Starts true, so bus events before the first onResume are ignored.
     */
    public boolean paused = true;
    /**
     * Stored by type 0 account results and read by showCallErrorDialog for the balance in the type
     * 1 message.
     */
    public UserAccountBean accountBean;
    public List<String> balanceKeyWords;
    public boolean freeMatch;//是否有免费次数，获取user account的返回判断
    /**
     * Reset to true on every account result. The static setter is the only other place that
     * changes it.
     */
    public boolean matchEnabled = true;
    //direction相关
    public boolean rtlLayout;
    public int padding3dp;
    public int padding5dp;
    public int padding8dp;

    //popupwindow国家list poppuwindow
    public void showNationListView(View anchorView) {
        // Nothing happens when the activity is missing or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (nationPopup == null) {
                // The popup width is the screen width minus 30dp of margin.
                if (popupWidth == 0)//popup window的宽度
                    popupWidth = DisplayUtil.getScreenWidth() -
                            GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_30dp);
                View contentView = LayoutInflater.from(GlobalCtxHelper.application)
                        .inflate(R.layout.popup_nation_filter_list, null);//layout找到
                nationScrollView = contentView.findViewById(R.id.sl_nation_list);//滑动视图
                nationFlow = contentView.findViewById(R.id.flow_nation);//国名list
                nationPopup = new PopupWindow(contentView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // The popup is not focusable and ignores outside touches, so it closes only
                // through this toggle, canDismissNationListView, onPause or onDestroy.
                nationPopup.setFocusable(false);
                nationPopup.setOutsideTouchable(false);
                nationPopup.setOnDismissListener(() -> {
                    // Every dismissal fades the window back to full opacity and resets the arrow
                    // on MainActivity.
                    animateNationPopupAlpha(false);
                });//dismiss event
                //下拉动画样式
                nationPopup.setAnimationStyle(R.style.PopupWindowDropAnimStyle);
                // The content is measured once with unspecified specs so that it has a size before
                // it is first shown.
                nationPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            }
            // Each call toggles the popup: a second call closes it.
            if (nationPopup.isShowing()) {
                nationPopup.dismiss();
            } else {
                // The popup drops 15dp in from the anchor's start edge. The offset is negated for
                // RTL layouts.
                nationPopup.showAsDropDown(anchorView, rtlLayout ?
                        -DisplayUtil.dip2px(GlobalCtxHelper.application, 15) :
                        DisplayUtil.dip2px(GlobalCtxHelper.application, 15), 0);
                // The window dims as the popup opens, and the country list is then requested,
                // which fills the popup through showLiverNationList.
                animateNationPopupAlpha(true);
                //请求最新的国家list
                homePresenter.nationList();
            }
        }
    }

    /**
     * 国家list view动画
     * @param show true:Show true lower transparency;hide then reset alpha value
     */
    public final void animateNationPopupAlpha(boolean show) {
        // Runs only when hosted by MainActivity, because only that activity has the nation arrow
        // to reset.
        if (getActivity() instanceof MainActivity && !getActivity().isFinishing()) {
            ValueAnimator animator;
            if (show) {
                // Showing fades the window from 1 to 0.4. Hiding fades it from 0.5 to 1 and resets
                // the arrow first.
                animator = ValueAnimator.ofFloat(1f, 0.4f);
            } else {
                animator = ValueAnimator.ofFloat(0.5f, 1f);
                ((MainActivity) getActivity()).resetNationArrow();
            }
            animator.setDuration(500);
            animator.addUpdateListener(animation -> {
                if (getActivity() == null) return;
                float alpha = (float) animation.getAnimatedValue();
                // The window alpha attribute is rewritten on every animation frame. Frames after
                // the fragment detaches are skipped.
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = alpha;
                getActivity().getWindow().setAttributes(params);
            });
            animator.start();
        }
    }

    //请求选择国名
    public final void setFilterNation2(String nation) {
        // The "all" label maps to a null filter, meaning no country. The value is pushed to
        // MainActivity so that other tabs pick it up through readFilterNation.
        pageIndex = GET_FIRST_PAGE;
        filterNation = StringHelper.ls(R.string.str_all).equals(nation) ? null : nation;
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setFilterNation(filterNation);
        }
    }

    /**
     * 隐藏国家list view
     * @param destroy true:Destroy when hiding false：只隐藏
     */
    public void hideNationListView(boolean destroy) {
        if (nationPopup != null && nationPopup.isShowing())
            nationPopup.dismiss();
        // Dropping the reference means the next show builds a new popup and content view.
        if (destroy) nationPopup = null;
    }

    /**
     * 国家list正在显示时将其关闭
     * @return true：已关闭 false不需要关闭
     */
    public boolean canDismissNationListView() {
        // Returns true only if it actually closed a visible popup, so callers can tell whether the
        // action was handled.
        if (nationPopup != null && nationPopup.isShowing()) {
            nationPopup.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Set by the listener classes through setLiverInfo. It supplies the price check and call
     * target in handleUserAccountBeanResult and the chat room target on a successful call.
     */
    public UserInfo liverInfo;//主播信息
    /**
     * The VIP unlock icon, cached by updateRandomMatchButton.
     */
    public Drawable drawable;
    /**
     * null means no country filter. It is shared with MainActivity through readFilterNation and
     * setFilterNation2.
     */
    public String filterNation;

    @Override
    public void showUserInfo(UserInfo mUserInfo, boolean newLiveStatus) {
        if (mUserInfo != null) {
            // The fresh price is written into the stored liverInfo, so liverInfo must already be
            // set when a user info result arrives.
            liverInfo.setChatPrice(mUserInfo.getChatPrice());//更新主播的最新单价
            KLog.log(2, "主播最新单价:", liverInfo.getChatPrice());
        }
        // The account is always requested with type 0 so that the balance check runs against the
        // updated price.
        chatPresenter.getUserAccountBean(0);//获取用户账户信息
    }

    /**
     * 显示主播的在线状态
     * @param mTextView 是否直播的textView
     * @param mImageView 直播的gif
     * @param userInfo 主播信息
     */
    public final void bindLiverStatus(TextView mTextView, ImageView mImageView, UserInfo userInfo) {
        // A host who is live shows the animation. Otherwise a busy or active host gets a text
        // badge, busy takes precedence, and any other host shows neither.
        if (userInfo.isLiving()) {
            gone(mTextView);
            visible(mImageView);
        } else {
            gone(mImageView);
            if (userInfo.isBusy() || userInfo.isActive()) {
                visible(mTextView);
                mTextView.setText(userInfo.isBusy() ? R.string.str_status_busy : R.string.str_status_active);
                // The busy badge uses 8dp start padding and the active badge 5dp. Both use 3dp top
                // and bottom.
                mTextView.setPaddingRelative(userInfo.isBusy() ? padding8dp : padding5dp, padding3dp, padding5dp, padding3dp);
                Drawable drawable = ContextCompat.getDrawable(GlobalCtxHelper.application, userInfo.isBusy() ?
                        R.drawable.bg_live_busy_circle : R.drawable.bg_live_active_circle);
                if (drawable != null) {
                    // The bounds are set to the drawable's minimum size, which
                    // setCompoundDrawablesRelative requires.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextView.setCompoundDrawablesRelative(drawable, null, null, null);
                }
            } else {
                gone(mTextView);
            }
        }
    }

    /**
     * Created in onFragmentFirstVisible with the measured gradient width, and destroyed and
     * cleared in onDestroy.
     */
    public LightCursorAnimationController cursorAnimation;

    //video dial listener
    public VideoChatManager.VideoManagerListener videoListener = new VideoCallClickListener(this);

    public final void startVideoCall(UserInfo mUser) {// kickoff视讯
        // With the socket connected, a click event is recorded and the call starts through
        // videoListener. Otherwise MainActivity is asked to reconnect, and the call is not retried
        // here.
        if (NettyClient.getInstance().isConnected()) {
            //打点：点击通话
            StatisticsManager.getInstance().saveCommonEvent(EventIdEnum.CLICK_CALL,
                    StringConcatHelper.concat(UserAccountManager.getInstance(), new StringBuilder(), ""),
                    StringConcatHelper.concat(mUser, new StringBuilder(), ""), pageName);
            VideoChatManager.getInstance().startVideo(videoListener);//发起视频聊天
        } else {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).tryConnectSocket();
            }
        }
    }

    /**
     * Builds the error dialog text by type. The 0 and 1 branches are checked before the host-busy
     * and host-offline error codes, so those codes reach their own branches only if they differ
     * from 0 and 1. Any other type shows empty text.
     */
    public final void showCallErrorDialog(int type, int typeCode) {
        if (getActivity() == null) return;
        String message;
        String leftText = null;
        String rightText;
        if (type == 0) {
            message = StringHelper.ls(com.sy.common.R.string.str_no_balance);
            leftText = StringHelper.ls(com.sy.common.R.string.str_no);
            rightText = StringHelper.ls(com.sy.common.R.string.str_recharge);
        } else if (type == 1) {
            // Type 1 reads accountBean, so it needs an earlier type 0 account result.
            int balance = accountBean.getCharge();
            message = StringHelper.ls(com.sy.common.R.string.str_my_balance_limit_format, balance);
            leftText = StringHelper.ls(com.sy.common.R.string.str_carry_on);
            rightText = StringHelper.ls(com.sy.common.R.string.str_recharge);
            if (balanceKeyWords == null) balanceKeyWords = new ArrayList<>();
            else balanceKeyWords.clear();
            // The balance and 3 become keywords that are colored inside the message after the
            // dialog is shown.
            balanceKeyWords.add(String.valueOf(balance));
            balanceKeyWords.add(String.valueOf(3));
        } else if (type == IMErrorCode.kHostOnChatting.getCode()) {
            StatisticsManager.getInstance().saveCommonEvent(EventIdEnum.DIAL_CRASH,
                    StringConcatHelper.concat(UserAccountManager.getInstance(), new StringBuilder(), ""),
                    StringConcatHelper.concat(liverInfo, new StringBuilder(), ""), pageName);
            message = StringHelper.ls(com.sy.common.R.string.str_other_part_busy);
            rightText = StringHelper.ls(com.sy.common.R.string.str_ok);
        } else if (type != 4 && type == IMErrorCode.kHostOffLine.getCode()) {
            StatisticsManager.getInstance().saveCommonEvent(EventIdEnum.DIAL_OFFLINE_FEMALE,
                    StringConcatHelper.concat(UserAccountManager.getInstance(), new StringBuilder(), ""),
                    StringConcatHelper.concat(liverInfo, new StringBuilder(), ""), pageName);
            message = StringHelper.ls(R.string.str_other_part_offline);
            rightText = StringHelper.ls(R.string.str_ok);
        } else {
            message = "";
            leftText = "";
            rightText = "";
        }
        // The listener receives both the dialog type and typeCode to act on the buttons.
        showMessageDialog(true, R.drawable.bg_custom_dialog_permission,
                message, leftText, rightText, 0, 0,
                new LiverListDialogListener(this, typeCode, type));
        // Only the balance-limit message has keywords to color.
        if (type == 1)
            setKeyWordsTextColor(message, ContextCompat.getColor(
                    GlobalCtxHelper.application,
                    com.sy.common.R.color.color_FF4A6C), balanceKeyWords);
    }

    @Override
    public void handleUserAccountBeanResult(UserAccountBean mAccount, String message, int type) {
        // The type matches the one passed to getUserAccountBean: 0 checks the balance before a
        // call, 2 refreshes the match button, and 1 opens the match screen.
        hideLoading();
        matchEnabled = true;
        if (type == 0) {
            if (mAccount != null) {
                accountBean = mAccount;//获取账户的余额
                // A call needs a host with a positive price. Otherwise a generic error toast is
                // shown.
                if (liverInfo != null && liverInfo.getChatPrice() > 0) {//单价大于0
                    boolean isEnough = VideoChatManager.getInstance().checkIsEnoughMin(liverInfo.getChatPrice(), mAccount, 1);
                    // 检查使用者帐户余额是否够打
                    if (!isEnough) {
                        if (getActivity() != null && getActivity() instanceof BaseActivity) {
                            // If the balance is too low, the dialog is shown when the activity is
                            // a BaseActivity, and the method returns before any call request is
                            // made.
                            showCallErrorDialog(0, type);
                        }
                        return;
                    }//余额不够，显示余额不够的对话框
                    KLog.log(5, "DiscoverCardFragment用户可以通话时长分钟=======111======>",
                            Long.valueOf(mAccount.getCharge() / liverInfo.getChatPrice()));
                    //余额足够，发起视频请求
                    NettyClient.getInstance().videoAsk(VideoSourceEnum.ACTION, liverInfo.getId(), false);
                } else {
                    // Covers both a missing host and a price of zero or less.
                    showToast(R.string.str_error);
                }
            } else {
                // A failed lookup shows the server message only when it is not empty.
                if (StringHelper.isNotEmpty(message)) showToast(message);
            }
        } else if (type == 2) {//刷新随机匹配button
            // The button row and its highlight are made visible if the button is hidden.
            if (!isVisible(randomMatchView)) {//随机匹配button不可见
                visible(randomMatchView, randomMatchRow, operateShader);
            }
            if (mAccount != null) {
                // Any free match count above zero switches the button to the free style and clears
                // the pending refresh.
                freeMatch = mAccount.getFreeTimes() > 0;
                if (freeMatch) {
                    needRefreshMatch = false;
                    randomMatchText.setText(R.string.str_free_match);
                    randomMatchView.setBackgroundResource(R.drawable.bg_popular_free_random_match);
                    randomMatchText.setCompoundDrawablesRelative(null, null, null, null);
                } else updateRandomMatchButton();
            } else {
                // Without account data the refresh is kept pending for the next resume, and a
                // free-match label already on screen is left as it is.
                needRefreshMatch = true;
                if (!freeMatch)
                    updateRandomMatchButton();
            }
        } else if (type == 1) {//匹配页面
            // The match screen opens only with a connected socket and account data. Without a
            // connection, MainActivity is asked to reconnect.
            if (NettyClient.getInstance().isConnected()) {
                if (mAccount != null) {//socket已连接
                    // The match user type is derived from the account's charge and free match
                    // count, and all three values are passed to FastMatchActivity.
                    int matchUserType = MatchUserUtil.getInstance()
                            .getMatchUserType(mAccount.getCharge(), mAccount.getFreeTimes());
                    FastMatchActivity.actionStart(getActivity(), matchUserType,
                            mAccount.getFreeTimes(), mAccount.getCharge());//一般匹配,开始匹配页
                }
            } else {//socket未连接，尝试重连
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).tryConnectSocket();
            }
        }
    }

    public final void updateRandomMatchButton() {
        // VIP users get the plain random-match label with no icon. Other users get the
        // free-matches prompt with the VIP unlock icon.
        randomMatchView.setBackgroundResource(R.drawable.bg_popular_recharge_random_match);
        if (UserAccountManager.getInstance().getUserInfo().isVip()) {
            randomMatchText.setText(R.string.str_random_match);
            randomMatchText.setCompoundDrawablesRelative(null, null, null, null);
        } else {
            randomMatchText.setText(R.string.str_get_free_matches);
            // The icon is loaded once and reused on later updates.
            if (drawable == null)
                drawable = ContextCompat.getDrawable(GlobalCtxHelper.application, R.drawable.ic_vip_unlock_logo);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                randomMatchText.setCompoundDrawablesRelative(drawable, null, null, null);
            }
        }
    }

    @Override
    public void sendMassMessage(String content, String type, List<Long> userIds, String extra) {
    }

    @Override
    public void videoCallDuration(ChatRequest request, VideoRecordMessage message, long duration) {
    }
}
