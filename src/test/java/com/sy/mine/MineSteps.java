package com.sy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sy.account.view.ui.activity.GenderSettingActivity;
import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.common.account.UserAccountManager;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.mine.view.ui.fragment.MineFragment;
import com.sy.testing.Flows;
import com.sy.testing.Ui;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import stubs.server.VchatServer;

/** Steps the mine jobs share: a user on the mine tab, other users over plain HTTP. */
public final class MineSteps {

    private static int counter;

    private MineSteps() {
    }

    /** A phone number no other test of this JVM uses: the two-digit prefix, then six digits. */
    public static String phone(String prefix) {
        return prefix + String.format("%06d", (System.currentTimeMillis() / 10 + ++counter) % 1000000);
    }

    /** Registers a new user through the app and opens the mine tab. */
    public static MineFragment openMine(String phone, int gender) {
        return openMineTab(Flows.registerNewUser(phone, "secret1", gender));
    }

    /** Taps the mine tab (bottom tab 2) and waits until it and its menu show. */
    public static MineFragment openMineTab(MainActivity main) {
        main.bottomTabView.tabViews.get(2).performClick();
        Ui.waitFor("mine tab", () -> main.mineFragment != null && main.mineFragment.isResumed()
                && main.mineFragment.menuFragment != null && main.mineFragment.menuFragment.tv_my_vip != null);
        return main.mineFragment;
    }

    /**
     * A new user's way in with Facebook (an account without a phone number): the Login screen's
     * Facebook button opens the SDK's sign-in page, which can't load here, so its redirect with the
     * granted token is played; then GenderSetting and Main.
     */
    public static MainActivity registerWithFacebook(String facebookUserId, int gender) {
        Flows.startFromLauncher();
        LoginActivity login = Ui.follow(LoginActivity.class);
        ((CheckBox) Ui.view(login, R.id.cb_agreement_and_privacy)).setChecked(true);
        Ui.waitFor("the Facebook SDK", FacebookSdk::isInitialized);
        Ui.click(login, R.id.ll_login_facebook);
        Flows.facebookSignsIn(facebookUserId);
        GenderSettingActivity genderSetting = Ui.follow(GenderSettingActivity.class);
        Ui.click(genderSetting, gender == 1 ? R.id.tv_male : R.id.tv_female);
        Ui.click(genderSetting, R.id.btn_complete);
        Ui.clickInDialog(R.id.btn_confirm);
        return Ui.follow(MainActivity.class);
    }

    /** The id of the user logged in to the app. */
    public static long myId() {
        return UserAccountManager.getInstance().getUserId();
    }

    /** The app user's session, for setting up what other screens would do. */
    public static String myToken() {
        return UserAccountManager.getInstance().getToken();
    }

    /** Presses back on the top screen and waits until the given one is on top again. */
    public static <T extends Activity> T back(Class<T> to) {
        Ui.top().onBackPressed();
        Ui.idle();
        return Ui.follow(to);
    }

    /**
     * Drags the row at the position from right to left as a finger would, which opens its right
     * swipe menu, then taps the menu's first item.
     */
    public static void swipeAndTapMenu(RecyclerView list, int position) {
        Ui.idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        float from = list.getWidth() * 0.9f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, from - i * list.getWidth() * 0.07f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, from - list.getWidth() * 0.7f, y, 0));
        Ui.run(600);
        ViewGroup menu = row.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        assertTrue("swipe menu open", menu.getChildCount() > 0 && row.getScrollX() > 0);
        menu.getChildAt(0).performClick();
        Ui.idle();
    }

    /** Calls the API with query parameters (name, value, ...) and returns its data; fails on an error code. */
    public static JsonElement call(String token, String path, String... params) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(VchatServer.apiUrl() + path + query).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("MODULETOKEN", token);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        c.getOutputStream().write(new byte[0]);
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        JsonObject env = JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
        assertEquals(path + query + ": " + env.get("error"), 0, env.get("code").getAsInt());
        return env.get("data");
    }
}
