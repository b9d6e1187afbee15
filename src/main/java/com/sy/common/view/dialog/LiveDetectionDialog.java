/*
 * Centered, non-cancelable dialog showing whether the poster, avatar and nickname pass the
 * live-video check. Each row either shows a passed state or offers an upload or modify action.
 * onCreate creates the shared action listener only when mListener is set, then draws the rows
 * through updateStatus, which can be called again later to refresh them.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.common.account.UserAccountManager;
import com.sy.listener.AbstractNoDoubleClickListener;

import unnamed.LiveDetectionClickListener;

/**
 * 视频直播检测弹窗
 */
public class LiveDetectionDialog extends BaseDialog {

    public boolean posterPassed;
    public boolean avatarNeedsUpload;
    public boolean nicknameNeedsUpload;

    public TextView avatarStatusView;
    public TextView nicknameStatusView;
    public TextView posterStatusView;
    public AbstractNoDoubleClickListener actionListener;

    public LiveDetectionDialog(@NonNull Context context, boolean isAvatarPassed, boolean isPosterPassed, boolean isNicknamePassed) {
        super(context);
        // The constructor's first flag is stored here and later drives the poster row; the second
        // drives the avatar row and the third drives the nickname row.
        this.posterPassed = isAvatarPassed;
        this.avatarNeedsUpload = isPosterPassed;
        this.nicknameNeedsUpload = isNicknamePassed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_detection);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
        }
        setCancelable(false);
        avatarStatusView = findViewById(R.id.tv_avatar_status);
        nicknameStatusView = findViewById(R.id.tv_nickname_status);
        posterStatusView = findViewById(R.id.tv_poster_status);
        if (mListener != null) {
            // Must be created before updateStatus runs. When mListener is null this stays null, so
            // the upload and modify labels appear but cannot be clicked.
            actionListener = new LiveDetectionClickListener(this);
        }
        updateStatus(posterPassed, avatarNeedsUpload, nicknameNeedsUpload);
    }

    public void updateStatus(boolean isAvatarPassed, boolean isPosterPassed, boolean isNicknamePassed) {
        // With no logged-in user info, the rows keep their layout defaults and no listener is set.
        if (UserAccountManager.getInstance().getUserInfo() == null) {
            return;
        }
        // True here means the avatar row offers upload; false marks it as passed and removes its
        // click handler.
        if (isPosterPassed) {
            avatarStatusView.setText(R.string.str_upload);
            avatarStatusView.setOnClickListener(actionListener);
        } else {
            avatarStatusView.setText(R.string.str_photo_status_pass);
            avatarStatusView.setSelected(true);
            avatarStatusView.setOnClickListener(null);
        }
        if (isNicknamePassed) {
            nicknameStatusView.setText(R.string.str_modify);
            nicknameStatusView.setOnClickListener(actionListener);
        } else {
            nicknameStatusView.setText(R.string.str_photo_status_pass);
            nicknameStatusView.setSelected(true);
            nicknameStatusView.setOnClickListener(null);
        }
        // Unlike the other two rows, this one also resets the selected state to false when it is
        // not passed.
        if (isAvatarPassed) {
            posterStatusView.setText(R.string.str_photo_status_pass);
            posterStatusView.setSelected(true);
            posterStatusView.setOnClickListener(null);
        } else {
            posterStatusView.setText(R.string.str_upload);
            posterStatusView.setSelected(false);
            posterStatusView.setOnClickListener(actionListener);
        }
    }
}
