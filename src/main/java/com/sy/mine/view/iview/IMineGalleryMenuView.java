package com.sy.mine.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.mine.model.bean.UserGalleryBean;

import java.util.List;

/**
 * Gallery view. Deletion reports an int result instead of a boolean, plus the position of the
 * affected item.
 */
public interface IMineGalleryMenuView extends IBaseView {
    /**
     * 查询用户作品集
     * @param list 作品集
     * @param url url
     */
    void handleGetUserGalleryResult(List<UserGalleryBean> list,String url);

    /**
     * 添加作品集
     * @param user 用户
     * @param url url
     */
    void handleAddUserGalleryResult(UserGalleryBean user, String url);

    /**
     * 删除作品集
     * @param result 是否成功
     * @param position 位置
     * @param message 信息
     */
    void handleDelUserGalleryResult(int result, int position, String message);
}
