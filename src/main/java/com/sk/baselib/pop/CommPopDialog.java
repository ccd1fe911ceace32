/*
 * Shows a full-screen XPopup confirm popup built from layout_comm_pop_pre, with a title, an OK
 * button and an optional cancel button. A constructor stores the texts and flags. onCreate looks
 * up the views once the layout is inflated and applies those values. An OK tap dismisses the popup
 * and then notifies the listener set through setOnConfirmListener, while cancel or a tap on the
 * dimmed rl_bottom area only dismisses.
 */
package com.sk.baselib.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.sk.baselib.R;

public class CommPopDialog extends FullScreenPopupView {

    private TextView tvOk;
    private TextView tvCancel;
    private TextView tvTitle;
    /**
     * Title text; when null or empty, the layout's own title stays.
     */
    private String titleOk;
    /**
     * OK button text, set only by the first constructor; the other two leave it null, so the
     * layout's text is kept.
     */
    private String okStr;
    private EditText edName;
    /**
     * Passed to setBackgroundResource, so it holds a resource id; 0, the default in the first two
     * constructors, keeps the layout's background.
     */
    private int bgColor;
    private OnConfirmListener mListener = null;
    /**
     * False in the first constructor, which hides the cancel button.
     */
    private boolean isCancel;

    public CommPopDialog(Context context, String titleOk, String okStr) {
        super(context);
        this.titleOk = titleOk;
        this.okStr = okStr;
    }

    public CommPopDialog(Context mContext, String titleOk, boolean isCancel) {
        super(mContext);
        this.titleOk = titleOk;
        this.isCancel = isCancel;
    }

    public CommPopDialog(Context mContext, String titleOk, boolean isCancel, int bgColor) {
        super(mContext);
        this.titleOk = titleOk;
        this.bgColor = bgColor;
        this.isCancel = isCancel;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_comm_pop_pre;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_bottom);
        rl.setBackgroundColor(getResources().getColor(R.color.transparent_50));
        edName = (EditText) findViewById(R.id.edName);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvOk = (TextView) findViewById(R.id.tvOk);
        if (bgColor != 0) {
            tvOk.setBackgroundResource(bgColor);
        }
        if (!TextUtils.isEmpty(titleOk)) {
            tvTitle.setText(titleOk);
        }
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        if (!isCancel) {
            tvCancel.setVisibility(View.GONE);
        }
        else {
            tvCancel.setVisibility(View.VISIBLE);
        }
        tvCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Tapping the dimmed bottom area closes the popup without calling the listener.
        rl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (!TextUtils.isEmpty(okStr)) {
            tvOk.setText(okStr);
        }
        // Dismiss runs before onConfirm. The listener is read at tap time, so setOnConfirmListener
        // may be called after the popup is shown.
        tvOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
                if (mListener != null) { mListener.onConfirm(); }
            }
        });
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public CommPopDialog setOnConfirmListener(final OnConfirmListener onConfirmListener) {
        this.mListener = onConfirmListener;
        return this;
    }

    public interface OnConfirmListener {

        void onConfirm();

    }

}
