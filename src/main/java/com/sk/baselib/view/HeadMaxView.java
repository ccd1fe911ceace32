/*
 * Builds a larger avatar from layout_head_view_max: a bordered portrait, one corner badge and an
 * advertisement label. Its own HeadViewMax styleable supplies the level and border width, and the
 * border width also insets the badge. Badge content comes from integer level codes in steps of
 * ten, with adType 1 switching to enterprise icons. setIsGroup adds 4 dp of badge padding, which
 * the VIP and enterprise setters reset to 0. Every setter writes the same badge view, so whichever
 * runs last wins.
 */
package com.sk.baselib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.common.lib.db.ThreadManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.baselib.R;

/**
 * 大尺寸头像控件，显示vip角标、企业角标、群组角标和广告标签
 */
public class HeadMaxView extends FrameLayout {
    RoundedImageView rc_conversation_portrait;
    ImageView vipHead;
    TextView tv_head_adv;
    /**
     * Level code: above 10 shows a badge in setVip, while 10 or less hides it.
     */
    private int vip = 10;
    private float border_width = 10;
    /**
     * A value of 1 selects enterprise icons in setVipAndAdType; setAdType(int) can change it alone
     * without touching the badge.
     */
    private int adType = 0;
    private boolean isGroup = false;

    public HeadMaxView(Context context) {
        this(context, null);
    }

    public HeadMaxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadMaxView(Context context, AttributeSet attrs, int defStype) {
        super(context, attrs, defStype);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_head_view_max, this, true);
        rc_conversation_portrait = findViewById(R.id.rc_conversation_portrait);
        vipHead = findViewById(R.id.vipHead);
        tv_head_adv = findViewById(R.id.tv_head_adv);

        // Uses the HeadViewMax styleable, so attributes written for HeadView do not apply to this
        // class.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeadViewMax);
        if (array != null) {
            vip = array.getInteger(R.styleable.HeadViewMax_HeadViewMax_is_vip, 10);
            border_width = array.getDimension(R.styleable.HeadViewMax_HeadViewMax_border_width, 0);
            rc_conversation_portrait.setBorderColor(Color.WHITE);
            rc_conversation_portrait.setBorderWidth(border_width);
            // Insets the badge by the border width at the top and left. For example, a 4.0 px
            // border gives margins of 4, 4, 0, 0.
            if (border_width > 0) {
                FrameLayout.LayoutParams lp = (LayoutParams) vipHead.getLayoutParams();
                lp.setMargins((int) border_width, (int) border_width, 0, 0);
                vipHead.setLayoutParams(lp);
            }
        }
        array.recycle();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Stores both codes, then routes. For example, (40, 1) shows icon_enterprise_three, and (40,
     * 0) goes to setVip(40) and shows icon_head_vip_min_three.
     */
    public void setVipAndAdType(int vip, int adType) {
        this.vip = vip;
        this.adType = adType;
        if (adType == 1) {
            setAdType(vip, adType);
        } else {
            setVip(vip);
        }
    }

    /**
     * Reads its parameters rather than the fields and does not store them. The badge becomes
     * visible before matching, so an unlisted level keeps the prior image.
     */
    public void setAdType(int vip, int adType) {
        try {
            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    setLayoutPadding(ConvertUtils.dp2px(0));
                    vipHead.setVisibility(VISIBLE);
                    if (vip == 20 && adType == 1) {
                        vipHead.setImageResource(R.mipmap.icon_enterprise_one);
                    } else if (vip == 30 && adType == 1) {
                        vipHead.setImageResource(R.mipmap.icon_enterprise_two);
                    } else if (vip == 40 && adType == 1) {
                        vipHead.setImageResource(R.mipmap.icon_enterprise_three);
                    } else if (vip == 50 && adType == 1) {
                        vipHead.setImageResource(R.mipmap.icon_enterprise_four);
                    } else if (vip == 10 && adType == 1) {
                        vipHead.setImageResource(R.mipmap.icon_head_vip_min_five);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getVip() {
        return vip;
    }

    /**
     * Small icon set for 20 to 50. A value of 60, or any other unlisted level above 10, shows the
     * badge with whatever image it last held.
     */
    public void setVip(int vip) {
        this.vip = vip;
        if (vip > 10) {
            try {
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Resets padding to 0, undoing the 4 dp that setIsGroup applies.
                        setLayoutPadding(ConvertUtils.dp2px(0));
                        vipHead.setVisibility(VISIBLE);

                        if (vip == 20) {
                            vipHead.setImageResource(R.mipmap.icon_head_vip_min_one);
                        } else if (vip == 30) {
                            vipHead.setImageResource(R.mipmap.icon_head_vip_min_two);
                        } else if (vip == 40) {
                            vipHead.setImageResource(R.mipmap.icon_head_vip_min_three);
                        } else if (vip == 50) {
                            vipHead.setImageResource(R.mipmap.icon_head_vip_min_four);
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        vipHead.setVisibility(GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works directly on the calling thread, which must be the UI thread. An imageRes of 0 keeps
     * the current image.
     */
    public void setVip(int vip, int imageRes) {
        this.vip = vip;
        if (vip > 10) {
            setLayoutPadding(ConvertUtils.dp2px(0));
            try {
                if (imageRes != 0) {
                    vipHead.setImageResource(imageRes);
                }
                vipHead.setVisibility(VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                vipHead.setVisibility(GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the calling thread. The group badge gets 4 dp of padding, converted to pixels by
     * dp2px, so its icon draws smaller than the VIP icons.
     */
    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
        if (isGroup) {
            setLayoutPadding(ConvertUtils.dp2px(4));
            vipHead.setImageResource(R.mipmap.icon_message_group);
            vipHead.setVisibility(VISIBLE);
        } else {
            vipHead.setVisibility(GONE);
        }

    }

    public void setLayoutPadding(int padding) {
        vipHead.setPadding(padding, padding, padding, padding);
    }

    private int adv;

    /**
     * Code 10 shows the head_adv text via ThreadManager; any other code clears and hides the label
     * immediately on the calling thread.
     */
    public void setAdv(int adv) {
        this.adv = adv;

        if (adv == 10) {
            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        tv_head_adv.setText(getResources().getText(R.string.head_adv));
                        tv_head_adv.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            try {
                tv_head_adv.setText("");
                tv_head_adv.setVisibility(GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public RoundedImageView getRc_conversation_portrait() {
        return rc_conversation_portrait;
    }

    /**
     * Swaps only the field; the layout keeps its original portrait view.
     */
    public void setRc_conversation_portrait(RoundedImageView rc_conversation_portrait) {
        this.rc_conversation_portrait = rc_conversation_portrait;
    }

    public TextView getTv_head_adv() {
        return tv_head_adv;
    }

    public void setTv_head_adv(TextView tv_head_adv) {
        this.tv_head_adv = tv_head_adv;
    }


    public int getAdType() {
        return adType;
    }

    /**
     * Stores adType only. The badge stays as it is until setVipAndAdType runs, and setAdType(int,
     * int) does not read this field.
     */
    public void setAdType(int adType) {
        this.adType = adType;
    }
}
