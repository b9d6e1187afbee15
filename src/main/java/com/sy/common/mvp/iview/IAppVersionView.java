package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.model.bean.AppVersionBean;

/**
 * @描述 App版本，VIEW
 */
public interface IAppVersionView extends IBaseView  {
    /**
     * @描述 检查App的版本
     */
    void handleSystemVersionResult(AppVersionBean ver,String err);
}
