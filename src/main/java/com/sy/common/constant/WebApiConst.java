/*
 * Base addresses for the API, H5 and CodaPay endpoints, with one switchable current value for each
 * group.
 */
package com.sy.common.constant;

/**
 * 网络相关常量
 *
 */

public class WebApiConst {

    public static final String PRODUCT_SERVER_URL = "https://api.service.example/api/";
    public static final String LOCAL_SERVER_URL = "http://10.10.17.47:8765/api/";
    public static final String QA_SERVER_URL = "http://192.168.0.161:8128/api/";
    public static final String QA_EXTRA_NET_SERVER_URL = "http://203.0.113.166:8128/api/";
    public static final String DEV_SERVER_URL = "http://192.168.0.235:8765/api/";
    public static final String TRANSLATE_SERVER_URL = "https://api.cognitive.microsofttranslator.com/";

    /**
     * This field is not final, so it can be pointed at another of the base URLs above; it starts
     * at production. Every base URL ends with "api/", so callers append relative paths.
     */
    public static String SERVER_URL = PRODUCT_SERVER_URL;

        public static final String PRODUCT_H5_URL = "https://h5.service.example/#/";
    public static final String QA_H5_URL = "http://192.168.0.161:8134/vchat11-h5/#/";
    public static final String QA_EXTRA_NET_H5_URL = "http://203.0.113.162:8134/vchat11-h5/#/";

    /**
     * The current H5 base. It ends in "#/" so that page names can be appended as hash routes.
     * IH5UrlConstant copies this value when it is first initialized, so any switch must happen
     * before then.
     */
    public static String H5_URL = PRODUCT_H5_URL;

    public static final String CODA_PRODUCT_H5_URL = "https://airtime.codapayments.com/airtime/begin?type=3";
    public static final String CODA_SANDBOX_H5_URL = "https://sandbox.codapayments.com/airtime/begin?type=3";
    /**
     * This already carries a query string (type=3), which is why IH5UrlConstant appends its own
     * parameters with "&".
     */
    public static String CODA_H5_URL = CODA_PRODUCT_H5_URL;
}
