package com.common.lib.camera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The focus mark drawn over the camera preview (custom_camera_container).
 */
public class FocusImageView extends AppCompatImageView {

    public FocusImageView(Context context) {
        super(context);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
