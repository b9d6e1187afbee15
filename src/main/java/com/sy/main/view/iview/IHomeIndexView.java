/*
 * View callbacks for a home index screen: a user page with a boxed Boolean refresh flag, a list of
 * nation strings, banner entries, and a mass message with a sender, content, receiver ids and an
 * images string.
 */
package com.sy.main.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.main.model.bean.BannerInfo;
import com.sy.main.model.bean.IndexUserInfo;

import java.util.List;

public interface IHomeIndexView extends IBaseView {

    void showHomeIndexList(Boolean isRefresh, IndexUserInfo indexUserInfo);

    void showLiverNationList(List<String> nationList);

    void showBannerList(List<BannerInfo> bannerInfos);

    void sendMassMessage(String sender,String content, List<Long> receivers,String images);
}
