/*
 * Swaps the parent's full-screen layout for a white status bar that the content does not overlap.
 */
package com.velrivex.user

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseCircleHeadLevelActivity<VM : BaseViewModel, VB : ViewBinding> : BaseCircleHeadActivity<VM, VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run after super.onCreate to replace the parent's bar, and reset clears those
        // earlier settings first.
        ImmersionBar.with(this).reset()
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).fitsSystemWindows(true).init()
    }

}
