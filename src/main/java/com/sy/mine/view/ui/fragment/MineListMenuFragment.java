/*
 * Builds the "mine" menu screen. initView binds the widgets, initData loads the signed-in user's
 * info and shows or hides rows by gender, and initListener attaches one shared click listener to
 * the tappable rows. initListener and showViewForGender use fields that initView assigns, so
 * initView has to run first. A ZegoChatPresenter is registered in initPresenter. Each resume asks
 * it for the account bean, and handleUserAccountBeanResult writes the balance and free-times count
 * into the view. If no user info exists, a logout event is posted instead.
 */
package com.sy.mine.view.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.base.BaseLazyLoadFragment;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.mvp.iview.IZegoChatView;
import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.common.mvp.presenter.ZegoChatPresenter;
import com.sy.common.net.socket.model.VideoRecordMessage;
import com.sy.common.net.socket.request.ChatRequest;
import com.sy.event.IEventConst;
import com.sy.helper.StringHelper;
import com.sy.mine.R;

import java.util.List;

import unnamed.MineListClickListener;

public class MineListMenuFragment extends BaseLazyLoadFragment implements IZegoChatView {

    /**
     * Account info cached by initData and null before it runs; other classes read it through the
     * static getUserInfo.
     */
    public UserInfo userInfo;
    public TextView tv_remain_match_text;
    public ImageView iv_remaining_match_bg;
    public TextView tv_times_text;
    public TextView tv_free_times;
    public TextView tv_my_vip;
    public TextView tv_renew_vip;
    public TextView tv_my_balance;
    public TextView tv_my_balance_amount;
    public TextView tv_my_earnings;
    public TextView tv_cash_out;
    public TextView tv_my_poster;
    public TextView tv_feedback;
    public TextView tv_settings;
    public TextView tv_greeting_words;
    public TextView tv_my_level;
    public TextView tv_my_chat_price;
    public TextView tv_chat_price;
    public TextView tv_per_min;
    public ImageView iv_my_chat_price;

    public static UserInfo getUserInfo(MineListMenuFragment fragment) {
        return fragment.userInfo;
    }

    public static MineListMenuFragment newInstance() {
        MineListMenuFragment fragment = new MineListMenuFragment();
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_list_menu;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    @Override
    public void initData() {
        // The reference is fetched only here, so the gender-dependent layout is computed once per
        // initData call and not on resume.
        userInfo = UserAccountManager.getInstance().getUserInfo();
        showViewForGender(userInfo);
    }

    @Override
    public void initListener() {
        // One listener instance, built with this fragment, serves all nine rows below;
        // tv_renew_vip and tv_cash_out get no listener here.
        MineListClickListener clickListener = new MineListClickListener(this);
        tv_my_vip.setOnClickListener(clickListener);
        tv_my_balance.setOnClickListener(clickListener);
        tv_my_earnings.setOnClickListener(clickListener);
        tv_my_poster.setOnClickListener(clickListener);
        tv_feedback.setOnClickListener(clickListener);
        tv_settings.setOnClickListener(clickListener);
        tv_greeting_words.setOnClickListener(clickListener);
        tv_my_level.setOnClickListener(clickListener);
        tv_my_chat_price.setOnClickListener(clickListener);
    }

    public ZegoChatPresenter chatPresenter;
    @Override
    public void initPresenter(List<BasePresenter> presenterList) {
        // refreshBalance dereferences chatPresenter, so this must have run before the first
        // onFragmentResume or that call throws NullPointerException.
        chatPresenter = new ZegoChatPresenter(this);
        presenterList.add(chatPresenter);
    }

    @Override
    public void initView(View root) {
        iv_remaining_match_bg = root.findViewById(R.id.iv_remaining_match_bg);
        tv_remain_match_text = root.findViewById(R.id.tv_remain_match_text);
        tv_times_text = root.findViewById(R.id.tv_times_text);
        tv_free_times = root.findViewById(R.id.tv_free_times);
        tv_my_vip = root.findViewById(R.id.tv_my_vip);
        tv_renew_vip = root.findViewById(R.id.tv_renew_vip);
        tv_my_balance = root.findViewById(R.id.tv_my_balance);
        tv_my_balance_amount = root.findViewById(R.id.tv_my_balance_amount);
        tv_my_earnings = root.findViewById(R.id.tv_my_earnings);
        tv_cash_out = root.findViewById(R.id.tv_cash_out);
        tv_my_poster = root.findViewById(R.id.tv_my_poster);
        tv_feedback = root.findViewById(R.id.tv_feedback);
        tv_settings = root.findViewById(R.id.tv_settings);
        tv_greeting_words = root.findViewById(R.id.tv_greeting_words);
        tv_my_level = root.findViewById(R.id.tv_my_level);
        tv_my_chat_price = root.findViewById(R.id.tv_my_chat_price);
        tv_chat_price = root.findViewById(R.id.tv_chat_price);
        tv_per_min = root.findViewById(R.id.tv_per_min);
        iv_my_chat_price = root.findViewById(R.id.iv_my_chat_price);

    }

    @Override
    public void onFragmentResume() {
        // The balance is fetched again on every resume, so amounts changed on another screen show
        // up when the user comes back.
        refreshBalance();
    }

    @Override
    public void showUserInfo(UserInfo userInfo, boolean isMale) {
    }

    public void refreshBalance(){
        // The result arrives asynchronously through handleUserAccountBeanResult rather than as a
        // return value.
        chatPresenter.getUserAccountBean(2);
    }

    @Override
    public void handleUserAccountBeanResult(UserAccountBean UserAccountBean, String account, int coin) {
        // A null bean leaves the previously shown balance and free-times text in place; the
        // account and coin arguments are not used.
        if(UserAccountBean != null){
            tv_my_balance_amount.setText(StringHelper.parseValue(UserAccountBean.getCharge()));
            // The free-times count is formatted through the str_times_number_format resource, not
            // shown as a bare number.
            tv_free_times.setText(StringHelper.ls(R.string.str_times_number_format,UserAccountBean.getFreeTimes()));
        }
    }

    @Override
    public void videoCallDuration(ChatRequest request, VideoRecordMessage videoRecord, long duration) {

    }


    public void setChatPrice(int chatPrice){
        // Returns silently if called before initView has bound the price view.
        if(tv_chat_price == null) return;
        tv_chat_price.setText(StringHelper.parseValue(chatPrice));

    }


    /**
     * Female users see the earnings, cash-out, poster, greeting and chat-price rows, with the
     * match counter and VIP rows hidden and the price filled in. Everyone else gets the reverse:
     * match counter and VIP row shown, earnings and price rows hidden. The renew button appears
     * only for non-VIP users, labelled str_renew when isInvalidVip is true and str_30_free_matches
     * otherwise.
     */
    public void showViewForGender(UserInfo info) {
        if (info != null) {
            if (info.isFemale()) {
                visible(tv_my_earnings, tv_cash_out, tv_my_poster,
                        tv_greeting_words, tv_my_chat_price,tv_chat_price,tv_per_min,iv_my_chat_price);
                gone(iv_remaining_match_bg,tv_remain_match_text,tv_times_text,tv_free_times,tv_my_vip, tv_renew_vip);
                setChatPrice(info.getChatPrice());
            } else {
                visible(iv_remaining_match_bg, tv_remain_match_text,tv_times_text,tv_free_times, tv_my_vip);
                gone(tv_my_earnings, tv_cash_out, tv_my_poster, tv_greeting_words, tv_my_chat_price,tv_chat_price,tv_per_min,iv_my_chat_price);
                if ( info.isVip()) {
                    gone( tv_renew_vip);
                } else {
                    visible( tv_renew_vip);
                    tv_renew_vip.setText(info.isInvalidVip() ? R.string.str_renew : R.string.str_30_free_matches);
                }
            }
        } else {
            // With no signed-in user there is nothing to show, so the app is told to log out.
            sendEventBus(IEventConst.EVENT_LOGOUT);
        }
    }
}
