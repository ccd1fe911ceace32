/*
 * Bottom popup for buying a coin package described by a RechargeWallet: it shows the package price
 * and coin count, hides whichever of the two payment options the wallet does not allow, and on
 * tv_zf click reports the wallet id and the chosen option to a RechargeDialogCallBack. The option
 * is read from the radio buttons' checked state at click time rather than tracked by a listener,
 * so a button checked by the layout counts too. Nothing is sent unless the wallet status is 1 and
 * a callback has been set.
 */
package com.velrivex.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.velrivex.user.R;
import com.common.lib.bean.RechargeWallet;
import com.lxj.xpopup.core.BottomPopupView;

public class RechargeDialog extends BottomPopupView {
    RadioButton rb_zfb,rb_wechat;
    TextView tv_zf  ,tvyb,tvmoney;
    RadioGroup  rg_pay;
    RechargeWallet rechargeWallet;
    RechargeDialogCallBack callBack;
    public RechargeDialog(Context context, RechargeWallet rechargeWallet) {
        super(context);
       this.rechargeWallet = rechargeWallet;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_recharge_gold;
    }

 //布局加载之后会调用
    @Override
    protected void onCreate() {
        super.onCreate();
       rb_zfb = findViewById(R.id.rb_zfb);
       rb_wechat = findViewById(R.id.rb_wechat);
       rg_pay = findViewById(R.id.rg_pay);
        tv_zf = findViewById(R.id.tv_zf);
        tvmoney = findViewById(R.id.tvmoney);
        tvyb = findViewById(R.id.tvyb);
        // A null wallet leaves the labels and both options as the layout defines them.
        if(rechargeWallet != null){
            tvmoney.setText("￥"+rechargeWallet.getPrice());
            tvyb.setText(rechargeWallet.getCoinCount() +getContext().getString(R.string.string_money_yb));
                if(rechargeWallet.getWechatPay() == 1){
                    rb_wechat.setVisibility(View.VISIBLE);
                }else{
                    // Unchecking before hiding keeps a hidden option from being picked up by the
                    // isChecked test at click time.
                    rb_wechat.setChecked(false);
                    rb_wechat.setVisibility(View.GONE);
                }
            if(rechargeWallet.getAlipayPay() == 1){
                rb_zfb.setVisibility(View.VISIBLE);
            }else{
                rb_zfb.setVisibility(View.GONE);
                rb_zfb.setChecked(false);
            }
        }
        tv_zf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               // A null wallet is treated as status 0, so the click is ignored.
               int status =  rechargeWallet != null ? rechargeWallet.getStatus() : 0;
                if (status == 1){
                    if (callBack != null){
                        // Type code: 1 for rb_wechat, 2 for rb_zfb, tested in that order; 0 means
                        // neither is checked, which shows a toast asking for a payment way instead
                        // of calling back.
                        int i  = 0;
                        if (rb_wechat.isChecked()){
                            i = 1;
                        }else if(rb_zfb.isChecked()){
                            i = 2;
                        }
                        if (i != 0){
                            callBack.setRechargeWallet(String.valueOf(rechargeWallet.getId()),i);
                        }else{
                            ToastUtils.showShort( getContext().getString(R.string.string_pay_way));
                        }
                    }
                }
            }
        });
    }

    public void setRechargeDialogCallBack(RechargeDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface RechargeDialogCallBack {
        public void setRechargeWallet(String id,int type);
    }

}
