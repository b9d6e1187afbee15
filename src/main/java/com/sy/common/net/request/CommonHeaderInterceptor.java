/*
 * OkHttp interceptor: when the account manager holds a non-empty token, it copies the outgoing
 * request with a MODULETOKEN header carrying that token, then logs the URL and passes the request
 * on. With no token the request goes out unchanged.
 */
package com.sy.common.net.request;

import com.sy.common.account.UserAccountManager;
import com.sy.helper.StringHelper;
import com.sy.utils.KLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 统一添加头部
 */

public class CommonHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!StringHelper.isEmpty(UserAccountManager.getInstance().getToken())) {
            // addHeader appends, so a MODULETOKEN already on the request stays alongside this one.
            Request authorised = request.newBuilder()
                    .addHeader("MODULETOKEN", UserAccountManager.getInstance().getToken())
                    .build();
            request = authorised;
        }
        KLog.a(5, "okhttp", "Send ->" + request.url());
        return chain.proceed(request);
    }
}
