/*
 * View callbacks for the messaging screen, each carrying one kind of loaded data: banner
 * scrolling, gifts with the balance, two user id lists, sensitive words, a translation key,
 * translated text with its status, and system messages.
 */
package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.common.mvp.model.bean.UserMessageBean;

import java.util.List;

public interface IMessageView extends IBaseView {
    //Banner自动滚动
    void autoBannerScroll();
    //礼物列表及当前余额
    void showGifts(List<GiftBean> list, int amount);
    //用户ID
    void showUserId(List<Long> myIds, List<Long> allIds);
    //敏感词汇
    void showSensitiveWords(List<String> result);
    //翻译密钥
    void showTranslateSecretKey(String result);
    //文字翻译
    void translateResult(String content, long fromUserId, String fromLang, String toLang, String subtitle, int status);
    //获取系统消息
    void showSystemMessages(List<UserMessageBean> result);


}
