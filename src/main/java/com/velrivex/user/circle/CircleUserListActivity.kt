/*
 * Shows the user's circle members in a swipeable list that is reloaded from
 * PrivacySettingViewModel each time the screen resumes, and the circleList observer swaps in the
 * new rows. Swiping a row shows a delete button. Pressing it queues that member id and sends
 * postCircleRemove. The circleRemove observer then takes the oldest queued id and, if the result
 * is true, drops the matching rows. Tapping a row opens that member's detail screen through
 * IntentFactory.
 */
package com.velrivex.user.circle

import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.circle.adapter.CircleUserAdapter
import com.velrivex.user.databinding.ActivityCircleUserBinding
import com.velrivex.user.setting.viewmodel.PrivacySettingViewModel
import com.selsatec.android.IntentFactory
import com.im.lib.im.utils.DisplayUtil
import com.luck.picture.lib.widget.TitleBar
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.zack.common.view.bar.TitleBarCustom

class CircleUserListActivity : BaseCircleHeadLevelActivity<PrivacySettingViewModel, ActivityCircleUserBinding>() {
    lateinit var circleAdapter: CircleUserAdapter
    /**
     * Holds the member id of the last delete request. The circleRemove observer takes the ids of
     * outstanding requests from pendingRemoveIds in the order they were sent.
     */
    private var memeberIdRemove = 0
    /**
     * This queue is first-in, first-out, so it pairs each result with the right id only if results
     * arrive in the order the requests were sent.
     */
    private val pendingRemoveIds = ArrayDeque<Int>()

    override fun initView(savedInstanceState: Bundle?) {
        getMViewBind().tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {

            }

        })
        circleAdapter = CircleUserAdapter(R.layout.row_circle_friend, null)
        val rlList: SwipeRecyclerView = getMViewBind().rlList
        rlList.layoutManager = LinearLayoutManager(this)
        // Each row gets a single delete item on its right side. It is 70dp wide, converted to
        // pixels, and fills the row's height. The left menu stays empty.
        rlList.setSwipeMenuCreator { leftMenu, rightMenu, position ->
            val deleteItem = SwipeMenuItem(rlList.context)
                .setBackgroundColor(rlList.resources.getColor(R.color.red_bg))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    // 设置文字的颜色。
                .setTextColor(rlList.resources.getColor(R.color.white))
                .setText(getString(R.string.string_del))
                .setWidth(
                    DisplayUtil.dip2px(
                        rlList.context,
                        70f
                    )
                )

            rightMenu?.addMenuItem(deleteItem)
        }

        // The id is queued before the request is sent, so the circleRemove observer finds it even
        // when the result comes back at once. If getItem throws, the catch skips the request and
        // nothing is queued.
        rlList.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            try {
                memeberIdRemove = circleAdapter.getItem(adapterPosition).memberId
                pendingRemoveIds.addLast(memeberIdRemove)
                mViewModel.postCircleRemove(memeberIdRemove.toLong())
                menuBridge?.closeMenu()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        rlList.adapter = circleAdapter

        circleAdapter.setOnItemClickListener { adapter, view, position ->
            IntentFactory.startInformationDetailActivityNew(
                circleAdapter.getItem(position).memberId,
                -1,
                1, 0
            )
        }
    }


    /**
     * The list is reloaded on every resume, so removals made on the detail screen show up after
     * returning.
     */
    override fun onResume() {
        super.onResume()
        loadNetData()
    }

    fun loadNetData() {
        mViewModel.postCircleList()
    }

    override fun createObserver() {

        mViewModel.circleList.observe(this) {
            // A null result leaves the rows already shown in place.
            if (it != null)
                circleAdapter.setList(it)
        }


        mViewModel.circleRemove.observe(this){
            // An id is popped even when the result is false, which keeps later results aligned.
            // For example, deletes for ids 7 and then 9 are sent; a false first result pops 7 and
            // removes nothing, and a true second result pops 9 and removes it.
            val removedId = pendingRemoveIds.removeFirstOrNull() ?: memeberIdRemove
            if (it){
                try {
                    // Rows are removed through the iterator so the list can change during the
                    // loop. Every row with the id is removed, duplicates included.
                    val listIterator =circleAdapter.data.iterator()
                    while (listIterator.hasNext()){
                        val circleUserBean = listIterator.next()
                        if (circleUserBean.memberId == removedId){
                            listIterator.remove()
                        }
                    }
                    // A full refresh is used because the removed rows may sit at several
                    // positions.
                    circleAdapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }
}
