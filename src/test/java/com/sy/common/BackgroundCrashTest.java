/*
 * Throws an uncaught exception on a background thread and follows the app's crash handling. The
 * process is marked killed and the crash screen opens with a restart button. The test then opens
 * the details dialog, copies the details, and restarts into the splash screen.
 */
package com.sy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;
import android.widget.TextView;

import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.crash.CrashErrorActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Ui;
import com.sy.vchat.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** An uncaught exception ends the process and opens the crash screen (details, copy, restart). */
@RunWith(AppTestRunner.class)
public class BackgroundCrashTest {

    @Test
    public void anUncaughtExceptionOpensTheCrashScreenWhichCopiesTheDetailsAndRestarts() throws Exception {
        Flows.startFromLauncher();
        Ui.follow(LoginActivity.class);

        // The exception is thrown off the main thread, so the default uncaught-exception handler
        // deals with it rather than the UI loop.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("the background job broke");
        }, "worker");
        worker.start();
        // Joining makes sure the handler has run before the test looks for the crash screen.
        worker.join();

        CrashErrorActivity crash = Ui.follow(CrashErrorActivity.class);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(crash.getString(com.sy.base.R.string.customactivityoncrash_error_activity_restart_app),
                Ui.text(crash, com.sy.base.R.id.btn_restart));
        Ui.screenshot(crash, "crash");

        Ui.click(crash, com.sy.base.R.id.btn_more_info);
        AlertDialog details = (AlertDialog) Ui.dialog();
        String shown = ((TextView) details.findViewById(android.R.id.message)).getText().toString();
        // The shown details must include the exception class and its message.
        assertTrue(shown, shown.contains("IllegalStateException: the background job broke"));
        // The neutral button copies the details to the clipboard and confirms with a toast.
        details.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Ui.idle();
        ClipboardManager clipboard = (ClipboardManager) crash.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("IllegalStateException: the background job broke"));
        assertEquals(crash.getString(com.sy.base.R.string.customactivityoncrash_error_activity_error_details_copied),
                ShadowToast.getTextOfLatestToast());

        // The dialog is closed first so the restart button on the screen beneath can be clicked.
        details.dismiss();
        Ui.click(crash, com.sy.base.R.id.btn_restart);
        Ui.follow(SplashActivity.class);
        // Restarting opens the splash screen and finishes the crash screen.
        assertTrue(crash.isFinishing());
    }
}
