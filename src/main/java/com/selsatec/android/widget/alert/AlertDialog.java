package com.selsatec.android.widget.alert;

import android.content.Context;

/** The app's message dialog; build it with {@link Builder}. */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
