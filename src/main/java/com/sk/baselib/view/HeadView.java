/*
 * Builds the standard avatar from layout_head_view: a bordered portrait, one corner badge and an
 * advertisement label. It reads the HeadView styleable, which HeadChatView also reads, for the
 * level and border width. Level codes in steps of ten choose the badge: large VIP icons through
 * setVip with a boolean, small VIP icons, enterprise icons when adType is 1, a caller-supplied
 * image, or the group icon. Most icon changes go through ThreadManager.runOnUIThread, while
 * setVip(int, int), setIsGroup and the hiding branch of setAdv touch the views on the calling
 * thread.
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
 * 头像控件，显示vip角标、企业角标、群组角标和广告标签
 */
public class HeadView extends FrameLayout {
    RoundedImageView rc_conversation_portrait;
    ImageView vipHead;
    TextView tv_head_adv;
    /**
     * Level code shared by all setVip overloads; only values above 10 show a badge there.
     */
    private int vip = 10;
    /**
     * Written by setVipAndAdType; a value of 1 routes to enterprise icons.
     */
    private int adType = 0;
    /**
     * Border width in pixels from getDimension. The constructor overwrites the initial value, with
     * 0 when the attribute is missing.
     */
    private float border_width = 10;
    private float radius = 10;
    private boolean isGroup = false;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadView(Context context, AttributeSet attrs, int defStype) {
        super(context, attrs, defStype);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_head_view, this, true);
        rc_conversation_portrait = findViewById(R.id.rc_conversation_portrait);
        vipHead = findViewById(R.id.vipHead);
        tv_head_adv = findViewById(R.id.tv_head_adv);

        // Same styleable and attribute names as HeadChatView, so one XML attribute set fits both
        // classes.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeadView);
        if (array != null) {
            vip = array.getInteger(R.styleable.HeadView_HeadView_is_vip, 10);
            border_width = array.getDimension(R.styleable.HeadView_HeadView_border_width, 0);
            // The border is always white; only its width comes from attributes, and a width of 0
            // draws no border.
            rc_conversation_portrait.setBorderColor(Color.WHITE);
            rc_conversation_portrait.setBorderWidth(border_width);
            // Moves the badge in by the border width at the top and left. For example, a 5.0 px
            // border gives margins of 5, 5, 0, 0.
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

    public int getVip() {
        return vip;
    }

    /**
     * Large icon set covering 20 to 60. Apart from the icon set, it behaves like setVip(int),
     * which covers 20 to 50.
     */
    public void setVip(int vip, boolean flag) {
        this.vip = vip;
        // Anything 10 or below, including 0 and negatives, hides the badge through the same
        // UI-thread runner.
        if (vip > 10) {
            try {
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {

                        // dp2px(0) yields 0, clearing padding another setter may have left.
                        setLayoutPadding(ConvertUtils.dp2px(0));

                        vipHead.setVisibility(VISIBLE);

                        if (vip == 20) {
                            vipHead.setImageResource(R.mipmap.icon_head_vip_max_one);
                        } else if (vip == 30) {
                            vipHead.setImageResource(R.mipmap.icon_head_vip_max_two);
                        } else if (vip == 40) {
                            vipHead.setImageResource(R.mipmap.icon_head_vip_max_three);
                        } else if (vip == 50) {
                            vipHead.setImageResource(R.mipmap.icon_head_vip_max_four);
                        } else if (vip == 60) {
                            vipHead.setImageResource(R.mipmap.icon_head_vip_max_five);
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

    public int getAdType() {
        return adType;
    }

    /**
     * Stores both codes, then routes. For example, (50, 1) shows icon_enterprise_four, and (50, 0)
     * goes to setVip(50) and shows icon_head_vip_min_four.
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
     * The runnable uses the parameters, not the fields, and stores neither. Visibility is set
     * before matching, so an unmatched level keeps the previous image.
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
                        // Level 10 with adType 1 shows an icon from the VIP set, while setVip(10)
                        // would hide the badge.
                        vipHead.setImageResource(R.mipmap.icon_head_vip_min_five);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Small icon set for 20 to 50. Level 60 shows the badge but changes no image here.
     */
    public void setVip(int vip) {
        this.vip = vip;
        if (vip > 10) {
            try {
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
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
     * Acts on the calling thread, which must be the UI thread. An imageRes of 0 leaves the
     * existing image and only toggles visibility.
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
     * Applied immediately on the calling thread. false hides the badge without restoring any VIP
     * icon.
     */
    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
        if (isGroup) {
            vipHead.setImageResource(R.mipmap.icon_message_group);
            vipHead.setVisibility(VISIBLE);
        } else {
            vipHead.setVisibility(GONE);
        }

    }

    /**
     * Pixel padding on all four sides of the badge; larger values shrink the drawn icon.
     */
    public void setLayoutPadding(int padding) {
        vipHead.setPadding(padding, padding, padding, padding);
    }

    private int adv;

    /**
     * Only code 10 shows the label, using the head_adv string via ThreadManager. Other codes clear
     * the text and hide the label directly on the calling thread.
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
     * Changes only the stored reference; the portrait shown in the layout stays the same view.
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
}
