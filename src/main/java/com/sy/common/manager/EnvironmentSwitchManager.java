/*
 * Maps an environment type code to the base URLs the app talks to. getH5Url returns the H5 page
 * base and, as a side effect, rewrites a static URL in WebApiConst, so that field matches the last
 * environment passed to getH5Url. getServiceUrl returns the API base for the same codes. Unknown
 * codes fall back to the production values.
 */
package com.sy.common.manager;

import com.sy.common.constant.WebApiConst;

public class EnvironmentSwitchManager {
    /**
     * DEFAULT (-1) matches no branch, so both methods reach their else branch and return the
     * production values.
     */
    public static final int ENVIRONMENT_TYPE_DEFAULT = -1;
    public static final int ENVIRONMENT_TYPE_PRODUCT = 1;
    public static final int ENVIRONMENT_TYPE_QA = 2;
    public static final int ENVIRONMENT_TYPE_DEV = 3;
    public static final int ENVIRONMENT_TYPE_LOCAL = 4;
    public static final int ENVIRONMENT_TYPE_QA_EXTRA_NET = 5;

    /**
     * Returns the H5 base URL and also assigns WebApiConst.CODA_H5_URL. PRODUCT and the fallback
     * get the live payment URL; every other type gets the sandbox one. Code reading that field
     * sees the value for whichever environment this method was last called with.
     */
    public static String getH5Url(int environmentType){
        if (environmentType == ENVIRONMENT_TYPE_PRODUCT){
            WebApiConst.CODA_H5_URL = "https://airtime.codapayments.com/airtime/begin?type=3";
            return "https://h5.app.example/#/";
        }else if (environmentType == ENVIRONMENT_TYPE_QA){
            WebApiConst.CODA_H5_URL = "https://sandbox.codapayments.com/airtime/begin?type=3";
            return "http://192.168.0.161:8134/vchat11-h5/#/";
        }else if (environmentType == ENVIRONMENT_TYPE_DEV){
            WebApiConst.CODA_H5_URL = "https://sandbox.codapayments.com/airtime/begin?type=3";
            return "http://192.168.0.161:8134/vchat11-h5/#/";
        }else if (environmentType == ENVIRONMENT_TYPE_LOCAL){
            WebApiConst.CODA_H5_URL = "https://sandbox.codapayments.com/airtime/begin?type=3";
            return "http://192.168.0.161:8134/vchat11-h5/#/";
        }else if (environmentType == ENVIRONMENT_TYPE_QA_EXTRA_NET){
            WebApiConst.CODA_H5_URL = "https://sandbox.codapayments.com/airtime/begin?type=3";
            return "http://203.0.113.162:8134/vchat11-h5/#/";
        } else{
            WebApiConst.CODA_H5_URL = "https://airtime.codapayments.com/airtime/begin?type=3";
            return "https://h5.app.example/#/";
        }
    }

    /**
     * Unlike getH5Url, DEV and LOCAL each get their own host here, so one environment code can
     * pair a shared H5 page with a distinct API server.
     */
    public static String getServiceUrl(int environmentType){
        if (environmentType == ENVIRONMENT_TYPE_PRODUCT){
            return "https://api.app.example/api/";
        }else if (environmentType == ENVIRONMENT_TYPE_QA){
            return "http://192.168.0.161:8128/api/";
        }else if (environmentType == ENVIRONMENT_TYPE_DEV){
            return "http://192.168.0.235:8765/api/";
        }else if (environmentType == ENVIRONMENT_TYPE_LOCAL){
            return "http://10.10.17.47:8765/api/";
        }else if (environmentType == ENVIRONMENT_TYPE_QA_EXTRA_NET){
            return "http://203.0.113.166:8128/api/";
        } else{
            return "https://api.app.example/api/";
        }
    }
}
