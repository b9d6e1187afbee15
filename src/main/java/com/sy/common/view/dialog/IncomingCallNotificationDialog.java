/*
 * Full-screen incoming-call dialog that cannot be cancelled. It shows the caller's avatar, a
 * blurred-size header image, the nickname and the nation with a flag, and has pick-up and hang-up
 * buttons. Both buttons share one IncomingCallClickListener, which is attached only when a
 * callback was given. Without a callback, nothing in this code closes the dialog.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.common.account.UserInfo;
import com.sy.common.utils.RegionUtil;
import com.sy.helper.GlideHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;
import com.sy.listener.function.Function1;
import com.sy.view.widget.RadiusImageView;

import unnamed.IncomingCallClickListener;

/**
 * 接/拒接通知弹窗
 */
public class IncomingCallNotificationDialog extends BaseDialog {

    public ImageView headerBackgroundView;
    public RadiusImageView avatarView;
    public TextView pickUpView;
    public TextView hangUpView;
    public TextView nicknameView;
    public TextView nationView;
    public TextView connectingView;

    /**
     * Receives the result of the pick-up/hang-up clicks through IncomingCallClickListener; may be
     * null.
     */
    public Function1<Integer> callback;
    /**
     * Must be non-null; onCreate reads its avatar, nickname and nation without a check.
     */
    public UserInfo userInfo;

    public IncomingCallNotificationDialog(@NonNull Context context, UserInfo userInfo, Function1<Integer> listener) {
        super(context);
        this.callback = listener;
        this.userInfo = userInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_incoming_call_notification);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Back key and outside touches do nothing, so the dialog closes only when code dismisses
        // it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        headerBackgroundView = findViewById(R.id.iv_header_bg);
        avatarView = findViewById(R.id.iv_header);
        pickUpView = findViewById(R.id.iv_pick_up);
        hangUpView = findViewById(R.id.iv_hand_up);
        nicknameView = findViewById(R.id.tv_nickname);
        nationView = findViewById(R.id.tv_nation);
        connectingView = findViewById(R.id.tv_conntecting);
        // Starts hidden; only the click listener path can reveal it.
        connectingView.setVisibility(View.GONE);
        if (callback != null) {
            IncomingCallClickListener listener = new IncomingCallClickListener(this);
            pickUpView.setOnClickListener(listener);
            hangUpView.setOnClickListener(listener);
        }

        // The same avatar URL feeds both the small avatar and the large header background, each
        // with its own default placeholder. With no URL, both views show the local defaults
        // instead.
        if (StringHelper.isNotEmpty(userInfo.getAvatar())) {
            GlideHelper.loadImageFromUrl(userInfo.getAvatar(), avatarView, R.drawable.ic_default_male);
            GlideHelper.loadImageFromUrl(userInfo.getAvatar(), headerBackgroundView, R.drawable.ic_default_male_big);
        } else {
            GlideHelper.loadImageFromRes(R.drawable.ic_default_male, avatarView);
            GlideHelper.loadImageFromRes(R.drawable.ic_default_male_big, headerBackgroundView);
        }
        // With an empty nickname, the text from the layout stays.
        if (StringHelper.isNotEmpty(userInfo.getNickname())) {
            nicknameView.setText(userInfo.getNickname());
        }
        if (!StringHelper.isEmpty(userInfo.getNation())) {
            nationView.setVisibility(View.VISIBLE);
            nationView.setText(userInfo.getNation());
            int resId = RegionUtil.getInstance().getCountryLogo(userInfo.getNation());
            // A non-positive id means no flag is known for this nation, and the text is shown
            // without an icon.
            if (resId > 0) {
                int w = GlobalCtxHelper.application.getResources().getDimensionPixelSize(R.dimen.common_15dp);
                Drawable drawable = ContextCompat.getDrawable(GlobalCtxHelper.application, resId);
                if (drawable != null) {
                    // Compound drawables are drawn at their own bounds, so without this the flag
                    // would have no size; here it is a 15dp square.
                    drawable.setBounds(0, 0, w, w);
                    nationView.setCompoundDrawablesRelative(drawable, null, null, null);
                }
            }
        } else {
            nationView.setVisibility(View.GONE);
        }
    }
}
