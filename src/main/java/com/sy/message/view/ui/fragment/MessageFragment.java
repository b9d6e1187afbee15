package com.sy.message.view.ui.fragment;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.sy.base.BaseLazyLoadFragment;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.db.helper.ChatRecordHelper;
import com.sy.common.mvp.iview.IMessageView;
import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.common.mvp.model.bean.UserMessageBean;
import com.sy.common.mvp.presenter.MessagePresenter;
import com.sy.common.view.adapter.VipPrivilegesAdapter;
import com.sy.event.IEventConst;
import com.sy.helper.DateHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.message.R;
import com.sy.utils.KLog;
import com.sy.view.widget.PageIndicatorView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.SystemHeaderClickListener;
import unnamed.StrangersHeaderClickListener;
import unnamed.ChatRecordAdapter;
import unnamed.MessageVipClickListener;

/**
 * <pre>
 *     desc   : 消息
 */
public class MessageFragment extends BaseLazyLoadFragment implements
        SwipeMenuCreator, OnItemMenuClickListener, IMessageView, ViewPager.OnPageChangeListener {

    public boolean isMale;
    public boolean isRtlLayout;
    public MessagePresenter messagePresenter;
    public ChatRecordHelper chatRecordHelper;
    public int systemUnClickMessageNum, cachedUnClickMessageNum;

    public boolean isPaused;
    public SwipeRecyclerView messageListView;

    public UserInfo userInfo;
    public long userId;
    public int vipStatus;

    public List<UserMessageBean> systemMessageList;
    public List<ChatRecordBean> chatRecordList, friendChatList, strangerChatList;
    public CommonAdapter<ChatRecordBean> chatAdapter;

    public View systemHeaderView, strangersHeaderView;
    public TextView loadingTextView, systemMessageNumView, systemMessageTextView,
            strangersUnreadTextView, systemMessageDateView, strangersMessageTextView, strangersDateTextView;

    public ViewPager bannerPager;
    public PageIndicatorView bannerPageIndicator;
    public View vipBannerView;
    public ViewStub bannerViewStub;
    public int previousBannerPage;

    public int minBadgeSizePx;
    public int numPaddingPx;
    public int menuWidth;

    public boolean hasStrangersHeader;

    // Accessors used by the listener and adapter classes
    public static List accessSystemMessageList(MessageFragment fragment) {
        return fragment.systemMessageList;
    }

    public static long accessUserId(MessageFragment fragment) {
        return fragment.userId;
    }

    public static ChatRecordHelper accessChatRecordHelper(MessageFragment fragment) {
        return fragment.chatRecordHelper;
    }

    public static List setSystemMessageList(MessageFragment fragment, List list) {
        fragment.systemMessageList = list;
        return list;
    }

    public static int setSystemUnClickMessageNum(MessageFragment fragment, int num) {
        fragment.systemUnClickMessageNum = num;
        return num;
    }

    public static String accessMessagePreview(MessageFragment fragment, ChatRecordBean chatBean) {
        return fragment.getMessagePreview(chatBean);
    }

    public static void accessBindUnReadBadge(MessageFragment fragment, int unReadNum, ViewHolder holder) {
        fragment.bindUnReadBadge(unReadNum, holder);
    }

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void initBundleExtras(Bundle extras) {
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_message;
    }

    @Override
    public void initPresenter(List<BasePresenter> mPresenters) {
        messagePresenter = new MessagePresenter(this);
        mPresenters.add(messagePresenter);
    }

    public int getUnClickMessageNum() {
        if (systemUnClickMessageNum < 1) gone(systemMessageNumView);
        if (cachedUnClickMessageNum == 0) {
            cachedUnClickMessageNum = chatRecordHelper.getAllUnClickMessageNum(userId, chatRecordList);
        }
        return cachedUnClickMessageNum + systemUnClickMessageNum;
    }

    @Override
    public void initView(View view) {
        View statusBarView = view.findViewById(R.id.view_status_bar);
        loadingTextView = view.findViewById(R.id.tv_loading);
        bannerViewStub = view.findViewById(R.id.stub_vip_banner);
        messageListView = view.findViewById(R.id.rv_message_list);
        messageListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageListView.setItemAnimator(new DefaultItemAnimator());
        messageListView.setHasFixedSize(true);

        systemHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_system_message, null);
        ImageView systemHeaderImage = systemHeaderView.findViewById(R.id.iv_header);
        systemMessageTextView = systemHeaderView.findViewById(R.id.tv_message);
        systemMessageDateView = systemHeaderView.findViewById(R.id.tv_chat_date);
        systemMessageNumView = systemHeaderView.findViewById(R.id.tv_message_num);
        systemHeaderImage.setImageResource(R.drawable.ic_system_logo);
        messageListView.addHeaderView(systemHeaderView);

        strangersHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_system_message, null);
        TextView strangersTitleView = strangersHeaderView.findViewById(R.id.tv_title);
        ImageView strangersHeaderImage = strangersHeaderView.findViewById(R.id.iv_header);
        View lineView = strangersHeaderView.findViewById(R.id.view_line);
        View lineMarginView = strangersHeaderView.findViewById(R.id.view_line_margin);
        strangersUnreadTextView = strangersHeaderView.findViewById(R.id.tv_strangers_unread);
        strangersMessageTextView = strangersHeaderView.findViewById(R.id.tv_message);
        strangersDateTextView = strangersHeaderView.findViewById(R.id.tv_chat_date);
        visible(lineView, lineMarginView);
        strangersHeaderImage.setImageResource(R.drawable.ic_strangers_message_logo);
        strangersTitleView.setText(R.string.str_strangers_message);

        setViewStatusBarHeight(statusBarView);
        isRtlLayout = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void initData() {
        userInfo = UserAccountManager.getInstance().getUserInfo();
        if (userInfo == null) {
            sendEventBus(IEventConst.EVENT_LOGOUT);
            return;
        }
        vipStatus = userInfo.getVipStatus();
        isMale = userInfo.getGender() == 1;
        menuWidth = GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_90dp);
        numPaddingPx = getResources().getDimensionPixelOffset(R.dimen.common_3dp);
        minBadgeSizePx = getResources().getDimensionPixelOffset(R.dimen.common_17dp);
        userId = UserAccountManager.getInstance().getUserId();
        chatRecordList = new ArrayList<>();
        chatRecordHelper = new ChatRecordHelper();

        if (isMale) {
            if (vipStatus != 1) {
                showVipBanner(true);
            }
        }
    }

    public final void showVipBanner(boolean show) {
        if (show) {
            if (vipBannerView == null) {
                vipBannerView = bannerViewStub.inflate();
                bannerPager = vipBannerView.findViewById(R.id.pager_banner);
                bannerPageIndicator = vipBannerView.findViewById(R.id.page_indicator);
                List<View> viewItemList = new ArrayList<>();
                TypedArray vipMessagePrivilegesTextArray = GlobalCtxHelper.application.getResources().obtainTypedArray(R.array.vip_privileges_text);
                TypedArray vipMessagePrivilegesIconArray = GlobalCtxHelper.application.getResources().obtainTypedArray(R.array.vip_chat_banner_icon);
                int iconArraySize = vipMessagePrivilegesIconArray.length();
                for (int i = 0; i < iconArraySize; i++) {
                    String itemText = vipMessagePrivilegesTextArray.getString(i);
                    int itemIconRes = vipMessagePrivilegesIconArray.getResourceId(i, 0);
                    View bannerItemView = LayoutInflater.from(GlobalCtxHelper.application).inflate(R.layout.item_message_vip_banner, null);
                    TextView privilegeContentView = bannerItemView.findViewById(R.id.tv_vip_chat);
                    privilegeContentView.setText(itemText);
                    Drawable privilegeIcon = ContextCompat.getDrawable(GlobalCtxHelper.application, itemIconRes);
                    if (privilegeIcon != null) {
                        Drawable toBuyArrowIcon = ContextCompat.getDrawable(GlobalCtxHelper.application, R.drawable.ic_vip_message_banner_arrow_logo);
                        if (toBuyArrowIcon != null) {
                            toBuyArrowIcon.setBounds(0, 0, toBuyArrowIcon.getMinimumWidth(), toBuyArrowIcon.getMinimumHeight());
                        }
                        privilegeIcon.setBounds(0, 0, privilegeIcon.getMinimumWidth(), privilegeIcon.getMinimumHeight());
                        privilegeContentView.setCompoundDrawablesRelative(privilegeIcon, null, toBuyArrowIcon, null);
                    }
                    privilegeContentView.setOnClickListener(new MessageVipClickListener(this));
                    viewItemList.add(bannerItemView);
                }
                vipMessagePrivilegesTextArray.recycle();
                vipMessagePrivilegesIconArray.recycle();
                bannerPageIndicator.initIndicator(iconArraySize);
                bannerPager.setAdapter(new VipPrivilegesAdapter(viewItemList));
                bannerPager.addOnPageChangeListener(this);
                bannerPager.setCurrentItem(2, false);
            } else {
                visible(vipBannerView);
            }
        } else {
            if (vipBannerView != null) {
                messagePresenter.pauseIntervalBannerView();
                gone(vipBannerView);
            }
        }
    }

    @Override
    public void initListener() {
        messageListView.setSwipeMenuCreator(this);
        messageListView.setOnItemMenuClickListener(this);
        systemHeaderView.setOnClickListener(new SystemHeaderClickListener(this));
        strangersHeaderView.setOnClickListener(new StrangersHeaderClickListener(this));
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        isPaused = false;

        if (isMale) {
            userInfo = UserAccountManager.getInstance().getUserInfo();
            if (vipStatus != userInfo.getVipStatus()) {
                vipStatus = userInfo.getVipStatus();
                showVipBanner(!userInfo.isVip());
            }
            if (isVisible(vipBannerView)) {
                messagePresenter.intervalScrollBanner();
            }
        }

        String systemMessageJson = SPHelper.get("SP_SYSTEM_MESSAGE_LIST", "");
        if (StringHelper.isEmpty(systemMessageJson)) {
            messagePresenter.systemMessages(0L);
        } else {
            systemMessageList = JSON.parseArray(systemMessageJson, UserMessageBean.class);
            if (systemMessageList != null && systemMessageList.size() > 0) {
                messagePresenter.systemMessages(systemMessageList.get(0).getId());
            } else {
                messagePresenter.systemMessages(0L);
            }
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        isPaused = true;

        if (isVisible(vipBannerView)) {
            messagePresenter.pauseIntervalBannerView();
        }
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        int width = menuWidth;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        SwipeMenuItem deleteItem = new SwipeMenuItem(GlobalCtxHelper.application)
                .setBackground(R.drawable.bg_delete)
                .setText(R.string.str_delete)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(height);
        if (isRtlLayout) {
            leftMenu.addMenuItem(deleteItem);
        } else {
            rightMenu.addMenuItem(deleteItem);
        }
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        menuBridge.closeMenu();

        int direction = menuBridge.getDirection();

        if (direction == (isRtlLayout ? SwipeRecyclerView.LEFT_DIRECTION : SwipeRecyclerView.RIGHT_DIRECTION)) {
            if (adapterPosition > (friendChatList == null ? chatRecordList : friendChatList).size() - 1) {
                showToast(R.string.str_failure);
                return;
            }

            ChatRecordBean chatRecordBean = (friendChatList == null ? chatRecordList : friendChatList).get(adapterPosition);

            chatRecordHelper.deleteChatRecord(userId, chatRecordBean.getChatId());
            cachedUnClickMessageNum = 0;

            if (friendChatList != null) {
                friendChatList.remove(adapterPosition);
                chatRecordList.remove(chatRecordBean);
            } else {
                chatRecordList.remove(adapterPosition);
            }
            chatAdapter.notifyItemRemoved(adapterPosition);

            if (!chatRecordBean.getIsChatClicked()) {
                sendEventBus(IEventConst.EVENT_REFRESH_LOCAL_CHAT_LIST);
            }
        }
    }

    public void queryLocalChatLists() {
        if (isPaused) {
            KLog.e("Message List is not visible");
            return;
        }
        chatRecordList.clear();
        chatRecordList.addAll(chatRecordHelper.queryLocalChatUsers(userId, false));
        messagePresenter.userIdList();
    }

    @Override
    public void autoBannerScroll() {
        mBannerIndex++;
        KLog.e("mBannerIndex = " + mBannerIndex);
        if (mBannerIndex > 4) {
            mBannerIndex = 0;
        }
        bannerPager.setCurrentItem(mBannerIndex, false);
    }

    public int mBannerIndex;

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        //Not used
    }

    @Override
    public void onPageSelected(int page) {
        if (bannerPageIndicator != null) {
            mBannerIndex = page;
            bannerPageIndicator.scrollByStartPointToNext(previousBannerPage, page);
            previousBannerPage = page;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        //Not used
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerPager != null) { //Remove pager change listener
            bannerPager.removeOnPageChangeListener(this);
        }
    }

    @Override
    public void showTranslateSecretKey(String key) {
        //Not used
    }

    @Override
    public void translateResult(String sourceText, long translateToUserId, String translateType, String fromLanguage, String toLanguage, int type) {
        //Not used
    }

    @Override
    public void showSystemMessages(List<UserMessageBean> systemMessages) {
        if (isVisible(loadingTextView)) {
            gone(loadingTextView);
            visible(messageListView);
        }

        if (systemMessages != null && systemMessages.size() > 0) {
            systemHeaderView.setEnabled(true);

            if (systemMessageList == null) {
                systemMessageList = systemMessages;
                systemUnClickMessageNum = systemMessages.size();
            } else {
                int savedNum = SPHelper.getInt("SP_SYSTEM_MESSAGE_NUM", 0);
                systemUnClickMessageNum = systemMessages.size() + savedNum;
                systemMessageList.addAll(0, systemMessages);
            }

            SPHelper.saveInt("SP_SYSTEM_MESSAGE_NUM", systemUnClickMessageNum);
            visible(systemMessageNumView);
            systemMessageNumView.setText(String.valueOf(systemUnClickMessageNum));
            UserMessageBean systemMessage = systemMessageList.get(0);
            SPHelper.save("SP_SYSTEM_MESSAGE_LIST", JSON.toJSONString(systemMessageList));

            if (systemMessage != null && !StringHelper.isEmpty(systemMessage.getContent())) {
                systemMessageTextView.setText(systemMessage.getContent());
                systemMessageDateView.setText(DateHelper.getChatTime(TimeUtils.string2Millis(systemMessage.getCreateTime(),
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()))));
            }
        } else {
            if (systemMessageList == null || systemMessageList.size() == 0) {
                systemMessageTextView.setText(R.string.str_no_message);
            } else {
                systemUnClickMessageNum = SPHelper.getInt("SP_SYSTEM_MESSAGE_NUM", 0);

                if (systemUnClickMessageNum > 0) {
                    visible(systemMessageNumView);
                    systemMessageNumView.setText(String.valueOf(systemUnClickMessageNum));
                }
                UserMessageBean systemMessage = systemMessageList.get(0);
                if (systemMessage != null && !StringHelper.isEmpty(systemMessage.getContent())) {
                    systemMessageTextView.setText(systemMessage.getContent());
                    systemMessageDateView.setText(DateHelper.getChatTime(TimeUtils.string2Millis(systemMessage.getCreateTime(),
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()))));
                    systemHeaderView.setEnabled(true);
                }
            }
        }

        if (systemUnClickMessageNum > 0) {
            sendEventBus(IEventConst.EVENT_REFRESH_LOCAL_CHAT_LIST);
        } else {
            queryLocalChatLists();
        }
    }

    @Override
    public void showUserId(List<Long> userI, List<Long> blockList) {
        if (userI == null) {
            Collections.sort(chatRecordList, (bean1, bean2) -> Long.compare(bean2.getMsgTime(), bean1.getMsgTime()));
            refreshChatAdapter();
            return;
        }

        //Filter out chats with users from the block list

        if (blockList != null && blockList.size() > 0) {
            List<ChatRecordBean> unRemoveChat = chatRecordList;
            for (Long user : blockList) {
                for (ChatRecordBean chatBean : unRemoveChat) {
                    long fromUserId = chatBean.getChatId();
                    long toUserId = chatBean.getToUserId();
                    if (fromUserId == user || toUserId == user) {
                        chatRecordList.remove(chatBean);
                        break;
                    }
                }
            }
        }

        if (friendChatList == null) {
            friendChatList = new ArrayList<>();
            chatAdapter = null;
        } else {
            friendChatList.clear();
        }
        if (strangerChatList == null) {
            strangerChatList = new ArrayList<>();
        } else {
            strangerChatList.clear();
        }

        int userSize = userI.size();
        if (userSize > 0) {
            for (Long userId : userI) {
                for (ChatRecordBean chatBean : chatRecordList) {
                    if (chatBean.getChatId() == userId || chatBean.getToUserId() == userId) {
                        friendChatList.add(chatBean);
                    }
                }
            }

            //Sort
            if (friendChatList.size() > 0) {
                Collections.sort(friendChatList, (bean1, bean2) -> Long.compare(bean2.getMsgTime(), bean1.getMsgTime()));
                List<ChatRecordBean> remainStranger = new ArrayList<>(chatRecordList);
                remainStranger.removeAll(friendChatList);
                if (remainStranger.size() > 0) {
                    strangerChatList.addAll(remainStranger);
                }
            } else {
                strangerChatList.addAll(chatRecordList);
            }
            updateStrangersHeader();
        } else {
            strangerChatList.addAll(chatRecordList);
            updateStrangersHeader();
        }
    }

    public final void updateStrangersHeader() {
        if (strangerChatList.size() > 0) {
            if (!hasStrangersHeader) {
                messageListView.addHeaderView(strangersHeaderView); //Add header
                hasStrangersHeader = true;
            }
            int strangersUnreadNum = chatRecordHelper.getAllUnClickMessageNum(userId, strangerChatList);
            Collections.sort(strangerChatList, (bean1, bean2) -> Long.compare(bean2.getMsgTime(), bean1.getMsgTime()));
            ChatRecordBean strangersMessage = strangerChatList.get(0);

            if (strangersUnreadNum > 0) {
                visible(strangersUnreadTextView);
                strangersUnreadTextView.setText(StringHelper.ls(R.string.str_strangers_message_unread_format, strangersUnreadNum));
            } else {
                gone(strangersUnreadTextView);
            }

            strangersMessageTextView.setText(StringHelper.ls(R.string.str_strangers_message_read_with_message_format,
                    strangersMessage.getNickName(), getMessagePreview(strangersMessage)));

            strangersDateTextView.setText(DateHelper.getChatTime(strangersMessage.getMsgTime()));
        } else {
            if (hasStrangersHeader) {
                messageListView.removeHeaderView(strangersHeaderView);//Remove header
            }
            hasStrangersHeader = false;
        }
        refreshChatAdapter();
    }

    @Override
    public void showGifts(List<GiftBean> giftList, int transformGiftNum) {
        //Not used
    }

    @Override
    public void showSensitiveWords(List<String> list) {
        //Not used
    }

    public final void refreshChatAdapter() {
        if (chatAdapter == null) {
            chatAdapter = new ChatRecordAdapter(this, getActivity(), R.layout.item_chat_message, friendChatList == null ? chatRecordList : friendChatList);
            messageListView.setAdapter(chatAdapter);
        } else {
            cachedUnClickMessageNum = chatRecordHelper.getAllUnClickMessageNum(userId, chatRecordList);
            chatAdapter.notifyDataSetChanged();
        }
    }

    public final String getMessagePreview(ChatRecordBean chatBean) {
        if (chatBean.getMsgType() == 0
                || chatBean.getMsgType() == 7
                || chatBean.getMsgType() == 6) {
            return chatBean.getMsgContent();
        } else if (chatBean.getMsgType() == 1) {
            return StringHelper.ls(R.string.str_message_image);
        } else if (chatBean.getMsgType() == 5) {
            return StringHelper.ls(R.string.str_message_gift);
        } else if (chatBean.getMsgType() == 2) {
            return StringHelper.ls(R.string.str_message_voice);
        } else if (chatBean.getMsgType() == 4) {
            return StringHelper.ls(R.string.str_message_video_call);
        }
        return "";
    }

    public final void bindUnReadBadge(int unReadNum, ViewHolder holder) {
        TextView badgeView = holder.getView(R.id.tv_message_num);
        if (unReadNum == 0) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            if (unReadNum <= 99) {
                badgeView.setPaddingRelative(0, 0, 0, 0);
                badgeView.setMinHeight(minBadgeSizePx);
                badgeView.setMinWidth(minBadgeSizePx);
                badgeView.setText(String.valueOf(unReadNum));
            } else {
                badgeView.setPaddingRelative(numPaddingPx, 0, numPaddingPx, 0);
                badgeView.setMinHeight(0);
                badgeView.setMinWidth(0);
                badgeView.setText(R.string.str_max_message_num);
            }
        }
    }
}
