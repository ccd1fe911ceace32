/*
 * Shows the current user's avatar and lets them replace it with a newly picked image. Tapping the
 * picture opens ImagePickerManager. The cropped path of the first chosen item goes to the view
 * model's uploadImage. When headerImage reports true, the activity calls changeAvatar and then
 * updateImageHead, and any updateHeaderImage emission reloads the picture. loadImageHead reads the
 * user's local image row on the IO dispatcher, then switches to the main thread to load the avatar
 * URL with Glide. It uses the row's signatureKey as the cache signature, so a changed key forces a
 * fresh load instead of reusing the cached bitmap.
 */
package com.velrivex.user.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.velrivex.user.BaseCircleHeadActivity
import com.velrivex.user.ConfigViewModel
import com.velrivex.user.databinding.ActivityUserInfoImageBinding
import com.velrivex.user.utils.ImagePickerManager
import com.common.lib.db.BCDBManager
import com.common.lib.manager.DataManager
import com.common.lib.utils.BitmapUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.widget.TitleBar
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper
import com.zack.common.view.bar.TitleBarCustom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserInfoHeadImageActivity :
    BaseCircleHeadActivity<ConfigViewModel, ActivityUserInfoImageBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tbtilte.setonTitleBarOnClickListener(object :
            TitleBar.OnTitleBarListener(), TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {

            }
        })
        mViewBind.rcPhotoView.setOnClickListener {
            selectImage()
        }

        // Shows the stored avatar as soon as the screen opens.
        loadImageHead()

    }

    fun selectImage() {
        ImagePickerManager(this, 1).selectImage(
            3,
            object : ImagePickerManager.ImageSelectedCallback {
                override fun onImageSelected(result: ArrayList<LocalMedia>) {
                    if (result.isNotEmpty()) {
                        // Only the cropped path is used; an item with no cutPath is ignored and
                        // nothing is uploaded.
                        if (result[0]!!.cutPath != null) {
                            val imagePath = result[0]!!.cutPath
                            BitmapUtils.getInstance().getSmallBitmap(imagePath)
                            mViewModel.uploadImage(this@UserInfoHeadImageActivity, imagePath, 0)
                        }
                    }
                }

                override fun onSelectionCanceled() {

                }
            })
    }

    fun loadImageHead() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The database lookup runs off the main thread; only the Glide call below needs the
            // main dispatcher.
            val localImage =
                BCDBManager.getInstance(this@UserInfoHeadImageActivity).getUserImageDao()
                    .getUserImageByMemberId(DataManager.getInstance().myInfo?.memberId!!, 0)
            withContext(Dispatchers.Main) {
                var headimgName =
                    AvatarHelper.getUserAvatarDownloadURL(DataManager.getInstance().myInfo?.memberId.toString(), false)
                val options = RequestOptions()
                // Glide caches by URL plus signature, so the avatar URL stays the same while a new
                // signatureKey after an upload makes Glide load the image again.
                options.signature(ObjectKey(localImage.signatureKey))
                Glide.with(this@UserInfoHeadImageActivity).load(headimgName).apply(options)
                    .into(mViewBind.rcPhotoView)
            }
        }

    }


    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }

    override fun createObserver() {
        mViewModel.headerImage.observe(this) {
            if (it) {
                // changeAvatar runs before updateImageHead, and a false result triggers neither.
                mViewModel.changeAvatar()
                mViewModel.updateImageHead(this, null)
            }
        }

        mViewModel.updateHeaderImage.observe(this) {
            // Reloads whatever value is emitted, so the displayed avatar picks up the row's
            // updated signature key.
            loadImageHead()

        }

    }

    companion object {
        /**
         * Needs no extras; the user is taken from DataManager's cached profile.
         */
        fun startUserInfoHeadImage(context: Context) {
            val intent = Intent(context, UserInfoHeadImageActivity::class.java)
            context.startActivity(intent)
        }
    }
}
