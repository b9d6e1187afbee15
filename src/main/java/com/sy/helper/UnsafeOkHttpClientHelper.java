package com.sy.helper;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import unnamed.UnsafeTrustManager;
import unnamed.AllowAllHostnameVerifier;

/**
 * OkHttp client that trusts all certificates
 */

public class UnsafeOkHttpClientHelper {

    public static OkHttpClient getUnsafeOkHttpClient() {
        TrustManager[] trustAllCerts = new TrustManager[] {new UnsafeTrustManager()};

        // Install the all-trusting trust manager
        final SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());

            // Create an ssl socket factory with our all-trusting manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            //使用自己的getSSLSocketFactory()设置OkHttpClient
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustAllCerts[0]);
            builder.hostnameVerifier(new AllowAllHostnameVerifier());

            //添加超时处理
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
