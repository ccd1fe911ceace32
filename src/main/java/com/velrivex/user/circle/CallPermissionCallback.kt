/*
 * Reacts to a call-permission request: a full grant opens the dialer with the stored number, and a
 * permanent refusal shows a toast and sends the user to the app's permission settings page.
 */
package com.velrivex.user.circle

import android.content.Intent
import android.net.Uri

import com.velrivex.user.utils.ToastHeadUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class CallPermissionCallback(private val phone: String, private val activity: CircleDetailActivity) : OnPermissionCallback{
    override fun onGranted(
        permissions: MutableList<String>,
        allGranted: Boolean
    ) {
        // Partial grants fall through, so the dialer opens only when allGranted is true.
        if (allGranted) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.setData(Uri.parse("tel:$phone"))
            activity.startActivity(intent)
        }
    }

    override fun onDenied(
        permissions: MutableList<String>,
        doNotAskAgain: Boolean
    ) {
        if (doNotAskAgain) {
            ToastHeadUtils.showShort(
                activity,
                "授权失败，请授权后再用"
            )
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            try {
                XXPermissions.startPermissionActivity(
                    activity,
                    *arrayOf("android.permission.CALL_PHONE")
                )
            } catch (e: Exception) {
                // A failure to open settings is only logged; the toast has already been shown.
                e.printStackTrace()
            }
        }
    }

}
