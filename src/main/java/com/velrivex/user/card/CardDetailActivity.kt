/*
 * Shows one coupon's details and a QR code built from its code; it is reached by the route path or
 * by the list's intent. It joins EventBus in initView, leaves in onDestroy, and closes itself when
 * a write-off event names its coupon. The inherited map subscriber also lets a finish_activities
 * event close it while it is registered.
 */
package com.velrivex.user.card

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.card.viewmodel.CardViewModel
import com.velrivex.user.databinding.ActivityCardDetailBinding
import com.common.lib.bean.CardBean
import com.common.lib.bean.EventCard
import com.common.lib.utils.HttpUtils
import com.common.lib.utils.LogUtil
import com.example.qrcode.utils.CommonUtils
import com.im.lib.im.utils.DisplayUtil
import com.renvovan.rainbowchat.utils.MessageInfoType
import com.zack.common.view.bar.TitleBarCustom
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/circlehead/CardDetailActivity")
class CardDetailActivity : BaseCircleHeadLevelActivity<CardViewModel, ActivityCardDetailBinding>() {
    var bitmap: Bitmap? = null
    var cardBean: CardBean? = null
    /**
     * Holds only the prefix here. initView appends the coupon code, giving qrCodeHttp +
     * "/?couponCode=" + couponCode.
     */
    var code = HttpUtils.qrCodeHttp + "/?couponCode="

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // as? yields null for a missing or non-CardBean extra, and then the views keep their
        // layout defaults.
        cardBean = intent.getSerializableExtra("cardBean") as? CardBean
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }
        })
        //生成二维码并填充到界面上的显示
        if (cardBean != null) {
            code += cardBean!!.couponCode
            LogUtil.LogE("codes" + code)
            // 190 dp is converted to pixels and used for both sides, so the bitmap is square.
            val dimensionPixelOffset = DisplayUtil.dip2px(this, 190f)
            bitmap = CommonUtils.createQRCode(code, dimensionPixelOffset, dimensionPixelOffset)
            mViewBind.ivcode.setImageBitmap(bitmap)
            mViewBind.tvname.setText(cardBean!!.couponName)
            mViewBind.tvmoney.setText(cardBean!!.originalPrice)
            mViewBind.tvcode.setText(cardBean!!.couponCode)
            mViewBind.tvtime.setText("有效期至：" + cardBean!!.validity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    //响应EventBus事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(eventCard: EventCard) {
        // The code check keeps write-offs of other coupons from closing this screen. When cardBean
        // is null, the event's code is compared against null.
        if (eventCard.eventType == MessageInfoType.coupon_write_off && eventCard.couponCode == cardBean?.couponCode) {
            Toast.makeText(this, "核销成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }


    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun createObserver() {
    }
}
