package com.sy.crash;

import android.app.Activity;

import java.io.Serializable;

/**
 * What the crash screen offers: a restart of restartActivityClass, the error details button and
 * its image. It travels to CrashErrorActivity in the launching intent.
 */
public class CaocConfig implements Serializable {

    private boolean showRestartButton = true;
    private boolean showErrorDetails = true;
    private Class<? extends Activity> restartActivityClass;
    private Integer errorDrawable;

    public boolean isShowRestartButton() {
        return showRestartButton;
    }

    public boolean isShowErrorDetails() {
        return showErrorDetails;
    }

    public Class<? extends Activity> getRestartActivityClass() {
        return restartActivityClass;
    }

    void setRestartActivityClass(Class<? extends Activity> restartActivityClass) {
        this.restartActivityClass = restartActivityClass;
    }

    public Integer getErrorDrawable() {
        return errorDrawable;
    }
}
