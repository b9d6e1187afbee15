package com.sy.vchat;

import android.app.Activity;

import com.sy.account.view.ui.activity.GenderSettingActivity;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.permission.AcpActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The program's start command (README: mvn -B -Pstart test): the app from its launcher under
 * Robolectric, against the backend replacement started on 127.0.0.1. On a fresh install Splash asks
 * for the start-up permissions (granted as a user would) and opens Login; then a new account is
 * registered through the screens; then the app is started again from the launcher with that account
 * logged in, and Splash opens Main. Each screen's name is printed and its picture, as it was when the
 * next screen came over it, written to target/screens/.
 */
@RunWith(AppTestRunner.class)
public class ProgramStart {

    private static int shots;
    private static Activity shown;

    @Test
    public void start() throws Exception {
        Ui.onOpen = activity -> {
            System.out.println("screen: " + activity.getClass().getSimpleName());
            picture();
            shown = activity instanceof AcpActivity ? null : activity;
        };

        Flows.startFromLauncher();
        String phone = String.valueOf(80000000 + System.currentTimeMillis() % 10000000);
        GenderSettingActivity genderSetting = Flows.registerUntilGenderSetting(phone, "secret1");
        Ui.click(genderSetting, com.sy.account.R.id.tv_male);
        Ui.click(genderSetting, com.sy.account.R.id.btn_complete);
        Ui.clickInDialog(com.sy.account.R.id.btn_confirm);
        Ui.follow(MainActivity.class);
        Ui.run(2000);
        picture();

        System.out.println("leaving the app, then starting it again from the launcher (logged in as +"
                + Flows.regionCode() + " " + phone + ")");
        Ui.finishAll();
        Flows.startFromLauncher();
        Ui.follow(MainActivity.class);
        Ui.run(2000);
        picture();
    }

    private static void picture() {
        if (shown == null) {
            return;
        }
        try {
            String name = String.format("%02d-%s", ++shots, shown.getClass().getSimpleName());
            System.out.println("  picture: " + Ui.screenshot(shown, name));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shown = null;
    }
}
