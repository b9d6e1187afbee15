package unnamed;

import android.content.Context;
import android.view.View;

import com.sy.zegochat.faceunity.utils.FloatFuBeautyViewManager;
import com.sy.zegochat.ui.FuBeautyService;

/**
 * Tap on the live float window: back to the full beauty screen. The service's current room id and
 * face flag are used (turnBigWindow), since a live may have started while the window was small.
 */
public class FloatWindowClickListener implements View.OnClickListener {
  public final FloatFuBeautyViewManager manager;
  public final Context context;
  public final long roomId;
  public final boolean faceRecognize;

  public FloatWindowClickListener(FloatFuBeautyViewManager manager, Context context, long roomId, boolean faceRecognize) {
    this.manager = manager;
    this.context = context;
    this.roomId = roomId;
    this.faceRecognize = faceRecognize;
  }

  @Override
  public void onClick(View v) {
    FuBeautyService.getFuBeautyService().turnBigWindow();
  }
}
