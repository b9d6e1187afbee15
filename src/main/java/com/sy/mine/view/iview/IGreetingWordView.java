/*
 * Callbacks a presenter uses to deliver the greeting list, the outcome of an update, a removed
 * greeting picture and a list of sensitive words to the implementing view.
 */
package com.sy.mine.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.model.bean.UserGreetingBean;

import java.util.List;

public interface IGreetingWordView extends IBaseView {
    /**
     * 问候语列表
     *
     * @param list 问候语列表
     */
    void handleGreetingBeanList(List<UserGreetingBean> list);

    /**
     * 更新问候语成功
     *
     * @param result 是否成功
     */
    void handleUpdateGreeting(boolean result);

    void handleDelGreetingPicResult(int pos, int userGreetingId, String url);

    void showSensitiveWords(List<String> sensitiveWords);
}
