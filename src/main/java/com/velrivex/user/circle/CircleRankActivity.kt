/*
 * Shows a ranking list. initView sets up the recycler with a header row and asks the view model to
 * load; results come back through createObserver. That observer replaces the rows shown and fills
 * the current user's own rank, name, avatar and amount. Tapping a row opens that member's detail
 * screen.
 */
package com.velrivex.user.circle

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.user.BaseCircleHeadLoginActivity
import com.velrivex.user.R
import com.velrivex.user.circle.adapter.CircleRankAdapter
import com.velrivex.user.circle.viewmodel.CircleHeadViewModel
import com.velrivex.user.databinding.ActivityCircleRankBinding
import com.velrivex.user.setting.PrivacyAgreeActivity
import com.common.lib.bean.Rank
import com.common.lib.manager.DataManager
import com.common.lib.network.HttpMethods
import com.common.lib.utils.FormatString
import com.selsatec.android.IntentFactory
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.widget.TitleBar
import com.renvovan.rainbowchat.cache.ImageCacheLoader
import com.zack.common.view.bar.TitleBarCustom
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleRankActivity : BaseCircleHeadLoginActivity<CircleHeadViewModel, ActivityCircleRankBinding>() {
    var circleRankAdapter: CircleRankAdapter? = null

    /**
     * Backing list handed to the adapter at creation; it stays empty until the first result
     * replaces it.
     */
    var listRank: ArrayList<Rank> = ArrayList()
    var rankCircle: ArrayList<Rank> = ArrayList()
    /**
     * Reused buffer for each result; it is cleared and refilled, then passed to setNewInstance as
     * the adapter's data.
     */
    var rankEndCircle: ArrayList<Rank> = ArrayList()

    override fun dismissLoading() {

    }

    override fun showLoading(message: String) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Light status-bar icons, with the content laid out under the status bar.
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The merged status strip is made transparent so the screen's background shows through
        // under the bar.
        mViewBind.mergerStatus.setBackgroundColor(resources.getColor(R.color.transparent))
        mViewBind.tbtilte.rightImageView.setOnClickListener {
            PrivacyAgreeActivity.starPrivacyAgreeActivity(
                    this,
                    HttpMethods.getInstance().getJFGZ(),
                    getString(R.string.string_integral_rule)
            )
        }
        mViewBind.tbtilte.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(), TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {}
        })
        circleRankAdapter = CircleRankAdapter(0, listRank)
        mViewBind.rvlist.layoutManager = LinearLayoutManager(this)
        mViewBind.rvlist.adapter = circleRankAdapter
        val headView = LayoutInflater.from(this).inflate(R.layout.layout_randk_head, null)
        circleRankAdapter!!.addHeaderView(headView)
        loadCircle()
        // Clicks open the detail screen for the tapped member's id.
        circleRankAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = circleRankAdapter!!.getItem(position)
            IntentFactory.startInformationDetailActivityNew(item.getMemberId(), 0, 1, 0)
        }
    }

    /**
     * Subscribes to String events on the main thread, but the body does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(eventVipLevel: String) {

    }

    override fun createObserver() {
        mViewModel.listRank.observe(this, { result ->
            result?.let {
                // Entries are replaced, so each emission shows only its own rows.
                rankEndCircle.clear()
                rankEndCircle.addAll(it.getRankList())
                circleRankAdapter?.setNewInstance(rankEndCircle)
                // Without a self entry or a cached user, the list stays updated but the user's own
                // row is left as it was.
                val self = it.getSelf() ?: return@let
                val myInfo = DataManager.getInstance().getMyInfo() ?: return@let
                mViewBind.tvname.text = (myInfo.getNickName())
                ImageCacheLoader.showImageLoad(mViewBind.rivhead, this, myInfo.getMemberId(), 8, false, false)
                // A rank of 0 or below means the user is not on the board, so a fixed label is
                // shown instead of a number.
                if (self.getRank() > 0) {
                    mViewBind.tvnamerank.text = (self.getRank().toString())
                } else {
                    mViewBind.tvnamerank.text = ("暫未上榜")
                }
                // getNum() is a string that is parsed as a double before formatting; an empty
                // value shows "0", and text that is not numeric would throw a
                // NumberFormatException here.
                if (self.getNum().isNotEmpty()) {
                    mViewBind.tvRankMoney.text = (FormatString.formatNumber(self.getNum().toDouble()))
                } else {
                    mViewBind.tvRankMoney.text = ("0")
                }
            }
        })
    }



    fun loadCircle() {
        // Only starts the request; the rows are filled later by the observer in createObserver.
        mViewModel.getRankList(this)
    }
}
