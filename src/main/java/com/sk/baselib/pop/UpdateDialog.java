/*
 * Shows a version-update prompt through the Flyco BaseDialog lifecycle. onCreateView inflates
 * ac_update and fills in the version and remark text, then setUiBeforShow attaches the click
 * handlers. Both buttons report through ConfirmOnClickListener: cancel passes true and OK passes
 * false. Neither handler dismisses the dialog, so the caller has to. When flag is true the cancel
 * button is hidden, leaving OK as the only choice.
 */
package com.sk.baselib.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.sk.baselib.R;

public class UpdateDialog extends BaseDialog {
    private final ConfirmOnClickListener mConfirmOnClickListener;
    String version;
    private String versionRemark;
    Activity activity;
    boolean flag;
    TextView tv_ok;
    TextView tv_cancel;
    TextView tvCode;
    TextView tvContent;

    public UpdateDialog(Activity activity, Context context, boolean flag, String version, String versionRemark, ConfirmOnClickListener confirmOnClickListener) {
        super(context, true);
        this.activity = activity;
        this.flag = flag;
        this.version = version;
        this.versionRemark = versionRemark;
        this.mConfirmOnClickListener = confirmOnClickListener;
    }


    @Override
    public View onCreateView() {

        View inflate = View.inflate(mContext, R.layout.ac_update, null);
        tv_ok = inflate.findViewById(R.id.tv_ok);
        tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tvCode = inflate.findViewById(R.id.tvCode);
        tvContent = inflate.findViewById(R.id.tvContent);
        // An empty or null version leaves the text defined in the layout in place.
        if (!TextUtils.isEmpty(version)) {
            tvCode.setText(version);
        }
        if (!TextUtils.isEmpty(versionRemark)) {
            // The remark is trimmed so leading or trailing blank lines do not add empty space to
            // the content.
            tvContent.setText(versionRemark.trim());
        }
        if (flag) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
        }
        // Back presses and outside taps cannot close the dialog, so it only ends through the
        // listener's handling.
        setCancelable(false);
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
        // Relies on onCreateView having already assigned tv_ok and tv_cancel.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmOnClickListener != null) {
                    mConfirmOnClickListener.confirm(true);
                }
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmOnClickListener != null) {
                    mConfirmOnClickListener.confirm(false);
                }
            }
        });

        initData();
    }

    private void initData() {
    }

    /**
     * isCancle is true for the cancel button and false for OK.
     */
    public interface ConfirmOnClickListener {
        void confirm(boolean isCancle);
    }
}
