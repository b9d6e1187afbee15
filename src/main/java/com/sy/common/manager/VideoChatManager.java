/*
 * Gates the start of a video chat. startVideo stores the caller's listener and then asks Acp for
 * camera, microphone and storage permissions, passing a VideoPermissionListener built on this
 * manager; the listener field is what that callback can use to continue or cancel.
 * checkIsEnoughMin is a separate balance test.
 */
package com.sy.common.manager;

import android.Manifest;

import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.helper.GlobalCtxHelper;
import com.sy.permission.Acp;
import com.sy.permission.AcpOptions;

import unnamed.VideoPermissionListener;

public class VideoChatManager {
    public VideoManagerListener listener;

    public static VideoChatManager instance;

    public static VideoChatManager getInstance(){
        if (instance == null) {
            instance = new VideoChatManager();
        }
        return instance;
    }

    /**
     * Divides the charge by the period in double arithmetic and compares it to limitMin, for
     * example 600 / 30 = 20 >= 20 gives true. A null account or a charge of 0 or less gives false,
     * and a period of 0 makes the quotient infinite.
     */
    public boolean checkIsEnoughMin(int freeMatchPeriod, UserAccountBean userAccountBean, int limitMin) {
        boolean isChargeEnough = false;
        if (userAccountBean != null){
            if (userAccountBean.getCharge() > 0){
                isChargeEnough =  userAccountBean.getCharge() / (double)freeMatchPeriod >= limitMin;
            }
        }

        return isChargeEnough;
    }


    /**
     * The listener is stored before the request, so the permission callback finds it through this
     * shared manager; a second call replaces any earlier listener.
     */
    public void startVideo(VideoManagerListener listener) {
        this.listener = listener;

        Acp.getInstance(GlobalCtxHelper.application).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new VideoPermissionListener(this));
    }

    public interface VideoManagerListener {
        void doNext();
        void cancel();
    }
}
