/*
 * Callbacks through which a presenter reports registration outcomes, login results and HTTP error
 * codes back to its screen.
 */
package com.sy.account.view.iview;

import com.sy.account.model.bean.LoginResult;
import com.sy.base.view.IBaseView;

public interface IRegisterLoginView extends IBaseView {

    void checkRegisterResult(boolean isSuccess, long userId, String str);

    void checkLoginResult(LoginResult loginResult, int code, String str);

    void onHttpResponse(int code);
}
