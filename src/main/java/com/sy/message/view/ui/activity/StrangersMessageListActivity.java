/*
 * Shows the local chat list for strangers, with swipe-to-delete and an unread badge on each row.
 * initData loads the account, dimensions and an empty record list, and refreshAdapter builds
 * StrangersMessageAdapter once and afterwards only notifies it. onResume reloads records from
 * ChatRecordHelper whenever needReload is set, then asks MessagePresenter for user ids. showUserId
 * removes records matching the returned delete and update id lists, then refreshes the adapter.
 * Male accounts that are not VIP see a VIP chat prompt, which is rechecked on each resume.
 */
package com.sy.message.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.db.helper.ChatRecordHelper;
import com.sy.common.mvp.iview.IMessageView;
import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.common.mvp.model.bean.UserMessageBean;
import com.sy.common.mvp.presenter.MessagePresenter;
import com.sy.event.IEventConst;
import com.sy.helper.GlobalCtxHelper;
import com.sy.message.R;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringConcatHelper;
import unnamed.VipPrivilegeClickListener;
import unnamed.StrangersMessageAdapter;

public class StrangersMessageListActivity extends BaseActivity implements IMessageView, SwipeMenuCreator, OnItemMenuClickListener {
    public ChatRecordHelper chatRecordHelper;
    public List<ChatRecordBean> chatRecords;
    public CommonAdapter<ChatRecordBean> adapter;
    public MessagePresenter messagePresenter;
    public long userId;
    public UserInfo userInfo;
    /**
     * Cached VIP status; onResume compares it with the stored account to detect a change and
     * toggle the prompt.
     */
    public int vipStatus;
    public boolean isMale;
    /**
     * Padding used by bindMessageNum for badges of 100 or more.
     */
    public int smallPadding;
    /**
     * Minimum badge width and height used by bindMessageNum for counts below 100.
     */
    public int minBadgeSize;

    /**
     * Set when the list is first created and on every pause; onResume consumes it to requery the
     * local records.
     */
    public boolean needReload;

    /**
     * 侧滑删除菜单宽度
     */
    public int menuWidth;

    public TextView vipChatView;
    public SwipeRecyclerView messageListView;

    /**
     * Ignores a null or finishing activity.
     */
    public static void actionStart(Activity context) {
        if (context != null && !context.isFinishing())
            StringConcatHelper.startActivity(context, StrangersMessageListActivity.class);
    }

    /**
     * Static accessors that expose the activity's fields and badge binding to other classes.
     */
    public static long getUserId(StrangersMessageListActivity activity) {
        return activity.userId;
    }

    public static ChatRecordHelper getChatRecordHelper(StrangersMessageListActivity activity) {
        return activity.chatRecordHelper;
    }

    public static void bindMessageNum(StrangersMessageListActivity activity, int messageCount, ViewHolder holder) {
        activity.bindMessageNum(messageCount, holder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_strangers_message_list;
    }

    @Override
    public void autoBannerScroll() {

    }

    @Override
    public void initBundleExtras(Bundle bundleExtras) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no user info, a logout event is posted and the screen closes before any other field
        // is set.
        userInfo = UserAccountManager.getInstance().getUserInfo();
        if (userInfo == null) {
            sendEventBus(IEventConst.EVENT_LOGOUT);
            finish();
            return;
        }
        isMale = userInfo.getGender() == 1;
        vipStatus = userInfo.getVipStatus();

        menuWidth = GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_90dp);
        smallPadding = getResources().getDimensionPixelOffset(R.dimen.common_3dp);
        minBadgeSize = getResources().getDimensionPixelOffset(R.dimen.common_17dp);
        userId = UserAccountManager.getInstance().getUserId();
        chatRecordHelper = new ChatRecordHelper();
        // The list is created only once, and creating it sets needReload so the first onResume
        // fills it.
        if (chatRecords == null) {
            chatRecords = new ArrayList<>();
            needReload = true;
        }
        refreshAdapter();

        // Gender 1 with a VIP status other than 1 shows the prompt. In other cases its visibility
        // is left unchanged here.
        if (isMale && vipStatus != 1) {
            visible(vipChatView);
        }
    }

    /**
     * Builds the adapter on the first call and afterwards only notifies it. The chatRecords list
     * object is never replaced, so callers change it in place before calling this.
     */
    public final void refreshAdapter() {
        if (adapter == null) {
            adapter = new StrangersMessageAdapter(this, this, R.layout.item_chat_message, chatRecords);
            messageListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        messageListView.setSwipeMenuCreator(this);
        messageListView.setOnItemMenuClickListener(this);
        vipChatView.setOnClickListener(new VipPrivilegeClickListener(this));
    }

    @Override
    public void initPresenter(List<BasePresenter> list) {
        messagePresenter = new MessagePresenter(this);
        list.add(messagePresenter);
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_strangers_message);
        vipChatView = (TextView) findViewById(R.id.tv_vip_chat);
        messageListView = (SwipeRecyclerView) findViewById(R.id.rv_message_list);
        messageListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        messageListView.setItemAnimator(new DefaultItemAnimator());
        messageListView.setHasFixedSize(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 23 with RESULT_OK and an EXTRA_PRIVILEGES_INDEX extra sets VIP status to 1
        // and saves it to the account manager. The prompt itself is updated in onResume, which
        // sees the new status differ from vipStatus.
        if (resultCode == RESULT_OK && requestCode == 23) {
            if (data != null && data.hasExtra("EXTRA_PRIVILEGES_INDEX")) {
                userInfo.setVipStatus(1);
                UserAccountManager.getInstance().setUserInfo(userInfo);
            }
        }
    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        // The delete item's width is menuWidth and its height matches the row.
        SwipeMenuItem deleteItem = new SwipeMenuItem(GlobalCtxHelper.application)
                .setBackground(R.drawable.bg_delete)
                .setText(R.string.str_delete)
                .setTextColor(Color.WHITE)
                .setWidth(menuWidth)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // In right-to-left layouts the delete item sits on the left side; otherwise it sits on the
        // right.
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
        // Only a swipe from the side holding the delete item acts. A position past the end of the
        // list shows a failure toast instead.
        if (direction == (mIsRtl ? SwipeRecyclerView.LEFT_DIRECTION : SwipeRecyclerView.RIGHT_DIRECTION)) {
            if (chatRecords == null || adapterPosition >= chatRecords.size()) {
                showToast(R.string.str_failure);
                return;
            }
            // The record is deleted from the database first, then removed from the list, then
            // reported to the adapter at the same position. The list must already be shorter when
            // notifyItemRemoved runs.
            chatRecordHelper.deleteChatRecord(userId, chatRecords.get(adapterPosition).getChatId());
            chatRecords.remove(adapterPosition);
            adapter.notifyItemRemoved(adapterPosition);
            // Deleting the last record closes the screen.
            if (chatRecords.size() == 0) {
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause forces a reload on the next resume, so records changed while away are picked
        // up.
        needReload = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only male accounts recheck VIP status, re-reading userInfo from the account manager. The
        // prompt is hidden for VIP users and shown otherwise.
        if (isMale) {
            userInfo = UserAccountManager.getInstance().getUserInfo();
            if (vipStatus != userInfo.getVipStatus()) {
                vipStatus = userInfo.getVipStatus();
                vipChatView.setVisibility(userInfo.isVip() ? View.GONE : View.VISIBLE);
            }
        }
        if (needReload) {
            needReload = false;
            // The list is cleared and refilled in place so the object given to the adapter stays
            // the same. The adapter is not refreshed here; showUserId calls refreshAdapter.
            chatRecords.clear();
            chatRecords.addAll(chatRecordHelper.queryLocalChatUsers(userId, true));
            messagePresenter.userIdList();
        }
    }

    @Override
    public void showUserId(List<Long> updateUserIds, List<Long> deleteUserIds) {
        // A null update list skips all pruning and just shows what was loaded.
        if (updateUserIds == null) {
            refreshAdapter();
            return;
        }
        // For each deleted id, only the first record whose chat id or peer id matches is removed.
        // The break right after remove also leaves the for-each loop before it would advance over
        // the modified list. For example, with ids [7] and two records for user 7, only the first
        // is removed.
        if (deleteUserIds != null && deleteUserIds.size() > 0) {
            List<ChatRecordBean> chatRecords = this.chatRecords;
            for (long deleteId : deleteUserIds) {
                for (ChatRecordBean record : chatRecords){
                    if (record.getChatId() == deleteId || record.getToUserId() == deleteId) {
                        this.chatRecords.remove(record);
                        break;
                    }
                }
            }

        }
        // Updated ids remove records the same way, and if none remain the screen closes. An empty
        // update list removes nothing and never closes the screen.
        if (updateUserIds.size() > 0) {
            for (long updateId : updateUserIds) {
                for (ChatRecordBean record : this.chatRecords){
                    if (record.getChatId() == updateId || record.getToUserId() == updateId) {
                        this.chatRecords.remove(record);
                        break;
                    }
                }
            }
            if (this.chatRecords.size() == 0) {
                finish();
            }
        }
        refreshAdapter();
    }

    /**
     * A count of zero hides the badge. Any other count up to 99, negatives included, shows the
     * number with no padding and at least minBadgeSize in both directions; for example 42 shows
     * "42". A count of 100 or more shows str_max_message_num with smallPadding on both sides and
     * no minimum size.
     */
    public final void bindMessageNum(int messageCount, ViewHolder holder) {
        TextView unreadColumn = holder.getView(R.id.tv_message_num);
        if (messageCount == 0) {
            unreadColumn.setVisibility(View.GONE);
        } else {
            unreadColumn.setVisibility(View.VISIBLE);
            if (messageCount <= 99) {
                unreadColumn.setPaddingRelative(0, 0, 0, 0);
                unreadColumn.setMinHeight(minBadgeSize);
                unreadColumn.setMinWidth(minBadgeSize);
                unreadColumn.setText(String.valueOf(messageCount));
            } else {
                unreadColumn.setPaddingRelative(smallPadding, 0, smallPadding, 0);
                unreadColumn.setMinHeight(0);
                unreadColumn.setMinWidth(0);
                unreadColumn.setText(R.string.str_max_message_num);
            }
        }
    }

    /**
     * This and the following IMessageView callbacks are left empty on this screen.
     */
    @Override
    public void translateResult(String translateText, long userId, String cacheKey, String fromLanguage, String toLanguage, int currencyType) {

    }

    @Override
    public void showTranslateSecretKey(String key) {

    }


    @Override
    public void showGifts(List<GiftBean> gifts, int myCoin) {

    }

    @Override
    public void showSensitiveWords(List<String> sensitiveWords) {

    }

    @Override
    public void showSystemMessages(List<UserMessageBean> datas) {

    }
}
