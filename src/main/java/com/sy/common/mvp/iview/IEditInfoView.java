/*
 * View callbacks for profile editing: the edit result with the submitted profile fields, a list of
 * sensitive words, and a duplicate-nickname message.
 */
package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;

import java.util.List;

public interface IEditInfoView extends IBaseView{
    /**
     * @描述 编辑用户数据
     */
    void handleEditInfoResult(int result,String nickName,String avatar,String sign,String birthday,String interests,String language);
    //敏感词汇
    void showSensitiveWords(List<String> result);

    /**
     * 昵称重复
     * @param message
     */
    void nicknameDuplicate(String message);



}
