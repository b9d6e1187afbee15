/*
 * A themed dialog that shows an optional message from the dialog_fastmatch_anim layout. Every
 * constructor funnels into the four-argument one, which only stores settings. onCreate applies
 * them: it inflates the layout, sets cancel-on-outside-touch, installs a FastMatchKeyListener
 * given the dialog itself, and fills the message view. resetMessage can change the text
 * afterwards, but only once onCreate has located the view.
 */
package com.sy.zegochat.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.sy.helper.StringHelper;
import com.sy.zegochat.R;

import unnamed.FastMatchKeyListener;

public class FastMatchAnimDialog extends Dialog {

    public String message;
    public boolean canceledOnTouchOutside;
    public boolean backKeyDisabled;
    public TextView messageView;

    /**
     * Defaults: no message, cancel on outside touch, back key enabled.
     */
    public FastMatchAnimDialog(Context context) {
        this(context, null, true, false);
    }

    public FastMatchAnimDialog(Context context, boolean canceledOnTouchOutside) {
        this(context, null, canceledOnTouchOutside, false);
    }

    public FastMatchAnimDialog(Context context, String message) {
        this(context, message, true, false);
    }

    public FastMatchAnimDialog(Context context, String message, boolean canceledOnTouchOutside) {
        this(context, message, canceledOnTouchOutside, false);
    }

    public FastMatchAnimDialog(Context context, String message, boolean canceledOnTouchOutside, boolean backKeyDisabled) {
        super(context, R.style.DialogTheme);
        this.message = message;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.backKeyDisabled = backKeyDisabled;
    }

    /**
     * Static read of the back-key flag; a null dialog throws NullPointerException.
     */
    public static boolean isBackKeyDisabled(FastMatchAnimDialog dialog) {
        return dialog.backKeyDisabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fastmatch_anim);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setOnKeyListener(new FastMatchKeyListener(this));

        messageView = (TextView) findViewById(R.id.tv_message);
        // When StringHelper.isEmpty reports the message empty, the text defined by the layout
        // stays.
        if (!StringHelper.isEmpty(message)) messageView.setText(message);
    }

    public void resetMessage(String message) {
        // Before onCreate runs, messageView is null and the call is ignored; the new text is not
        // saved into message either, so it will not appear later.
        if(messageView != null) {
            if(!StringHelper.isEmpty(message)) messageView.setText(message);
        }
    }
}
