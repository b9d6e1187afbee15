/*
 * View contract with one callback that receives a PersonalDetailsInfo object to display.
 */
package com.sy.main.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.main.model.bean.PersonalDetailsInfo;

public interface IPersonalDetailsView extends IBaseView {

    void showPersonalDetailsInfo(PersonalDetailsInfo personalDetailsInfo);
}
