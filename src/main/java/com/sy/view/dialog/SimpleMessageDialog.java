/*
 * Shows a centered, full-width message dialog with optional cancel and confirm buttons and an
 * optional remind checkbox. Each shorter constructor chains to the ten-argument one, filling the
 * missing options with 0 or a null cancel text, which later code treats as "use the default".
 * onCreate inflates the layout, binds the views and calls resetDialogView to lay out the buttons,
 * the divider, the checkbox and the message style. Both buttons dismiss the dialog before
 * notifying BaseDialog's mListener. The update methods work on views bound in onCreate.
 */
package com.sy.view.dialog;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sy.base.BaseDialog;
import com.sy.base.R;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;
import com.sy.view.widget.PartClickableTextView;

import java.util.List;

/**
 * 普通弹框
 */
public class SimpleMessageDialog extends BaseDialog {
    /**
     * Drawable or color resource for the dialog body; 0 or less falls back to white.
     */
    public int backgroundRes;
    public String message;
    public String cancelText;
    public String confirmText;
    /**
     * String resource for the remind checkbox; the checkbox is shown only when this is greater
     * than 0.
     */
    public int remindTextRes;
    public int cancelBackgroundRes;
    public int confirmBackgroundRes;
    /**
     * Gravity flags for the message; 0 means the default centre-horizontal placement.
     */
    public int messageGravity;
    /**
     * Color resource id for the confirm text; 0 means the default color.
     */
    public int confirmTextColor;
    public PartClickableTextView messageView;
    public TextView cancelButton;
    public TextView confirmButton;
    public CheckBox remindCheckBox;
    /**
     * Divider between the two buttons, looked up only the first time one button is hidden.
     */
    public View centerLine;

    /**
     * Single-button form: the cancel text is null, so the cancel button is hidden.
     */
    public SimpleMessageDialog(@NonNull Context context, int backgroundRes, String message, String confirmText, int confirmBackgroundRes) {
        this(context, backgroundRes, message, null, confirmText, 0, confirmBackgroundRes);
    }

    public SimpleMessageDialog(@NonNull Context context, int backgroundRes, String message, String cancelText, String confirmText, int cancelBackgroundRes, int confirmBackgroundRes) {
        this(context, backgroundRes, message, cancelText, confirmText, cancelBackgroundRes, confirmBackgroundRes, 0);
    }

    public SimpleMessageDialog(@NonNull Context context, int backgroundRes, String message, String cancelText, String confirmText, int cancelBackgroundRes, int confirmBackgroundRes, int remindTextRes) {
        this(context, backgroundRes, message, cancelText, confirmText, cancelBackgroundRes, confirmBackgroundRes, remindTextRes, 0);
    }

    public SimpleMessageDialog(@NonNull Context context, int backgroundRes, String message, String cancelText, String confirmText, int cancelBackgroundRes, int confirmBackgroundRes, int remindTextRes, int messageGravity) {
        this(context, backgroundRes, message, cancelText, confirmText, cancelBackgroundRes, confirmBackgroundRes, remindTextRes, messageGravity, 0);
    }

    /**
     * Only stores the options; no view is touched until onCreate.
     */
    public SimpleMessageDialog(@NonNull Context context, int backgroundRes, String message, String cancelText, String confirmText, int cancelBackgroundRes, int confirmBackgroundRes, int remindTextRes, int messageGravity, int confirmTextColor) {
        super(context);
        this.backgroundRes = backgroundRes;
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.cancelBackgroundRes = cancelBackgroundRes;
        this.confirmBackgroundRes = confirmBackgroundRes;
        this.remindTextRes = remindTextRes;
        this.messageGravity = messageGravity;
        this.confirmTextColor = confirmTextColor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple_message);
        // The window may be null, so layout is applied only when it exists: full width, height
        // wrapping the content.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        View dialogView = findViewById(R.id.rl_dialog_view);
        dialogView.setBackgroundResource(backgroundRes <= 0 ? R.color.white : backgroundRes);
        messageView = findViewById(R.id.tv_message);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
        // The four-argument reset passes gravity 0 and color 0, which resets the message gravity
        // and confirm color to the defaults. The lines after it reapply the constructor's values,
        // so they must run after this call.
        resetDialogView(message, cancelText, confirmText, remindTextRes);
        if (messageGravity > 0) {
            messageView.setGravity(messageGravity);
            if (messageGravity == Gravity.START) {
                messageView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }
        }
        if (confirmTextColor > 0) {
            confirmButton.setTextColor(ContextCompat.getColor(GlobalCtxHelper.application, confirmTextColor));
        }
        // Dismisses first, then notifies; a null listener just closes the dialog.
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onCancelClick();
            }
        });
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onConfirmClick();
            }
        });
    }

    /**
     * True only if the checkbox was bound (remind text once set) and is unchecked. Once bound the
     * field stays set, so the state of a checkbox that was later hidden still counts.
     */
    public boolean remindLater() {
        return remindCheckBox != null && !remindCheckBox.isChecked();
    }

    /**
     * Changes only the message text, leaving buttons alone; does nothing before onCreate.
     */
    public void resetDialogView(int messageRes) {
        if (messageView != null) {
            messageView.setText(messageRes);
        }
    }

    public void resetDialogView(String message, String cancelText, String confirmText, int remindTextRes) {
        resetDialogView(message, cancelText, confirmText, remindTextRes, 0, 0);
    }

    /**
     * Must run after onCreate, since messageView and the buttons are used without null checks.
     * Button backgrounds come from the fields, not parameters. The gravity and color parameters
     * shadow the fields and are applied without being stored.
     */
    public void resetDialogView(String message, String cancelText, String confirmText, int remindTextRes, int messageGravity, int confirmTextColor) {
        messageView.setText(message);
        if (StringHelper.isEmpty(cancelText)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
            cancelButton.setBackgroundResource(cancelBackgroundRes <= 0 ? R.color.transparent : cancelBackgroundRes);
        }
        if (StringHelper.isEmpty(confirmText)) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(confirmText);
            confirmButton.setBackgroundResource(confirmBackgroundRes <= 0 ? R.color.transparent : confirmBackgroundRes);
        }
        // With either button gone the divider is hidden. For example, the single-button
        // constructor hides cancel, so the line is looked up and hidden. If both show and the line
        // was never looked up, it keeps the layout's own visibility.
        if (cancelButton.getVisibility() == View.GONE || confirmButton.getVisibility() == View.GONE) {
            if (centerLine == null) {
                centerLine = findViewById(R.id.view_center_line);
            }
            centerLine.setVisibility(View.GONE);
        } else {
            if (centerLine != null) {
                centerLine.setVisibility(View.VISIBLE);
            }
        }

        // Below Lollipop an empty StateListDrawable replaces the checkbox's button drawable, so no
        // check image is drawn.
        if (remindTextRes > 0) {
            remindCheckBox = findViewById(R.id.cb_remind);
            remindCheckBox.setVisibility(View.VISIBLE);
            remindCheckBox.setText(remindTextRes);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                remindCheckBox.setButtonDrawable(new StateListDrawable());
            }
        } else if (remindCheckBox != null) {
            remindCheckBox.setVisibility(View.GONE);
        }
        // Gravity 0 becomes CENTER_HORIZONTAL. Only Gravity.START switches text alignment to view
        // start; every other value aligns by gravity.
        messageView.setGravity(messageGravity > 0 ? messageGravity : Gravity.CENTER_HORIZONTAL);
        if (messageGravity == Gravity.START) {
            messageView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        } else {
            messageView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        }
        // Colors resolve through the application context; 0 selects color_130044.
        confirmButton.setTextColor(ContextCompat.getColor(GlobalCtxHelper.application, confirmTextColor > 0 ? confirmTextColor : R.color.color_130044));
    }

    /**
     * Applies only when message contains clickableText; otherwise nothing changes. For example,
     * "Read terms" with "terms" qualifies, "Read" with "terms" does not. Gravity is left as it
     * was.
     */
    public void setClickableTextColor(String message, int colorId, String clickableText) {
        if (messageView != null && !StringHelper.isEmpty(message) && !StringHelper.isEmpty(clickableText) && message.contains(clickableText)) {
            messageView.setTextContent(message);
            messageView.setClickableText(clickableText);
            messageView.setClickableTextColor(colorId);
        }
    }

    /**
     * Same as the three-argument form, but also sets the message gravity, again only when the
     * clickable text is found.
     */
    public void setClickableTextColor(String message, int colorId, String clickableText, int messageGravity) {
        if (messageView != null && !StringHelper.isEmpty(message) && !StringHelper.isEmpty(clickableText) && message.contains(clickableText)) {
            messageView.setTextContent(message);
            messageView.setClickableText(clickableText);
            messageView.setClickableTextColor(colorId);
            messageView.setGravity(messageGravity);
            if (messageGravity == Gravity.START) {
                messageView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            } else {
                messageView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            }
        }
    }

    /**
     * Only a null view or empty message is rejected; keyWords is passed on unchecked.
     */
    public void setKeyWordsTextColor(String message, int colorId, List<String> keyWords) {
        if (messageView == null || StringHelper.isEmpty(message)) {
            return;
        }
        messageView.setSpanColorKeyWords(message, keyWords, colorId);
    }

    /**
     * Gravity is applied only together with a positive color, so a color of 0 leaves both the
     * button and the message unchanged.
     */
    public void setGravityWithConfirmBtnTextColor(int confirmBtnTextColor, int gravity) {
        if (messageView == null || confirmButton == null) {
            return;
        }
        if (confirmBtnTextColor > 0) {
            confirmButton.setTextColor(ContextCompat.getColor(GlobalCtxHelper.application, confirmBtnTextColor));
            messageView.setGravity(gravity);
            if (gravity == Gravity.START) {
                messageView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            } else {
                messageView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            }
        }

    }
}
