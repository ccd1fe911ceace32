/*
 * Shows the circle message list for one of two circle kinds, chosen by the "circleType" extra,
 * where 1 means the default kind. initView loads the first batch through the view model.
 * createObserver renders the two LiveData streams: the initial list replaces the adapter contents
 * or shows an empty view, while "more" results are appended. The more button sends the adapter's
 * current data back to the view model to fetch further items. Tapping a row opens
 * CircleDetailActivity. On every pause, an EventBus message named after the kind is posted.
 */
package com.velrivex.user.circle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.circle.adapter.CircleMessageAdapter
import com.velrivex.user.circle.viewmodel.CircleHeadViewModel
import com.velrivex.user.databinding.ActivityCircleMessageListBinding
import com.common.lib.utils.EventMainMessage
import com.luck.picture.lib.widget.TitleBar
import com.zack.common.view.bar.TitleBarCustom

import me.hgj.jetpackmvvm.ext.view.gone

import org.greenrobot.eventbus.EventBus

class CircleMessageListActivity : BaseCircleHeadLevelActivity<CircleHeadViewModel, ActivityCircleMessageListBinding>() {
    var circleMessageAdapter: CircleMessageAdapter? = null
    var circleType = 1
    companion object{
        /**
         * Any circleType other than 1 loads the square variant; the more button only handles 1 and
         * 2.
         */
        fun startCircleMessageListActivity(context: Context,circleType:Int){
            val intent = Intent(context,CircleMessageListActivity::class.java)
            intent.putExtra("circleType",circleType)
            context.startActivity(intent)
        }
    }
    override fun createObserver() {
        // An empty first batch shows the empty layout and hides the more button, so no follow-up
        // load can be requested.
        mViewModel.circleCommentList.observe(this, Observer { it ->
            if (it.isNotEmpty()) {
                circleMessageAdapter?.setList(it)
            } else {
                circleMessageAdapter?.setEmptyView(R.layout.empt_layout_circle)
                mViewBind.tvmore.gone()
            }
        })
        // The more button stays visible while pages keep returning items and is hidden by the
        // first empty page.
        mViewModel.circleCommentListMore.observe(this) {
            if (it.isNotEmpty()) {
                mViewBind.tvmore.visibility = View.VISIBLE
                circleMessageAdapter?.addData(it)
            } else {
                mViewBind.tvmore.visibility = View.GONE
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }

        })
        mViewBind.rllist.layoutManager = LinearLayoutManager(this)
        circleMessageAdapter =
            CircleMessageAdapter(this, R.layout.adapter_circle_message, arrayListOf())
        mViewBind.rllist.adapter = circleMessageAdapter
        // Read before the initial load because it selects which view model call runs, here and in
        // onPause.
        circleType = intent.getIntExtra("circleType",1)
        if(circleType==1){
            mViewModel.getCircleMessage(this)
        }else{
            mViewModel.getCircleSquareMessage(this)
        }
        mViewBind.tvmore.setOnClickListener {
            // Passes the full list already shown, not a page number, to the view model's read-more
            // call.
            circleMessageAdapter?.data?.let {
                if(circleType==1){
                    mViewModel.getAllCircleReadMore(this, it)
                }else if(circleType==2){
                    mViewModel.getCircleReadSquareAllListReadMore(this,it)
                }
            }
        }
        circleMessageAdapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, CircleDetailActivity::class.java)
            // Uses the tapped row's circleId as "fcid" and its circleType converted to Int as
            // "type" for the detail screen.
            intent.putExtra("fcid", circleMessageAdapter?.data?.get(position)?.circleId)
            intent.putExtra("type", circleMessageAdapter?.data?.get(position)?.circleType?.toInt())
            startActivity(intent)
        }

    }

    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }

    /**
     * Fires whenever the screen pauses, including when the detail screen is opened, so listeners
     * are notified after each visit, not only on exit.
     */
    override fun onPause() {
        super.onPause()
        if(circleType == 1){
            EventBus.getDefault().post(EventMainMessage("circleComm"))
        }else{
            EventBus.getDefault().post(EventMainMessage("circleSqaure"))
        }
    }
}
