package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.model.bean.BlackBeanList;

/**
 * @描述 黑名单视图
 */
public interface IBlockView extends IBaseView {
    /**
     * @param block
     * @描述 黑名单存在
     */
    void blockExist(boolean block);
    /**
     * @param add,err
     * @描述 新增黑名单
     */
    void blockAddResult(boolean add,String err);
    /**
     * @param del,err
     * @描述 删除黑名单
     */
    void blockRemoveResult(boolean del,String err);
    /**
     * Both parameters are object types, so implementers must cope with a null isCreative or a null
     * result.
     */
    void showBlockList(Boolean isCreative, BlackBeanList result);


}
