package com.common.lib.crash.config;

import android.app.Activity;

import java.io.Serializable;

/**
 * Settings of the crash screen: which activity shows the error, whether it offers a restart and
 * which activity a restart opens, and an optional image for the screen. It travels to the crash
 * screen inside the launching intent.
 */
public class CaocConfig implements Serializable {

    private boolean showRestartButton = true;
    private Integer errorDrawable = null;
    private Class<? extends Activity> errorActivityClass = null;
    private Class<? extends Activity> restartActivityClass = null;

    public boolean isShowRestartButton() {
        return showRestartButton;
    }

    public void setShowRestartButton(boolean showRestartButton) {
        this.showRestartButton = showRestartButton;
    }

    public Integer getErrorDrawable() {
        return errorDrawable;
    }

    public void setErrorDrawable(Integer errorDrawable) {
        this.errorDrawable = errorDrawable;
    }

    public Class<? extends Activity> getErrorActivityClass() {
        return errorActivityClass;
    }

    public void setErrorActivityClass(Class<? extends Activity> errorActivityClass) {
        this.errorActivityClass = errorActivityClass;
    }

    public Class<? extends Activity> getRestartActivityClass() {
        return restartActivityClass;
    }

    public void setRestartActivityClass(Class<? extends Activity> restartActivityClass) {
        this.restartActivityClass = restartActivityClass;
    }
}
