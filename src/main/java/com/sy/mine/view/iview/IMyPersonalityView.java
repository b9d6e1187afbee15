/*
 * Callbacks for label screens that report the fetched label list, the saving of selected tags, and
 * custom tags being added or updated, most with error text.
 */
package com.sy.mine.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.model.bean.LabelBean;

import java.util.List;

public interface IMyPersonalityView extends IBaseView {
    void handleGetLabelListResult(List<LabelBean> list, String error);

    void handleUpdateSelectedTagResult();

    void handleAddSelfDefineTagResult(LabelBean labelBean, String error);

    void handleUpdateSelfDefineTagResult(LabelBean labelBean, String error, int errorCode);
}
