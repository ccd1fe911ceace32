/*
 * Compound LinearLayout that inflates a fixed layout with a title text, an image and a tip text,
 * then fills them from XML attributes when attributes are given. Every constructor chains down to
 * the four-argument one, so initView runs exactly once and the child references are set before any
 * setter can be called. The setters afterwards change the same three children.
 */
package com.velrivex.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrivex.user.R;

public class VipCustomView extends LinearLayout {


    /**
     * References to the inflated children, looked up once in initView and used by the setters
     * below.
     */
    ImageView imageView;
    TextView tvContent;
    TextView tvtvtitle;

    public VipCustomView(Context context) {
        this(context,null);
    }

    public VipCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VipCustomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr,defStyle);
        initView(context, attrs, defStyleAttr);

    }

    public void initView(Context context, AttributeSet attrs, int defStyleAttr)
    {

        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById lookups below search inside them.
        LayoutInflater.from(context).inflate(R.layout.vip_custom_layout,this,true);
        tvtvtitle=(TextView)this.findViewById(R.id.tvtitle);
        imageView=(ImageView)this.findViewById(R.id.imageView);
        tvContent=(TextView)this.findViewById(R.id.tvtip);




        // Obtained whether or not attrs is null, so the single recycle at the end always has an
        // array to release.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.VipCustomView, defStyleAttr, 0);

        if (attrs != null) {
            String titleText = mTypedArray.getString(R.styleable.VipCustomView_viptitle);
            // When the attribute is missing this falls back to the default personal image, so the
            // image is always replaced whenever attrs is present.
            int titleImage = mTypedArray.getResourceId(R.styleable.VipCustomView_vipresImg, R.mipmap.default_personal_img);
            String contentText = mTypedArray.getString(R.styleable.VipCustomView_vipcontent);

            // A missing text attribute leaves the text the inflated layout already declares.
            if (contentText != null) {
                tvContent.setText(contentText);
            }
            if (titleText != null) {
                tvtvtitle.setText(titleText);
            }
            imageView.setImageResource(titleImage);

        }
        // Returns the TypedArray for reuse; it must not be read after this call.
        mTypedArray.recycle();

    }


    public void setImageViewRes(int res){
        imageView.setImageResource(res);
    }

    public void setTextContent(String content){
        tvContent.setText(content);
    }

    public void setTextTitle(String title){
        tvtvtitle.setText(title);
    }

    public TextView getTvContent() {
        return tvContent;
    }

    /**
     * Swaps only the reference used by setTextContent and getTvContent; the inflated tip view
     * stays in the layout and is no longer updated.
     */
    public void setTvContent(TextView tvContent) {
        this.tvContent = tvContent;
    }



}
