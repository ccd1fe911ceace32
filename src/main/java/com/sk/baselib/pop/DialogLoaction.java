/*
 * A BaseDialog that inflates dialog_location and forwards its OK tap to an OnLoadListener.
 * onCreateView finds the button, and setUiBeforShow wires its click.
 */
package com.sk.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.sk.baselib.R;

//基本dialog的使用
public class DialogLoaction extends BaseDialog<DialogLoaction> {

    private TextView tvOk;

    public DialogLoaction(Context context) {
        super(context);
    }



    private OnLoadListener onUpdateListener;

    public void setOnUpdateListener(OnLoadListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(getContext(), R.layout.dialog_location, null);
        tvOk = (TextView) inflate.findViewById(R.id.tvOk);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so setOnUpdateListener must be called before the
                // button is tapped; the tap does not dismiss the dialog.
                onUpdateListener.ok();

            }
        });
    }

    /**
     * Only ok is called in this class.
     */
    public interface OnLoadListener {

        public void ok();

        public void cancel();

    }
}
