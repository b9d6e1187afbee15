/*
 * Builds the list of dialing regions, popular ones first, and returns the one the user taps to the
 * screen that opened it. initData fills regions and popularCount and hands them to
 * PhoneRegionAdapter. The adapter's tap callback saves the choice and finishes with RESULT_OK. The
 * letter index scrolls the same list through the shared layoutManager.
 */
package com.sy.account.view.ui.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sy.account.R;
import com.sy.account.view.ui.adapter.PhoneRegionAdapter;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.model.bean.PhoneRegionBean;
import com.sy.helper.SPHelper;
import com.sy.view.widget.LetterIndexView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择手机区号列表界面
 */
public class PhoneRegionListActivity extends BaseActivity {
    /**
     * 区号列表视图
     */
    public RecyclerView regionList;
    public LetterIndexView letterIndex;
    /**
     * Number of popular entries at the front of regions; the full list starts at this index.
     */
    public int popularCount;
    /**
     * Size of regions, popular entries included; bounds the letter search.
     */
    public int regionCount;
    public List<PhoneRegionBean> regions;
    public LinearLayoutManager layoutManager;
    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_region_list;
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_select_region);
        regionList = findViewById(R.id.rv_region_list);
        letterIndex = findViewById(R.id.tv_letter_index);
    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    @Override
    public void initPresenter(List<BasePresenter> presenterList) {

    }

    @Override
    public void initData(Bundle bundle) {
        // 加载热门国家区号信息
        TypedArray popularCountryNameTs = getResources().obtainTypedArray(R.array.popular_country_name_list);
        // Name, code and icon arrays are read in parallel by index, so each must be in the same
        // order and at least as long as the name array; a missing icon gives resource id 0.
        TypedArray popularPhoneRegionTs = getResources().obtainTypedArray(R.array.popular_phone_region);
        TypedArray popularCountryNameIconTs = getResources().obtainTypedArray(R.array.popular_country_name_icon);
        popularCount = popularCountryNameTs.length();
        List<PhoneRegionBean> popularRegions = new ArrayList<>();
        for(int i = 0; i < popularCount; i++){
            PhoneRegionBean phoneRegionBean = new PhoneRegionBean();
            phoneRegionBean.setCountryName(popularCountryNameTs.getString(i));
            phoneRegionBean.setPhoneRegion(popularPhoneRegionTs.getString(i));
            phoneRegionBean.setCountryLogo(popularCountryNameIconTs.getResourceId(i,0));

            popularRegions.add(phoneRegionBean);
        }
        // TypedArrays are recycled once read, as Android expects.
        popularCountryNameTs.recycle();
        popularPhoneRegionTs.recycle();
        popularCountryNameIconTs.recycle();

        TypedArray countryNameTs = getResources().obtainTypedArray(R.array.country_name_list);
        TypedArray phoneRegionTs = getResources().obtainTypedArray(R.array.phone_region);
        TypedArray countryNameIconTs = getResources().obtainTypedArray(R.array.country_name_icon);

        regions = new ArrayList<>();
        int size = countryNameTs.length();
        for(int i = 0; i < size; i++){
            PhoneRegionBean phoneRegionBean = new PhoneRegionBean();
            phoneRegionBean.setCountryName(countryNameTs.getString(i));
            phoneRegionBean.setPhoneRegion(phoneRegionTs.getString(i));
            phoneRegionBean.setCountryLogo(countryNameIconTs.getResourceId(i,0));

            regions.add(phoneRegionBean);
        }

        // Popular entries go in front, occupying indices 0 to popularCount-1; with 5 popular and
        // 200 full entries, regions holds 205 items and the full list starts at 5.
        regions.addAll(0,popularRegions);

        countryNameTs.recycle();
        phoneRegionTs.recycle();
        countryNameIconTs.recycle();

        regionCount = regions.size();
        PhoneRegionAdapter adapter = new PhoneRegionAdapter(regions, popularCount, phoneRegionBean -> {
            // Saves the choice as JSON, which the login and register screens read in initData,
            // then returns it under EXTRA_PHONE_REGION.
            SPHelper.save("SP_MOBILE_REGION", JSON.toJSONString(phoneRegionBean));
            Intent intent = new Intent();
            intent.putExtra("EXTRA_PHONE_REGION", phoneRegionBean);
            setResult(RESULT_OK, intent);
            finish();
        });

        regionList.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        regionList.setLayoutManager(layoutManager);
    }

    @Override
    public void initListener() {
        letterIndex.setOnLetterIndexListener((index,letter) -> {
            // The up-arrow entry jumps to the very top, where the popular entries sit.
            if("\u2191".equals(letter)){
                layoutManager.scrollToPositionWithOffset(0,0);
            } else {
                // The search starts after the popular block, so a letter lands in the full list.
                // The first entry whose first letter matches moves to the top with offset 0, and
                // no match leaves the list where it is.
                for(int i = popularCount; i < regionCount; i++){
                    if(letter.equals(regions.get(i).getFirstLetter())){
                        layoutManager.scrollToPositionWithOffset(i,0);
                        break;
                    }
                }
            }
        });
    }
}
