/*
 * Shows one paged, two-column grid of users, picked by the list type from the arguments, and lets
 * the user send a mass greeting to them. Pull-to-refresh resets to page 1 and load-more moves to
 * the next page. Both go through requestList to the home presenter, whose results come back in
 * showHomeIndexList and either replace or append to the shared userList. The mass-message click
 * checks the user's level, the saved greeting and a one-minute limit before asking the presenter
 * to send. Its reply, sendMassMessage, pushes the messages over the socket.
 */
package com.sy.main.view.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.sy.base.BaseLazyLoadFragment;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.mvp.iview.IZegoChatView;
import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.common.mvp.model.bean.UserUsingGreetBean;
import com.sy.common.mvp.presenter.ZegoChatPresenter;
import com.sy.common.net.socket.model.JSONMessage;
import com.sy.common.net.socket.model.VideoRecordMessage;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.common.net.socket.request.ChatRequest;
import com.sy.common.view.widget.VChatLoadMoreView;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.main.R;
import com.sy.main.model.bean.BannerInfo;
import com.sy.main.model.bean.IndexUserInfo;
import com.sy.main.presenter.HomeIndexPresenter;
import com.sy.main.view.iview.IHomeIndexView;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.mine.view.ui.activity.GreetingWordsActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.LevelLimitListener;
import unnamed.OnlineListAdapter;
import unnamed.OnlineListClickListener;
import unnamed.StringConcatHelper;

public class OnlineListFragment extends BaseLazyLoadFragment implements IHomeIndexView, IZegoChatView {

    /**
     * Bundle key for the list type; newInstance writes it and initBundleExtras reads it.
     */
    private final static String EXTRA_TYPE = "EXTRA_TYPE";

    public SwipeRefreshLayout refreshLayout;
    public SwipeRecyclerView liverListView;
    public TextView sendMassMessageView;
    public ImageView operateShaderView;

    /**
     * 1, 2 and 3 pick the hot, new and old lists in requestList; any other value picks the
     * followed list.
     */
    public int listType;
    /**
     * Backing list for the adapter. It is created once in initData and then cleared and refilled
     * in place, so each adapter built from it sees the same object.
     */
    public List<UserInfo> userList;
    /**
     * Rebuilt by refreshAdapter; null until the first result arrives, which showHomeIndexList uses
     * to tell a first load from a later one.
     */
    public CommonAdapter adapter;
    public HomeIndexPresenter homeIndexPresenter;
    public ZegoChatPresenter zegoChatPresenter;
    /**
     * 1-based page sent with each request; refresh resets it to 1 and load-more increments it
     * before asking.
     */
    public int pageIndex = 1;
    public UserInfo userInfo;
    /**
     * Wall-clock millis of the last mass-send attempt, used for the 60-second limit in
     * onMassMessageClick.
     */
    public long lastMassMessageTime;
    /**
     * Kept so refreshAdapter can remove the old footer before adding a new one.
     */
    private VChatLoadMoreView loadMoreFooterView;

    /**
     * Static entry point to setOnlineStatus for code outside the fragment.
     */
    public static void updateOnlineStatus(OnlineListFragment fragment, TextView tv, boolean status) {
        fragment.setOnlineStatus(tv, status);
    }

    public static OnlineListFragment newInstance(int type) {
        OnlineListFragment fragment = new OnlineListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_home_list;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {
        // Falls back to 1, the hot list, when the bundle lacks the key.
        listType = bundle.getInt(EXTRA_TYPE, 1);
    }

    @Override
    public void initData() {
        // Guarded so a second call keeps the list and its contents rather than replacing it.
        if (userList == null) {
            userList = new ArrayList<>();
        }
        userInfo = UserAccountManager.getInstance().getUserInfo();
    }

    @Override
    public void initListener() {
        refreshLayout.setColorSchemeResources(R.color.main_color);
        // Resetting pageIndex before the request makes the result land on page 1 again.
        refreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            requestList(true);
        });
        liverListView.setLoadMoreListener(() -> {
            // Incremented before requesting. An empty page does not roll it back.
            pageIndex++;
            requestList(false);
        });
        operateShaderView.setOnClickListener(new OnlineListClickListener(this));
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        sendMassMessageView = view.findViewById(R.id.tv_send_mass_msg);
        operateShaderView = view.findViewById(R.id.iv_operate_shader);
        liverListView = view.findViewById(R.id.rv_liver_list);
        liverListView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        liverListView.setHasFixedSize(true);
        // Spinner starts on; showHomeIndexList turns it off once refresh-mode results arrive.
        refreshLayout.setRefreshing(true);
        liverListView.setPaddingRelative(GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_5dp),
                GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_6dp),
                GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_5dp),
                0);
    }

    @Override
    public void initPresenter(List<BasePresenter> presenterList) {
        homeIndexPresenter = new HomeIndexPresenter(this);
        zegoChatPresenter = new ZegoChatPresenter(this);
        presenterList.add(homeIndexPresenter);
        presenterList.add(zegoChatPresenter);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        visible(sendMassMessageView, operateShaderView);
        // Null marks the first load; showHomeIndexList treats it the same as true.
        requestList(null);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Only female users below level 3 ask for fresh user info here; showUserInfo then stores
        // the answer.
        if (userInfo != null && userInfo.isFemale() && userInfo.getLevel() < 3) {
            zegoChatPresenter.userInfo(false);
        }
    }

    @Override
    public void sendMassMessage(String content, String playAudioCallUrl, List<Long> notPlayAudioCallUserIds, String errMsg) {
        // A null id list means the request failed, an empty list means the send hit the time
        // limit, and a non-empty list holds the users to message.
        if (notPlayAudioCallUserIds != null) {
            if (notPlayAudioCallUserIds.size() > 0) {
                if (NettyClient.getInstance().isConnected()) {
                    // Each valid user gets two socket messages with fresh UUIDs: the content with
                    // type 0, then playAudioCallUrl with type 1.
                    for (Long userId : notPlayAudioCallUserIds) {
                        if (userId != null && userId > 0) {
                            NettyClient.getInstance().chat(true, userId, UUID.randomUUID().toString(),
                                    buildChatJson(content), 0, System.currentTimeMillis());
                            NettyClient.getInstance().chat(true, userId, UUID.randomUUID().toString(),
                                    buildChatJson(playAudioCallUrl), 1, System.currentTimeMillis());
                        }
                    }
                    showToast(R.string.str_online_send_mass_message_success);
                } else {
                    // When the socket is down, nothing is sent and no toast is shown; only a
                    // reconnect is tried through the hosting MainActivity.
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).tryConnectSocket();
                    }
                }
            } else {
                showToast(R.string.str_online_send_mass_message_time_limit);
            }
        } else {
            // A server message, if any, is shown in place of the generic retry text.
            if (StringHelper.isEmpty(errMsg)) {
                showToast(R.string.str_error_and_try_again);
            } else {
                showToast(errMsg);
            }
        }
    }

    @Override
    public void showBannerList(List<BannerInfo> bannerList) {

    }

    @Override
    public void showHomeIndexList(Boolean refresh, IndexUserInfo indexUserInfo) {
        // Null or true replaces the list from page 1; false appends a load-more page.
        if (refresh == null || refresh) {
            pageIndex = 1;
            if (indexUserInfo != null && indexUserInfo.getRecords() != null && indexUserInfo.getRecords().size() > 0) {
                // On the first load there is no adapter yet, so the list is filled and an adapter
                // built; a later refresh passes true so a last page leaves the load-more view
                // untouched.
                if (adapter == null) {
                    finishLoadMore(indexUserInfo.getPages(), false);
                    userList.addAll(indexUserInfo.getRecords());
                    refreshAdapter();
                } else {
                    finishLoadMore(indexUserInfo.getPages(), true);
                    // If the list was empty, the current adapter may be the empty-view wrapper, so
                    // a new adapter is built instead of notifying it.
                    if (userList.size() > 0) {
                        userList.clear();
                        userList.addAll(indexUserInfo.getRecords());
                        adapter.notifyDataSetChanged();
                    } else {
                        userList.addAll(indexUserInfo.getRecords());
                        refreshAdapter();
                    }
                }
            } else {
                // An empty refresh result clears old rows and rebuilds so the empty view appears;
                // if already empty with an adapter, nothing changes.
                if (adapter == null) {
                    refreshAdapter();
                } else {
                    if (userList.size() > 0) {
                        userList.clear();
                        refreshAdapter();
                    }
                }
            }
            refreshLayout.setRefreshing(false);
        } else {
            if (indexUserInfo != null && indexUserInfo.getRecords() != null && indexUserInfo.getRecords().size() > 0) {
                finishLoadMore(indexUserInfo.getPages(), false);
                userList.addAll(indexUserInfo.getRecords());
                if (adapter == null) {
                    refreshAdapter();
                } else {
                    // Insert position is the old size: with 10 rows and 10 new, size becomes 20
                    // and rows 10 to 19 are announced.
                    adapter.notifyItemRangeInserted(userList.size() - indexUserInfo.getRecords().size(),
                            indexUserInfo.getRecords().size());
                }
            } else {
                if (adapter == null) {
                    refreshAdapter();
                }
                // With no more rows, load-more is marked finished after one second.
                new Handler().postDelayed(() -> liverListView.loadMoreFinish(false, false), 1000);
            }
        }
    }

    @Override
    public void showLiverNationList(List<String> nationList) {

    }

    @Override
    public void showUserInfo(UserInfo userInfo, boolean isContinueReq) {
        if (userInfo != null) {
            // Null results keep the previous user info.
            this.userInfo = userInfo;
            UserAccountManager.getInstance().setUserInfo(userInfo);
        }
    }

    @Override
    public void videoCallDuration(ChatRequest chatRequest, VideoRecordMessage jsonMsg, long messageId) {

    }

    @Override
    public void handleUserAccountBeanResult(UserAccountBean userAccountBean, String errMsg, int thirdPlatform) {

    }

    /***
     * 在线列表
     */
    public final void requestList(Boolean isRefresh) {
        // Every list asks for 10 users per page.
        if (listType == 1) {
            homeIndexPresenter.indexHotMale(isRefresh, pageIndex, 10);
        } else if (listType == 2) {
            homeIndexPresenter.indexNewMale(isRefresh, pageIndex, 10);
        } else if (listType == 3) {
            homeIndexPresenter.indexOldMale(isRefresh, pageIndex, 10);
        } else {
            homeIndexPresenter.indexFollowedMale(isRefresh, pageIndex, 10);
        }
    }

    public final void finishLoadMore(long pages, boolean isRefresh) {
        // More pages remain while pageIndex is below the total: page 2 of 5 keeps load-more on. On
        // the last page, a refresh leaves the footer as it is.
        if (pageIndex < pages) {
            liverListView.loadMoreFinish(false, true);
        } else {
            if (!isRefresh) {
                liverListView.loadMoreFinish(false, false);
            }
        }
    }

    public final void refreshAdapter() {
        // Each call makes a new adapter over the same userList and sets it on the view.
        adapter = new OnlineListAdapter(this, getContext(), R.layout.item_online_list, userList);
        // An empty list is wrapped to show a tip chosen by list type: male-online text for types 1
        // and 2, the liked text for 4, general online text otherwise.
        if (userList.size() == 0) {
            EmptyWrapper emptyWrapper = new EmptyWrapper<>(adapter);
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, liverListView, false);
            TextView emptyTipsView = emptyView.findViewById(R.id.tv_empty);
            if (listType == 1 || listType == 2) {
                emptyTipsView.setText(R.string.str_empty_male_online);
            } else if (listType == 4) {
                emptyTipsView.setText(R.string.str_like_empty);
            } else {
                emptyTipsView.setText(R.string.str_empty_online);
            }
            emptyWrapper.setEmptyView(emptyView);
            liverListView.setAdapter(emptyWrapper);
        } else {
            // Removing the previous footer keeps repeated rebuilds from stacking footers.
            if (loadMoreFooterView != null) {
                liverListView.removeFooterView(loadMoreFooterView);
            }
            VChatLoadMoreView footerView = new VChatLoadMoreView(getActivity());
            loadMoreFooterView = footerView;
            liverListView.addFooterView(footerView);
            liverListView.setLoadMoreView(footerView);
            liverListView.setAdapter(adapter);
        }
    }

    public final void setOnlineStatus(TextView tv, boolean status) {
        // True shows online text in green with a green dot; false shows busy in red with a red
        // dot.
        tv.setText(status ? R.string.str_home_tab_online : R.string.str_status_busy);
        tv.setTextColor(ContextCompat.getColor(GlobalCtxHelper.application, status ? R.color.color_00C1A3 : R.color.color_FF0457));
        Drawable drawable = ContextCompat.getDrawable(GlobalCtxHelper.application,
                status ? R.drawable.bg_green_point : R.drawable.bg_red_point);
        if (drawable != null) {
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawablesRelative(drawable, null, null, null);
        }
    }

    /**
     * Builds the sender-info JSON carried in each mass message. It needs userInfo to be set and
     * uses a default nickname formatted with the user id when the nickname is empty.
     */
    public final String buildChatJson(String chatContent) {
        JSONMessage jsonMessage = new JSONMessage();
        jsonMessage.setChatContent(chatContent);
        jsonMessage.setHeadUrl(userInfo.getAvatar());
        jsonMessage.setNickname(StringHelper.isEmpty(userInfo.getNickname()) ?
                StringHelper.ls(R.string.str_default_nickname_format, userInfo.getId()) : userInfo.getNickname());
        jsonMessage.setNation(userInfo.getNation());
        return JSON.toJSONString(jsonMessage);
    }

    public static void onMassMessageClick(OnlineListFragment fragment) {
        // 群发消息
        UserInfo userInfo = fragment.userInfo;
        // Users below level 3 get the level-limit dialog instead of sending. Without userInfo
        // nothing is sent.
        if (userInfo == null) {
            // The retry toast is shown when no user info has been loaded.
            fragment.showToast(R.string.str_error_and_try_again);
            return;
        }
        if (userInfo.getLevel() < 3) {
            fragment.showMessageDialog(true, R.drawable.bg_custom_dialog_permission, StringHelper.ls(R.string.str_send_mass_message_level_limit_tips),
                    StringHelper.ls(R.string.str_cancel), StringHelper.ls(R.string.str_my_level), 0, 0, 0, Gravity.START,
                    R.color.color_5F47D9, new LevelLimitListener(fragment));
            return;
        }
        // The greeting is read from preferences under SP_GREET_WORD joined with the user id; an
        // empty value sends the user to the greeting screen with request code 27.
        String greetJSONString = SPHelper.get(StringConcatHelper.newBuilder("SP_GREET_WORD")
                .append(UserAccountManager.getInstance().getUserId()).toString(), "");
        if (StringHelper.isEmpty(greetJSONString)) {
            fragment.showToast(R.string.str_no_greeting_picture_or_text);
            GreetingWordsActivity.actionStartForResult(fragment.getActivity(), 27);
            return;
        }
        UserUsingGreetBean userUsingGreetBean = JSON.parseObject(greetJSONString, UserUsingGreetBean.class);
        // Both the greeting image URL and the text must be present; otherwise the user is sent to
        // set them up.
        if (userUsingGreetBean != null && userUsingGreetBean.getUserGreetingBean() != null
                && !StringHelper.isEmpty(userUsingGreetBean.getUserGreetingBean().getUrl())
                && !StringHelper.isEmpty(userUsingGreetBean.getContent())) {
            // 每60S才能发送一次群发消息
            if (Math.abs(System.currentTimeMillis() - fragment.lastMassMessageTime) < 60000) {
                fragment.showToast(R.string.str_online_send_mass_message_limit_in_minute);
                return;
            }
            // The time is stored before the request, so a failed request still starts the
            // one-minute wait.
            fragment.lastMassMessageTime = System.currentTimeMillis();
            fragment.homeIndexPresenter.sendMassMessage(fragment.userInfo.getId(), userUsingGreetBean.getContent(),
                    userUsingGreetBean.getUserGreetingBean().getUrl());
        } else {
            fragment.showToast(R.string.str_no_greeting_picture_or_text);
            GreetingWordsActivity.actionStartForResult(fragment.getActivity(), 27);
        }
    }
}
