package com.sy.mine;
import android.os.Environment;
import com.sy.testing.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
@RunWith(AppTestRunner.class)
public class MineZzDebugTest {
    @Test
    public void dirs() throws Exception {
        System.out.println("DBG ext=" + Environment.getExternalStorageDirectory() + " canon=" + Environment.getExternalStorageDirectory().getCanonicalPath());
        System.out.println("DBG dcim=" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        System.out.println("DBG ext2=" + Environment.getExternalStorageDirectory());
    }
}
