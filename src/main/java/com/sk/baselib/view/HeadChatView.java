/*
 * Builds a circular-portrait avatar from layout_head_chat_view, with one corner badge image and an
 * advertisement label. Styled attributes set the portrait's white border width and push the badge
 * inward by the same amount. Badge content comes from integer level codes in steps of ten.
 * setVipAndAdType sends adType 1 to the enterprise icons and any other value to the small VIP
 * icons, setVip(int, boolean) picks the large VIP icons, setVip(int, int) takes a caller-supplied
 * image and setIsGroup shows the group icon. All of these write the same badge view, so the last
 * call decides what shows.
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
public class HeadChatView extends FrameLayout {
    /**
     * Portrait image, looked up by id in the inflated layout; the constructor sets its border from
     * attributes.
     */
    RoundedImageView rc_conversation_portrait;
    /**
     * Single badge view shared by the VIP, enterprise and group setters; each setter overwrites
     * its image and visibility.
     */
    ImageView vipHead;
    TextView tv_head_adv;
    /**
     * Level code. In the setVip overloads, 10 or below hides the badge, while 20 to 60 in steps of
     * ten pick an icon.
     */
    private int vip = 10;
    /**
     * Border width in pixels, as returned by TypedArray.getDimension. The constructor replaces the
     * initial 10, falling back to 0 when the attribute is absent.
     */
    private float border_width = 10;
    private int adType = 0;
    private float radius = 10;
    private boolean isGroup = false;

    public HeadChatView(Context context) {
        this(context, null);
    }

    public HeadChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadChatView(Context context, AttributeSet attrs, int defStype) {
        super(context, attrs, defStype);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_head_chat_view, this, true);
        rc_conversation_portrait = findViewById(R.id.rc_conversation_portrait);
        vipHead = findViewById(R.id.vipHead);
        tv_head_adv = findViewById(R.id.tv_head_adv);

        // Reads the HeadView styleable, which HeadView also reads, so the same is_vip and
        // border_width attributes work on both classes.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeadView);
        if (array != null) {
            // The level is only stored here; no badge is shown until one of the setters runs.
            vip = array.getInteger(R.styleable.HeadView_HeadView_is_vip, 10);
            border_width = array.getDimension(R.styleable.HeadView_HeadView_border_width, 0);
            rc_conversation_portrait.setBorderColor(Color.WHITE);
            rc_conversation_portrait.setBorderWidth(border_width);
            // Offsets the badge from the top and left by the border width so it sits inside the
            // border. For example, a 3.0 px border gives margins of 3, 3, 0, 0. The int cast drops
            // fractions, so 2.7 px becomes 2.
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
     * Stores both codes, then routes on adType. For example, (30, 1) shows icon_enterprise_two,
     * while (30, 0) goes to setVip(30) and shows icon_head_vip_min_two.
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
     * The vip and adType fields are not written here; the runnable reads the parameters. The badge
     * is made visible before the level is matched, so an unlisted level or an adType other than 1
     * leaves the badge showing whatever image it already held.
     */
    public void setAdType(int vip, int adType) {
        try {
            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // dp2px(0) is 0, so this clears any padding left on the badge.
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


    /**
     * Same flow as setVip(int), but it picks from the large icon set and covers levels 20 to 50
     * only.
     */
    public void setVip(int vip, boolean flag) {
        this.vip = vip;
        // Levels above 10 show the badge; 10, 0 and negative values hide it.
        if (vip > 10) {
            try {
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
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
     * Small VIP icon set covering 20 to 60. A level above 10 that matches no case, such as 35,
     * leaves the badge visible with its previous image.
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
                        } else if (vip == 60) {
                            vipHead.setImageResource(R.mipmap.icon_head_vip_min_five);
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
     * Sets a caller-chosen image directly on the calling thread without ThreadManager, so it must
     * be called from the UI thread. An imageRes of 0 keeps the current image but still shows the
     * badge when vip is above 10.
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
     * Runs on the calling thread. true shows the group icon; false hides the badge outright and
     * does not bring back any VIP icon.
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
     * Pads all four sides of the badge by the same pixel amount, shrinking the drawn icon inside
     * its bounds.
     */
    public void setLayoutPadding(int padding) {
        vipHead.setPadding(padding, padding, padding, padding);
    }

    private int adv;

    /**
     * Code 10 sets the head_adv string and shows the label through ThreadManager. Any other code
     * clears and hides the label straight away on the calling thread.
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
     * Replaces only the field reference; the view in the inflated layout is not swapped, so only
     * later getter calls see the new object.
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
