/*
 * Receives the Zego SDK initialisation result for the push stream service. Success logs the room
 * ID and goes on to log into the room and publish. Failure shows an error toast and asks the
 * service to close the live session.
 */
package unnamed;

import com.sy.helper.ToastHelper;
import com.sy.utils.KLog;
import com.sy.zegochat.R;
import com.sy.zegochat.ui.PushStreamService;
import com.sy.zegochat.zego.CallBackInterface;

public class PushStreamCallback implements CallBackInterface {

    public final PushStreamService service;

    public PushStreamCallback(PushStreamService service) {
        this.service = service;
    }

    @Override
    public void succ() {
        KLog.e("--------------onInitSDK success------------------");
        KLog.e("onInitSDK mRoomID = " + PushStreamService.getRoomId(service));
        PushStreamService.loginRoomAndPublish(service);
    }

    @Override
    public void fail() {
        ToastHelper.showMessage(R.string.str_error);
        PushStreamService.requestCloseLive(service);
    }

}
