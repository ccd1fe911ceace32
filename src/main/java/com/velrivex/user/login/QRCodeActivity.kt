/*
 * Shows the signed-in member's QR code with their portrait and nickname, and lets them save it to
 * the gallery. initView appends the member's memberId to the base link in code, renders a square
 * QR bitmap and wires the title bar so the left button finishes and the right one opens a save
 * popup. Confirming that popup snapshots the rlcode view and writes it to the gallery.
 */
package com.velrivex.user.login

import android.graphics.Bitmap
import android.os.Bundle
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityQrCodeBinding
import com.velrivex.user.login.viewmodel.LoginRegisterViewModel
import com.velrivex.user.utils.BitmapSaveUtils
import com.velrivex.user.utils.XPopupDialogUtils
import com.common.lib.manager.DataManager
import com.common.lib.utils.HttpUtils
import com.example.qrcode.utils.CommonUtils
import com.luck.picture.lib.widget.TitleBar
import com.sk.baselib.utils.ScreenUtil
import com.renvovan.rainbowchat.cache.ImageCacheLoader
import com.zack.common.view.bar.TitleBarCustom

/**
 * 二维码
 */
class QRCodeActivity :
    BaseCircleHeadLevelActivity<LoginRegisterViewModel, ActivityQrCodeBinding>() {

    /**
     * The link ends with an empty memberId parameter, which initView fills by appending the id, so
     * it must run only once per instance.
     */
    var code = HttpUtils.qrCodeHttp + "/?type=0&groupId=&memberId="

    var bitmap: Bitmap? = null
    override fun createObserver() {
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    private var sizePix = 0

    override fun initView(savedInstanceState: Bundle?) {
        // The square side is the screen width minus ScreenUtil.dip2px of 40, so the QR code keeps
        // a margin on each side.
        sizePix = ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 40F)

        ImageCacheLoader.showImageLoad(
            mViewBind.headview.rc_conversation_portrait,
            this,
            DataManager.getInstance().myInfo!!.memberId, 8, false, false
        )

        code += DataManager.getInstance().myInfo?.memberId

        bitmap = CommonUtils.createQRCode(code, sizePix, sizePix)
        mViewBind.qrcode.setImageBitmap(bitmap)

        mViewBind.tvname.text = DataManager.getInstance().myInfo?.nickName
        mViewBind.tcTitle.setonTitleBarOnClickListener(object :
            TitleBar.OnTitleBarListener(), TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
                showQrcode()
            }
        })
    }

    fun showQrcode() {
        XPopupDialogUtils.showBottomPopup(
            this, "", getString(R.string.string_save_code)
        ) {
            // Only a true result from the popup triggers saving.
            if (it) {
                try {
                    //将当前页面的View的绘图缓存数据放在bitmap里
                    val bitmap = BitmapSaveUtils.getBitmap(mViewBind.rlcode)
                    BitmapSaveUtils.saveImageToGallery(
                        this,
                        bitmap!!, getString(R.string.tip_saved_qr_code)
                    )
                } catch (e: Exception) {
                    // Any failure, including a null snapshot at the !!, is only printed.
                    e.printStackTrace()
                }
            }
        }

    }

}
