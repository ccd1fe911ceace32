/*
 * Shows who has claimed a red packet and the amount claimed, from data loaded through
 * WalletViewModel. initView reads the intent extras, requests the receive info and attaches the
 * adapter to rechargeList. createObserver handles each redPacketList emission in stages. First it
 * fills the header and the summary lines on the main thread, based on packetType, isEnd and
 * whether the current user is the sender. Then coroutines on the IO dispatcher resolve display
 * names from the local database and switch back to the main dispatcher to set the sender name and
 * append receivers to the list.
 */
package com.velrivex.user.wallet.packet

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.user.BaseCircleHeadActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityRedPacketListBinding
import com.velrivex.user.wallet.adapter.RedPacketListAdapter
import com.velrivex.user.wallet.viewmodel.WalletViewModel
import com.common.lib.bean.ReceiveInfo
import com.common.lib.db.BCDBManager
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.im.lib.im.pop.BottomBasePop
import com.renvovan.rainbowchat.cache.ImageCacheLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

/**
 * 红包领取详情
 */
@Route(path = "/circlehead/RedPacketListActivity")
class RedPacketListActivity : BaseCircleHeadActivity<WalletViewModel, ActivityRedPacketListBinding>() {

    var bottomBasePop: BottomBasePop? = null

    /**
     * When true, toId is force-unwrapped for the sender lookup, and the receiver lookup also
     * parses it with toInt(), so group screens need a non-null numeric toId.
     */
    var isGroup: Boolean = false
    var redPacketAdapter: RedPacketListAdapter? = null
    var packetId: String? = ""
    var name: String? = ""
    /**
     * Receivers are added to this list only after their nicknames are resolved, and the list is
     * then handed to the adapter again through setList.
     */
    var rechargeList: ArrayList<ReceiveInfo> = java.util.ArrayList()
    var toId: String? = ""

    override fun initView(savedInstanceState: Bundle?) {
        // Each extra is null if the caller did not supply it; a null packetId means no request is
        // made at all.
        packetId = intent.getStringExtra("packetId")
        name = intent.getStringExtra("name")
        isGroup = intent.getBooleanExtra("isGroup", false)
        toId = intent.getStringExtra("toId")
        mViewBind.ibBack.setOnClickListener {
            finish()
        }
        // The result arrives asynchronously through redPacketList, which createObserver observes.
        packetId?.let { mViewModel.redPacketReceiveInfo(it) }
        val gridLayoutManager = LinearLayoutManager(this)

        redPacketAdapter = RedPacketListAdapter(R.layout.adapter_red_packet, rechargeList)

        mViewBind.recyclerView.layoutManager = gridLayoutManager
        mViewBind.recyclerView.adapter = redPacketAdapter

    }

    /**
     * Both loading hooks are overridden empty, so calls to them have no effect on this screen.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun createObserver() {
        // Null emissions are ignored, and whatever the view already shows stays unchanged.
        mViewModel.redPacketList.observe(this) {
            if (it != null) {
                // sendId is a string converted with toInt(), which throws NumberFormatException if
                // it is not numeric.
                ImageCacheLoader.showImageLoad(
                    mViewBind.headerView, this, it.sendId.toInt(),
                    8, false, false, CodeApi.chatHead
                )

                val myInfo = DataManager.instance.myInfo
                // If myInfo is not loaded, integer is null and no sendId comparison matches, so
                // the viewer always gets the non-sender layout.
                val integer = myInfo?.memberId
                // Type 2 packets show the ivphb image and, when something was received, the amount
                // row; every other type hides both at the start of the else branch.
                if (it.packetType == 2) {
                    mViewBind.ivphb.visible()
                    mViewBind.llmoney.visible()
                    // receiveAmount is text converted to Long, so "5" shows the row with "5" and
                    // "0" hides it.
                    if (it.receiveAmount.toLong() > 0) {
                        mViewBind.llmoney.visible()
                        mViewBind.tvredmoney.text = it.receiveAmount
                    } else {
                        mViewBind.llmoney.gone()
                    }

                    // Sender view: while isEnd is 0, the progress is shown, for example 3
                    // receivers of num 10 gives "已领取3/10".
                    if (it.sendId.toInt() == integer) {
                        if (it.isEnd == 0) {
                            mViewBind.tvylq.text =
                                "已领取${it.receiveInfo.size}/${it.num}，剩余${it.remainAmount}/${it.amount}圆宝"
                        } else {
                            if (it.packetType == 3) {
                                mViewBind.tvylq.gone()
                            } else {
                                mViewBind.tvylq.visible()
                                mViewBind.tvylq.text = "${it.num}个红包共${it.amount}圆宝"
                            }
                        }
                    } else {
                        // Non-sender view: a finished packet shows only the total count, otherwise
                        // claimed/total, such as "领取3/10个".
                        if (it.isEnd == 1) {
                            mViewBind.tvylq.text = "${it.num}个红包"
                        } else {
                            mViewBind.tvylq.text = "领取${it.receiveInfo.size}/${it.num}个"
                        }
                    }

                    if (it.isEnd == 1) {
                        // For example, second = 125 is formatted by getTimeSecond as "2分钟".
                        mViewBind.tvtime.text = "， ${getTimeSecond(it.second)}被抢光"
                    }
                } else {
                    mViewBind.llmoney.gone()
                    mViewBind.ivphb.gone()

                    // For a sender of a non-type-2 packet, an empty receiver list means nobody has
                    // claimed it yet.
                    if (it.sendId.toInt() == integer) {
                        if (it.receiveInfo.isEmpty()) {
                            mViewBind.tvylq.text = "红包金额${it.amount}圆宝，等待对方领取"
                        } else {
                            if (it.receiveInfo.isNotEmpty()) {
                                mViewBind.tvylq.text = "${it.num}个红包共${it.amount}圆宝"
                            }
                        }
                    } else {
                        if (!isGroup){
                            mViewBind.lltip.gone()
                            mViewBind.llmoney.visible()
                            if (it.receiveAmount.toLong() > 0) {
                                mViewBind.llmoney.visible()
                                mViewBind.tvredmoney.text = it.receiveAmount
                            }
                        }else{
                            mViewBind.lltip.gone()
                            mViewBind.llmoney.visible()
                            if (it.receiveAmount.toLong() > 0) {
                                mViewBind.llmoney.visible()
                                mViewBind.tvredmoney.text = it.receiveAmount
                            }
                        }
                        // Non-senders of these packet types see only the amount row; the summary
                        // line is hidden.
                        mViewBind.tvylq.visibility = View.GONE
                    }
                }

                // A group lookup passes toId as the second argument and a private chat passes
                // null; an empty result falls back to the server's sendNickName.
                lifecycleScope.launch(Dispatchers.IO) {
                    var fiendName = ""
                    if (isGroup) {
                        fiendName = BCDBManager.getInstance(this@RedPacketListActivity)
                            .getFriendAndGroupName(it.sendId.toInt(), toId!!)
                    } else {
                        fiendName = BCDBManager.getInstance(this@RedPacketListActivity)
                            .getFriendAndGroupName(it.sendId.toInt(), null)
                    }
                    if (!TextUtils.isEmpty(fiendName)) {
                        // View updates must run on the main dispatcher, so the IO coroutine
                        // switches back before setting the text.
                        withContext(Dispatchers.Main) {
                            mViewBind.tvname.text = String.format(
                                resources.getString(R.string.string_send_name_red_packet),
                                fiendName
                            )
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            mViewBind.tvname.text = String.format(
                                resources.getString(R.string.string_send_name_red_packet),
                                it.sendNickName
                            )
                        }
                    }
                }

                // The blessing is set right away and does not wait for the name lookup launched
                // above.
                mViewBind.tvbless.text = it.bless

                // With no receivers, no database work runs and the list stays as it was.
                if (it.receiveInfo.isNotEmpty()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Nickname priority for each receiver: the current user's own nickName,
                        // then the friend remark name, then in groups the member's group nickname,
                        // otherwise the server value. The ReceiveInfo objects are modified in
                        // place.
                        for (data: ReceiveInfo in it.receiveInfo) {
                            val list =
                                BCDBManager.getInstance(this@RedPacketListActivity).friendDao.getAllFriendListDB(
                                    data.memberId
                                )
                            if (integer == data.memberId) {
                                // Reached only when data.memberId equals a non-null integer, which
                                // means myInfo was non-null when read above.
                                data.nickName = DataManager.instance.myInfo!!.nickName
                            } else {
                                if (null != list && !TextUtils.isEmpty(list.remarkName)) {
                                    data.nickName = list.remarkName
                                } else {
                                    if (isGroup) {
                                        val memberGroupInfo =
                                            BCDBManager.getInstance(this@RedPacketListActivity).groupMemberInfoDao.getMemberGroupInfo(
                                                toId!!.toInt(),
                                                data.memberId
                                            )
                                        if (null != memberGroupInfo && !TextUtils.isEmpty(
                                                memberGroupInfo.nickName
                                            )
                                        ) {
                                            data.nickName = memberGroupInfo.nickName
                                        }
                                    }
                                }
                            }
                        }
                        // The list is changed and the adapter notified on the main dispatcher,
                        // after all names are resolved, so rows appear in one batch.
                        withContext(Dispatchers.Main) {
                            rechargeList.addAll(it.receiveInfo)
                            redPacketAdapter?.setList(rechargeList)
                        }
                    }
                }
            }
        }
    }

    /**
     * The largest unit that fits is chosen, and integer division drops the remainder: 3600 gives
     * "1小时", 7199 gives "1小时", 59 gives "59秒".
     */
    fun getTimeSecond(second: Long): String {
        var result = ""
        if (second >= 3600) {
            result = "${second / 3600}小时"
        } else if (second >= 60) {
            result = "${second / 60}分钟"
        } else {
            result = "${second}秒"
        }
        return result
    }

}
