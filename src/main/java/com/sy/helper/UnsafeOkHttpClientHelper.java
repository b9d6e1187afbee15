package com.sy.helper;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import unnamed.DefaultTrustManager;
import unnamed.DefaultHostnameVerifier;

/**
 * OkHttp client with 20 s timeouts that checks certificates and host names as the platform does
 */

public class UnsafeOkHttpClientHelper {

    public static OkHttpClient getUnsafeOkHttpClient() {
        TrustManager[] trustManagers = new TrustManager[] {new DefaultTrustManager()};

        // Install the platform-checking trust manager
        final SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            // Create an ssl socket factory with that manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            //使用自己的getSSLSocketFactory()设置OkHttpClient
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustManagers[0]);
            builder.hostnameVerifier(new DefaultHostnameVerifier());

            //添加超时处理
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
