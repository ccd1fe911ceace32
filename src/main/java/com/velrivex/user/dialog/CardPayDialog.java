/*
 * Bottom popup that shows a card's price, lets the user pick one of three payment options and,
 * once the agreement box is accepted, hands the chosen option code and the card to a
 * caller-supplied CheckVipPay. onCreate binds the views, shows the coupon price, and wires the
 * radio group so each change updates payIndex and switches the shown price between coupon price
 * and coin price. The tv_zf click reads payIndex at that moment, so the callback gets the last
 * selected option, or the default 2 if no change event fired. setCheckVipPay must be called before
 * the click for anything to be sent.
 */
package com.velrivex.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velrivex.user.R;
import com.velrivex.user.setting.PrivacyAgreeActivity;
import com.velrivex.user.utils.ToastHeadUtils;
import com.common.lib.bean.CardBean;
import com.common.lib.network.HttpMethods;
import com.example.view.CustomAgreementView;
import com.lxj.xpopup.core.BottomPopupView;

public class CardPayDialog extends BottomPopupView {
    RadioButton rb_zfb,rb_wechat,rbyb;
    TextView tvvipname;
    TextView tv_zf;
    RadioGroup  rg_pay;
    CustomAgreementView cavagree;
    /**
     * Option code sent to the callback: 1 for rb_wechat, 2 for rb_zfb, 3 for rbyb; starts at 2 and
     * is changed only by the radio group listener.
     */
    private int payIndex = 2;
    CardBean cardBean;
    CheckVipPay checkVipPay;
    /**
     * The card is only stored here; onCreate reads it for the price label and the pay click passes
     * it on unchanged.
     */
    public CardPayDialog(Context context, CardBean cardBean) {
        super(context);
       this.cardBean = cardBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_card_pay;
    }

 //布局加载之后会调用
    @Override
    protected void onCreate() {
        super.onCreate();
        cavagree =  findViewById(R.id.cavagree);
       tvvipname =  findViewById(R.id.tvvipname);
       rb_zfb = findViewById(R.id.rb_zfb);
       rb_wechat = findViewById(R.id.rb_wechat);
       rbyb = findViewById(R.id.rbyb);
       rg_pay = findViewById(R.id.rg_pay);
        tv_zf = findViewById(R.id.tv_zf);

        // Guarded so a failure reading the price leaves the label as the layout has it, instead of
        // stopping onCreate before the listeners below are attached.
        try {
            tvvipname.setText("￥"+cardBean.getCouponPrice());
        }catch (Exception e){
            e.printStackTrace();
        }

        rg_pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_wechat) {
                    payIndex  = 1;
                    tvvipname.setText("￥"+cardBean.getCouponPrice());
                } else if (checkedId == R.id.rb_zfb) {
                    payIndex  = 2;
                    tvvipname.setText("￥"+cardBean.getCouponPrice());
                }else if(checkedId == R.id.rbyb){
                    payIndex  = 3;
                    // The rbyb option shows the coin price followed by the string_money_yb unit
                    // text, with no ￥ sign; e.g. a coin price of 50 shows as 50 then that unit.
                    tvvipname.setText(cardBean.getCoinPrice() +getContext().getString(R.string.string_money_yb));
                }
            }
        });
        cavagree. setOnClickAgreement(new CustomAgreementView.ClickAgreement() {
            @Override
            public void onClickAgreement() {
                PrivacyAgreeActivity.Companion.starPrivacyAgreeActivity(getContext(), HttpMethods.Companion.getInstance().getXY(),getContext().getString( R.string.string_user_xy));
            }

            @Override
            public void onClickPrivacy() {
                PrivacyAgreeActivity.Companion.starPrivacyAgreeActivity(getContext(), HttpMethods.Companion.getInstance().getYS(),getContext().getString( R.string.string_user_ys));
            }
        });
        tv_zf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Payment is blocked until the agreement view reports acceptance; a toast explains
                // and nothing is sent.
                if (!cavagree.isAgreementAccepted()){
                    ToastHeadUtils.INSTANCE.showShort(getContext(), getContext().getString( R.string.string_tip_argree));
                    return;
                }
                // With no callback set, the click does nothing after the agreement check.
                if (checkVipPay != null){
                    checkVipPay.setCheckPay(payIndex,cardBean);
                }
            }
        });
    }

    public void setCheckVipPay(CheckVipPay checkVipPay){
        this.checkVipPay = checkVipPay;
    }
    public interface CheckVipPay {
        public void setCheckPay(int type,CardBean cardBean);
    }
}
