/*
 * Shows a crash screen whose behaviour comes from the crash config carried in the launching
 * intent. It first falls back to an AppCompat theme if needed, then inflates the layout and reads
 * the config, closing at once when there is none. When restart is allowed, it writes the full
 * error details to a log file and to Bugly, and the button restarts the app. Otherwise the button
 * closes the app. An error image from the config replaces the layout's default when one is given.
 */
package com.common.lib.crash.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.common.lib.crash.CustomActivityOnCrash;
import com.common.lib.crash.config.CaocConfig;
import com.common.lib.log.LogFileUtils;
import com.tencent.bugly.crashreport.BuglyLog;

public final class DefaultErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the current theme's AppCompat attributes to check whether an AppCompat theme is
        // applied.
        final TypedArray t = obtainStyledAttributes(R.styleable.AppCompatTheme);

        // A theme without windowActionBar is treated as non-AppCompat and replaced. This must run
        // before setContentView so the inflated views use the fallback theme.
        if (!t.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
            setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        }
        // The TypedArray is only needed for this check, so it is released right away.
        t.recycle();

        setContentView(com.common.lib.R.layout.customactivityoncrash_default_error_activity);

        final Button restartButton = findViewById(com.common.lib.R.id.customactivityoncrash_error_activity_restart_button);
        final CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());

        if (config == null) {
            // No crash config in the intent: just close this screen.
            finish();
            return;
        }

        // Restarting needs both the flag and a target activity class; if either is missing, the
        // button closes the app instead.
        if (config.isShowRestartButton() && config.getRestartActivityClass() != null) {
            restartButton.setText("重启App即可");
            // If reading or logging the details throws, the exception is only printed, and the
            // click listener below is not attached.
            try {
                String error = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent());
                LogFileUtils.INSTANCE.writeLogAsync(this, error);
                BuglyLog.d("奔溃", error);
                restartButton.setOnClickListener(v -> CustomActivityOnCrash.restartApplication(DefaultErrorActivity.this, config));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            restartButton.setOnClickListener(v -> CustomActivityOnCrash.closeApplication(DefaultErrorActivity.this, config));
        }

        final Button moreInfoButton = findViewById(com.common.lib.R.id.customactivityoncrash_error_activity_more_info_button);

        final Integer defaultErrorActivityDrawableId = config.getErrorDrawable();
        final ImageView errorImageView = findViewById(com.common.lib.R.id.customactivityoncrash_error_activity_image);
        // With no drawable id in the config, the image keeps whatever the layout defines.
        if (defaultErrorActivityDrawableId != null) {
            errorImageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), defaultErrorActivityDrawableId, getTheme()));
        }
    }

    private void copyErrorToClipboard() {
        final String errorInformation = CustomActivityOnCrash.getAllErrorDetailsFromIntent(DefaultErrorActivity.this, getIntent());
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
