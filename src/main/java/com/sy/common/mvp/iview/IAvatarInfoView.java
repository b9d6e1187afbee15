/*
 * View callback that receives a single Boolean result, which may be null.
 */
package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;

/**
 * @描述 用户视图
 */
public interface IAvatarInfoView  extends IBaseView {
    void handleResult(Boolean v);

}
