/*
 * Ties a surface holder's lifecycle to a CameraHelper. When the surface is created, the holder
 * becomes the preview display of the helper's camera, if there is one. When it is destroyed, the
 * helper is stopped; size changes do nothing.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.sy.common.camera.CameraHelper;

import java.io.IOException;

public class CameraSurfaceCallback implements SurfaceHolder.Callback {

    public final CameraHelper cameraHelper;

    public CameraSurfaceCallback(CameraHelper cameraHelper) {
        this.cameraHelper = cameraHelper;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (CameraHelper.getCamera(cameraHelper) != null) {
            try {
                CameraHelper.getCamera(cameraHelper).setPreviewDisplay(holder);
            } catch (IOException e) {
                // An IOException is only printed, so the preview stays unattached and no caller is
                // told.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {


    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraHelper.stop();
    }
}
