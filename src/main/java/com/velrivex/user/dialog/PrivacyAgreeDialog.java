/*
 * Dialog that asks the user to accept a service agreement and a privacy policy, built on the flyco
 * BaseDialog lifecycle: onCreateView inflates the layout and finds its views, then setUiBeforShow
 * attaches the button handlers and builds the message. The message is one spannable text made of
 * an intro string, two bracketed clickable titles joined by 和, and a closing string; each title
 * opens PrivacyAgreeActivity with the matching address from HttpMethods. Both buttons report to
 * the ConfirmOnClickListener passed to the constructor: tv_cancel sends true and tv_ok sends
 * false.
 */
package com.velrivex.user.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.velrivex.user.R;
import com.velrivex.user.setting.PrivacyAgreeActivity;
import com.common.lib.network.HttpMethods;
import com.flyco.dialog.widget.base.BaseDialog;

public class PrivacyAgreeDialog extends BaseDialog {
    private final ConfirmOnClickListener mConfirmOnClickListener;
    TextView tv_ok,tv_cancel,tv_title,tv_content;
    public PrivacyAgreeDialog(Context context, ConfirmOnClickListener mConfirmOnClickListener) {
        super(context, true);
        this.mConfirmOnClickListener = mConfirmOnClickListener;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_privacy_argree, null);
         tv_ok = view.findViewById(R.id.tv_ok);
         tv_title = view.findViewById(R.id.tv_title);
         tv_cancel = view.findViewById(R.id.tv_cancel);
         tv_content = view.findViewById(R.id.tv_content);

        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Relies on onCreateView having run first, since the button and content fields are bound
        // there and would be null otherwise.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Cancel reports true to the listener; a null listener makes the button do
                 // nothing.
                 if (mConfirmOnClickListener != null){
                     mConfirmOnClickListener.confirm(true);
                 }
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK reports false, the opposite value from cancel.
                if (mConfirmOnClickListener != null){
                    mConfirmOnClickListener.confirm(false);
                }
            }
        });
        initData();
    }

    /**
     * Builds the text by appending separate SpannableStrings to one builder, so each clickable
     * span is set over its own string from 0 to its length (title length plus the two brackets)
     * and keeps that range when appended at the builder's end.
     */
    private void initData() {
        String str = mContext.getString(R.string.string_service_agreement_content);
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        SpannableString ss = new SpannableString("《" + mContext.getString(R.string.string_service_agreement) + "》");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyAgreeActivity.Companion.starPrivacyAgreeActivity(getContext(),
                        HttpMethods.Companion.getInstance().getXY(), StringUtils.getString(R.string.string_user_xy));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the link with link_ed2e2e and turns off the underline, after the
                // superclass has applied the default link styling.
                ds.setColor(mContext.getResources().getColor(R.color.link_ed2e2e));
                ds.setUnderlineText(false);
            }
        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss);
        ssb.append("和");
        SpannableString spanableInfoItem = new SpannableString("《" + mContext.getString(R.string.string_privacy_policy) + "》");
        // Same link setup as the agreement title, but opens the getYS address with the
        // string_user_ys title.
        spanableInfoItem.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                PrivacyAgreeActivity.Companion.starPrivacyAgreeActivity(getContext(),
                        HttpMethods.Companion.getInstance().getYS(), StringUtils.getString(R.string.string_user_ys));

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.link_ed2e2e));       //设置文字颜色
                ds.setUnderlineText(false);
            }
        }, 0, spanableInfoItem.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spanableInfoItem);
        ssb.append(mContext.getString(R.string.string_service_agreement_argree));

        //非常重要，否则点击无响应
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // SPANNABLE keeps the clickable spans on the stored text so the touch handling set above
        // can find them.
        tv_content.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    public interface ConfirmOnClickListener {
        void confirm(boolean yes);
    }
}
