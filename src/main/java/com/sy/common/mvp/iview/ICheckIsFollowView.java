/*
 * View callback that receives one boolean from a follow-status check.
 */
package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;

public interface ICheckIsFollowView extends IBaseView{
   void checkIsFollowResult(boolean list);
}
