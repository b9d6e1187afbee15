/*
 * Callbacks that report a cover update's success or error text, and the cover's audit status.
 */
package com.sy.mine.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.mine.model.bean.UserCoverAuditBean;

public interface IMyPosterView extends IBaseView {
    void handleUpdateCoverResult(boolean b, String error);

    void handleCoverStatusResult(UserCoverAuditBean userCoverAuditBean);
}
