/*
 * Bottom sheet of chat-room media settings: a close row, a beauty-settings row and three switches
 * for camera, camera flip and microphone. The constructor stores the initial switch states and a
 * Function2 callback. onCreate gives each view its own listener object, each built from this
 * dialog, and then sets the switches to the stored states. Static getListener returns the callback
 * to code outside the class.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;

import com.sy.base.BaseDialog;
import com.sy.common.R;

import unnamed.BeautySettingClickListener;
import unnamed.CameraCheckedListener;
import unnamed.DialogDismissListener;
import unnamed.FlipCameraCheckedListener;
import unnamed.MicCheckedListener;

public class ChatRoomSettingDialog extends BaseDialog {

    public RelativeLayout closeLayout, beautySettingLayout;
    public Switch cameraSwitch, flipCameraSwitch, micSwitch;

    /**
     * Callback for the four setting actions; it is stored as passed, and nothing in this class
     * checks it for null.
     */
    public Function2 listener;

    public boolean cameraEnabled,      // 摄像头是否打开
            flipCameraEnabled,          // 摄像头是否翻转启用
            micEnabled;                 // 麦克风是否打开

    public ChatRoomSettingDialog(@NonNull Context context,
                          boolean cameraEnabled0, boolean flipCameraEnabled0, boolean micEnabled0,
                          Function2 listener0) {
        super(context);
        listener = listener0;
        cameraEnabled = cameraEnabled0;
        flipCameraEnabled = flipCameraEnabled0;
        micEnabled = micEnabled0;
    }

    public static Function2 getListener(ChatRoomSettingDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chatroom_setting);

        if (getWindow() != null){
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(-1, -2);
        }

        closeLayout = findViewById(R.id.rl_close);
        // Each listener object receives the dialog instance rather than the callback itself.
        closeLayout.setOnClickListener(new DialogDismissListener(this));

        beautySettingLayout = findViewById(R.id.rl_beauty_setting);
        beautySettingLayout.setOnClickListener(new BeautySettingClickListener(this));

        cameraSwitch = findViewById(R.id.camera_switch);
        cameraSwitch.setOnCheckedChangeListener(new CameraCheckedListener(this));

        flipCameraSwitch = findViewById(R.id.flip_camera_switch);
        flipCameraSwitch.setOnCheckedChangeListener(new FlipCameraCheckedListener(this));

        micSwitch = findViewById(R.id.mic_switch);
        micSwitch.setOnCheckedChangeListener(new MicCheckedListener(this));

        // Listeners are attached before these calls, so a stored state that differs from the
        // layout's initial checked state fires the matching change listener once during creation.
        // A state equal to it fires nothing, since a switch only notifies on an actual change.
        cameraSwitch.setChecked(cameraEnabled);
        flipCameraSwitch.setChecked(flipCameraEnabled);
        micSwitch.setChecked(micEnabled);
    }

    /**
     * Actions reported by the dialog; the three boolean methods carry the switch's new checked
     * state.
     */
    public interface Function2 {
        void goBeautySetting();
        void switchCamera(boolean checked);
        void flipCamera(boolean checked);
        void switchMicrophone(boolean checked);
    }

}
