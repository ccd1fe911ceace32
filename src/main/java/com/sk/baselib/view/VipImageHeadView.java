/*
 * A composite avatar view that inflates include_head_img into itself and reads XML attributes for
 * the head size, the badge mode and the head type. It sizes the root container and places a badge
 * image at the bottom right, with the badge size depending on the head height. Badge visibility
 * comes from head_type and visible_vip through setVipVisible, which runs again whenever setVip or
 * setHeadType changes either value. setGroupRole shows a frame and hides the badge for roles 1 and
 * 2, but setVipVisible does not look at the role, so a later setVip or setHeadType call can show
 * the badge again.
 */
package com.sk.baselib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.baselib.R;
import com.sk.baselib.utils.ScreenUtil;

public class VipImageHeadView extends RelativeLayout {

    RoundedImageView roundedImageView;
    ImageView iv_number_vip;
    int visible_vip;
    int head_type;

    private ImageView ivFrame;
    private RelativeLayout rl_root;
    private int role;

    public VipImageHeadView(Context context) {
        this(context, null);
    }

    public VipImageHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipImageHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is inflated with attachToRoot set to true, which adds it as children of this
        // view, so the findViewById calls in initWidget can find its views. With the one-argument
        // constructor attrs is null and every attribute falls back to its default.
        LayoutInflater.from(context).inflate(R.layout.include_head_img, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VipImageHeadView);
        initWidget(typedArray);
    }

    private void initWidget(TypedArray typedArray) {
        roundedImageView = findViewById(R.id.avatar_img);
        iv_number_vip = findViewById(R.id.iv_number_vip);
        ivFrame = findViewById(R.id.ivFrame);
        rl_root = findViewById(R.id.rl_root);

        // getDimension returns pixels, and the fallback of 60 is returned unchanged, so it means
        // 60px and not 60dp.
        int height = (int) typedArray.getDimension(R.styleable.VipImageHeadView_head_height, 60);
        int width = (int) typedArray.getDimension(R.styleable.VipImageHeadView_head_width, 60);
        visible_vip = typedArray.getInteger(R.styleable.VipImageHeadView_visible_vip, 0);
        head_type = typedArray.getInteger(R.styleable.VipImageHeadView_head_type, 0);


        setVipVisible();

        LayoutParams layoutParams = new LayoutParams(width, height);
        rl_root.setLayoutParams(layoutParams);

        if (height > ScreenUtil.dip2px(getContext(), 60)) {
            int size = ScreenUtil.dip2px(getContext(), 18);

            LayoutParams params_vip = new LayoutParams(size, size);
            params_vip.setMargins(0, 0, ScreenUtil.dip2px(getContext(), 10), 0);
            params_vip.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params_vip.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iv_number_vip.setLayoutParams(params_vip);
        }

        // The badge ends up 14dp for a head shorter than 42dp and 18dp otherwise, anchored at the
        // bottom right with no margin. For example, a 40dp head gets a 14dp badge and a 50dp head
        // gets an 18dp one.
        if (height < ScreenUtil.dip2px(getContext(), 42)) {
            int size = ScreenUtil.dip2px(getContext(), 14);

            LayoutParams params_vip = new LayoutParams(size, size);
            params_vip.setMargins(0, 0, 0, 0);
            params_vip.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params_vip.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iv_number_vip.setLayoutParams(params_vip);
        } else {
            int size = ScreenUtil.dip2px(getContext(), 18);

            LayoutParams params_vip = new LayoutParams(size, size);
            params_vip.setMargins(0, 0, 0, 0);
            params_vip.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params_vip.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iv_number_vip.setLayoutParams(params_vip);
        }


        // The TypedArray has to be recycled after the last read and must not be used afterwards.
        typedArray.recycle();
    }

    /**
     * With head_type 2 the badge is always shown with the notice_number background, whatever
     * visible_vip is. Otherwise a visible_vip of 0 hides it, 1 or 2 shows it, and any other value
     * leaves its visibility as it was. The background set for type 2 is never cleared here.
     */
    private void setVipVisible() {
        if (head_type != 2) {


            if (visible_vip == 0) {
                iv_number_vip.setVisibility(GONE);
            } else if (visible_vip == 1) {
                iv_number_vip.setVisibility(VISIBLE);
            } else if (visible_vip == 2) {
                iv_number_vip.setVisibility(VISIBLE);
            }
        } else {
            iv_number_vip.setVisibility(VISIBLE);
            iv_number_vip.setBackgroundResource(R.mipmap.notice_number);
        }


    }

    public RoundedImageView getRoundedImageView() {
        return roundedImageView;
    }

    /**
     * vipLevel is stored in visible_vip, so the same mapping applies: 0 hides the badge, and 1 or
     * 2 shows it.
     */
    public void setVip(int vipLevel) {
        visible_vip = vipLevel;
        setVipVisible();
    }

    public void setHeadType(int head_type) {
        this.head_type = head_type;
        setVipVisible();
    }

    /**
     * A null role hides the frame and returns, leaving role and the badge untouched, which also
     * avoids unboxing null. Roles 1 and 2 show the frame and hide the badge, and any other role
     * hides the frame but leaves the badge as it was.
     */
    public void setGroupRole(Integer groupRole) {

        if (groupRole == null) {
            ivFrame.setVisibility(GONE);
            return;
        }

        role = groupRole;

        switch (role) {
            case 1:
                ivFrame.setVisibility(VISIBLE);
                iv_number_vip.setVisibility(GONE);
                break;

            case 2:
                ivFrame.setVisibility(VISIBLE);
                iv_number_vip.setVisibility(GONE);
                break;

            default:
                ivFrame.setVisibility(GONE);

        }
    }
}
