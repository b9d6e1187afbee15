/*
 * Ties a TextureView's surface lifecycle to a CameraHelper. When the surface appears, it becomes
 * the camera's preview target, and when it is destroyed, the helper is stopped. Size changes are
 * only logged, and frame updates are ignored.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;

import com.sy.common.camera.CameraHelper;

import java.io.IOException;

public class CameraPreviewListener implements TextureView.SurfaceTextureListener {
  public final CameraHelper cameraHelper;

  public CameraPreviewListener(CameraHelper cameraHelper) {
    this.cameraHelper = cameraHelper;
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
    // Skips attaching when the helper holds no camera, so a surface that arrives before the camera
    // does not throw.
    if (CameraHelper.getCamera(this.cameraHelper) != null) {
      try {
        CameraHelper.getCamera(this.cameraHelper).setPreviewTexture(surfaceTexture);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    Log.i("CameraHelper", "onSurfaceTextureSizeChanged: " + width + "  " + height);
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
    this.cameraHelper.stop();
    // Returning false tells TextureView not to release the SurfaceTexture itself.
    return false;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {}
}
