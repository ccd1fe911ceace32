/*
 * Scans coupon QR codes with a camera view and sends the coupon code found in each scan to the
 * view model for write-off. The camera starts in onStart and stops in onStop. onScanQRCodeSuccess
 * takes the couponCode query parameter from each scan result. createObserver routes the writeOff
 * outcome to a success dialog, which can finish the screen, or to a failure dialog, which restarts
 * scanning.
 */
package com.velrivex.user.card

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.velrivex.user.BaseCircleHeadLoginActivity
import com.velrivex.user.R
import com.velrivex.user.card.viewmodel.CardViewModel
import com.velrivex.user.databinding.ActivityCardScanCodeBinding
import com.common.lib.bean.CardBean
import com.common.lib.view.BaseWalletDialog
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.utils.ToastUtils
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/circlehead/ScanCardCodeActivity")
class ScanCardCodeActivity : BaseCircleHeadLoginActivity<CardViewModel,ActivityCardScanCodeBinding>(), QRCodeView.Delegate{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).init()
        mViewBind.zxingview.setDelegate(this)
        mViewBind.ibBack.setOnClickListener { finish() }
        mViewBind.llinput.setOnClickListener { startActivity(Intent(this, CardInputVerifacationActivity::class.java)) }
    }
    /**
     * Stops the camera, then restarts preview and recognition after a 300 ms delay posted on the
     * view, so scanning can resume after a rejected or failed code.
     */
    private fun restartScan(){
        mViewBind.zxingview.stopCamera()
        mViewBind.zxingview.postDelayed({
            mViewBind.zxingview.startCamera()
            mViewBind.zxingview.startSpotAndShowRect()
        }, 300)
    }
    override fun createObserver() {
        mViewModel.writeOff.observe(this){
            it?.apply {
                // "0" means failure and "1" means success; a null result or any other status shows
                // no dialog.
                if (actionStatus=="0"){
                        showFail(errorMsg)
                }else  if (actionStatus=="1"){
                    showSuccess(this)
                }
            }
        }
    }
    fun showSuccess(cardBean: CardBean){
        try {
            // The description puts the coupon code and the apply text on separate lines, e.g. code
            // ABC gives "订单编号：ABC" followed by the apply text.
            var string ="订单编号："+cardBean.couponCode+"\n "+cardBean.apply
            var shareFlag: BaseWalletDialog
            shareFlag = BaseWalletDialog(this).setDialogContent("验证成功").setImageRes_2(R.mipmap.icon_wallet_succes).setBtnDesString(string).setBtnOkString("确定")
            // The dialog is dismissed first, and the activity finishes only when the callback
            // reports true.
            shareFlag.setResultCallback {
                shareFlag.dismiss()
                if (it) {
                    finish()
                }
            }
            // Touching outside cannot close the dialog, so it closes only through the result
            // callback.
            XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(shareFlag).show()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    fun showFail(msg:String){
        try {
            var shareFlag: BaseWalletDialog
            shareFlag = BaseWalletDialog(this).setDialogContent("验证失败").setImageRes_2(R.mipmap.icon_wallet_fail).setBtnDesString(msg).setBtnOkString("确定")
            shareFlag.setResultCallback {
                shareFlag.dismiss()
                // Only a true result restarts scanning; otherwise restartScan is not called here
                // and the camera stays as it was.
                if (it) {
                    restartScan()
                }
            }
            XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(shareFlag).show()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        mViewBind.zxingview.startCamera() // 打开后置摄像头开始预览，但是并未开始识别
        // Recognition starts here, after the preview, and the scan frame is shown.
        mViewBind.zxingview.startSpotAndShowRect()
    }

    override fun onStop() {
        mViewBind.zxingview.stopCamera() // 关闭摄像头预览，并且隐藏扫描框
        super.onStop()
    }

    /**
     * Releases the scanner view's resources before the activity itself is destroyed.
     */
    override fun onDestroy() {
        mViewBind.zxingview.onDestroy()
        super.onDestroy()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        Log.i("", "result:$result")
        if(TextUtils.isEmpty(result)){
            return
        }
        var uri: Uri = Uri.parse(result)
        var couponCode: String? = if (uri.isHierarchical) uri.getQueryParameter("couponCode") else null
        // A missing or empty couponCode counts as a wrong QR code, so a toast is shown and
        // scanning restarts.
        if (TextUtils.isEmpty(couponCode)) {
            ToastUtils.showToast(this, "二维码错误")
            restartScan()
        } else {
            // The write-off outcome comes back through writeOff, which is observed in
            // createObserver.
            couponCode?.let {mViewModel.postCouponWriteOff(this,it)  }
        }
    }
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        Log.i("error", "onCameraAmbientBrightnessChanged")
        // The flashlight is only ever turned on here, never turned off.
        if (isDark) {
            mViewBind.zxingview.openFlashlight() // 打开闪光灯
        }
    }
    override fun onScanQRCodeOpenCameraError() {
        Log.i("error", "onScanQRCodeOpenCameraError")
    }
    /**
     * Both loading hooks are empty, so this screen shows no loading indicator.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(eventVipLevel: String) {
    }
}
