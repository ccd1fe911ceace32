/*
 * Image view that swaps in a separate drawable when the app skin is light.
 */
package com.sk.baselib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sk.baselib.R;
import com.sk.baselib.SkinUtils;

public class LightImageView extends AppCompatImageView {

    /**
     * Creating the view in code skips init, so no light drawable is applied.
     */
    public LightImageView(Context context) {
        super(context);
    }

    public LightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs){
        // In any non-light skin the normal src is kept.
        if (!SkinUtils.getSkin(context).isLight()) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LightImageView);
        // Without a srcLight attribute the image is left as set by src.
        if (typedArray.hasValue(R.styleable.LightImageView_srcLight)){
            setImageDrawable(typedArray.getDrawable(R.styleable.LightImageView_srcLight));
        }
        // The TypedArray is returned to the system once the drawable has been read.
        typedArray.recycle();
    }
}
