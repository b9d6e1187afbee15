package com.sy.mine.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.model.bean.ConfigBean;
import com.sy.mine.model.bean.ModifyPriceInfo;

import java.util.List;

/**
 * Chat price view. Both callbacks pass ModifyPriceInfo along with the price values.
 */
public interface IModifyChatPriceView extends IBaseView {
    /**
     * 查询系统参数返回
     *  @param configBeans 配置
     *
     * @param minPrice      最小价格
     * @param modifyPriceInfo 规则
     */
    void querySystemParamsResult(List<ConfigBean> configBeans, int minPrice, ModifyPriceInfo modifyPriceInfo);

    /**
     * 请求修改
     *
     * @param result 是否成功
     * @param error  错误
     * @param price  价格
     * @param modifyPriceInfo 规则
     */
    void handleResult(boolean result, String error, int price, ModifyPriceInfo modifyPriceInfo);
}
