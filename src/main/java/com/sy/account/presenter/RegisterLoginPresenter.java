/*
 * Drives the account network requests. Each public method builds a map with LoginParams, calls the
 * matching RegisterLoginModel request, subscribes on the IO scheduler, observes on the Android
 * main thread and hands the result to its own subscriber. Five of the seven subscribers also get
 * the view and a string resource. The model is created in the constructor and nulled in onDestroy,
 * after which every method returns without sending anything. Login, registration and reset hash
 * the password with StringHelper.md5s first.
 */
package com.sy.account.presenter;

import com.sy.account.R;
import com.sy.account.model.imodel.IRegisterLoginModel;
import com.sy.account.model.impl.RegisterLoginModel;
import com.sy.account.net.LoginParams;
import com.sy.account.view.iview.IRegisterLoginView;
import com.sy.base.presenter.BasePresenter;
import com.sy.helper.StringHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.BindAccountSubscriber;
import unnamed.FacebookLoginSubscriber;
import unnamed.GoogleLoginSubscriber;
import unnamed.RegisterLoginSubscriber;
import unnamed.RegisterSubscriber;
import unnamed.ResetPasswordSubscriber;
import unnamed.SmsCodeSubscriber;

public class RegisterLoginPresenter extends BasePresenter<IRegisterLoginView> {

    public IRegisterLoginModel model;


    public RegisterLoginPresenter(IRegisterLoginView baseView) {
        super(baseView);

        model = new RegisterLoginModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the model makes every later request method return early through its null check.
        model = null;
    }

    /**
     * token is sent as "accessToken" next to userId as "userID".
     */
    public void facebookLogin(String token, String userId) {
        if (model == null) return;
        model.facebookLogin(LoginParams.facebookLogin(token, userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FacebookLoginSubscriber(this, mView, R.string.str_start_login));
    }

    public void googleLogin(String token) {
        if (model == null) return;
        model.googleLogin(LoginParams.googleLogin(token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GoogleLoginSubscriber(this, mView, R.string.str_start_login));
    }

    /**
     * The bind map carries the SMS code, mobile, mobileCode and nation, but no password.
     */
    public void bindAccount(String smsCode,String mobile,String code,String nation) {
        if (model == null) return;
        model.bindAccount(
                LoginParams.bindPhone(
                        smsCode,
                        mobile,
                        code,
                        nation
                )
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindAccountSubscriber(this,mView, R.string.str_binding));

    }

    /**
     * Reuses registerLogin with an empty SMS code, so the "code" key is left out of the login
     * request. The code argument fills "mobileCode".
     */
    public void login(String mobile,String code,String pwd) {
        if (model == null) return;
        model.login(
                LoginParams.registerLogin(
                        "",
                        mobile,
                        code,
                        StringHelper.md5s(pwd)
                )
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterLoginSubscriber(this, mView, R.string.str_start_login));

    }


    /**
     * Sends the SMS code, nation and the MD5 of the password. The server replies with a Long
     * payload to RegisterSubscriber.
     */
    public void register(String smsCode,String mobile,String code,String nation,String pwd) {
        if (model == null) return;
        model.register(
                LoginParams.register(
                        smsCode,
                        mobile,
                        code,
                        nation,
                        StringHelper.md5s(pwd)
                )
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterSubscriber(this, mView, R.string.str_start_register));

    }


    /**
     * type is passed through unchanged, and the LoginParams.TYPE_SMS_ constants name its values.
     * SmsCodeSubscriber gets only the presenter, not the view or a string resource.
     */
    public void smsCode(String mobile,String code,int type) {
        if (model == null) return;
        model.smsCode(
                LoginParams.smsCode(
                        mobile,
                        code,
                        type
                )
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SmsCodeSubscriber(this));
    }


    /**
     * Builds the same map as login, but here the SMS code is present, so the "code" key is sent
     * along with the MD5 of the new password.
     */
    public void resetPassword(String smsCode,String mobile,String code,String pwd) {
        if (model == null) return;
        model.resetPassword(
                LoginParams.registerLogin(
                        smsCode,
                        mobile,
                        code,
                        StringHelper.md5s(pwd)
                )
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResetPasswordSubscriber(this));
    }
}
