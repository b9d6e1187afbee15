/*
 * Shows a leaderboard for a today, week or month tab in a lazily loaded fragment. The tab comes
 * from newInstance through the arguments. The first time the fragment is visible, it creates the
 * shared list and posts a delayed RankStarLoadTask. showUserList refills the list, builds or
 * refreshes the adapter and toggles the empty view; for a female user it also asks the presenter
 * for her own entry, which is shown by showMineRankData. That method computes her position from
 * the list loaded last, so its rank text depends on showUserList having filled the list first.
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
import com.sy.main.model.bean.RankVo;
import com.sy.main.presenter.RankPresenter;
import com.sy.main.view.iview.IRankView;
import com.sy.view.widget.RadiusImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.FirstRankStarClickListener;
import unnamed.ThirdRankStarClickListener;
import unnamed.RankStarAdapter;
import unnamed.RankStarItemClickListener;
import unnamed.RankStarLoadTask;

/**
 * 拥有排行榜
 */

public class RankStarListFragment extends BaseLazyLoadFragment implements IRankView {
    /**
     * Tab values passed to newInstance and mapped to a period number in showUserList.
     */
    public static final int TAB_TODAY = 1;
    public static final int TAB_WEEK = 2;
    public static final int TAB_MONTH = 3;

    /**
     * Stores the tab under "EXTRA_TAB", the key that initBundleExtras reads; Bundle.getInt gives 0
     * there if the key is missing.
     */
    public static RankStarListFragment newInstance(int tab) {
        RankStarListFragment fragment = new RankStarListFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_TAB", tab);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_rank_list;
    }

    public RankPresenter presenter;
    public int tab;
    public UserInfo userInfo;
    public CommonAdapter<RankVo> adapter;
    public LinearLayout femaleRankArea;
    public List<RankVo> rankList;
    public ViewStub emptyStub;
    public View emptyView;
    public RecyclerView recyclerView;

    @Override
    public void initBundleExtras(Bundle savedInstanceState) {
        this.tab = savedInstanceState.getInt("EXTRA_TAB");
    }


    @Override
    public void initData() {
        // Read once here; showUserList uses this snapshot to decide whether to request the own
        // entry or hide the row.
        this.userInfo = UserAccountManager.getInstance().getUserInfo();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {
        presenter = new RankPresenter(this);
        presenters.add(presenter);
    }

    @Override
    public void initView(View rootView) {
        femaleRankArea = rootView.findViewById(R.id.ll_female_rank_area);
        emptyStub = rootView.findViewById(R.id.stub_empty);
        recyclerView = rootView.findViewById(R.id.rv_rank_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Unlike the gift fragment, no banner is shown and initListener sets nothing.
        recyclerView.setHasFixedSize(true);
    }


    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Created before the load task runs, because showUserList clears and refills this object
        // in place and the adapter keeps a reference to it.
        rankList = new ArrayList<>();
        // The load runs 100 ms later on the UI thread, after this callback has returned.
        recyclerView.postDelayed(new RankStarLoadTask(this), 100L);
    }


    @Override
    public void showUserList(List<RankVo> treeDataList) {
        // The list is refilled before the user check, so its contents update even when there is
        // no user info. It is the adapter's own instance, so it must stay the same object.
        rankList.clear();
        if(treeDataList!=null && treeDataList.size()>0){
            rankList.addAll(treeDataList);
        }
        //渲染我自己的排名数据
        if (this.userInfo == null) {
            // Without user info the own-rank area is left as it is; the list is still shown below.
        } else if (this.userInfo.isFemale()) {
            // period passed to the presenter: 0 = today, 1 = week, 2 = month
            int rankType = 2;
            // For example, tab 2 gives 1, while tab 3 or any other value, including a missing 0,
            // keeps 2.
            if (tab == TAB_TODAY) {
                rankType = 0;
            } else if (tab == TAB_WEEK) {
                rankType = 1;
            }
            // Only the request is made here; the row itself is filled in showMineRankData and
            // keeps its previous contents until then.
            presenter.rankReceivedMine(rankType);
        } else {
            gone(femaleRankArea);
        }

        // The adapter is created on the first call and bound to rankList; afterwards it is only
        // notified, since the list was refilled above.
        if(adapter==null){
            if (rankList == null) {
                rankList = new ArrayList<>();
            }
            adapter = new RankStarAdapter(this,getActivity(),R.layout.item_rank_list,rankList);
            recyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

        boolean empty = rankList.size() == 0;
        if (empty) {
            if (emptyView == null) {
                // A ViewStub can be inflated only once, so the view is kept and toggled on later
                // calls; it is visible as soon as it is inflated.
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

    @Override
    public void showMineRankData(RankVo rankVo) {
        // A null entry leaves the row untouched, neither shown nor hidden.
        if (rankVo != null) {
            visible(femaleRankArea);
            TextView rankNumberView = femaleRankArea.findViewById(R.id.iv_rank_number);

            String rankString = "";
            if(rankList!=null && rankList.size()>0){
                for (int i = 0; i < rankList.size(); i++) {
                    // The position comes from the last list given to showUserList, matched against
                    // the signed-in account's id rather than the id in rankVo. For example, a
                    // match at index 0 gives "1".
                    if (rankList.get(i).getUserId() == UserAccountManager.getInstance().getUserId()) {
                        rankString ="" +(i+1);
                        break;
                    }
                }

                // A user not found in the list gets the format string filled with the list size.
                // With an empty or missing list, the text stays empty.
                if(StringHelper.isEmpty(rankString)){
                    rankString = StringHelper.ls(R.string.str_rank_no_format,rankList.size());
                }
            }

            rankNumberView.setText(rankString);

            RadiusImageView iconView = femaleRankArea.findViewById(R.id.iv_header);
            if (StringHelper.isNotEmpty(rankVo.getAvatar())) {
                GlideHelper.loadImageFromUrl(rankVo.getAvatar(), iconView, R.drawable.ic_default_female);
            } else {
                GlideHelper.loadImageFromRes(R.drawable.ic_default_female, iconView);
            }

            TextView nameView = femaleRankArea.findViewById(R.id.tv_nickname);
            nameView.setText(StringHelper.isEmpty(rankVo.getNickname()) ?
                    StringHelper.ls(R.string.str_default_nickname_format, rankVo.getUserId())
                    : rankVo.getNickname());

            TextView valueView = femaleRankArea.findViewById(R.id.tv_money);
            valueView.setText(StringHelper.parseValue(rankVo.getAmount()));

            ImageView regionView = femaleRankArea.findViewById(R.id.iv_country_logo);
            // getCountryLogo gives a drawable id, used only when it is greater than 0; otherwise,
            // and for an empty nation, the default region image is shown.
            if(!StringHelper.isEmpty(rankVo.getNation()) && RegionUtil.getInstance().getCountryLogo(rankVo.getNation())>0){
                regionView.setImageResource(RegionUtil.getInstance().getCountryLogo(rankVo.getNation()));
            }else{
                regionView.setImageResource(R.drawable.ic_default_region);
            }
        }
    }

    /**
     * Fills the first-place slot of a row. The avatar URL goes to the loader without an emptiness
     * check, together with the default female image, and the portrait listener gets this fragment
     * and the item.
     */
    public final void bindFirstRank(ViewHolder helper, RankVo item) {
        helper.setText(R.id.tv_no1_nickname, StringHelper.isEmpty(item.getNickname()) ?
                StringHelper.ls(R.string.str_default_nickname_format, item.getUserId())
                : item.getNickname());
        ImageView portraitView = helper.getView(R.id.no1_iv_portrait);
        GlideHelper.loadImageFromUrl(item.getAvatar(), portraitView, R.drawable.ic_default_female);
        //金额
        helper.setText(R.id.tv_no1_amount,  StringHelper.parseValue(item.getAmount()));
        //国家
        if(!StringHelper.isEmpty(item.getNation()) && RegionUtil.getInstance().getCountryLogo(item.getNation())>0){
            helper.setImageResource(R.id.no1_country_logo, RegionUtil.getInstance().getCountryLogo(item.getNation()));
        }else{
            helper.setImageResource(R.id.no1_country_logo, R.drawable.ic_default_region);
        }
        helper.getView(R.id.no1_iv_portrait).setOnClickListener(new FirstRankStarClickListener(this, item));
    }

    /**
     * Same steps as bindFirstRank for the no2 views, with RankStarItemClickListener on the
     * portrait.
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
        helper.getView(R.id.no2_iv_portrait).setOnClickListener(new RankStarItemClickListener(this, item));
    }



    /**
     * Same steps as bindFirstRank for the no3 views, with ThirdRankStarClickListener on the
     * portrait.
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
        helper.getView(R.id.no3_iv_portrait).setOnClickListener(new ThirdRankStarClickListener(this, item));
    }

}
