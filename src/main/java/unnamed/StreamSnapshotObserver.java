package unnamed;

import com.sy.common.mvp.presenter.ClassificationPresenter;
import com.sy.zegochat.ui.ChatRoomActivity;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Each interval tick of the call room's video check snapshots the partner's stream (its id is the
 * partner's user id) and hands the picture to the check; the disposable is kept so the room can
 * stop the interval.
 */
public class StreamSnapshotObserver implements Observer<Long> {
  public final ChatRoomActivity activity;
  public final String userId;

  public StreamSnapshotObserver(ChatRoomActivity activity, String userId) {
    this.activity = activity;
    this.userId = userId;
  }

  @Override
  public void onSubscribe(Disposable d) {
    ChatRoomActivity.setIntervalDisposable(activity, d);
  }

  @Override
  public void onNext(Long tick) {
    VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().takeSnapshotOfPlayStream(userId, bitmap -> {
      // No picture (the stream shows nothing yet) skips this tick.
      if (bitmap != null) {
        ChatRoomActivity.getClassificationPresenter(activity).snapshot(1, bitmap, System.currentTimeMillis() + ".jpg",
            ClassificationPresenter.TYPE_DETECT_VIDEO_CHAT_PHOEO, tick.intValue());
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
