/*
 * Publishes the given circle comment as the view model's circleDetail value.
 */
package com.velrivex.user.circle.viewmodel

import com.common.lib.bean.CircleComment

internal suspend fun CircleHeadViewModel.synDataBaseOnMain(item: CircleComment) {
    circleDetail.value = item
}
