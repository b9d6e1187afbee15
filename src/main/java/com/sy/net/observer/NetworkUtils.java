/*
 * Static helpers that classify the active connection through the system ConnectivityManager. Each
 * method fetches it lazily from GlobalCtxHelper.application and caches it in a shared static
 * field. Below Android Q they read NetworkInfo; from Q on they require the active network to
 * report both internet and validated capabilities. getNetWorkType feeds NetMonitor and
 * NetObservable, while isConnected, isNetworkAvailable and isMobile answer one-off checks.
 */
package com.sy.net.observer;

import static android.content.Context.CONNECTIVITY_SERVICE;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.sy.helper.GlobalCtxHelper;

public class NetworkUtils {

    /**
     * Codes returned by getNetWorkType, which NetMonitor and NetObservable map to NetAction
     * values.
     */
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_NONE = -1;

    /**
     * Shared cache. It stays null only when getSystemService returns null, and then every call
     * retries the lookup.
     */
    public static ConnectivityManager connectivityManager;


    /**
     * 获取当前网络类型
     *
     * @return 网络类型
     * 0 蜂窝数据
     * 1 WIFI网络
     * -1 无网络
     */
    public static int getNetWorkType() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) GlobalCtxHelper.application.getSystemService(CONNECTIVITY_SERVICE);
        }
        if (connectivityManager == null) {
            return -1;
        }

        // Only Wi-Fi and cellular are reported; a connected network of another type, such as
        // Ethernet, falls through to NETWORK_NONE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (null != networkInfo) {
                if (networkInfo.isConnected()) {
                    final int type = networkInfo.getType();
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        return NETWORK_WIFI;
                    } else if (type == ConnectivityManager.TYPE_MOBILE) {
                        return NETWORK_MOBILE;
                    }
                }
            }
        } else {
            final Network an = connectivityManager.getActiveNetwork();
            if (an != null) {
                final NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(an);
                // On Q and later, an unvalidated network counts as none. Wi-Fi that reports
                // INTERNET but not VALIDATED returns -1, while before Q a connected Wi-Fi returns
                // 1.
                if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    // When a network has both transports, Wi-Fi is checked first and wins.
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return NETWORK_WIFI;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return NETWORK_MOBILE;
                    }
                }
            }
        }
        return NETWORK_NONE;
    }

    /**
     * 判断当前网络是否可以访问互联网
     */
    public static boolean isConnected() {
        if(connectivityManager == null) {
            connectivityManager = (ConnectivityManager) GlobalCtxHelper.application.getSystemService(CONNECTIVITY_SERVICE);
        }

        if(connectivityManager == null) {
            return false;
        }

        // Unlike getNetWorkType, any transport counts here, so a validated Ethernet network gives
        // true even though its type is NETWORK_NONE.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return null != networkInfo && networkInfo.isConnected();
        } else {
            final Network an = connectivityManager.getActiveNetwork();
            if (an == null) {
                return false;
            }

            final NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(an);

            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
    }

    /**
     * 检查是否有网络
     *
     * @return bool
     */
    public static boolean isNetworkAvailable() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) GlobalCtxHelper.application.getSystemService(CONNECTIVITY_SERVICE);
        }
        if (connectivityManager == null) {
            return false;
        }
        // Scans every known network rather than only the active one, on all API levels, and
        // ignores validation. The first CONNECTED entry returns true; an empty array returns
        // false.
        NetworkInfo[] networkInfoArr = connectivityManager.getAllNetworkInfo();
        if (networkInfoArr == null) {
            return false;
        }
        for (int i = 0; i < networkInfoArr.length; i++) {
            if (networkInfoArr[i].getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前网络是否为移动网络
     */
    public static boolean isMobile() {
        // True only for NETWORK_MOBILE, so on Q and later it inherits getNetWorkType's validation
        // rule.
        return (getNetWorkType() == NETWORK_MOBILE);
    }

}
