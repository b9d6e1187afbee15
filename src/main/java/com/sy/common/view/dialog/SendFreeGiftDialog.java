/*
 * Shows a centered, non-cancelable free-gift notice, filling its text and image from a GiftBean
 * and routing the OK button to SendFreeGiftClickListener with a callback. onCreate binds the views
 * and then calls resetData. resetData can be called again later to show another gift, but only
 * after onCreate, because it writes to the bound views.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.common.controller.FirstMatchControl;
import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.helper.GlideHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;

import unnamed.SendFreeGiftClickListener;

public class SendFreeGiftDialog extends BaseDialog {
    public FirstMatchControl.Function1 callback;
    public GiftBean gift;
    public TextView descView;
    public TextView okView;
    public ImageView giftImage;

    public SendFreeGiftDialog(@NonNull Context context, FirstMatchControl.Function1 cb, GiftBean gift_) {
        super(context);
        this.gift = gift_;
        this.callback = cb;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_free_gift);

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        descView = findViewById(R.id.tv_send_free_gift);
        okView = findViewById(R.id.tv_ok);
        giftImage = findViewById(R.id.iv_gift_pic);

        resetData(gift, callback);
    }

    /**
     * The parameters shadow the fields, and the listener receives the callback passed here, not
     * the field. A null gift changes nothing and leaves OK without this listener.
     */
    public void resetData(GiftBean gift, FirstMatchControl.Function1 callback) {
        if (gift != null) {

            int cost = gift.getGiftNumeric();
            // Zero or negative counts keep the layout's default text. The formatted string is
            // parsed as HTML before display.
            if (cost > 0) {
                descView.setText(Html.fromHtml(
                        StringHelper.ls(R.string.str_give_u_free_gift,
                                cost + ""))
                );
            }
            if (!TextUtils.isEmpty(gift.getIcon())) {
                GlideHelper.loadImageFromUrl(gift.getIcon(), giftImage);
            }

            okView.setOnClickListener(new SendFreeGiftClickListener(this, callback));

            // Written on every call with a non-null gift, whether or not the count or the icon was
            // present.
            SPHelper.saveBoolean("SP_SHOW_SEND_FREE_GIFT", false);
        }

    }
}
