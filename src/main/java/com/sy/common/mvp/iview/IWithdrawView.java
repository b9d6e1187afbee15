/*
 * View callback that receives a withdrawal response as a RespResult plus a message.
 */
package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;
import com.sy.net.bean.RespResult;

public interface IWithdrawView extends IBaseView {
    void handleResult(RespResult result, String msg);
}
