/*
 * Drives the phone-number account screens end to end under AppTestRunner, against the stub
 * VchatServer. Each test opens a screen through AccountSteps or Flows and acts on it with the Ui
 * helpers: click, type, follow to the next activity, and waitFor a condition. It then checks both
 * what the screen shows and the state left in UserAccountManager and on the server. Every test
 * uses its own phone number, and Peer.register seeds an existing account where a login is needed.
 * groupTitle and touchLetter only serve the region-list test, which steers the list through its
 * letter index.
 */
package com.sy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.sy.account.view.ui.activity.GenderSettingActivity;
import com.sy.account.view.ui.activity.LoginPhoneActivity;
import com.sy.account.view.ui.activity.PhoneRegionListActivity;
import com.sy.account.view.ui.activity.RegisterActivity;
import com.sy.account.view.ui.activity.ResetPasswordActivity;
import com.sy.common.account.UserAccountManager;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.view.widget.LetterIndexView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/** Phone login, country code, registration, password reset, gender and birthday. */
@RunWith(AppTestRunner.class)
public class PhoneAccountTest {

    @Test
    public void phoneAndPasswordLogIn_aWrongPasswordFailsAndStays() throws Exception {
        // The peer exists on the server before the login screen opens, so only the password
        // decides the outcome.
        Peer peer = Peer.register("61000001", 1);
        LoginPhoneActivity loginPhone = AccountSteps.openPhoneLogin();
        Flows.chooseRegion(loginPhone, R.id.tv_phone_region);

        AccountSteps.login(loginPhone, peer.phone, "wrong-password");
        // The error arrives with the server reply, not at once, so the test polls until the error
        // view has text before comparing it.
        Ui.waitFor("the login error", () -> !Ui.text(loginPhone, R.id.tv_error).isEmpty());
        // lr/login answers code 1004; the screen shows the server's error
        assertEquals("Wrong password", Ui.text(loginPhone, R.id.tv_error));
        // A failed login must leave the user on the same screen, with no navigation.
        assertTrue(Ui.top() instanceof LoginPhoneActivity);
        Ui.screenshot(loginPhone, "account-login-phone-failed");

        // The retry reuses the same screen instance, and the right password then moves on to the
        // main screen.
        AccountSteps.login(loginPhone, peer.phone, Peer.PASSWORD);
        Ui.follow(MainActivity.class);
        assertEquals(peer.id, UserAccountManager.getInstance().getUserId());
        // The login type recorded after a phone-and-password login is expected to be 3.
        assertEquals(3, UserAccountManager.getInstance().getLoginType());
        assertEquals(peer.nickname, UserAccountManager.getInstance().getUserInfo().getNickname());
    }

    @Test
    public void countryCodeChosenByLetterIsShownAndKeptForRegisterAndReset() throws Exception {
        LoginPhoneActivity loginPhone = AccountSteps.openPhoneLogin();
        Ui.click(loginPhone, R.id.tv_phone_region);
        PhoneRegionListActivity regions = Ui.follow(PhoneRegionListActivity.class);
        RecyclerView list = Ui.view(regions, R.id.rv_region_list);
        // The list opens with the popular group, whose header uses the popular-tab string.
        assertEquals(Ui.app().getString(R.string.str_home_tab_popular), groupTitle(list, 0));

        // Touching 'U' scrolls the list so that the U group is on screen, though not necessarily
        // at the first visible row.
        touchLetter(Ui.view(regions, R.id.tv_letter_index), 'U');
        Ui.screenshot(regions, "account-region-list");
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        int first = layout.findFirstVisibleItemPosition();
        // Walks the visible rows from the first one until a row whose header shows "U"; the bound
        // stops at the last visible row, so the U header must be on screen.
        while (first <= layout.findLastVisibleItemPosition() && !"U".equals(groupTitle(list, first))) {
            first++;
        }
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(first);
        assertEquals("United Arab Emirates", ((TextView) row.itemView.findViewById(R.id.tv_region)).getText().toString());
        // Tapping the row's click area returns to the login screen with that region chosen.
        row.itemView.findViewById(R.id.view_click).performClick();
        Ui.follow(LoginPhoneActivity.class);
        assertEquals("971", Ui.text(loginPhone, R.id.tv_phone_region));
        // Flows.regionCode reports the same code, so the choice is kept beyond the login screen
        // itself.
        assertEquals("971", Flows.regionCode());

        Ui.click(loginPhone, R.id.btn_register);
        RegisterActivity register = Ui.follow(RegisterActivity.class);
        // The register screen starts with the code chosen on the login screen.
        assertEquals("971", Ui.text(register, R.id.tv_phone_region));
        // Choosing again on the register screen replaces the shared code, so the reset screen
        // below shows the later choice, not 971.
        Flows.chooseRegion(register, R.id.tv_phone_region);
        assertEquals(Peer.MOBILE_CODE, Ui.text(register, R.id.tv_phone_region));

        // Backing out returns to the same login screen instance that the test still holds.
        register.onBackPressed();
        Ui.follow(LoginPhoneActivity.class);
        Ui.click(loginPhone, R.id.tv_forget_password);
        ResetPasswordActivity reset = Ui.follow(ResetPasswordActivity.class);
        assertEquals(Peer.MOBILE_CODE, Ui.text(reset, R.id.tv_phone_region));
    }

    @Test
    public void registerWithTheSmsCode_aWrongCodeIsRefused() throws Exception {
        String phone = "61000002";
        LoginPhoneActivity loginPhone = AccountSteps.openPhoneLogin();
        Ui.click(loginPhone, R.id.btn_register);
        RegisterActivity register = Ui.follow(RegisterActivity.class);
        Flows.chooseRegion(register, R.id.tv_phone_region);
        // Requesting the code starts the send button's countdown, which the next lines check.
        String code = AccountSteps.requestSmsCode(register, phone);
        Button send = Ui.view(register, R.id.btn_send);
        assertFalse(send.isEnabled());
        // The countdown label is seconds followed by "s", and the pattern accepts "0s" to "69s".
        // So "59s" or "7s" pass, while the plain send label does not.
        assertTrue(send.getText().toString(), send.getText().toString().matches("[1-6]?[0-9]s"));

        // Picks a code that surely differs from the real one: "2222" when the real code is "1111",
        // otherwise "1111".
        Ui.type(register, R.id.et_code, code.equals("1111") ? "2222" : "1111");
        Ui.type(register, R.id.et_pwd, "secret2");
        Ui.click(register, R.id.btn_next);
        Ui.waitFor("the refusal", () -> !Ui.text(register, R.id.tv_error).isEmpty());
        assertEquals("Verification code is wrong or expired", Ui.text(register, R.id.tv_error));
        Ui.screenshot(register, "account-register-wrong-code");
        assertTrue(Ui.top() instanceof RegisterActivity);
        // The refused attempt must not have created an account: the server has user id 0 for this
        // number.
        assertEquals(0, VchatServer.userIdByPhone(Peer.MOBILE_CODE, phone));

        // Moving the clock 60 seconds ends the countdown, which re-enables the button and restores
        // its send label.
        Ui.advance(60000);
        assertTrue(send.isEnabled());
        assertEquals(Ui.app().getString(R.string.str_send_sms), send.getText().toString());

        Ui.type(register, R.id.et_code, code);
        AccountSteps.clickAgain(register, R.id.btn_next);
        GenderSettingActivity genderSetting = Ui.follow(GenderSettingActivity.class);
        // Only the right code creates the account, and the app is then logged in as that new user.
        long id = VchatServer.userIdByPhone(Peer.MOBILE_CODE, phone);
        assertTrue(id > 0);
        assertEquals(id, UserAccountManager.getInstance().getUserId());
        // The gender screen receives the registered number.
        assertEquals(phone, genderSetting.mobile);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode_theOldOneNoLongerLogsIn() throws Exception {
        Peer peer = Peer.register("61000003", 1);
        LoginPhoneActivity loginPhone = AccountSteps.openPhoneLogin();
        Flows.chooseRegion(loginPhone, R.id.tv_phone_region);
        Ui.click(loginPhone, R.id.tv_forget_password);
        ResetPasswordActivity reset = Ui.follow(ResetPasswordActivity.class);
        Ui.type(reset, R.id.et_code, AccountSteps.requestSmsCode(reset, peer.phone));
        // The first tap on next checks the code and reveals the password fields; the later tap
        // submits the new password.
        Ui.click(reset, R.id.btn_next);
        assertEquals(View.VISIBLE, Ui.view(reset, R.id.et_pwd).getVisibility());
        Ui.type(reset, R.id.et_pwd, "newpass7");
        Ui.type(reset, R.id.et_confirm_pwd, "newpass7");
        Ui.screenshot(reset, "account-reset-password");
        AccountSteps.clickAgain(reset, R.id.btn_next);
        // Success is shown as a message dialog, and confirming it returns to the phone login
        // screen.
        Ui.waitFor("the success dialog", () -> reset.getMessageDialog() != null && reset.getMessageDialog().isShowing());
        Ui.clickInDialog(R.id.btn_confirm);
        Ui.follow(LoginPhoneActivity.class);

        // The old password must now be refused with the same error as any wrong one.
        AccountSteps.login(loginPhone, peer.phone, Peer.PASSWORD);
        Ui.waitFor("the login error", () -> !Ui.text(loginPhone, R.id.tv_error).isEmpty());
        assertEquals("Wrong password", Ui.text(loginPhone, R.id.tv_error));
        AccountSteps.login(loginPhone, peer.phone, "newpass7");
        Ui.follow(MainActivity.class);
        assertEquals(peer.id, UserAccountManager.getInstance().getUserId());
    }

    @Test
    public void genderAndABirthdayAtLeast18YearsAgoAreSaved() throws Exception {
        Flows.startFromLauncher();
        // Registration stops at the gender screen, where the logged-in user id is already known.
        GenderSettingActivity genderSetting = Flows.registerUntilGenderSetting("61000004", "secret4");
        long id = UserAccountManager.getInstance().getUserId();
        Ui.click(genderSetting, R.id.tv_birth_select);
        WheelView years = Ui.dialog().findViewById(R.id.wheel_year);
        Calendar latest = Calendar.getInstance();
        latest.add(Calendar.YEAR, -18);
        // The year wheel ends at the current year minus 18, so no later birth year can be chosen.
        assertEquals(latest.get(Calendar.YEAR), years.getAdapter().getItem(years.getAdapter().getItemsCount() - 1));
        // Submitting without scrolling keeps the picker's default, which the test expects to be
        // exactly today's date 18 years back.
        Ui.clickInDialog(R.id.btn_picker_submit);
        // Formatting with Locale.US keeps plain digits in the yyyy-MM-dd text the screen is
        // compared against.
        String birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(latest.getTime());
        assertEquals(birthday, Ui.text(genderSetting, R.id.tv_birth_select));

        Ui.click(genderSetting, R.id.tv_female);
        Ui.screenshot(genderSetting, "account-gender-setting");
        Ui.click(genderSetting, R.id.btn_complete);
        Ui.clickInDialog(R.id.btn_confirm);
        Ui.follow(MainActivity.class);
        Map<String, Object> account = VchatServer.account(id);
        // After the female choice, the server stores gender 2.
        assertEquals(2, account.get("gender"));
        assertEquals(birthday, account.get("birthday"));
        // With no nickname entered, the account is named "User" plus its id, so user 42 becomes
        // "User42".
        assertEquals("User" + id, account.get("nickname"));
        assertEquals("User" + id, UserAccountManager.getInstance().getUserInfo().getNickname());
    }

    /**
     * Returns the header text of the row at this position, or null when that row's header is
     * hidden. The row must be on screen, since findViewHolderForAdapterPosition gives null for
     * rows that are not laid out.
     */
    private static String groupTitle(RecyclerView list, int position) {
        TextView title = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_group_index);
        return title.getVisibility() == View.VISIBLE ? title.getText().toString() : null;
    }

    /** Touches the letter on the index strip, as a finger would. */
    private static void touchLetter(LetterIndexView index, char letter) {
        // Treats the unpadded strip height as 27 equal slots and aims at the middle of slot
        // (letter − 'A' + 1). On a 540-pixel strip with no padding, slots are 20 pixels, and 'U'
        // (20 letters after 'A') lands at y = 20 × 21.5 = 430.
        float itemHeight = (float) (index.getHeight() - index.getPaddingTop() - index.getPaddingBottom()) / 27;
        float y = index.getPaddingTop() + itemHeight * (letter - 'A' + 1.5f);
        // Both events share one timestamp and the horizontal centre, making a tap with no
        // movement.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, index.getWidth() / 2f, y, 0);
        // DOWN then UP go straight to the view, so only the index view's own touch handling runs.
        index.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, index.getWidth() / 2f, y, 0);
        index.dispatchTouchEvent(up);
        // Lets the scroll started by the touch finish before the caller reads the list.
        Ui.idle();
    }
}
