/*
 * Builds a two-page screen: a ViewPager holding two CircleListFragment instances, with a
 * MagicIndicator tab bar bound to it. initView fills the tab titles, then creates the fragments,
 * then attaches the pager adapter, and only then builds the indicator, which reads the titles when
 * asked for its count. The right button in the title bar opens a bottom popup with two options,
 * and each one starts CircleMessageListActivity with a different int argument. The String event
 * subscriber has an empty body.
 */
package com.velrivex.user.circle

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.graphics.Color
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.circle.adapter.CircleFragmentAdapter
import com.velrivex.user.circle.viewmodel.CircleHeadViewModel
import com.velrivex.user.databinding.ActivityCircleMyListBinding
import com.im.lib.im.pop.BottomBasePop
import com.luck.picture.lib.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.zack.common.view.bar.TitleBarCustom

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/circlehead/MyCircleNewActivity")
class MyCircleNewActivity :
    BaseCircleHeadLevelActivity<CircleHeadViewModel, ActivityCircleMyListBinding>() {
    /**
     * Tab titles, where index i labels page i in mFragments. Both lists are filled in initView
     * before the indicator is built.
     */
    private var mDataList: ArrayList<String> = arrayListOf()
    var myCircleListFragment: CircleListFragment? = null
    var squareCircleListFragment: CircleListFragment? = null
    private val mFragments = ArrayList<Fragment>()
    var bottomBasePop: BottomBasePop? = null

    override fun initView(savedInstanceState: Bundle?) {
        // 1.Title的点击回调事件
        getMViewBind().tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
                showMoreDialog()
            }

        })

        // The order of these titles must match the order of the fragments added in initFragment,
        // or the tabs will label the wrong pages.
        mDataList.add("朋友圈")
        mDataList.add("广场")
        initFragment()
        // initFragment has to run first because the adapter is given mFragments as it stands.
        val adapter = CircleFragmentAdapter(supportFragmentManager, mFragments)
        getMViewBind().mViewPager.setAdapter(adapter)
        initMagicIndicator4()
    }

    /**
     * Receives String events on the main thread. The body is empty, so these events change
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(str: String) {
        //eventBus消息通知
    }



    /**
     * A new popup is built on each call, because isDestroyOnDismiss(true) releases it after it
     * closes. Option 0 starts the message list with 2 and option 1 with 1, and the popup is then
     * dismissed. The confirm and cancel callbacks do nothing.
     */
    fun showMoreDialog() {
        val position1 = arrayOf<String>(
            getString(R.string.string_dialog_squre),
            getString(R.string.string_dialog_friend)
        )
        val activity = this
        bottomBasePop = BottomBasePop(this)
            .isShowOk(false, getString(R.string.sure))!!
            .setStringData(null, position1, null)!!
            .setOnSelectListener { position, text ->
                when (position) {
                    0 -> CircleMessageListActivity.startCircleMessageListActivity(activity, 2)
                    1 -> CircleMessageListActivity.startCircleMessageListActivity(activity, 1)
                }
                bottomBasePop?.dismiss()
            }!!.setOnConfirmListener(object : BottomBasePop.OnConfirmListener {
                override fun onConfirm() {

                }

                override fun onCancel() {

                }

            })
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(bottomBasePop)
            .show()
    }





    fun initFragment(){
        // memberId may be null. It is passed unchanged to both fragments under the key
        // "memmberId".
        val memberId : String? = intent.getStringExtra("memberId")
        myCircleListFragment = CircleListFragment()
        // Each fragment gets its own Bundle so the "type" values stay apart: 3 for the first page
        // and 4 for the second.
        var bundle  = Bundle()
        bundle.putInt("type", 3)
        bundle.putString("memmberId", memberId)
        myCircleListFragment?.setArguments(bundle)

        squareCircleListFragment = CircleListFragment()
        bundle  = Bundle()
        bundle.putInt("type", 4)
        bundle.putString("memmberId", memberId)
        squareCircleListFragment?.setArguments(bundle)

        // The order of these calls sets the page order: index 0 is myCircleListFragment and index
        // 1 is squareCircleListFragment.
        mFragments.add(myCircleListFragment!!)
        mFragments.add(squareCircleListFragment!!)
    }

    override fun createObserver() {
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }


    /**
     * Builds the tab bar. Adjust mode spreads the titles across the full width, and the tab count
     * comes from mDataList.size.
     */
    private fun initMagicIndicator4() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdjustMode(true)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(this@MyCircleNewActivity)
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#222222")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#9610FF")
                colorTransitionPagerTitleView.text = mDataList[index]
                // Tapping a title moves the pager to that title's index.
                colorTransitionPagerTitleView.setOnClickListener { v ->
                    getMViewBind().mViewPager.setCurrentItem(index)
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(this@MyCircleNewActivity)
                // MODE_EXACTLY keeps the underline at a fixed lineWidth, which is 10dp converted
                // to pixels, whatever the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(this@MyCircleNewActivity, 10.0).toFloat()
                indicator.setColors(Color.parseColor("#9610FF"))
                return indicator
            }
        })
        getMViewBind().magicIndicator.setNavigator(commonNavigator)
        // bind forwards the pager's scroll and selection events to the indicator, so the highlight
        // and colour change follow swipes as well as taps.
        ViewPagerHelper.bind(getMViewBind().magicIndicator, getMViewBind().mViewPager)
    }


}
