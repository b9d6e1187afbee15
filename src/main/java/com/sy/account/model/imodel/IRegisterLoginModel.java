/*
 * Declares the account requests: phone login, registration, Facebook and Google sign-in, account
 * binding, SMS code and password reset. Each takes a prebuilt parameter map and returns an
 * Observable of the server response. Logins carry a LoginResult and registration carries a Long.
 */
package com.sy.account.model.imodel;

import com.sy.account.model.bean.LoginResult;
import com.sy.base.model.IBaseModel;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IRegisterLoginModel extends IBaseModel {

    Observable<RespResult> bindAccount(Map<String, String> map);

    Observable<RespResult<LoginResult>> facebookLogin(Map<String, String> map);

    Observable<RespResult<LoginResult>> googleLogin(Map<String, String> map);

    Observable<RespResult<LoginResult>> login(Map<String, String> map);

    Observable<RespResult<Long>> register(Map<String, String> map);

    Observable<RespResult> resetPassword(Map<String, String> map);

    Observable<RespResult> smsCode(Map<String, String> map);
}
