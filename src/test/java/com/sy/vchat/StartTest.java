package com.sy.vchat;

import static org.junit.Assert.*;

import android.content.Intent;
import com.sy.testing.AppTestRunner;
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
        SplashActivity splash = Ui.launch(SplashActivity.class, new Intent(Ui.app(), SplashActivity.class));
        Ui.screenshot(splash, "splash");
        Intent i;
        for (int k = 0; k < 50; k++) { Ui.advance(100); Thread.sleep(50); }
        while ((i = Ui.nextStarted()) != null) System.out.println("STARTED " + i);
    }
}
