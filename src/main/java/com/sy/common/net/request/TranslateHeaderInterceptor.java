/*
 * Adds a subscription key header and a JSON content-type header to every translation request, then
 * logs the URL and proceeds. The key is read from GlobalConfigManager on each request, so a
 * changed key applies without rebuilding the client.
 */
package com.sy.common.net.request;

import com.sy.common.manager.GlobalConfigManager;
import com.sy.utils.KLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TranslateHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request()
                .newBuilder()
                .addHeader("Ocp-Apim-Subscription-Key", GlobalConfigManager.getInstance().getTranslateSecretKey())
                .addHeader("Content-type", "application/json")
                .build();
        KLog.a(2, "TranslateHeaderInterceptor", "Send ->" + request.url());
        return chain.proceed(request);
    }
}
