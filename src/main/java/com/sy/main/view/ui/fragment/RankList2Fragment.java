/*
 * Shows one ranking list, chosen by a tab number passed in its arguments, and loads it the first
 * time the fragment becomes visible. The presenter fetches the today, week or month ranking and
 * hands the result back through showUserList. showUserList fills a reused list, creates or
 * refreshes the adapter, and toggles an empty view inflated from a stub.
 */
package com.sy.main.view.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.base.BaseLazyLoadFragment;
import com.sy.base.presenter.BasePresenter;
import com.sy.main.R;
import com.sy.main.model.bean.RankVo;
import com.sy.main.presenter.RankPresenter;
import com.sy.main.view.iview.IRankView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.RankAdapter;

public class RankList2Fragment extends BaseLazyLoadFragment implements IRankView {

    /**
     * Tab numbers stored under EXTRA_TAB. Any other value makes onFragmentFirstVisible request
     * nothing.
     */
    public static final int TAB_TODAY = 1;
    public static final int TAB_WEEK = 2;
    public static final int TAB_MONTH = 3;

    public RecyclerView rankRecycler;
    public List<RankVo> rankList;
    public CommonAdapter<RankVo> adapter;
    public View emptyView;
    public ViewStub emptyStub;

    public int tabIndex;
    public RankPresenter presenter;

    /**
     * The tab number goes into the arguments bundle, and initBundleExtras reads it back under the
     * same EXTRA_TAB key.
     */
    public static RankList2Fragment newInstance(int index) {
        RankList2Fragment fragment = new RankList2Fragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_TAB", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_rank_list2;
    }

    @Override
    public void initBundleExtras(Bundle bundleExtras) {
        tabIndex = bundleExtras.getInt("EXTRA_TAB");
    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {
        presenter = new RankPresenter(this);
        presenters.add(presenter);
    }

    @Override
    public void initView(View contentView) {
        emptyStub = contentView.findViewById(R.id.stub_empty);
        rankRecycler = contentView.findViewById(R.id.rv_rank_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rankRecycler.setLayoutManager(layoutManager);
        rankRecycler.setHasFixedSize(true);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // showUserList clears this list, so it must exist before any result arrives. It is created
        // here, just before the request is made.
        rankList = new ArrayList<>();
        if (tabIndex == TAB_TODAY) {
            presenter.rankReceivedToday();
        } else if (tabIndex == TAB_WEEK) {
            presenter.rankReceivedWeek();
        } else if (tabIndex == TAB_MONTH) {
            presenter.rankReceivedMonth();
        }
    }

    @Override
    public void showUserList(List<RankVo> list) {
        // The same list object is reused so the adapter keeps its reference. A null or empty
        // result leaves it empty.
        rankList.clear();
        if (list != null && list.size() > 0) {
            rankList.addAll(list);
        }
        // The adapter is built on the first result and only notified on later ones, so the
        // recycler is bound once.
        if (adapter == null) {
            if (rankList == null) {
                rankList = new ArrayList<>();
            }
            adapter = new RankAdapter(this, getActivity(), R.layout.item_rank_list, rankList);
            rankRecycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The stub is inflated only once. The first empty result inflates it, later empty results
        // show the kept view again, and a non-empty result hides it if it was ever inflated.
        if (rankList.size() == 0) {
            if (emptyView == null) {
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
    }
}
