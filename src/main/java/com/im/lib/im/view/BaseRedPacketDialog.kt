/*
 * Shows a centered red packet popup that is set up through chainable setters before it is shown,
 * because onCreate reads the fields only once. On creation it looks up a display name on the IO
 * dispatcher and posts it to the name view, loads the avatar, and picks the background and the
 * visibility of the message and "more" views from statusRed, packetType, isEnd and the current
 * member id. A background tap reports true through resultCallback only while isEnd is 0. The
 * "more" view dismisses the popup and opens a list screen, passing group extras when groupId is
 * set.
 */
package com.im.lib.im.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.common.lib.bean.RedPacket
import com.common.lib.bean.RedStatus
import com.common.lib.db.BCDBManager
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.lxj.xpopup.core.CenterPopupView
import com.makeramen.roundedimageview.RoundedImageView
import com.sk.baselib.R
import com.renvovan.rainbowchat.cache.ImageCacheLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseRedPacketDialog (mContext: Context): CenterPopupView(mContext){

    /**
     * The only call in this class passes true, from the background tap while the packet's isEnd is
     * 0.
     */
    var resultCallback:((Boolean)->Unit)? = null
    var title = ""
    var content = ""
    var des = ""
    var okString= ""
    var imageRes : Int = 0
    /**
     * The click handlers set up in onCreate dereference this with !!, so it has to be set before
     * the popup is shown.
     */
    var redPacket: RedPacket? = null
    var statusRed: RedStatus? = null


    /**
     * Each setter stores its value and returns this, so calls can be chained before the popup is
     * shown.
     */
    fun setDialogContent(mcontent: String):BaseRedPacketDialog{
        this.content = mcontent
        return this
    }

    fun setRedPackets(mredPacket : RedPacket,statusRed:RedStatus):BaseRedPacketDialog{
        this.redPacket = mredPacket
        this.statusRed = statusRed
        return this
    }

    fun setBtnDesString(mDes:String) : BaseRedPacketDialog{
        this.des = mDes
        return this
    }

    fun setBtnOkString(mString:String):BaseRedPacketDialog{
        this.okString = mString
        return this
    }

    fun setImageRes(mImageRes:Int):BaseRedPacketDialog{
        this.imageRes = mImageRes
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_packet
    }

    /**
     * Width bounds are given in dp and turned into pixels with dip2px for the current screen
     * density.
     */
    override fun getMaxWidth(): Int {
        return dip2px(context, 308f)
    }

    override  fun getMinimumWidth(): Int {
        return dip2px(context, 281f)
    }

    override fun onCreate() {
        super.onCreate()
        val redbg = findViewById<ImageView>(R.id.ivredbg)
        val headerView = findViewById<RoundedImageView>(R.id.header_view)
        val tvlw = findViewById<TextView>(R.id.tvlw)
        val tvname = findViewById<TextView>(R.id.tvname)
        val tvmore = findViewById<TextView>(R.id.tvmore)
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        if(redPacket!=null){
            // Resolve the sender's display name from the local database, falling back to toName
            lifecycleScope.launch(Dispatchers.IO) {
                if(!TextUtils.isEmpty(redPacket!!.groupId)){
                    // Looks up the name by the packet's toId and groupId; an empty result falls
                    // through to toName.
                    val groupName = BCDBManager.getInstance(context).getFriendAndGroupName(redPacket!!.toId.toInt(), redPacket!!.groupId!!)
                    if(!TextUtils.isEmpty(groupName)){
                        // The views may only be touched on the main thread, so each text update
                        // switches back from the IO dispatcher.
                        withContext(Dispatchers.Main){
                            tvname.text = String.format(context.getString(R.string.string_send_name_red_packet),groupName)
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            tvname.text = String.format(context.getString(R.string.string_send_name_red_packet),redPacket!!.toName)
                        }
                    }
                }else{
                    val friend =
                        BCDBManager.getInstance(context).friendDao.getAllFriendListDB(redPacket!!.toId.toInt())
                    if(friend != null){
                        val friendName = friend.nickNameWithRemark
                        if(!TextUtils.isEmpty(friendName)){
                            withContext(Dispatchers.Main){
                                tvname.text = String.format(context.getString(R.string.string_send_name_red_packet),friendName)
                            }
                        }else{
                            withContext(Dispatchers.Main){
                                tvname.text = String.format(context.getString(R.string.string_send_name_red_packet),redPacket!!.toName)
                            }
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            tvname.text = String.format(context.getString(R.string.string_send_name_red_packet),redPacket!!.toName)
                        }
                    }

                }
            }
            // Loads the avatar keyed by the packet's toId.
            ImageCacheLoader.showImageLoad(
                headerView,
                context,
                redPacket!!.toId.toInt(), 8, false, false,
                CodeApi.chatHead
            )
            if(statusRed!= null){
                // For packetType 3, a non-empty status message on a packet whose toId is not the
                // current member always shows the message, and an ended packet also shows the
                // "more" view.
                if(redPacket!=null&&redPacket!!.packetType == 3){
                    // Asserts that the current user's info is loaded; a null value throws here.
                    val myInfo = DataManager.getInstance().getMyInfo()!!
                    val memberId = myInfo.memberId
                    if(!TextUtils.isEmpty(statusRed?.msg)&&redPacket!!.toId.toInt()!=memberId){
                        if(redPacket!!.isEnd == 0){
                            redbg.setBackgroundResource(R.mipmap.icon_red_packet_lw_bg)
                            tvlw.visibility = View.VISIBLE
                            tvlw.text = statusRed?.msg
                        }else{

                            redbg.setBackgroundResource(R.mipmap.icon_red_packet_lw_bg)
                            tvlw.text = statusRed?.msg
                            tvlw.visibility = View.VISIBLE
                            tvmore.visibility = View.VISIBLE
                        }
                    }else{
                        // With no status message, or when toId equals the current member, isEnd
                        // alone picks the layout, and an ended packet shows the message only when
                        // one exists.
                        if(redPacket!!.isEnd == 0){
                            redbg.setBackgroundResource(R.mipmap.icon_red_packet_open_bg)
                            tvlw.visibility = View.GONE
                            tvmore.visibility = View.GONE
                        }else{
                            redbg.setBackgroundResource(R.mipmap.icon_red_packet_lw_bg)
                            if(!TextUtils.isEmpty(statusRed?.msg)){
                                tvlw.text = statusRed?.msg
                            }
                            tvlw.visibility = View.VISIBLE
                            tvmore.visibility = View.VISIBLE
                        }
                    }

                }else{
                    // For other packet types, status -1 with a message shows the message and ended
                    // background without changing the "more" view.
                    if(!TextUtils.isEmpty(statusRed?.msg)&&statusRed!!.status == -1){
                        redbg.setBackgroundResource(R.mipmap.icon_red_packet_lw_bg)
                        tvlw.visibility = View.VISIBLE
                        tvlw.text = statusRed?.msg
                    }else if(redPacket!!.isEnd == 0){
                        redbg.setBackgroundResource(R.mipmap.icon_red_packet_open_bg)
                        tvlw.visibility = View.GONE
                        tvmore.visibility = View.GONE
                    }else{
                        redbg.setBackgroundResource(R.mipmap.icon_red_packet_lw_bg)
                        tvlw.visibility = View.VISIBLE
                        tvmore.visibility = View.VISIBLE
                    }

                }
            }else{
                // Without a status, isEnd decides: 0 shows the openable background and hides both
                // texts, any other value shows the ended background with both texts.
                if (redPacket!!.isEnd == 0) {
                    redbg.setBackgroundResource(R.mipmap.icon_red_packet_open_bg)
                    tvlw.visibility = View.GONE
                    tvmore.visibility = View.GONE
                }else{
                    redbg.setBackgroundResource(R.mipmap.icon_red_packet_lw_bg)
                    tvlw.visibility = View.VISIBLE
                    tvmore.visibility = View.VISIBLE
                }
            }

        }

        redbg.setOnClickListener{
            // Taps count only while isEnd is 0, so an ended packet's background does nothing.
            if(redPacket!!.isEnd == 0)
                resultCallback?.invoke(true)
        }

        tvmore.setOnClickListener{
            // The popup is dismissed before navigating, so it does not stay above the list screen.
            dismiss()
            // A group packet passes isGroup true and uses groupId as toId, while a one-to-one
            // packet passes only name and packetId.
            if(!TextUtils.isEmpty(redPacket!!.groupId)){
                ARouter.getInstance().build("/circlehead/RedPacketListActivity")
                    .withString("name",redPacket!!.toName)
                    .withString("packetId",redPacket!!.packetId)
                    .withBoolean("isGroup",true)
                    .withString("toId",redPacket!!.groupId).navigation()
            }else{
                ARouter.getInstance().build("/circlehead/RedPacketListActivity")
                    .withString("name",redPacket!!.toName)
                    .withString("packetId",redPacket!!.packetId).navigation()
            }


        }

        ivClose.setOnClickListener{
            dismiss()
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 281 dp at density 1.5 gives
     * 421.5 + 0.5 = 422 px.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
