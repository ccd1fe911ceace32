/*
 * A FlycoDialog BaseDialog that inflates dio_location_des and reports an OK tap to the
 * ConfirmOnClickListener given at construction. onCreateView finds the views, and setUiBeforShow
 * wires the button, so the listener can only fire once the dialog has been built for showing.
 */
package com.sk.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.sk.baselib.R;

public class DiaLoactionDes extends BaseDialog {


    TextView tv_ok;
    TextView tv_content_title;

    public DiaLoactionDes(Context context, ConfirmOnClickListener confirmOnClickListener) {
        super(context);
        mConfirmOnClickListener = confirmOnClickListener;
    }


    private final ConfirmOnClickListener mConfirmOnClickListener;

    public interface ConfirmOnClickListener {
        /**
         * This class only ever passes true.
         */
        void confirm(boolean b);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dio_location_des, null);
        tv_ok = (TextView) inflate.findViewById(R.id.tv_ok);
        tv_content_title = (TextView) inflate.findViewById(R.id.tv_content_title);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does not dismiss; the listener must close the dialog if needed.
                if (mConfirmOnClickListener != null) { mConfirmOnClickListener.confirm(true); }
            }
        });
    }

    /**
     * The view is null until onCreateView runs, so a call before then has no effect.
     */
    public void setTextTitle(String title) {
        if (tv_content_title != null) {
            tv_content_title.setText(title);
        }
    }

}
