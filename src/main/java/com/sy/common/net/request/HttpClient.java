/*
 * Provides Retrofit instances for three targets: a shared app API client with the token header, a
 * shared translation client with the key header, and a new client per call for any URL. The two
 * shared instances live in volatile static fields. Each is created lazily under a lock on the
 * class, so concurrent first calls build just one. All three use the RxJava2 call adapter, and the
 * shared ones have 10 second read, connect and write timeouts. resetTranslateRetrofit clears the
 * translation instance so the next getTranslateRetrofit builds it again.
 */
package com.sy.common.net.request;

import com.sy.common.constant.WebApiConst;
import com.sy.helper.StringHelper;
import com.sy.net.convert.GsonConverterFactory;
import com.sy.net.convert.LenientGsonConverterFactory;
import com.sy.utils.KLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpClient {

    public static volatile Retrofit apiRetrofit;
    public static volatile Retrofit translateRetrofit;

    /**
     * Only the call that builds the instance uses targetUrl, and a null or empty one falls back to
     * WebApiConst.SERVER_URL; later calls return the cached instance whatever targetUrl they pass.
     */
    public static Retrofit getApiRetrofit(String targetUrl) {
        if (apiRetrofit == null) {
            synchronized (HttpClient.class) {
                // Second check under the lock: a thread that waited here while another built the
                // instance returns that one instead of building again.
                if (apiRetrofit != null) {
                    return apiRetrofit;
                }
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(new CommonHeaderInterceptor())
                        .readTimeout(10, TimeUnit.SECONDS)
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .build();
                apiRetrofit = new Retrofit.Builder()
                        .baseUrl(StringHelper.isEmpty(targetUrl) ? WebApiConst.SERVER_URL : targetUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(client)
                        .build();
            }
        }
        return apiRetrofit;
    }

    public static <T> T getAPIService(Class<T> serviceClass) {
        return getApiRetrofit(null).create(serviceClass);
    }

    public static <T> T getTranslateAPIService(Class<T> serviceClass) {
        return getTranslateRetrofit().create(serviceClass);
    }

    public static void resetTranslateRetrofit() {
        if (translateRetrofit != null) {
            translateRetrofit = null;
            KLog.d("release translate retrofit");
        }
    }

    /**
     * Builds a new client and Retrofit on every call, with no header interceptor and the lenient
     * Gson converter; Retrofit rejects a targetUrl whose path does not end in '/'.
     */
    public static <T> T getAPIService(String targetUrl, Class<T> serviceClass) {
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(targetUrl)
                .addConverterFactory(LenientGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        return retrofit.create(serviceClass);
    }

    public static Retrofit getTranslateRetrofit() {
        Retrofit retrofit = translateRetrofit;
        if (retrofit == null) {
            KLog.d("init translate retrofit");
            synchronized (HttpClient.class) {
                retrofit = translateRetrofit;
                if (retrofit != null) {
                    return retrofit;
                }
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(new TranslateHeaderInterceptor())
                        .readTimeout(10, TimeUnit.SECONDS)
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .build();
                // With the vchat.server.url system property set, the base URL is that value plus
                // "translator/"; otherwise the built-in public endpoint is used.
                retrofit = new Retrofit.Builder()
                        .baseUrl(System.getProperty("vchat.server.url") != null
                                ? System.getProperty("vchat.server.url") + "translator/"
                                : "https://api.cognitive.microsofttranslator.com/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(client)
                        .build();
                translateRetrofit = retrofit;
            }
        }
        return retrofit;
    }
}
