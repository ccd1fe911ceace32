/*
 * Location-prompt dialog built on BaseDialog: onCreateView inflates the dio_location_des layout
 * and keeps its OK view, then setUiBeforShow wires that view to call the listener with true. Only
 * the OK button is wired, and the dialog does not dismiss itself on click.
 */
package com.sk.baselib.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.sk.baselib.R;

public class DiaLoactionDes extends BaseDialog {
    TextView tv_ok;
    private final ConfirmOnClickListener mConfirmOnClickListener;
    public DiaLoactionDes(Context context, ConfirmOnClickListener confirmOnClickListener) {
        super(context);
        mConfirmOnClickListener = confirmOnClickListener;
    }

    @Override
    public View onCreateView() {
        View view=View.inflate(mContext, R.layout.dio_location_des,null);
        tv_ok=view.findViewById(R.id.tv_ok);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the tap do nothing.
                if (mConfirmOnClickListener!=null){
                    mConfirmOnClickListener.confirm(true);
                }

            }
        });
    }

    public interface ConfirmOnClickListener {
        void confirm(boolean isConfirm);
    }
}
