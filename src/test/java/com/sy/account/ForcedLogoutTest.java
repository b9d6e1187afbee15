package com.sy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.common.account.UserAccountManager;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.helper.AppConfigHelper;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/**
 * Forced log out. A class of its own: the blocked device (the same for every test of the JVM)
 * stays blocked on the server.
 */
@RunWith(AppTestRunner.class)
public class ForcedLogoutTest {

    @Test
    public void refusedTokenBlockedAccountAndBlockedDeviceForceTheUserOutToLogin() throws Exception {
        MainActivity main = Flows.registerNewUser("63000001", "secret1", 1);
        Flows.loginElsewhere(Flows.regionCode(), "63000001", "secret1");
        assertShown(R.string.str_login_on_other_device, AccountSteps.openMineTabExpectingLogout(main));

        Ui.finishAll();
        main = registeredAndOnline("63000002", "secret2");
        VchatServer.blockAccount(UserAccountManager.getInstance().getUserId());
        assertShown(R.string.str_account_blocked, AccountSteps.openMineTabExpectingLogout(main));

        Ui.finishAll();
        main = registeredAndOnline("63000003", "secret3");
        VchatServer.blockDevice(AppConfigHelper.getInstance().getUUID());
        assertShown(R.string.str_device_blocked, AccountSteps.openMineTabExpectingLogout(main));
    }

    /** Registers a user and waits until the IM service has connected for him, as a user stays a while. */
    private static MainActivity registeredAndOnline(String phone, String password) {
        MainActivity main = Flows.registerNewUser(phone, password, 1);
        Ui.waitFor("IM connected", () -> NettyClient.getInstance().isConnected());
        return main;
    }

    /** Login shows the reason in its dialog, and the session is gone. */
    private static void assertShown(int reason, LoginActivity login) {
        String shown = AccountSteps.dialogText(login.getMessageDialog());
        assertTrue(shown, login.getMessageDialog().isShowing() && shown.contains(Ui.app().getString(reason)));
        assertEquals("", UserAccountManager.getInstance().getToken());
    }
}
