/*
 * Binds VIP plan options to rows of the rl_dialog_vip layout. Each row shows name, price and coin
 * price, a highlighted border when the plan is checked, and a recommendation badge. When an
 * original price above zero exists, it adds a struck-through original price and a savings line
 * computed with BigDecimal.
 */
package com.velrivex.user.circle.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrivex.user.R;
import com.common.lib.bean.VipPay;

import java.util.List;

public class VipMoneyAdapter extends BaseQuickAdapter<VipPay, BaseViewHolder> {


    public VipMoneyAdapter(int layoutResId, List<VipPay> data) {
        super(R.layout.rl_dialog_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipPay item) {
        helper.setText(R.id.tv_month, item.getVipName());
        helper.setText(R.id.tv_original_price, String.valueOf(item.getPrice()));
        TextView tvMonthPrice = helper.getView(R.id.tv_month_price);

        // The checked flag picks the border drawable, so the row that marks the current choice is
        // drawn with shape_9610ff_border.
        if (item.isCheck()) {
            helper.setBackgroundResource(R.id.rl_bg, R.drawable.shape_9610ff_border);
        } else {
            helper.setBackgroundResource(R.id.rl_bg, R.drawable.shape_c1c1c1_border);
        }
        if (item.getRecommend() == 1) {
            helper.setVisible(R.id.tv_save_price, true);
        } else {
            helper.setVisible(R.id.tv_save_price, false);
        }
        // BigDecimal signum tests for a positive original price; zero or negative hides both the
        // struck price and the savings text.
        if (new java.math.BigDecimal(item.getOriginalPrice()).signum() > 0) {
            helper.setVisible(R.id.tv_month_price, true);
            helper.setVisible(R.id.tvopen, true);

            String moneyStr = String.format(getContext().getString(R.string.string_vip_org_price), String.valueOf(item.getOriginalPrice()));
            SpannableString spannableString = new SpannableString(moneyStr);
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            // The strikethrough spans the whole formatted string, from 0 to its length.
            spannableString.setSpan(strikethroughSpan, 0, moneyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMonthPrice.setText(spannableString);

            // Savings are original minus price in BigDecimal, so there is no floating rounding.
            // For example, 30 minus 25 gives "5". toPlainString keeps the result out of exponent
            // notation.
            String savePriceStr = String.format(getContext().getString(R.string.string_vip_yh_price), new java.math.BigDecimal(item.getOriginalPrice()).subtract(new java.math.BigDecimal(item.getPrice())).toPlainString());
            helper.setText(R.id.tvopen, savePriceStr);
        } else {
            helper.setVisible(R.id.tvopen, false);
            helper.setVisible(R.id.tv_month_price, false);
        }

        helper.setText(R.id.tvyb, item.getCoinPrice() + getContext().getString(R.string.string_money_yb));
    }
}
