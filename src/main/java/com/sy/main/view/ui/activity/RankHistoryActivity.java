/*
 * Renders a rank history kept in a date-keyed map. initData asks RankHistoryPresenter for the
 * data, and showUserList draws whatever map it is given. The map's first entry is treated as the
 * current day: it fills the fixed gold, silver and copper podium and then adds a full ranked row
 * for each of its users. Each later non-empty entry becomes one inflated card holding up to three
 * places, appended to listContainer after those rows, and firstSection decides which card shows
 * the extra top margin.
 */
package com.sy.main.view.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.helper.GlideHelper;
import com.sy.helper.StringHelper;
import com.sy.main.R;
import com.sy.main.model.bean.RankVo;
import com.sy.main.presenter.RankHistoryPresenter;
import com.sy.main.view.iview.IRankHistoryView;
import com.sy.view.widget.CircleImageView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StringConcatHelper;

/**
 * 排行榜：历史星光榜
 */
public class RankHistoryActivity extends BaseActivity implements IRankHistoryView {
    /**
     * Podium views for the map's first entry: gold, silver and copper take its places one, two and
     * three.
     */
    public CircleImageView goldAvatar;
    public TextView goldName;
    public TextView goldAmount;
    public CircleImageView silverAvatar;
    public TextView silverName;
    public TextView silverAmount;
    public CircleImageView copperAvatar;
    public TextView copperName;
    /**
     * Shows the key of the first entry above the podium.
     */
    public TextView todayDate;
    public TextView copperAmount;
    /**
     * Hidden when the first entry's list is null or empty.
     */
    public RelativeLayout top3Container;
    public ImageView silverPearl;
    public ImageView copperPearl;
    /**
     * Made visible only when the first entry has a second or a third ranked user.
     */
    public RelativeLayout secondRankArea;
    public RelativeLayout thirdRankArea;
    /* 列表区域 */
    public LinearLayout listContainer;
    public RankHistoryPresenter presenter;
    /**
     * True until the first non-empty history card is built; that card alone shows the top margin
     * view.
     */
    public boolean firstSection = true;

    public static void actionStart(Activity activity) {
        if (null != activity && !activity.isFinishing()) {
            StringConcatHelper.startActivity(activity, RankHistoryActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank_history;
    }

    @Override
    public void initBundleExtras(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses the presenter created in initPresenter, so that must have run first.
        presenter.rankGiftEarningHistory();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter(List<BasePresenter> basePresenterList) {
        presenter = new RankHistoryPresenter(this);
        basePresenterList.add(presenter);
    }

    @Override
    public void initView() {
        silverAvatar = (CircleImageView) findViewById(R.id.iv_today_silver_portrait);//头像
        goldAvatar = (CircleImageView) findViewById(R.id.iv_today_gold_portrait);//头像
        copperAvatar = (CircleImageView) findViewById(R.id.iv_today_copper_portrait);//头像
        silverName = (TextView) findViewById(R.id.tv_today_silver_name);//名字
        goldName = (TextView) findViewById(R.id.tv_today_gold_name);//名字
        copperName = (TextView) findViewById(R.id.tv_today_copper_name);//名字
        silverAmount = (TextView) findViewById(R.id.tv_today_silver_amount);//收益
        goldAmount = (TextView) findViewById(R.id.tv_today_gold_amount);//收益
        copperAmount = (TextView) findViewById(R.id.tv_today_copper_amount);//收益
        todayDate = (TextView) findViewById(R.id.today_date);//日期
        listContainer = (LinearLayout) findViewById(R.id.ll_list_area);
        top3Container = (RelativeLayout) findViewById(R.id.rl_today_top3_area);
        secondRankArea = (RelativeLayout) findViewById(R.id.rl_rank_no2);
        thirdRankArea = (RelativeLayout) findViewById(R.id.rl_rank_no3);

        silverPearl = (ImageView) findViewById(R.id.iv_pearl_silver);//银牌珍珠
        copperPearl = (ImageView) findViewById(R.id.iv_today_copper_pearl);//铜牌珍珠
    }


    @Override
    public void showUserList(LinkedHashMap<String, List<RankVo>> linkedHashMap) {
        // A null map leaves the screen unchanged.
        if (null != linkedHashMap) {
            /* 当日数据显示在榜首，有则显示，无则不显示 */
            Iterator<Map.Entry<String, List<RankVo>>> entries = linkedHashMap.entrySet().iterator();
            // LinkedHashMap iterates in insertion order, so the current day is whichever key was
            // put first; an empty map yields null and skips to the history loop, which then has
            // nothing to show.
            Map.Entry<String, List<RankVo>> map = entries.hasNext() ? entries.next() : null;
            if (null != map) {
                // The entry is dropped from the passed map so the history loop below does not show
                // it again. The iterator is not used after this, so the removal does not break
                // iteration, but the caller's map is changed.
                linkedHashMap.remove(map.getKey());
                List<RankVo> rankVoList = map.getValue();
                // A null or empty list for the first entry hides the whole podium instead.
                if (rankVoList != null && rankVoList.size() > 0) {
                    String date = map.getKey();
                    if (StringHelper.isNotEmpty(date)) {
                        todayDate.setText(date);
                    }
                    // Index zero is always the gold place; a null entry leaves the gold views as
                    // they were.
                    RankVo rankVo = rankVoList.get(0);
                    if (null != rankVo) {
                        if (StringHelper.isNotEmpty(rankVo.getAvatar())) {
                            // An empty avatar URL sets the default image directly instead of
                            // starting a load.
                            GlideHelper.loadImageFromUrl(rankVo.getAvatar(), goldAvatar, R.drawable.ic_default_female);
                        } else {
                            goldAvatar.setImageResource(R.drawable.ic_default_female);
                        }
                        if (StringHelper.isNotEmpty(rankVo.getNickname())) {
                            // An empty nickname is written as an empty string rather than leaving
                            // earlier text in place.
                            goldName.setText(rankVo.getNickname());
                        } else {
                            goldName.setText("");
                        }
                        goldAmount.setText(StringHelper.parseValue(rankVo.getAmount()));
                    }
                    if (rankVoList.size() > 1) {
                        rankVo = rankVoList.get(1);
                        if (null != rankVo) {
                            // Shows the area together with its pearl image; for a list of two,
                            // only silver is filled and the copper block below is skipped.
                            visible(secondRankArea, silverPearl);
                            if (StringHelper.isNotEmpty(rankVo.getAvatar())) {
                                GlideHelper.loadImageFromUrl(rankVo.getAvatar(), silverAvatar, R.drawable.ic_default_female);
                            } else {
                                silverAvatar.setImageResource(R.drawable.ic_default_female);
                            }
                            if (StringHelper.isNotEmpty(rankVo.getNickname())) {
                                silverName.setText(rankVo.getNickname());
                            } else {
                                silverName.setText("");
                            }
                            silverAmount.setText(StringHelper.parseValue(rankVo.getAmount()));
                        }
                    }
                    // Third place needs at least three entries; with exactly three, every podium
                    // slot is filled.
                    if (rankVoList.size() > 2) {
                        rankVo = rankVoList.get(2);
                        if (null != rankVo) {
                            visible(thirdRankArea, copperPearl);
                            if (StringHelper.isNotEmpty(rankVo.getAvatar())) {
                                GlideHelper.loadImageFromUrl(rankVo.getAvatar(), copperAvatar, R.drawable.ic_default_female);
                            } else {
                                copperAvatar.setImageResource(R.drawable.ic_default_female);
                            }
                            if (StringHelper.isNotEmpty(rankVo.getNickname())) {
                                copperName.setText(rankVo.getNickname());
                            } else {
                                copperName.setText("");
                            }
                            copperAmount.setText(StringHelper.parseValue(rankVo.getAmount()));
                        }
                    }
                    // Clearing first means a repeated call rebuilds the list instead of appending
                    // a second copy of the current day's rows.
                    if (listContainer.getChildCount() > 0) {
                        listContainer.removeAllViews();
                    }
                    // Every user of the current day gets a row, including the three already on the
                    // podium.
                    for (int i = 0; i < rankVoList.size(); i++) {
                        rankVo = rankVoList.get(i);
                        // Inflated without a parent, so the row has no layout params until addView
                        // gives it the container's defaults.
                        View view = getLayoutInflater().inflate(R.layout.item_rank_history, null);
                        ImageView iv_rank_no = view.findViewById(R.id.iv_rank_no);//排名前三显示图片
                        TextView tv_rank_num = view.findViewById(R.id.tv_rank_num);//排名超过三显示
                        CircleImageView iv_portrait = view.findViewById(R.id.iv_portrait);//头像
                        TextView tv_nickname = view.findViewById(R.id.tv_nickname);//昵称
                        TextView tv_amount = view.findViewById(R.id.tv_amount);//金额

                        /* 排名 */
                        if (i == 0 || i == 1 || i == 2) {
                            // Places one to three use medal images and hide the number text.
                            visible(iv_rank_no);
                            gone(tv_rank_num);
                            if (i == 0) {
                                iv_rank_no.setImageResource(R.drawable.ic_rank_no1);
                            } else if (i == 1) {
                                iv_rank_no.setImageResource(R.drawable.ic_rank_no2);
                            } else {
                                iv_rank_no.setImageResource(R.drawable.ic_rank_no3);
                            }
                        } else {
                            gone(iv_rank_no);
                            visible(tv_rank_num);
                            // Positions are one-based: index 3 shows 4.
                            tv_rank_num.setText(String.valueOf(i + 1));
                        }

                        // A null entry still gets a row with its rank but keeps the layout's
                        // default avatar, name and amount.
                        if (null != rankVo) {
                            /* 头像 */
                            if (StringHelper.isNotEmpty(rankVo.getAvatar())) {
                                GlideHelper.loadImageFromUrl(rankVo.getAvatar(), iv_portrait, R.drawable.ic_default_female);
                            } else {
                                iv_portrait.setImageResource(R.drawable.ic_default_female);
                            }
                            /* 名字 */
                            if (StringHelper.isNotEmpty(rankVo.getNickname())) {
                                tv_nickname.setText(rankVo.getNickname());
                            } else {
                                tv_nickname.setText("");
                            }
                            /* 收益 */
                            tv_amount.setText(StringHelper.parseValue(rankVo.getAmount()));
                        }

                        // addView with no params assigns LinearLayout's default
                        // LinearLayout.LayoutParams, so the cast below is valid only after this
                        // call; before it, getLayoutParams would return null.
                        listContainer.addView(view);
                        ViewGroup.LayoutParams lp = view.getLayoutParams();
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lp;
                        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        // Each row is forced to full width and 50dp high, converted to pixels for
                        // the current screen density.
                        linearParams.height = ConvertUtils.dp2px(50f);
                        view.setLayoutParams(linearParams);
                    }
                } else {
                    gone(top3Container);
                }
            }
            // Reset on every call so the first history card of each rendering gets the top margin.
            firstSection = true;
            /* 历史数据显示在列表 */
            Set<Map.Entry<String, List<RankVo>>> set2 = linkedHashMap.entrySet();
            RankVo rankVo;
            for (Map.Entry<String, List<RankVo>> map2 : set2) {
                // Dates with a null or empty list produce no card and do not use up the top
                // margin.
                if (null == map2 || null == map2.getValue() || map2.getValue().size() <= 0) {
                    continue;
                }
                String date = map2.getKey();
                List<RankVo> list2 = map2.getValue();
                // One card per date, with the same top-three arrangement as the podium but no full
                // row list.
                View view = getLayoutInflater().inflate(R.layout.item_rank_history_top3, null);
                //第一段的日期上方空白布局
                View viewTopMargin = view.findViewById(R.id.view_top_margin);
                //仅第一段显示顶部空白
                if (firstSection) {
                    // Cleared as soon as the first card is built, so every later card hides the
                    // margin view.
                    firstSection = false;
                    visible(viewTopMargin);
                } else {
                    gone(viewTopMargin);
                }
                /*标头*/
                TextView todayDate = view.findViewById(R.id.today_date);//标头日期
                CircleImageView no1_iv_portrait = view.findViewById(R.id.no1_iv_portrait);//黄金
                TextView no1_tv_nickname = view.findViewById(R.id.no1_tv_nickname);//标头昵称
                TextView no1_tv_amount = view.findViewById(R.id.no1_tv_amount);  //标头金额

                RelativeLayout no2_rl_area = view.findViewById(R.id.no2_rl_area);//白银
                CircleImageView no2_iv_portrait = view.findViewById(R.id.no2_iv_portrait);
                TextView no2_tv_nickname = view.findViewById(R.id.no2_tv_nickname);
                TextView no2_tv_amount = view.findViewById(R.id.no2_tv_amount);

                RelativeLayout no3_rl_area = view.findViewById(R.id.no3_rl_area);//青铜
                CircleImageView no3_iv_portrait = view.findViewById(R.id.no3_iv_portrait);
                TextView no3_tv_nickname = view.findViewById(R.id.no3_tv_nickname);
                TextView no3_tv_amount = view.findViewById(R.id.no3_tv_amount);

                /* 日期 */
                if (StringHelper.isNotEmpty(date)) {
                    // todayDate here is this card's header view, a local that hides the field of
                    // the same name; the field is not touched in this loop.
                    todayDate.setText(date);
                } else {
                    todayDate.setText("");
                }

                // get(0) cannot fail because empty lists were skipped above.
                rankVo = list2.get(0);
                if (null != rankVo) {
                    /* 头像 */
                    if (StringHelper.isNotEmpty(rankVo.getAvatar())) {
                        GlideHelper.loadImageFromUrl(rankVo.getAvatar(), no1_iv_portrait, R.drawable.ic_default_female);
                    } else {
                        no1_iv_portrait.setImageResource(R.drawable.ic_default_female);
                    }
                    /* 名字 */
                    if (StringHelper.isNotEmpty(rankVo.getNickname())) {
                        no1_tv_nickname.setText(rankVo.getNickname());
                    } else {
                        no1_tv_nickname.setText("");
                    }
                    /* 收益 */
                    no1_tv_amount.setText(StringHelper.parseValue(rankVo.getAmount()));
                }
                // Unlike the current-day podium, each card both shows and hides its second and
                // third areas: a list of two shows second place and hides third.
                if (list2.size() > 1) {
                    visible(no2_rl_area);
                    rankVo = list2.get(1);
                    if (null != rankVo) {
                        /* 头像 */
                        if (StringHelper.isNotEmpty(rankVo.getAvatar())) {
                            GlideHelper.loadImageFromUrl(rankVo.getAvatar(), no2_iv_portrait, R.drawable.ic_default_female);
                        } else {
                            no2_iv_portrait.setImageResource(R.drawable.ic_default_female);
                        }
                        /* 名字 */
                        if (StringHelper.isNotEmpty(rankVo.getNickname())) {
                            no2_tv_nickname.setText(rankVo.getNickname());
                        } else {
                            no2_tv_nickname.setText("");
                        }
                        no2_tv_amount.setText(StringHelper.parseValue(rankVo.getAmount()));
                    }
                } else {
                    gone(no2_rl_area);
                }
                if (list2.size() > 2) {
                    visible(no3_rl_area);
                    rankVo = list2.get(2);
                    // A null third entry leaves the area visible with the layout's default
                    // content.
                    if (null != rankVo) {
                        /* 头像 */
                        if (StringHelper.isNotEmpty(rankVo.getAvatar())) {
                            GlideHelper.loadImageFromUrl(rankVo.getAvatar(), no3_iv_portrait, R.drawable.ic_default_female);
                        } else {
                            no3_iv_portrait.setImageResource(R.drawable.ic_default_female);
                        }
                        /* 名字 */
                        if (StringHelper.isNotEmpty(rankVo.getNickname())) {
                            no3_tv_nickname.setText(rankVo.getNickname());
                        } else {
                            no3_tv_nickname.setText("");
                        }
                        no3_tv_amount.setText(StringHelper.parseValue(rankVo.getAmount()));
                    }
                } else {
                    gone(no3_rl_area);
                }
                // Cards are appended after the current day's rows, in the map's key order.
                listContainer.addView(view);
            }
        }

    }
}
