/*
 * Shows a full-width dialog anchored to the bottom of the screen. The user picks one payment row
 * and confirms; the price shown comes from the VipProduct given at construction. initView, run
 * from onCreate, binds the views and attaches a PayAdapter to the list. It wires two handlers: a
 * row click marks only that row as selected, and the pay button turns the selected row's position
 * into an int code for the OnPayConfirmListener. The listener must be set through
 * setOnConfirmListener before the button is pressed, and the code lives in the type field, which
 * is shared between presses.
 */
package com.sk.baselib.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.VipProduct;
import com.sk.baselib.R;
import com.sk.baselib.bean.PayTypeSelect;
import com.sk.baselib.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class PayTypeDialog extends Dialog {

    VipProduct vipProduct;

    /**
     * Payment code handed to the listener. It starts at 1 and keeps the last mapped value, so a
     * press with no selected row sends 1, or whatever an earlier press set.
     */
    int type = 1;


    private OnPayConfirmListener mListener = null;

    public PayTypeDialog(@NonNull Context context, VipProduct vipProduct) {
        // BottomDialog is the window style; the gravity, width and animation set in initView
        // finish the bottom-sheet look.
        super(context, R.style.BottomDialog);

        this.vipProduct = vipProduct;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_type);
        setCanceledOnTouchOutside(true); // 外部点击取消
        // Must come after setContentView, because each findViewById in initView searches the
        // content view set just above.
        initView();

    }

    private void initView() {

        RadioGroup rgPay = findViewById(R.id.rg_pay);
        TextView tvZf = findViewById(R.id.tv_zf);
        TextView tvMoney = findViewById(R.id.tv_money);
        RecyclerView rvPay = findViewById(R.id.rl_pay);
        RadioButton rbWechat = findViewById(R.id.rb_wechat);
        RadioButton rbZfb = findViewById(R.id.rb_zfb);


        rvPay.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));


        List<PayTypeSelect> payTypeSelectList = new ArrayList<>();

        PayAdapter payAdapter = new PayAdapter(0, payTypeSelectList);
        rvPay.setAdapter(payAdapter);

        payAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Keeps at most one row selected: the clicked position i becomes true and every
                // other row false, so a second click on the same row leaves it selected.
                for (int j = 0; j < payAdapter.getData().size(); j++) {

                    if (j == i) {
                        payAdapter.getData().get(j).setSelect(true);
                    } else {
                        payAdapter.getData().get(j).setSelect(false);
                    }

                }

                // A full refresh is used because two rows change at once, the new selection and
                // the old one.
                payAdapter.notifyDataSetChanged();
            }
        });

        // Builds the price text as the "HK$" prefix followed by the original price, for example
        // HK$ and 98.0 give "HK$98.0".
        SpanUtils.with(tvMoney)
                .append("HK$")
                .append("" + vipProduct.getOriginalPrice())
                .create();

        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Stretches the window to the full screen width, since the dialog otherwise keeps its
        // default width.
        params.width = ScreenUtil.getScreenWidth(getContext());
        win.setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        tvZf.setOnClickListener(v -> {

            // With no listener set, the press does nothing and type is not updated.
            if (mListener != null) {
                for (int i = 0; i < payAdapter.getData().size(); i++) {
                    if (payAdapter.getData().get(i).isSelect()) {

                        // Maps the first selected position to a code: 0→5, 1→3, 2→1, 3→4. For
                        // example, selecting the second row sends 3. A selected position above 3
                        // leaves type unchanged.
                        if (i == 0) {
                            type = 5;
                        } else if (i == 1) {
                            type = 3;
                        } else if (i == 2) {
                            type = 1;
                        } else if (i == 3) {
                            type = 4;
                        }

                        // Stops at the first selected row, so only one code is sent even if
                        // several rows were flagged.
                        break;
                    }
                }

                mListener.onConfirm(type);
            }
        });
    }

    /**
     * Returns this so the call can be chained with construction and show().
     */
    public PayTypeDialog setOnConfirmListener(OnPayConfirmListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface OnPayConfirmListener {
        void onConfirm(int type);
    }

    /**
     * Draws each PayTypeSelect row from adapter_layout_pay: its name, icon, optional description
     * and a selection marker.
     */
    private class PayAdapter extends BaseQuickAdapter<PayTypeSelect, BaseViewHolder> {

        public PayAdapter(int layoutResId, @Nullable List<PayTypeSelect> data) {
            super(R.layout.adapter_layout_pay, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, PayTypeSelect payTypeSelect) {

            baseViewHolder.setText(R.id.tv_pay_type, payTypeSelect.getPayName());
            baseViewHolder.setImageResource(R.id.iv_pay, payTypeSelect.getResIcon());

            // An empty or null description hides the description view with GONE, so it takes no
            // space, and clears its text so a recycled row shows no stale text.
            if (!TextUtils.isEmpty(payTypeSelect.getPayDes())) {
                baseViewHolder.setVisible(R.id.tv_pay_name, true);
                baseViewHolder.setText(R.id.tv_pay_name, payTypeSelect.getPayDes());
            } else {
                baseViewHolder.setGone(R.id.tv_pay_name, true);
                baseViewHolder.setText(R.id.tv_pay_name, "");
            }

            // The marker image is the only visual cue for the selected row, so it is chosen on
            // every bind.
            if (payTypeSelect.isSelect()) {
                baseViewHolder.setImageResource(R.id.iv_select_image, R.mipmap.icon_choose);
            } else {
                baseViewHolder.setImageResource(R.id.iv_select_image, R.mipmap.vip_zf_wx);
            }


        }
    }

}
