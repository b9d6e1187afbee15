/*
 * Gathers app and device identity values, resolving each device id once and saving it through
 * SPHelper so later launches reuse it. getInstance creates the shared instance lazily. Its
 * constructor reads the package name, label and version from the Application held by
 * GlobalCtxHelper, which must be initialised first, and it also resolves both phone ids. getIMEI
 * and getIMSI try the field, then the stored preference, then TelephonyManager below Android P,
 * then values built from Build fields, and save what they find. getUUID keeps its own key and
 * formula, and channelId is persisted only when set non-empty.
 */
package com.sy.helper;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.sy.utils.KLog;

import java.util.UUID;

public class AppConfigHelper {

    /**
     * Built once per process from the Build fingerprint and the serial, and reused by getIMEI when
     * telephony gives no device id; only the resulting imei is saved, not this field.
     */
    public String fallbackUuid;//备用唯一id
    public String uuid;
    public String packageName;
    public String versionName;
    public int versionCode;
    public String applicationName;

    public String imei;
    public String imsi;
    public TelephonyManager mTelephonyManager;

    public String channelId;

    public static AppConfigHelper instance;

    /**
     * Creates the instance on first call; if GlobalCtxHelper has not been initialised, the
     * constructor's reads throw inside its try and are only logged, leaving the app fields null or
     * 0.
     */
    public static AppConfigHelper getInstance(){
        if(instance==null){
            instance=new AppConfigHelper();
        }
        return instance;
    }

    public AppConfigHelper() {
        Application application = GlobalCtxHelper.getContext();
        try {
            PackageInfo packagArchiveInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            getIMEI();
            getIMSI();
            packageName = application.getPackageName();
            applicationName = packagArchiveInfo.applicationInfo.loadLabel(application.getPackageManager()).toString();
            versionName = packagArchiveInfo.versionName;
            versionCode = packagArchiveInfo.versionCode;
        } catch (Exception e) {
            // One catch covers every step, so a failure partway keeps the values already assigned
            // and leaves later fields at their defaults.
            KLog.a(5, "AppConfig", "get package info error");
        }
    }

    /**
     * The telephony read runs only below Android P; from M up to P it also needs READ_PHONE_STATE
     * granted at runtime, while below M no runtime check is made because permissions were granted
     * at install.
     */
    public String getIMSI() {
        if(StringHelper.isEmpty(imsi)){
            imsi = SPHelper.get("SP_PHONE_IMSI", "");
            if (StringHelper.isEmpty(imsi)) {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt < Build.VERSION_CODES.P) {
                    if (sdkInt >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(GlobalCtxHelper.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                            if (mTelephonyManager == null) {
                                mTelephonyManager = (TelephonyManager) GlobalCtxHelper.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                            }
                            imsi = mTelephonyManager.getSubscriberId();
                        }
                    } else {
                        if (mTelephonyManager == null) {
                            mTelephonyManager = (TelephonyManager) GlobalCtxHelper.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                        }
                        imsi = mTelephonyManager.getSubscriberId();
                    }
                }
                // Reached with an empty imsi on Android P and later, when the permission is
                // missing, or when telephony returns nothing; the Build fingerprint is used
                // instead.
                if (StringHelper.isEmpty(imsi)) {
                    imsi = getDeviceFingerprint();
                }
                // Once saved, the second check returns the stored value on later launches, so
                // telephony is not queried again even if the permission is granted afterwards.
                SPHelper.save("SP_PHONE_IMSI", imsi);
            }
        }
        KLog.a(5, "getIMSI", "mImsi = " + imsi);
        return imsi;
    }

    /**
     * Mirrors getIMSI, but when telephony yields nothing the fallback is fallbackUuid rather than
     * the bare fingerprint.
     */
    public String getIMEI() {
        if(StringHelper.isEmpty(imei)){
            imei = SPHelper.get("SP_PHONE_IMEI", "");
            if (StringHelper.isEmpty(imei)) {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt < Build.VERSION_CODES.P) {
                    if (sdkInt >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(GlobalCtxHelper.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                            if (mTelephonyManager == null) {
                                mTelephonyManager = (TelephonyManager) GlobalCtxHelper.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                            }
                            imei = mTelephonyManager.getDeviceId();
                        }
                    } else {
                        if (mTelephonyManager == null) {
                            mTelephonyManager = (TelephonyManager) GlobalCtxHelper.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                        }
                        imei = mTelephonyManager.getDeviceId();
                    }
                }
                if (StringHelper.isEmpty(imei)) {
                    if(StringHelper.isEmpty(fallbackUuid)){
                        final String id = getDeviceFingerprint();//需要区分该设备唯一的信息
                        String serial;
                        try {
                            // Reflection is tried first; if it throws, the serial comes from
                            // getSerial on O through Q or from Build.SERIAL below O, and it is the
                            // literal "serial" above Q or when that read throws too.
                            serial=Build.class.getField("SERIAL").get(null).toString();
                        }catch(Exception ex) {
                            try {
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        serial = Build.getSerial();
                                    } else {
                                        serial = Build.SERIAL;
                                    }
                                }else{
                                    serial="serial";
                                }
                            }catch(Exception e){
                                serial = "serial";
                            }
                        }
                        //使用硬件信息拼凑出来的独一无二的ID
                        fallbackUuid = new UUID(id.hashCode(), serial.hashCode()).toString();
                    }
                    // fallbackUuid holds the fingerprint's hashCode in the high 64 bits and the
                    // serial's hashCode in the low 64; each int is sign-extended to long, so a
                    // negative hash fills the upper 32 bits of its half with ones.
                    imei=fallbackUuid;
                }
                if (StringHelper.isEmpty(imei)) {
                    imei = getDeviceFingerprint();
                }
                SPHelper.save("SP_PHONE_IMEI", imei);
            }
        }
        KLog.a(5, "getIMEI", "mImei = " + imei);
        return imei;
    }

    public String getApplicationName() {
        return applicationName;
    }

    /**
     * Loads from the preference only while the field is empty, so a value set earlier in this
     * process takes precedence.
     */
    public String getChannelId() {
        if(StringHelper.isEmpty(channelId)){
            channelId = SPHelper.get("SP_REFERRER_INSTALL_CHANNEL", "");
        }
        return channelId;
    }

    //为你的设备创建独一无二的编号
    public String getUUID(){
        // A stored id is returned at once. Otherwise the id combines "55" plus thirteen digits,
        // each a Build field's length mod 10, with the serial followed by ANDROID_ID; a
        // 7-character BOARD gives digit 7 and a 12-character BRAND gives 2.
        if(StringHelper.isEmpty(uuid)){
            uuid = SPHelper.get("SP_UNIQUE_ID", "");
            if(!StringHelper.isEmpty(uuid)){
                return uuid;
            }
            // Concatenating with "" turns a null ANDROID_ID into the text "null" instead of
            // failing at the later concatenation and hash.
            String ANDROID_ID="" + Settings.Secure.getString(GlobalCtxHelper.getContext().getContentResolver(),Settings.Secure.ANDROID_ID);
            final StringBuilder buffer = new StringBuilder("55");
            buffer.append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10).append(Build.CPU_ABI.length() % 10).append(Build.DEVICE.length() % 10).append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10).append(Build.ID.length() % 10).append(Build.MANUFACTURER.length() % 10).append(Build.MODEL.length() % 10).append(Build.PRODUCT.length() % 10).append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10).append(Build.USER.length() % 10);
            String PSEUDO_ID=buffer.toString();//需要区分该设备唯一的信息
            String serial;
            try {
                serial=Build.class.getField("SERIAL").get(null).toString();
            }catch(Exception e) {
                serial=Build.SERIAL;
            }
            // Two int hashes widened to long form the UUID halves, so identical Build fields,
            // serial and ANDROID_ID always give an identical id.
            uuid = new UUID(PSEUDO_ID.hashCode(),(serial+ANDROID_ID).hashCode()).toString();
            SPHelper.save("SP_UNIQUE_ID", uuid);
        }
        return uuid;//最终标识
    }

    //替代imei
    public final String getDeviceFingerprint(){
        // Depends only on build properties, so devices with identical Build values get the same
        // string; for field lengths 7, 12, 5 and so on, it starts "35725".
        String PSEUDO_ID="35"+Build.BOARD.length()%10+Build.BRAND.length()%10+Build.CPU_ABI.length()%10+Build.DEVICE.length()%10+Build.DISPLAY.length()%10+Build.HOST.length()%10+Build.ID.length()%10+Build.MANUFACTURER.length()%10+Build.MODEL.length()%10+Build.PRODUCT.length()%10+Build.TAGS.length()%10+Build.TYPE.length()%10+Build.USER.length()%10;
        return PSEUDO_ID;
    }

    /**
     * Stores the context's name in the field on first call but always returns a fresh read from
     * the context.
     */
    public String getPackageName() {
        if (StringHelper.isEmpty(packageName)) {
            packageName = GlobalCtxHelper.getContext().getPackageName();
        }
        return GlobalCtxHelper.getContext().getPackageName();
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * The field takes any value, null included, but only a non-empty one is saved, so clearing the
     * field leaves the stored channel for the next getChannelId to reload.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
        if (!StringHelper.isEmpty(channelId)) {
            SPHelper.save("SP_REFERRER_INSTALL_CHANNEL", channelId);
        }
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPlatform() {
        return "Android";
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
