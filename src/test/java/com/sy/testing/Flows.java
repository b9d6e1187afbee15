package com.sy.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sy.account.view.ui.activity.GenderSettingActivity;
import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.account.view.ui.activity.LoginPhoneActivity;
import com.sy.account.view.ui.activity.PhoneRegionListActivity;
import com.sy.account.view.ui.activity.RegisterActivity;
import com.sy.common.mvp.model.bean.PhoneRegionBean;
import com.sy.helper.SPHelper;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.permission.AcpActivity;
import com.sy.vchat.ui.activity.SplashActivity;

import java.util.Arrays;

import stubs.server.VchatServer;

import org.robolectric.shadows.ShadowActivity;

/** The paths a user takes through the app, from the launcher on. */
public final class Flows {

    private Flows() {
    }

    /**
     * Opens the app from the launcher and, when the permission screen comes up (the first time),
     * grants the start-up permissions there.
     */
    public static SplashActivity startFromLauncher() {
        Intent launch = Ui.app().getPackageManager().getLaunchIntentForPackage(Ui.app().getPackageName());
        assertNotNull("launcher intent", launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Ui.launch(SplashActivity.class, launch);
        if (Ui.top() instanceof AcpActivity) {
            grantRequestedPermissions(Ui.top());
        }
        return splash;
    }

    /** Picks the first listed country code on the region screen the caller opens with request code 18. */
    public static void chooseRegion(Activity caller, int regionViewId) {
        Ui.click(caller, regionViewId);
        PhoneRegionListActivity regions = Ui.follow(PhoneRegionListActivity.class);
        RecyclerView list = Ui.view(regions, com.sy.account.R.id.rv_region_list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.sy.account.R.id.view_click).performClick();
        Ui.follow(caller.getClass());
    }

    /**
     * A new user's way in: launcher, Login, phone login, Register with the SMS code the server sent,
     * GenderSetting (gender 1 male, 2 female), then Main.
     */
    public static MainActivity registerNewUser(String phone, String password, int gender) {
        startFromLauncher();
        GenderSettingActivity genderSetting = registerUntilGenderSetting(phone, password);
        Ui.click(genderSetting, gender == 1 ? com.sy.account.R.id.tv_male : com.sy.account.R.id.tv_female);
        Ui.click(genderSetting, com.sy.account.R.id.btn_complete);
        Ui.clickInDialog(com.sy.account.R.id.btn_confirm);
        return Ui.follow(MainActivity.class);
    }

    /** From the Login screen: the phone login, Register with the SMS code the server sent, up to GenderSetting. */
    public static GenderSettingActivity registerUntilGenderSetting(String phone, String password) {
        LoginActivity login = Ui.follow(LoginActivity.class);
        ((CheckBox) Ui.view(login, com.sy.account.R.id.cb_agreement_and_privacy)).setChecked(true);
        Ui.click(login, com.sy.account.R.id.tv_phone_login);
        LoginPhoneActivity loginPhone = Ui.follow(LoginPhoneActivity.class);
        Ui.click(loginPhone, com.sy.account.R.id.btn_register);
        RegisterActivity register = Ui.follow(RegisterActivity.class);
        chooseRegion(register, com.sy.account.R.id.tv_phone_region);
        String mobileCode = regionCode();
        Ui.type(register, com.sy.account.R.id.et_number, phone);
        Ui.click(register, com.sy.account.R.id.btn_send);
        Ui.waitFor("SMS code", () -> VchatServer.lastSmsCode(mobileCode, phone) != null);
        Ui.type(register, com.sy.account.R.id.et_code, VchatServer.lastSmsCode(mobileCode, phone));
        Ui.type(register, com.sy.account.R.id.et_pwd, password);
        Ui.click(register, com.sy.account.R.id.btn_next);
        return Ui.follow(GenderSettingActivity.class);
    }

    /** On the Login screen: ticks the terms, opens the phone login and logs in with phone and password. */
    public static LoginPhoneActivity loginWithPhone(LoginActivity login, String phone, String password) {
        ((CheckBox) Ui.view(login, com.sy.account.R.id.cb_agreement_and_privacy)).setChecked(true);
        Ui.click(login, com.sy.account.R.id.tv_phone_login);
        LoginPhoneActivity loginPhone = Ui.follow(LoginPhoneActivity.class);
        if (regionCode() == null) {
            chooseRegion(loginPhone, com.sy.account.R.id.tv_phone_region);
        }
        Ui.type(loginPhone, com.sy.account.R.id.et_number, phone);
        Ui.type(loginPhone, com.sy.account.R.id.et_pwd, password);
        Ui.click(loginPhone, com.sy.account.R.id.btn_login);
        return loginPhone;
    }

    /**
     * Facebook's sign-in page (in the SDK's FacebookActivity) can't load here: plays its redirect with
     * the token Facebook grants to the user.
     */
    public static void facebookSignsIn(String facebookUserId) {
        Ui.follow(com.facebook.FacebookActivity.class);
        android.webkit.WebView page = webView(Ui.dialog().getWindow().getDecorView());
        String payload = android.util.Base64.encodeToString(("{\"user_id\":\"" + facebookUserId + "\"}").getBytes(),
                android.util.Base64.NO_WRAP | android.util.Base64.URL_SAFE);
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "fbconnect://success#access_token=token-" + facebookUserId
                        + "&expires_in=5183999&granted_scopes=public_profile%2Cemail&signed_request=sig." + payload);
    }

    private static android.webkit.WebView webView(android.view.View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The country code chosen on the region screen (kept in preferences), or null. */
    public static String regionCode() {
        return JSON.parseObject(SPHelper.get("SP_MOBILE_REGION", "{}"), PhoneRegionBean.class).getPhoneRegion();
    }

    /** The same account logs in on another phone (the server then refuses this phone's token). */
    public static void loginElsewhere(String mobileCode, String phone, String password) throws java.io.IOException {
        java.net.URL url = new java.net.URL(System.getProperty("vchat.server.url") + "api/lr/login?mobileCode=" + mobileCode
                + "&mobile=" + phone + "&pwd=" + com.sy.helper.StringHelper.md5s(password) + "&uuid=another-phone");
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }

    /** Answers the permission dialog the activity raised: allow all. */
    public static void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("a permission request", request);
        shadowOf(Ui.app()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        Ui.idle();
    }
}
