/*
 * Bottom sheet built on the XPopup BottomPopupView that shows an optional title, a list of text
 * options with optional icons, and optional OK and cancel buttons. The builder-style setters only
 * store values, so they must be called before the popup is created. onCreate reads the stored
 * values once to bind the views. Tapping an option reports through selectListener and closes the
 * sheet 100 ms later if autoDismiss is set. OK and cancel report through OnConfirmListener, and
 * the overridden dismiss also reports cancel.
 */
package com.im.lib.im.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.im.lib.im.R;
import com.im.lib.im.utils.DisplayUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.Arrays;

/**
 * Description: 底部弹出的选项列表
 */
public class BottomBasePop extends BottomPopupView {
    RecyclerView recyclerView;
    TextView tv_ok, tv_title, tv_cancel;
    String[] data;
    View viewTop;
    /**
     * Icon resource ids, matched to options by index. There can be fewer icons than options.
     */
    int[] iconIds;
    /**
     * Color resource ids, resolved through getResources().getColor. 0 means unset, so the layout's
     * color is kept.
     */
    int textColor, textCannelColor;
    CharSequence title;
    String OKTitle;
    boolean isShowPop = true;
    /**
     * -1 means no option is highlighted, and the item text keeps the layout's color.
     */
    int selectPosition = -1;
    private OnConfirmListener mListener = null;

    public BottomBasePop(Context context) {
        super(context);
        // Adds the layout returned by getImplLayoutId as the popup's content.
        addInnerContent();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_layout_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        tv_ok = findViewById(R.id.tv_ok);
        tv_title = findViewById(R.id.tv_title);
        tv_cancel = findViewById(R.id.tv_cancel);
        viewTop = findViewById(R.id.viewTop);
        if (textCannelColor != 0) {
            tv_cancel.setTextColor(getResources().getColor(textCannelColor));
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports cancel once; the base dismiss does not report it again.
                if (mListener != null)
                    mListener.onCancel();
                BottomBasePop.super.dismiss();
            }
        });
        // With a title, the title is shown and viewTop is hidden. Without one, the title, viewTop
        // and the xpopup_divider view, if the layout has it, are all hidden.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(VISIBLE);
            tv_title.setText(title);
            viewTop.setVisibility(GONE);
        } else {
            if (findViewById(R.id.xpopup_divider) != null) {
                findViewById(R.id.xpopup_divider).setVisibility(GONE);
            }
            tv_title.setVisibility(GONE);
            viewTop.setVisibility(GONE);
        }

        // isShowPop defaults to true. If isShowOk was never called, OKTitle is null and the button
        // shows no text.
        if (isShowPop) {
            if (textColor != 0) {
                tv_ok.setTextColor(getResources().getColor(textColor));
            }
            tv_ok.setVisibility(VISIBLE);
            tv_ok.setText(OKTitle);
        } else {
            tv_ok.setVisibility(GONE);
        }
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, tapping OK does nothing. The dismiss that follows does not
                // report onCancel. A second dismiss runs after 100 ms only with autoDismiss.
                if (mListener != null) {
                    mListener.onConfirm();
                    BottomBasePop.super.dismiss();
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (popupInfo.autoDismiss) {
                                BottomBasePop.super.dismiss();
                            }
                        }
                    }, 100);
                }
            }
        });
        // When setStringData gave no array, the list is hidden and only the title and buttons
        // remain.
        if (data != null) {
            recyclerView.setVisibility(VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.bottom_layout_item, Arrays.asList(data)) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    ImageView iv_image = helper.getView(R.id.iv_image);
                    TextView tv_text = helper.getView(R.id.tv_text);
                    // The position is corrected for header views so it lines up with data, iconIds
                    // and selectPosition. Example: with 3 options and 2 icons, the third row hides
                    // its image.
                    int position = helper.getLayoutPosition() - getHeaderLayoutCount();
                    if (iconIds != null) {
                        if (position < iconIds.length) {
                            iv_image.setVisibility(VISIBLE);
                            iv_image.setImageResource(iconIds[position]);

                        } else {
                            if (iv_image != null) {
                                iv_image.setVisibility(GONE);
                            }
                        }
                    } else {
                        if (iv_image != null) {
                            iv_image.setVisibility(GONE);
                        }
                    }
                    // Once a position is selected, every row gets a color: the highlight color for
                    // the selected row and the plain color for the others.
                    if(selectPosition>=0){
                    if(position==selectPosition){
                        tv_text.setTextColor(getResources().getColor(R.color.color_btn_9610ff));
                    }else{
                        tv_text.setTextColor(getResources().getColor(R.color.color33_33_33));
                    }
                    }
                    tv_text.setText(item);
                    tv_text.setGravity(Gravity.CENTER);
                }

            };
            baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The tapped item is passed as a String, so data must hold strings. Without a
                    // selectListener, the tap only schedules the dismiss.
                    if (selectListener != null) selectListener.onSelect(position, (String) baseQuickAdapter.getData().get(position));
                    BottomBasePop.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Calls the base dismiss directly, so choosing an option does not
                            // report onCancel.
                            if (popupInfo.autoDismiss) BottomBasePop.super.dismiss();
                        }
                    }, 100);
                }
            });
            recyclerView.setAdapter(baseQuickAdapter);
            ((VerticalRecyclerView) recyclerView).setupDivider(false);
        } else {
            recyclerView.setVisibility(GONE);
        }
        // Runs last so the rounded background replaces the one the base class set.
        applyLightTheme();
    }


    public BottomBasePop isShowOk(boolean isShow, String OKTitle) {
        this.isShowPop = isShow;
        this.OKTitle = OKTitle;
        return this;
    }

    //选中的坐标
    public BottomBasePop setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        return this;
    }

    public BottomBasePop setTextOKColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public BottomBasePop setTextCannelColor(int textCannelColor) {
        this.textCannelColor = textCannelColor;
        return this;
    }

    public BottomBasePop setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    @Override
    protected void applyLightTheme() {
        super.applyLightTheme();
        // Builds a 10 dp background with radius 10 dp for the first two corner arguments and 0 for
        // the last two.
        int dp = DisplayUtil.INSTANCE.dip2px(getContext(), 10);
        getPopupImplView().setBackground(XPopupUtils.createDrawable(getResources().getColor(R.color._xpopup_light_color), dp, dp, 0, 0));
    }

    @Override
    public void dismiss() {
        // Dismissals through this method (back, outside tap) report onCancel when a listener is set.
        super.dismiss();
        if (mListener != null)
            mListener.onCancel();
    }

    public BottomBasePop setOnConfirmListener(OnConfirmListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * onConfirm comes only from the OK button. onCancel comes from the cancel button or from the
     * overridden dismiss.
     */
    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public OnSelectListener selectListener;

    public BottomBasePop setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

}
