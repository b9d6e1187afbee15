package unnamed;

import com.sy.zegochat.ui.PushStreamService;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Each interval tick of the live face check snapshots the local preview and hands it to the
 * service with the seconds counted so far (recognizeCount grows by the interval each tick and is
 * reset when the live room is created), which decides whether this tick is checked.
 */
public class FaceDetectObserver implements Observer<Long> {
  public final PushStreamService service;
  public final int type;
  public final long seconds;

  public FaceDetectObserver(PushStreamService service, int type, long seconds) {
    this.service = service;
    this.type = type;
    this.seconds = seconds;
  }

  @Override
  public void onSubscribe(Disposable d) {
    PushStreamService.setDetectSubscription(service, d);
  }

  @Override
  public void onNext(Long tick) {
    final int count = PushStreamService.setRecognizeCount(service, PushStreamService.getRecognizeCount(service) + (int) seconds);
    VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().takePreviewSnapshot(bitmap -> {
      // No picture (no preview yet) skips this tick.
      if (bitmap != null) {
        PushStreamService.takeSnapshot(service, type, bitmap, count);
      }
    });
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onComplete() {
  }
}
