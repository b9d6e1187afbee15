/*
 * Opens the terms, privacy and feedback links and checks that each lands in the web screen at the
 * expected H5 address. It also checks that the stub server serves that address as HTML. The two
 * login-screen links need no account, while the feedback page opens from the mine tab of a newly
 * registered user and carries its token.
 */
package com.sy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.common.account.UserAccountManager;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Ui;
import com.sy.web.AgentWebActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The terms, privacy and feedback pages, at the H5 base the server setting gives. */
@RunWith(AppTestRunner.class)
public class WebPagesTest {

    /**
     * The server URL property is joined directly, so it must end with a slash.
     */
    private static final String H5 = System.getProperty("vchat.server.url") + "h5/#/";

    @Test
    public void termsPrivacyAndFeedbackOpenTheirH5Pages() throws Exception {
        Flows.startFromLauncher();
        LoginActivity login = Ui.follow(LoginActivity.class);
        Ui.waitFor("the links laid out", () -> Ui.view(login, R.id.tv_privacy).isLaidOut());
        for (int link : new int[] {R.id.tv_user_agreement, R.id.tv_privacy}) {
            // Each link label must fit on one line once laid out.
            assertEquals(1, Ui.<TextView>view(login, link).getLineCount());
        }
        Ui.click(login, R.id.tv_user_agreement);
        assertPageLoaded(H5 + "terms");
        // Backing out of the web screen must return to the login screen the test still holds.
        Ui.top().onBackPressed();
        Ui.idle();
        Ui.follow(LoginActivity.class);
        Ui.click(login, R.id.tv_privacy);
        assertPageLoaded(H5 + "privacy");

        Ui.finishAll();
        MainActivity main = Flows.registerNewUser("64000001", "secret1", 1);
        AccountSteps.openMineTab(main);
        main.mineFragment.menuFragment.tv_feedback.performClick();
        Ui.idle();
        // The feedback address carries the session token as a query parameter.
        assertPageLoaded(H5 + "feedback?token=" + UserAccountManager.getInstance().getToken());
    }

    /** The web screen is on top with the page, and the server answers the page's address. */
    private static void assertPageLoaded(String url) throws Exception {
        AgentWebActivity web = Ui.follow(AgentWebActivity.class);
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        // The part after "#" is not sent in an HTTP request, so this fetch asks the server for the
        // H5 base page itself.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertTrue(connection.getContentType().startsWith("text/html"));
        // Closing the stream releases the connection.
        connection.getInputStream().close();
    }
}
