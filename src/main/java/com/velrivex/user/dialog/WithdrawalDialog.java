/*
 * Bottom popup confirming a withdrawal: it shows the amount from a RechargeWallet, a fee computed
 * from that amount and the rate in a RechargeWalletNew, and labels the rb_zfb option with the
 * account phone from WalletInfo when one is present. On tv_zf click the wallet is passed to the
 * WithdrawalListener set by setWithdrawalListener; the radio selection is neither read nor sent.
 * Any of the three constructor arguments may be null, and each part of the display is skipped when
 * its data is missing.
 */
package com.velrivex.user.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velrivex.user.R;
import com.common.lib.bean.RechargeWallet;
import com.common.lib.bean.RechargeWalletNew;
import com.common.lib.bean.WalletInfo;
import com.lxj.xpopup.core.BottomPopupView;

import java.text.DecimalFormat;

public class WithdrawalDialog extends BottomPopupView {
    RadioButton rb_zfb,rb_wechat;
    TextView tv_zf,tvyb,tvmoney;
    RadioGroup rg_pay;
    RechargeWallet rechargeWallet;
    WithdrawalListener withdrawalListener;
    WalletInfo walletInfo;
    RechargeWalletNew rechargeWalletNew;
    public WithdrawalDialog(Context context, WalletInfo walletInfo, RechargeWallet rechargeWallet, RechargeWalletNew rechargeWalletNew) {
        super(context);
        this.rechargeWallet = rechargeWallet;
        this.walletInfo = walletInfo;
        this.rechargeWalletNew = rechargeWalletNew;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_withdrawal_gold;
    }

 //布局加载之后会调用
    @Override
    protected void onCreate() {
        super.onCreate();
       rb_zfb = findViewById(R.id.rb_zfb);
       rb_wechat = findViewById(R.id.rb_wechat);
       rg_pay = findViewById(R.id.rg_pay);
       tv_zf= findViewById(R.id.tv_zf);
       tvmoney = findViewById(R.id.tvmoney);
       tvyb = findViewById(R.id.tvyb);
        if(rechargeWallet != null){
            tvmoney.setText("￥"+rechargeWallet.getMoney());
        }
        if(rechargeWallet != null && rechargeWalletNew != null){
            try {
                // Fee is amount times rate, both parsed from strings; e.g. money "200" and rates
                // "0.006" give 1.2, shown as 1.20 by the two-decimal pattern.
                double value = Double.parseDouble(rechargeWallet.getMoney()) * Double.parseDouble(rechargeWalletNew.getRates());
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");  //参数为强制保留位数
                String fee = decimalFormat.format(value);  //format 返回的是字符串
                // A number that fails to parse leaves the fee label as the layout has it.
                tvyb.setText("手续费"+fee+"元");
            } catch (NumberFormatException e) {
                // 处理无效的数字格式异常
                e.printStackTrace();
            }
        }
        if (walletInfo != null){
            // An empty or null phone keeps the layout's default label.
            if (!TextUtils.isEmpty(walletInfo.getAlipayPhone())){
                rb_zfb.setText(getContext().getString(R.string.string_alipay)+"("+walletInfo.getAlipayPhone()+")");
            }
        }
        tv_zf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both a listener and a wallet are required; otherwise the click does nothing.
                if (withdrawalListener != null && rechargeWallet != null){
                    withdrawalListener.setWithdrawalListener(rechargeWallet);
                }
            }
        });
    }

    public void setWithdrawalListener(WithdrawalListener withdrawalListener) {
        this.withdrawalListener = withdrawalListener;
    }

    public interface WithdrawalListener {
        public void setWithdrawalListener(RechargeWallet rechargeWallet);
    }

}
