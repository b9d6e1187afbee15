package com.sy.vchat;

import static org.junit.Assert.*;

import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Ui;
import com.sy.vchat.app.VcApplication;
import com.sy.vchat.ui.activity.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class StartTest {
    @Test
    public void splashStarts() throws Exception {
        assertTrue(Ui.app() instanceof VcApplication);
        SplashActivity splash = Flows.startFromLauncher();
        Ui.screenshot(splash, "splash");
        LoginActivity login = Ui.follow(LoginActivity.class);
        Ui.screenshot(login, "login");
        assertTrue(login.getIntent().getBooleanExtra("EXTRA_FIRST_LAUNCHER", false));
    }

    @Test
    public void register() throws Exception {
        MainActivity main = Flows.registerNewUser("81230001", "secret1", 1);
        Ui.run(2000);
        Ui.screenshot(main, "main");
    }
}
