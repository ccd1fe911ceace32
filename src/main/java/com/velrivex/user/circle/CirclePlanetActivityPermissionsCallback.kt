/*
 * Handles the answer from the permission-explanation dialog. It dismisses the dialog held in the
 * shared ref if there is one, then requests permissions on true or finishes the activity on false.
 */
package com.velrivex.user.circle

import com.common.lib.view.BaseCenterDialog
import kotlin.jvm.internal.Ref

class CirclePlanetActivityPermissionsCallback(private val applyDialog: Ref.ObjectRef<BaseCenterDialog?>,private val activity :CirclePlanetActivity): (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        applyDialog.element?.dismiss()
        if (it) {
            activity.getPermissions()
        } else {
            activity.finish()
        }
    }

}
