/*
 * Crash screen driven by the CaocConfig carried in its launching intent. It makes sure an
 * AppCompat theme is set, inflates the error layout, then wires the restart button either to
 * relaunch the welcome route and exit the tracked activities, or to close the application. Without
 * a config it finishes at once, and an error image is set only when the config supplies one.
 */
package net.elrirex.app.crash.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.lib.receiver.ActivityStack;

import net.elrirex.app.R;
import com.common.lib.crash.CustomActivityOnCrash;
import com.common.lib.crash.config.CaocConfig;

public final class DefaultErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the current theme lacks the AppCompatTheme attribute at index 117, an AppCompat light
        // theme is applied before setContentView, since a theme must be set before the layout is
        // inflated.
        TypedArray typedArray = obtainStyledAttributes(R.styleable.AppCompatTheme);
        if (!typedArray.hasValue(117)) {
            setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        }
        // A TypedArray must be recycled once it has been read.
        typedArray.recycle();

        setContentView(R.layout.customactivityoncrash_default_error_activity);

        final Button restartButton = findViewById(R.id.customactivityoncrash_error_activity_restart_button);
        final CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());

        if (config == null) {
            //This should never happen - Just finish the activity to avoid a recursive crash.
            finish();
            return;
        }

        if (config.isShowRestartButton() && config.getRestartActivityClass() != null) {
            restartButton.setText("重启App");
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Whatever class getRestartActivityClass names, the button opens the
                    // /app/WelcomeAc route; it is started in a new task before ActivityStack exits
                    // the existing activities.
                    ARouter.getInstance().build("/app/WelcomeAc").addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                    ActivityStack.getInstance().exit();
                }
            });
        } else {
            // Without restart support, the same button closes the app through
            // CustomActivityOnCrash using this config.
            restartButton.setOnClickListener(v -> CustomActivityOnCrash.closeApplication(DefaultErrorActivity.this, config));
        }

        Button moreInfoButton = findViewById(R.id.customactivityoncrash_error_activity_more_info_button);

        final Integer defaultErrorActivityDrawableId = config.getErrorDrawable();
        ImageView errorImageView = (ImageView) findViewById(R.id.customactivityoncrash_error_activity_image);
        // A null drawable id leaves the layout's own image in place.
        if (defaultErrorActivityDrawableId != null) {
            errorImageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), defaultErrorActivityDrawableId, getTheme()));
        }
    }


    private void copyErrorToClipboard() {
        CustomActivityOnCrash.getAllErrorDetailsFromIntent(DefaultErrorActivity.this, getIntent());

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
