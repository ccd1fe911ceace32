/*
 * Shows a member's business information image. initView reads the memberId extra, wires the back
 * button and asks ProhibitViewModel for the image path. The codeUrlData observer turns that path
 * into a full URL, downloads it through Glide as a bitmap and hands it to the
 * SubsamplingScaleImageView with id ivimg.
 */
package com.velrivex.user.circle

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.circle.viewmodel.ProhibitViewModel
import com.velrivex.user.databinding.ActivityBusinessInformationBinding
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.im.lib.im.view.longimage.SubsamplingScaleImageView
import com.luck.picture.lib.widget.TitleBar
import com.zack.common.view.bar.TitleBarCustom

@Route(path = "/circlehead/BusinessInformationActivity")
class   BusinessInformationActivity  :  BaseCircleHeadLevelActivity<ProhibitViewModel, ActivityBusinessInformationBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }
            override  fun onRightOnClick() {}
        })
        // Defaults to 0 when the extra is missing, and is passed unchanged as an Int to
        // getCardUrl.
        val  member =  intent.getIntExtra("memberId",0)

        mViewModel.getCardUrl(member)

    }

    override  fun createObserver() {
        mViewModel.codeUrlData.observe(this, Observer {
            // A null path is ignored, leaving the image view empty.
            if (it != null){
                // The path is relative and is prefixed with the base URL for the emoji upload
                // type, not the general upload type the merchant screen uses.
                val    url =DataManager.getInstance().appConfig?.getHttpUrl(CodeApi.UPLOADEMOJITYPE)+ it
                val view  = findViewById<SubsamplingScaleImageView>(R.id.ivimg)
                // Load as a bitmap so the scale view can display long images
                Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .into(object : CustomTarget<Bitmap?>() {
                        // Nothing is released here; the bitmap has already been handed to the
                        // view.
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                        override fun onResourceReady(
                            Bitmap: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            // The view receives both the decoded bitmap and the remote URL parsed
                            // as its URI.
                            view.setBitmapAndFileUri(
                                Bitmap,
                                Uri.parse(url)
                            )
                        }
                    })

            }
        })

    }

    /**
     * No loading indicator is shown while the path request runs.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }
}
