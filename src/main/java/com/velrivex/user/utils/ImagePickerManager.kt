/*
 * Opens the PictureSelector gallery with cropping and Glide loading so the user can choose up to
 * maxNumber images, and reports the outcome through ImageSelectedCallback. On the Google channel,
 * selectImage opens the gallery at once. Otherwise it first needs a stored per-type consent flag
 * in DataManager plus an existing MANAGE_EXTERNAL_STORAGE grant; if either is missing, it shows an
 * explanatory dialog, and confirming that dialog saves the flag and continues to showSelectData.
 * Both showSelectData and selectBgCircleImage request the storage permission before opening the
 * gallery. Selections are passed on only when the list is non-empty and its first item has a crop
 * path.
 */
package com.velrivex.user.utils

import android.content.Context

import com.blankj.utilcode.util.ConvertUtils
import com.velrivex.user.R
import com.common.lib.manager.DataManager
import com.common.lib.view.BaseCenterDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.sk.baselib.GlideEngine
import com.sk.baselib.utils.AppUtils
import com.sk.baselib.utils.ScreenUtil
import com.sk.baselib.utils.putils.ImageCropBgEngine
import com.sk.baselib.utils.putils.ImageCropEngine

import java.util.ArrayList

/**
 * maxNumber is mutable and read each time a gallery opens, so changing it affects the next
 * selection.
 */
class ImagePickerManager(private val context: Context, var maxNumber: Int) {

    interface ImageSelectedCallback {
        fun onImageSelected(images: ArrayList<LocalMedia>)
        fun onSelectionCanceled()
    }

    /**
     * Type 1, 2 and 3 each map to a separate stored flag. Any other value keeps the flag false, so
     * the dialog appears every time, and confirming it saves nothing but still proceeds.
     */
    fun selectImage(type: Int, callback: ImageSelectedCallback) {
        // The Google channel skips both the consent dialog and the storage permission request.
        if (AppUtils.isChannelGoogle()) {
            PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setCropEngine(ImageCropEngine())
                .setMaxSelectNum(maxNumber)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(object :
                    OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // Only the first item's cutPath is checked. An empty result, or an
                        // uncropped first item, fires neither callback.
                        if (result.isNotEmpty()) {
                            if (result[0].cutPath != null) callback.onImageSelected(result)
                        }
                    }

                    override fun onCancel() {
                        callback.onSelectionCanceled()
                    }
                })
        } else {
            var isFlog = false
            when (type) {
                1 -> {
                    isFlog = DataManager.getInstance().permissionsRegister == 1
                }

                2 -> {
                    isFlog = DataManager.getInstance().permissionsInfo == 1
                }

                3 -> {
                    isFlog = DataManager.getInstance().permissionsInfoImage == 1
                }
            }
            // Both conditions must hold: a stored flag of 1 together with an existing grant. For
            // example, flag 1 without the permission still shows the dialog.
            if (isFlog && XXPermissions.isGranted(
                    context,
                    Permission.MANAGE_EXTERNAL_STORAGE
                )
            ) {
                showSelectData(callback)

            } else {
                val dialog = BaseCenterDialog(context)
                    .setDialogTitle(context.getString(R.string.string_tip_title))
                    .setDialogContent(context.getString(R.string.string_tip_register_permiss))
                    .setDialogCanncel(true)
                // Only a true result counts as confirmation; otherwise the dialog just closes and
                // no callback runs.
                dialog.setResultCallback { isLeft ->
                    dialog.dismiss()
                    if (isLeft) {
                        if (type == 1) {
                            DataManager.getInstance().savePermissionsRegister(1)
                        } else if (type == 2) {
                            DataManager.getInstance().savePermissionsInfo(1)
                        } else if (type == 3) {
                            DataManager.getInstance().savePermissionsInfoImage(1)
                        }
                        // showSelectData still runs the permission request, so the system prompt
                        // follows the explanation.
                        showSelectData(callback)
                    }
                }
                XPopup.Builder(context)
                    .asCustom(dialog)
                    .show()
            }
        }
    }

    fun showSelectData(callback: ImageSelectedCallback) {
        XXPermissions.with(context)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String?>,
                    isAll: Boolean
                ) {
                    // A partial grant reports a cancel rather than opening the gallery.
                    if (isAll) {
                        PictureSelector.create(context)
                            .openGallery(SelectMimeType.ofImage())
                            .setCropEngine(ImageCropEngine())
                            .setMaxSelectNum(maxNumber)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .forResult(object :
                                OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>) {
                                    if (result.isNotEmpty()) {
                                        if (result[0].cutPath != null) callback.onImageSelected(
                                            result
                                        )
                                    }
                                }

                                override fun onCancel() {
                                    callback.onSelectionCanceled()
                                }
                            })
                    } else {
                        callback.onSelectionCanceled()
                    }
                }
            })

    }

    /**
     * Skips the consent flags and crops against the screen width and 320dp converted to pixels,
     * for example 960px at density 3.
     */
    fun selectBgCircleImage(callback: ImageSelectedCallback) {
        XXPermissions.with(context)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String?>,
                    isAll: Boolean
                ) {
                    if (isAll) {
                        PictureSelector.create(context)
                            .openGallery(SelectMimeType.ofImage())
                            .setCropEngine(
                                ImageCropBgEngine(
                                    ScreenUtil.getScreenWidth(
                                        context
                                    ), ConvertUtils.dp2px(320f)
                                )
                            )
                            .setMaxSelectNum(maxNumber)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .forResult(object :
                                OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>) {
                                    if (result.isNotEmpty()) {
                                        if (result[0].cutPath != null) callback.onImageSelected(
                                            result
                                        )
                                    }
                                }

                                override fun onCancel() {
                                    callback.onSelectionCanceled()
                                }
                            })
                    } else {
                        // Without a full grant the caller receives onSelectionCanceled, the same
                        // as when the user backs out of the gallery.
                        callback.onSelectionCanceled()
                    }
                }
            })

    }

}
