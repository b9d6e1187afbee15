package com.sy.zegochat;

import android.app.Activity;
import android.view.TextureView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTextureTest {
    @Test
    public void bitmap() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TextureView t = new TextureView(a);
        FrameLayout f = new FrameLayout(a);
        f.addView(t, new FrameLayout.LayoutParams(300, 400));
        a.setContentView(f);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        System.out.println("DBG available=" + t.isAvailable() + " w=" + t.getWidth() + " bitmap=" + t.getBitmap() + " st=" + t.getSurfaceTexture() + " hw=" + t.isHardwareAccelerated());
        try {
            t.setSurfaceTexture(new android.graphics.SurfaceTexture(false));
            System.out.println("DBG2 available=" + t.isAvailable() + " bitmap=" + t.getBitmap());
        } catch (Throwable e) {
            System.out.println("DBG2 " + e);
        }
    }
}
