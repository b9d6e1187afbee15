/*
 * Turns app foreground and background switches, and the opening or closing of chat screens, into
 * events. Whenever the global config is in small-window mode, coming to the front shows the small
 * live window and going to the background hides it, both dispatched through the application.
 * Coming to the front also posts the app-switch code on the default EventBus, but only while the
 * IM socket service is running. Chat changes post the isChat flag under an event chosen by the
 * reporting activity.
 */
package unnamed;

import android.app.Activity;

import com.sy.common.manager.GlobalConfigManager;
import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.helper.AppFrontBackHelper;
import com.sy.message.service.IMSocketService;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.vchat.app.VcApplication;
import com.sy.zegochat.event.FuBeautyEvent;
import com.sy.zegochat.ui.ChatRoomActivity;

import org.greenrobot.eventbus.EventBus;

public class AppFrontBackObserver implements AppFrontBackHelper.OnAppObserverListener {

    public final VcApplication application;

    public AppFrontBackObserver(VcApplication application) {
        this.application = application;
    }

    @Override
    public void onFrontObserver(Activity activity) {
        if (GlobalConfigManager.getInstance().isSmallWindow()) {
            //显示悬浮窗
            VcApplication.dispatchFuBeautyEvent(application, FuBeautyEvent.event_small_live_window_visible);
        }
        if (IMSocketService.isServiceRunning()) {
            EventCodePoster.post(IEventConst.EVENT_APP_SWITCH_FRONT, EventBus.getDefault());
        }
    }

    @Override
    public void onBackgroundObserver() {
        if (GlobalConfigManager.getInstance().isSmallWindow()) {
            //隐藏悬浮窗
            VcApplication.dispatchFuBeautyEvent(application, FuBeautyEvent.event_small_live_window_gone);
        }
    }


    @Override
    public void onChatObserver(boolean isChat, Activity activity) {
        //在聊天界面状态发生变化
        if (ChatActivity.class.getName().equals(activity.getLocalClassName())) {
            // The activity's local class name is matched against each chat screen's full class
            // name; an activity matching neither posts nothing.
            EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_OPEN_OR_CLOSE_CHAT_PAGE, isChat));
        } else if (ChatRoomActivity.class.getName().equals(activity.getLocalClassName())) {
            EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_OPEN_OR_CLOSE_VIDEO_CALL_PAGE, isChat));
        }
    }
}
