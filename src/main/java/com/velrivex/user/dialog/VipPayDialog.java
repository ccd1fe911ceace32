/*
 * Bottom popup for buying a VIP tier: from the VipConfig entries it takes the one whose level
 * matches the passed VipLevelVoListDTO and shows that entry's VipPay price options in a horizontal
 * list. Two fields drive the screen: select, the price option currently chosen, and payIndex, the
 * payment option code. Choosing a price option calls setCheckRadio to show only the payment
 * options it allows, and both kinds of selection change call setDataText to rewrite the pay button
 * text. Once the agreement view is accepted, the pay click hands payIndex and select to the
 * CheckVipPay set by setCheckVipPay.
 */
package com.velrivex.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velrivex.user.R;
import com.velrivex.user.circle.adapter.VipMoneyAdapter;
import com.velrivex.user.setting.PrivacyAgreeActivity;
import com.velrivex.user.utils.ToastHeadUtils;
import com.common.lib.bean.ConfigBean;
import com.common.lib.bean.VipConfig;
import com.common.lib.bean.VipPay;
import com.common.lib.network.HttpMethods;
import com.example.view.CustomAgreementView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class VipPayDialog extends BottomPopupView {
    RadioButton rb_zfb, rb_wechat, rbyb;
    TextView tvvipname;
    TextView tv_zf;
    RadioGroup rg_pay;
    ArrayList<VipPay> list;
    ArrayList<VipConfig> vipConfig;
    RecyclerView rl_vip;
    boolean isCheck = false;
    CheckVipPay checkVipPay;
    CustomAgreementView cavagree;
    /**
     * Default level used only until the DTO supplies one; with a null DTO it stays 10 and no
     * config list is looked up.
     */
    int vipLevel = 10;
    ConfigBean.VipLevelVoListDTO vipLevelVoListDTO;
    VipMoneyAdapter vipMoneyAdapter;
    /**
     * Payment option code sent to the callback: 0 for rb_wechat, 1 for rb_zfb, 2 for rbyb; starts
     * at 1.
     */
    private int payIndex = 1;
    /**
     * Price option currently chosen; null until the list is set up, and setDataText does nothing
     * while it is null.
     */
    private VipPay select;

    public VipPayDialog(Context context, ArrayList<VipConfig> vipConfig, ConfigBean.VipLevelVoListDTO vipLevelVoListDTO) {
        super(context);
        this.vipConfig = vipConfig;
        this.vipLevelVoListDTO = vipLevelVoListDTO;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_vip_gold;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        cavagree = findViewById(R.id.cavagree);
        tvvipname = findViewById(R.id.tvvipname);
        rb_zfb = findViewById(R.id.rb_zfb);
        rb_wechat = findViewById(R.id.rb_wechat);
        rbyb = findViewById(R.id.rbyb);
        rg_pay = findViewById(R.id.rg_pay);
        tv_zf = findViewById(R.id.tv_zf);
        rl_vip = findViewById(R.id.rl_vip);
        rl_vip.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        if(vipLevelVoListDTO != null){
            tvvipname.setText(vipLevelVoListDTO.getVipNameAb() +"-" + vipLevelVoListDTO.getVipName());
            vipLevel = vipLevelVoListDTO.getVipLevel();
            // Takes the first config whose level matches; if none matches, list stays null.
            for (int i = 0; i < vipConfig.size(); i++) {
                if (vipConfig.get(i).getVipLevel() == vipLevel) {
                    list = vipConfig.get(i).getList();
                    break;
                }
            }
        }
        // setChecked calls from setCheckRadio also reach this listener, so the code and button
        // text follow those automatic changes too.
        rg_pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_wechat) {
                    payIndex = 0;
                } else if (checkedId == R.id.rb_zfb) {
                    payIndex = 1;
                } else if (checkedId == R.id.rbyb) {
                    payIndex = 2;
                }
                setDataText();
            }
        });
        // If list is null or empty, the first access throws and this whole block is skipped: no
        // adapter is attached and select stays null, while the agreement and pay handlers below
        // are still set.
        try {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(false);
            }
            // All flags are cleared first so only the first price option starts checked.
            list.get(0).setCheck(true);
            vipMoneyAdapter = new VipMoneyAdapter(0, list);
            select = list.get(0);
            // Runs before the adapter is attached so the payment options already match the first
            // price option.
            setCheckRadio();
            rl_vip.setAdapter(vipMoneyAdapter);

            if (vipMoneyAdapter != null) {
                vipMoneyAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        List<VipPay> data = vipMoneyAdapter.getData();
                        // Checks only the tapped position and clears every other one, so exactly
                        // one item is checked; the selection work runs once, when i reaches
                        // position. E.g. tapping position 2 of 4 clears items 0, 1 and 3 and
                        // selects item 2.
                        for (int i = 0; i < data.size(); i++) {
                            if (i == position) {
                                data.get(i).setCheck(true);
                                select = data.get(i);
                                setCheckRadio();
                                setDataText();
                            } else {
                                data.get(i).setCheck(false);
                            }
                        }
                        // Full refresh so every item redraws its checked state, not only the
                        // tapped one.
                        vipMoneyAdapter.notifyDataSetChanged();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cavagree.setOnClickAgreement(new CustomAgreementView.ClickAgreement() {
            @Override
            public void onClickAgreement() {
                PrivacyAgreeActivity.Companion.starPrivacyAgreeActivity(getContext(), HttpMethods.Companion.getInstance().getXY(), getContext().getString(R.string.string_user_xy));
            }

            @Override
            public void onClickPrivacy() {
                PrivacyAgreeActivity.Companion.starPrivacyAgreeActivity(getContext(), HttpMethods.Companion.getInstance().getYS(), getContext().getString(R.string.string_user_ys));
            }
        });
        tv_zf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cavagree.isAgreementAccepted()) {
                    ToastHeadUtils.INSTANCE.showShort(getContext(), getContext().getString(R.string.string_tip_argree));
                    return;
                }
                if (checkVipPay != null) {
                    // select is null here if the price list was never set up.
                    checkVipPay.setCheckPay(payIndex, select);
                }
            }
        });
        // Sets the initial button text for the default code 1 and the first price option.
        setDataText();
    }

    /**
     * Writes the pay button text from select and payIndex: codes 0 and 1 show the money price
     * after a ￥ sign, code 2 shows the coin price; any other code leaves the text as it was.
     */
    public void setDataText() {
        if (select == null) {
            return;
        }
        if (payIndex == 0) {
            tv_zf.setText("确认协议并以￥" + select.getPrice() + "开通");
        } else if (payIndex == 1) {
            tv_zf.setText("确认协议并以￥" + select.getPrice() + "开通");
        } else if (payIndex == 2) {
            payIndex  = 2;
            tv_zf.setText("确认协议并以" + select.getCoinPrice() + "圆宝开通");
        }
    }

    /**
     * Shows or hides the two money options from the flags on select, where 1 means allowed;
     * requires select to be non-null. When one is hidden, the other is checked only if its own
     * flag is 1, else unchecked; e.g. aliPay 0 and wxPay 1 hides rb_zfb and checks rb_wechat. The
     * rbyb option is never hidden here.
     */
    public void setCheckRadio() {
        if (select.getAliPay() == 1) {
            rb_zfb.setVisibility(View.VISIBLE);
        } else {
            rb_zfb.setVisibility(View.GONE);
            rb_wechat.setChecked(select.getWxPay() == 1);
        }
        if (select.getWxPay() == 1) {
            rb_wechat.setVisibility(View.VISIBLE);
        } else {
            rb_zfb.setChecked(select.getAliPay() == 1);
            rb_wechat.setVisibility(View.GONE);
        }
    }

    public void setCheckVipPay(CheckVipPay checkVipPay) {
        this.checkVipPay = checkVipPay;
    }

    public interface CheckVipPay {
        public void setCheckPay(int type, VipPay vipPay);
    }

}
