/*
 * Shows the gift leaderboard for one tab in a lazily loaded fragment. The tab number goes from
 * newInstance through the fragment arguments to initBundleExtras. The presenter is registered in
 * initPresenter, and a delayed RankGiftRefreshTask is posted the first time the fragment becomes
 * visible. Results arrive in showUserList, which refills the list shared with the adapter, fills
 * the signed-in female user's own rank row and switches between the list and an empty view. The
 * three bind methods fill the numbered top-three slots of a row with name, portrait, amount and
 * country flag.
 */
package com.sy.main.view.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.base.BaseLazyLoadFragment;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.utils.RegionUtil;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.main.R;
import com.sy.main.model.bean.GiftRankData;
import com.sy.main.model.bean.RankVo;
import com.sy.main.presenter.GiftRankPresenter;
import com.sy.main.view.iview.IGiftRankView;
import com.sy.view.widget.RadiusImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerClickListener;
import unnamed.RankGiftAdapter;
import unnamed.RankGiftClickListener;
import unnamed.RankGiftItemClickListener;
import unnamed.RankGiftRefreshTask;
import unnamed.ThirdRankClickListener;

/**
 * 礼物排行榜
 */

public class RankGiftListFragment extends BaseLazyLoadFragment implements IGiftRankView {

    /**
     * Tab values passed to newInstance; they differ from the 1 to 3 used by the star leaderboard,
     * which stores its tab under the same "EXTRA_TAB" key.
     */
    public static final int TAB_TODAY = 4;
    public static final int TAB_WEEK = 5;


    /**
     * Stores the tab in the arguments under the key that initBundleExtras reads back, so the two
     * keys must stay equal.
     */
    public static RankGiftListFragment newInstance(int tab) {
        RankGiftListFragment fragment = new RankGiftListFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_TAB", tab);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_rank_list;
    }

    public GiftRankPresenter presenter;
    public int tab;
    public UserInfo userInfo;
    public CommonAdapter<RankVo> adapter;
    public LinearLayout femaleRankArea;
    public LinearLayout bannerArea;
    public List<RankVo> rankList;
    public ViewStub emptyStub;
    public View emptyView;
    public RecyclerView recyclerView;

    @Override
    public void initBundleExtras(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the key is missing, which matches neither tab constant.
        this.tab = savedInstanceState.getInt("EXTRA_TAB");
    }


    @Override
    public void initData() {
        // Read once here, so showUserList decides the own-rank row from this snapshot rather than
        // from the current account.
        this.userInfo = UserAccountManager.getInstance().getUserInfo();
    }

    @Override
    public void initListener() {
        // bannerArea is assigned in initView, so this needs initView to have run first or it
        // throws a NullPointerException.
        bannerArea.setOnClickListener(new BannerClickListener(this));
    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {
        presenter = new GiftRankPresenter(this);
        presenters.add(presenter);
    }

    @Override
    public void initView(View rootView) {
        femaleRankArea = rootView.findViewById(R.id.ll_female_rank_area);
        emptyStub = rootView.findViewById(R.id.stub_empty);
        recyclerView = rootView.findViewById(R.id.rv_rank_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        bannerArea = rootView.findViewById(R.id.ll_banner_area);
        // The banner is made visible here, while the own-rank row is left for showUserList to show
        // or hide.
        visible(bannerArea);
    }


    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The list must exist before the refresh task runs, because showUserList clears and
        // refills this object in place.
        rankList = new ArrayList<>();
        // The load is posted 100 ms later on the UI thread, so it runs after this callback has
        // returned.
        recyclerView.postDelayed(new RankGiftRefreshTask(this), 100L);
    }



    @Override
    public void showUserList(GiftRankData data) {
        // A null response leaves the whole screen as it was, including the empty view.
        if (data != null) {
            RankVo myselfRankData = data.getMine();
            List<RankVo> rankLists = data.getList();

            // This is the default text for a user not found in the list: the format string filled
            // with the list size, for example 20 for 20 entries. A null list gives an empty
            // string.
            String rankString = rankLists == null ? "" : StringHelper.ls(R.string.str_rank_no_format, rankLists.size());
            if (rankLists != null && rankLists.size() > 0 && myselfRankData != null) {
                for (int i = 0; i < rankLists.size(); i++) {
                    RankVo rankVo = rankLists.get(i);
                    // Entries with userId 0 are skipped. If the user's id sits at index 4, the
                    // text becomes "5", and the loop stops at the first match.
                    if (rankVo.getUserId() != 0 && rankVo.getUserId() == myselfRankData.getUserId()) {
                        rankString = "" + (i+1);
                        break;
                    }
                }
            }

            // The list is refilled in place because the adapter holds this same object; assigning
            // a new list would leave the adapter showing the old entries.
            rankList.clear();
            if(rankLists!=null && rankLists.size()>0){
                rankList.addAll(rankLists);
            }
            if (this.userInfo == null) {
                // Without user info the own-rank area is left as it is; the list is still shown below.
            } else if (this.userInfo.isFemale()) {
                // For a female user with no own entry, the row keeps what it showed before; it is
                // neither filled nor hidden.
                if (myselfRankData != null) {
                    visible(femaleRankArea);
                    TextView rankNumberView = femaleRankArea.findViewById(R.id.iv_rank_number);
                    rankNumberView.setText(rankString);

                    RadiusImageView iconView = femaleRankArea.findViewById(R.id.iv_header);
                    if (StringHelper.isNotEmpty(myselfRankData.getAvatar())) {
                        // A non-empty avatar URL is loaded with the default female image as
                        // fallback; an empty one loads that image directly.
                        GlideHelper.loadImageFromUrl(myselfRankData.getAvatar(), iconView, R.drawable.ic_default_female);
                    } else {
                        GlideHelper.loadImageFromRes(R.drawable.ic_default_female, iconView);
                    }

                    TextView nameView = femaleRankArea.findViewById(R.id.tv_nickname);
                    nameView.setText(StringHelper.isEmpty(myselfRankData.getNickname()) ?
                            StringHelper.ls(R.string.str_default_nickname_format, myselfRankData.getUserId())
                            : myselfRankData.getNickname());

                    //金额
                    TextView valueView = femaleRankArea.findViewById(R.id.tv_money);
                    valueView.setText(StringHelper.parseValue(myselfRankData.getAmount()));

                    //国家
                    ImageView regionView = femaleRankArea.findViewById(R.id.iv_country_logo);
                    if(!StringHelper.isEmpty(myselfRankData.getNation())){
                        // getCountryLogo gives a drawable id, counted as found only when it is
                        // greater than 0. Otherwise, and for an empty nation, the default region
                        // image is used.
                        if (RegionUtil.getInstance().getCountryLogo(myselfRankData.getNation())>0){
                            regionView.setImageResource(RegionUtil.getInstance().getCountryLogo(myselfRankData.getNation()));
                        }else{
                            regionView.setImageResource(R.drawable.ic_default_region);
                        }
                    }else{
                        regionView.setImageResource(R.drawable.ic_default_region);
                    }
                }
            } else {
                gone(femaleRankArea);
            }

            // The adapter is created once, on the first response, and bound to rankList. Later
            // responses only notify it, since the list was already refilled above.
            if(adapter == null){
                if (rankList == null) {
                    rankList = new ArrayList<>();
                }
                adapter = new RankGiftAdapter(this,getActivity(),R.layout.item_rank_list,rankList);
                recyclerView.setAdapter(adapter);
            }else{
                adapter.notifyDataSetChanged();
            }

            boolean empty = rankList.size() == 0;
            if (empty) {
                if (emptyView == null) {
                    // A ViewStub can be inflated only once, so the inflated view is kept and
                    // toggled afterwards; it is visible as soon as it is inflated.
                    emptyView = emptyStub.inflate();
                } else {
                    visible(emptyView);
                }
            } else {
                if (emptyView != null) {
                    gone(emptyView);
                }
            }
        }
    }


    /**
     * Fills the first-place slot of a row. Unlike the own-rank row, the avatar URL goes to the
     * loader without an emptiness check. The portrait listener receives this fragment and the
     * item.
     */
    public final void bindFirstRank(ViewHolder helper, RankVo item) {
        helper.setText(R.id.tv_no1_nickname, StringHelper.isEmpty(item.getNickname()) ?
                StringHelper.ls(R.string.str_default_nickname_format, item.getUserId())
                : item.getNickname());
        ImageView portraitView = helper.getView(R.id.no1_iv_portrait);
        GlideHelper.loadImageFromUrl(item.getAvatar(), portraitView, R.drawable.ic_default_female);
        //金额
        helper.setText(R.id.tv_no1_amount, StringHelper.parseValue(item.getAmount()));
        //国家
        if(!StringHelper.isEmpty(item.getNation()) && RegionUtil.getInstance().getCountryLogo(item.getNation())>0){
            helper.setImageResource(R.id.no1_country_logo, RegionUtil.getInstance().getCountryLogo(item.getNation()));
        }else{
            helper.setImageResource(R.id.no1_country_logo, R.drawable.ic_default_region);
        }
        helper.getView(R.id.no1_iv_portrait).setOnClickListener(new RankGiftClickListener(this, item));
    }

    /**
     * Same steps as bindFirstRank for the no2 views, with its own click listener class.
     */
    public final void bindSecondRank(ViewHolder helper, RankVo item) {
        helper.setText(R.id.tv_no2_nickname, StringHelper.isEmpty(item.getNickname()) ?
                StringHelper.ls(R.string.str_default_nickname_format, item.getUserId())
                : item.getNickname());
        ImageView portraitView = helper.getView(R.id.no2_iv_portrait);
        GlideHelper.loadImageFromUrl(item.getAvatar(), portraitView, R.drawable.ic_default_female);
        //金额
        helper.setText(R.id.tv_no2_amount,  StringHelper.parseValue(item.getAmount()));
        //国家
        if(!StringHelper.isEmpty(item.getNation()) && RegionUtil.getInstance().getCountryLogo(item.getNation())>0){
            helper.setImageResource(R.id.no2_country_logo, RegionUtil.getInstance().getCountryLogo(item.getNation()));
        }else{
            helper.setImageResource(R.id.no2_country_logo, R.drawable.ic_default_region);
        }
        helper.getView(R.id.no2_iv_portrait).setOnClickListener(new RankGiftItemClickListener(this, item));
    }

    /**
     * Same steps as bindFirstRank for the no3 views, with its own click listener class.
     */
    public final void bindThirdRank(ViewHolder helper, RankVo item) {
        helper.setText(R.id.tv_no3_nickname, StringHelper.isEmpty(item.getNickname()) ?
                StringHelper.ls(R.string.str_default_nickname_format, item.getUserId())
                : item.getNickname());
        ImageView portraitView = helper.getView(R.id.no3_iv_portrait);
        GlideHelper.loadImageFromUrl(item.getAvatar(), portraitView, R.drawable.ic_default_female);
        //金额
        helper.setText(R.id.tv_no3_amount,  StringHelper.parseValue(item.getAmount()));
        //国家
        if(!StringHelper.isEmpty(item.getNation()) && RegionUtil.getInstance().getCountryLogo(item.getNation())>0){
            helper.setImageResource(R.id.no3_country_logo, RegionUtil.getInstance().getCountryLogo(item.getNation()));
        }else{
            helper.setImageResource(R.id.no3_country_logo, R.drawable.ic_default_region);
        }
        helper.getView(R.id.no3_iv_portrait).setOnClickListener(new ThirdRankClickListener(this, item));
    }

}
