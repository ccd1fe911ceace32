/*
 * Tab changes go through the radio group's listener into showTab. showTab hides every other tab
 * and adds or shows the chosen one on flCard, all in one transaction. The tags card0 to card2 let
 * it find fragments that the fragment manager kept across a recreation.
 */
package com.velrivex.user.card

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityCardMyListBinding
import com.zack.common.view.bar.TitleBarCustom
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * My coupon cards, in three tabs by status: 0 usable, 1 used, 2 expired. Each tab is a
 * CarListFragment, created on its first selection and then only shown or hidden.
 */
@Route(path = "/circlehead/MyCardListActivity")
class MyCardListActivity : BaseCircleHeadLevelActivity<BaseViewModel, ActivityCardMyListBinding>() {
    private val fragments = arrayOfNulls<Fragment>(3)
    /**
     * -1 matches no tab, so the first showTab call is never skipped.
     */
    private var current = -1

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }
        })
        mViewBind.rgCard.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbUnused -> showTab(0)
                R.id.rbUsed -> showTab(1)
                R.id.rbExpired -> showTab(2)
            }
        }
        // Checking the first button fires the group listener, which opens the usable tab.
        mViewBind.rbUnused.isChecked = true
    }

    private fun showTab(status: Int) {
        if (status == current) return
        val transaction = supportFragmentManager.beginTransaction()
        for (i in fragments.indices) {
            // After a recreation the array starts empty while the manager still holds the old
            // fragments. Looking them up by tag keeps a second copy of a tab from being added.
            if (fragments[i] == null) fragments[i] = supportFragmentManager.findFragmentByTag("card$i")
        }
        fragments.forEachIndexed { i, f -> if (i != status) f?.let { transaction.hide(it) } }
        val fragment = fragments[status]
        if (fragment == null) {
            fragments[status] = CarListFragment.getInstence(status).also {
                transaction.add(R.id.flCard, it, "card$status")
            }
        } else {
            transaction.show(fragment)
        }
        // commitAllowingStateLoss does not throw if the activity's state was already saved, but
        // the change may then be lost when the state is restored.
        transaction.commitAllowingStateLoss()
        current = status
    }

    override fun createObserver() {
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }
}
