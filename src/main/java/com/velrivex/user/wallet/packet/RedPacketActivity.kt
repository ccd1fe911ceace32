/*
 * Builds and sends a red packet to a private chat or a group, with group packets in three types:
 * lucky, normal and exclusive. Typing in the amount and count fields calls changeRedPacket, which
 * fills in the total and shows warnings in an inline tip. The send button calls sendRedPacketTip,
 * which checks the input and the wallet balance, builds the request map and asks for confirmation.
 * The confirmed map goes to WalletViewModel.sendRedPacket. The result comes back through the
 * redPacketSend observer in createObserver, which posts a chat message and closes the screen.
 * memberCount, walletInfo and memberVo are filled in later by a database observer, the wallet
 * LiveData and the picker result, so checks that run earlier see their defaults.
 */
package com.velrivex.user.wallet.packet

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityRedPacketBinding
import com.velrivex.user.wallet.viewmodel.WalletViewModel
import com.common.lib.bean.GroupMemberVo
import com.common.lib.bean.WalletInfo
import com.common.lib.db.BCDBManager
import com.common.lib.utils.LogUtil
import com.common.lib.view.BaseCenterDialog
import com.common.lib.view.BaseSendRedPacketDialog
import com.google.gson.Gson
import com.im.lib.im.pop.BottomBasePop
import com.luck.picture.lib.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.renvovan.rainbowchat.cache.ImageCacheLoader
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper
import com.renvovan.rainbowchat.logic.chat_group.utils.GMessageHelper
import com.zack.common.view.bar.TitleBarCustom
import com.selsatec.android.ObserverMain
import com.alibaba.android.arouter.launcher.ARouter
import java.util.Observable
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

@Route(path = "/circlehead/RedPacketActivity")
class RedPacketActivity : BaseCircleHeadLevelActivity<WalletViewModel, ActivityRedPacketBinding>() {
    var isGroup=false
    /**
     * The chat or group id taken from the intent; for groups it is parsed with toInt to query
     * members, so a non-numeric id fails there.
     */
    var id:String?=""
    var packetType=2//1,普通,2,拼手气,3专属
    /**
     * The exclusive recipient; it is only set by the picker result in onActivityResult and is read
     * when sending an exclusive packet.
     */
    var memberVo:GroupMemberVo?=null

    val maxGroupRed=200  //群组红包最大个数
    val minGroupRed=1  //群组红包最小个数
    /**
     * Stays 1 until the group member observer delivers the real list size, so group count checks
     * made before that allow at most one packet.
     */
    var memberCount=1 //默认群组人数

    val maxRedPacket=2000 //红包最大金额
    /**
     * Stays null until the wallet LiveData delivers a value; while it is null the balance check in
     * sendRedPacketTip is skipped.
     */
    var walletInfo:WalletInfo?=null


    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(
            object : TitleBar.OnTitleBarListener(), TitleBarCustom.TitleBarOnClickListener {
                override fun onLeftOnClick() {
                    finish()
                }

                override fun onRightOnClick() {

                }
            }
        )
        // Group mode shows the type selector and count row and starts as a lucky packet; private
        // mode hides both and is fixed to type 1.
        isGroup=intent.getBooleanExtra("isGroup",false)
        id=intent.getStringExtra("id")
        if(isGroup){
            mViewBind.tvtypepacket.visibility= View.VISIBLE
            mViewBind.llgs.visibility= View.VISIBLE
            packetType=2
            mViewBind.tvtitleje.text="总金额"
            val messageDao = BCDBManager.getInstance(this).groupMemberInfoDao
            // LiveData observation keeps memberCount in step with the stored member list for as
            // long as this activity is alive.
            messageDao.getMemberAlls(id!!.toInt()).observe(this
            ) { member -> memberCount = member.size }
        }else{
            mViewBind.tvtypepacket.visibility= View.GONE
            mViewBind.llgs.visibility= View.GONE
            packetType=1
            mViewBind.tvtitleje.text="金额"
        }
        initLister()
    }

    override fun onResume() {
        super.onResume()
        // The wallet is fetched again on every resume, so the balance is current after returning
        // from the recharge screen.
        mViewModel.getWallet()
    }


    fun initLister(){
        mViewBind.tvtypepacket.setOnClickListener {
            showRedPacket()
        }
        mViewBind.rlsend.setOnClickListener {
            // Request code 200 is matched in onActivityResult, which also expects result code 200
            // from the picker.
            startActivityForResult(Intent(this,RedGroupSelectUserActivity::class.java).apply {
                putExtra("groupId",id)
            },200)
        }
        // Both text fields recompute the total on every edit, so tvredmoney always reflects the
        // current inputs.
        mViewBind.etyb.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                changeRedPacket()
            }

        })
        mViewBind.etnumber.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                changeRedPacket()
            }

        })
        mViewBind.btnsend.setOnClickListener {
            sendRedPacketTip()
        }


    }

    /**
     * Reads the inputs, rejects them with an inline tip message on the first failed check, and
     * otherwise builds the send map and opens the confirmation dialog.
     */
    fun sendRedPacketTip(){
        //验证输入
        var number="1"
        var money="0"
        if(isGroup){
           number= mViewBind.etnumber.text.toString()
           money= mViewBind.etyb.text.toString()
            // An exclusive packet always has a count of 1, whatever the hidden count field holds.
            if(packetType== 3){
                number="1"
            }
            if(packetType!= 3){
                if(TextUtils.isEmpty(number)){
                    showToast(getString(R.string.string_red_packet_wts))
                    return
                }
            }
            if(TextUtils.isEmpty(money)){
                showToast(getString(R.string.string_red_packet_wtxje))
                return
            }
            // The count must lie between minGroupRed and maxGroupRed and must not exceed the group
            // member count; for example, 5 packets in a 3-member group is rejected.
            if(number.toLong()>maxGroupRed){
                showToast("红包个数超过${maxGroupRed}个")
                return
            }
            if(number.toLong()<minGroupRed){
                showToast("请选中红包个数")
                return
            }
            if(number.toLong()>memberCount){
                showToast("红包个数不可超过当前群聊人数")
                return
            }
            val groupRed=mViewBind.tvredmoney.text.toString()
            // For lucky packets the limit applies to the average share. For example, a total of
            // 5000 over 2 packets gives 2500, which is over 2000 and is rejected. For other group
            // types the typed amount is already the per-packet value.
            if(packetType== 2){
                //拼手气，按总金额/个数校验单个金额
                if((groupRed.toDouble()/number.toLong())>maxRedPacket){
                    showToast("单个红包金额不能超过${maxRedPacket}圆宝")
                    return
                }
            }else{
                if(money.toLong()>maxRedPacket){
                    showToast("单个红包金额不能超过${maxRedPacket}圆宝")
                    return
                }
            }

            if(packetType== 3&&memberVo==null){
                showToast("未选择[发给谁]")
                return
            }
        }else{
           if(TextUtils.isEmpty(mViewBind.etyb.text.toString())){
               showToast(getString(R.string.string_red_packet_wtxje))
               return
           }
            //普通红包
            if(mViewBind.tvredmoney.text.toString().toLong()>maxRedPacket){
                showToast("单个红包金额不能超过${maxRedPacket}圆宝")
                return
            }
        }



        //验证不低于1个园币
        val groupMoney=mViewBind.etyb.text.toString()
        if(isGroup){
            val groupNumber=mViewBind.etnumber.text.toString()
            // This uses integer division, so 5 coins over 6 packets gives 0 and is rejected, while
            // 7 over 6 gives 1 and passes. In a group, this minimum is checked only for the lucky
            // type.
            if(packetType== 2){
                if((groupMoney.toLong()/groupNumber.toLong())<1){
                    showToast("单个红包不可低于1个圆宝")
                    return
                }
            }
        }else{
            if(groupMoney.toLong()<1){
                showToast("单个红包不可低于1个圆宝")
                return
            }
        }




        // tvredmoney holds the total computed by changeRedPacket, which is the amount that must be
        // covered by the balance.
        val number3=mViewBind.tvredmoney.text.toString()
        walletInfo?.let {
            if(it.coin!!<number3.toLong()){
                showRedPacketWallet()
                return
            }
        }
        val sendHash= hashMapOf<String,String>()
        sendHash.put("toId",id.toString())
        // toType is "2" for a group and "1" for a private chat; num is forced to "1" for exclusive
        // and private packets.
        sendHash.put("toType",if(isGroup){"2"}else{"1"})
        val packetCount=mViewBind.etnumber.text.toString()
        if(packetType== 3){
            sendHash.put("num","1")
        }else{
            sendHash.put("num",if(isGroup){packetCount}else{"1"})
        }
        sendHash.put("packetType","${packetType}")
        // amount is the computed total rather than the typed field, so for normal group packets it
        // is count times the single amount.
        val amount=mViewBind.tvredmoney.text.toString()
        sendHash.put("amount",amount)
        var des=mViewBind.etdes.text.toString()
        if(TextUtils.isEmpty(des)){
            des= getString(R.string.string_red_bless)
        }
        sendHash.put("bless",des)
        if(packetType== 3&&memberVo!=null){
            sendHash.put("exclusiveId",memberVo!!.memberId.toString())
        }
        sendRedPacketDialog(amount,sendHash)


    }

    /**
     * Offers recharging; confirming opens the recharge route with the current walletInfo. Touching
     * outside cannot close it, so the user must answer.
     */
    fun showRedPacketWallet(){
        BaseCenterDialog(this)
            .apply {
                setDialogTitle(getString(com.im.lib.im.R.string.string_tip_title))
                setDialogContent("您的圆宝不足，请先去充值")
                setBtnOkString("去充值")
                setResultCallback { result ->
                    dismiss()
                    if(result){
                        ARouter.getInstance().build("/circlehead/MyWalletRechargeActivity")
                            .withSerializable("walletInfo",walletInfo)
                            .navigation()
                    }
                }
            }.apply {
                XPopup.Builder(this@RedPacketActivity)
                    .dismissOnTouchOutside(false)
                    .asCustom(this).show()
            }
    }

    /**
     * Shows the amount for confirmation; only a positive result sends sendHash, and the outcome
     * arrives later through the redPacketSend observer.
     */
    fun sendRedPacketDialog(amount:String,sendHash:HashMap<String,String>){
        BaseSendRedPacketDialog(this)
            .apply {
                setDialogContent(amount)
                setResultCallback { result ->
                    dismiss()
                    if(result){
                      mViewModel.sendRedPacket(sendHash)
                    }
                }
            }.apply {
                XPopup.Builder(this@RedPacketActivity)
                    .dismissOnTouchOutside(false)
                    .asCustom(this).show()
            }
    }





    /**
     * Recomputes the total in tvredmoney from the typed amount and count, then writes count and
     * per-packet warnings into the inline tip. A later warning replaces an earlier one because
     * both use the same tip view.
     */
    fun changeRedPacket(){
        val baseMoney= if(mViewBind.etyb.text.toString().length>0){mViewBind.etyb.text.toString().toLong()}else{0L}
        // An empty count field counts as 1, so the total can still be shown before a count is
        // typed.
        var number=1L
        if(mViewBind.etnumber.text.toString().length>0){
            number=mViewBind.etnumber.text.toString().toLong()
            if(number<minGroupRed){
                showToast("请选中红包个数")
            }else if(number>maxGroupRed){
                showToast("红包个数超过${maxGroupRed}个")
            }else if(number>memberCount){
                showToast("红包个数不可超过当前群聊人数")
            }else{
                // A valid count clears the tip, though the per-packet check below may set it
                // again.
                showToast("")
            }
        }
        if(!isGroup){
            number=1
        }
        // When the count typed is 0, the total just shows the typed amount, and the per-packet
        // check below is skipped.
        if(number.toInt()==0){
            mViewBind.tvredmoney.setText("$baseMoney")
        }else{
            if(isGroup){
                if(packetType== 2){//手气红包
                    mViewBind.tvredmoney.setText("$baseMoney")//自己设定的金额
                }else if(packetType== 1){//普通红包
                    // Normal and exclusive group amounts are per packet, so the total is
                    // multiplied; for example, 3 packets of 100 give 300.
                    mViewBind.tvredmoney.setText("${number*baseMoney}")//*个数是总金额
                }else if(packetType== 3){
                    mViewBind.tvredmoney.setText("${number*baseMoney}")//*个数是总金额
                }
            }else{
                mViewBind.tvredmoney.setText("${baseMoney}")
            }

        }


        if(number.toInt()!=0){
            //验证单个金额是否大于2000圆宝
            var singleMoney=if(TextUtils.isEmpty(mViewBind.tvredmoney.text)){0.toDouble()}else{mViewBind.tvredmoney.text.toString().toDouble()/number}
            if(isGroup){
                if(packetType== 1){
                    // For group normal packets the typed amount is already the single packet
                    // value, so it replaces the average.
                    singleMoney=if(TextUtils.isEmpty(mViewBind.etyb.text)){0.toDouble()}else{mViewBind.etyb.text.toString().toLong().toDouble()}
                }
            }
            if(singleMoney-maxRedPacket>0){
                showToast("单个红包金额不能超过${maxRedPacket}圆宝")
            }else{
                // The tip is cleared only for exclusive group packets and private chats; for lucky
                // and normal group packets, a count warning set above stays visible.
                if(isGroup){
                    if(packetType== 3){
                        showToast("")
                    }
                }else{
                    showToast("")
                }
                }
        }

    }

    /**
     * Writes to the inline tip view instead of a system toast; an empty string hides the tip.
     */
    fun showToast(content:String){
        if(TextUtils.isEmpty(content)){
            mViewBind.tvtip.visibility=View.GONE
        }else{
            mViewBind.tvtip.visibility=View.VISIBLE
            mViewBind.tvtip.setText(content)
        }

    }

    var bottomBasePop: BottomBasePop? = null
    /**
     * Maps the picker index to packetType: 0 is lucky (2), 1 is normal (1) and 2 is exclusive (3).
     * Exclusive hides the count row and shows the recipient selector.
     */
    fun showRedPacket() {
        var packetTypeNames=arrayOf("拼手气红包","普通红包","专属红包")

        bottomBasePop = BottomBasePop(this)
            .isShowOk(
                false,
                getString(R.string.sure)
            )
            .setStringData(null, packetTypeNames, null)
            .setOnSelectListener { idx, str ->
                when(idx){
                    0->{
                        mViewBind.tvtypepacket.text=str
                        packetType= 2//拼手气红包
                        mViewBind.llgs.visible()
                        mViewBind.rlsend.gone()
                    }
                    1->{
                        mViewBind.tvtypepacket.text=str
                        packetType= 1//普通红包
                        mViewBind.llgs.visible()
                        mViewBind.rlsend.gone()
                    }
                    2->{
                        mViewBind.tvtypepacket.text=str
                        packetType= 3//专属红包
                        mViewBind.llgs.gone()
                        mViewBind.rlsend.visible()
                    }
                }
                mViewBind.tvtip.gone()
                if(isGroup){
                    if(packetType== 2){
                        // The amount label follows what the field means: a total for lucky, a
                        // plain amount for exclusive and a per-packet amount for normal.
                        mViewBind.tvtitleje.text="总金额"
                    }else if(packetType== 3){
                        mViewBind.tvtitleje.text="金额"
                    }else{
                        mViewBind.tvtitleje.text="单个金额"
                    }
                }
                // Switching type clears the inputs, which runs them through the text watchers, and
                // then resets the shown total to 0 so no old amount is carried over.
                mViewBind.etyb.setText("")
                mViewBind.etnumber.setText("")
                mViewBind.tvredmoney.text="0"
                bottomBasePop?.dismiss()
            }
            .setOnConfirmListener(object :BottomBasePop.OnConfirmListener{
                override fun onConfirm() {

                }

                override fun onCancel() {

                }
            })
        // The popup is destroyed on dismiss, so a new BottomBasePop is built on each call.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(bottomBasePop)
            .show()
    }


    override fun createObserver() {
        val walletInfoLiveData= mViewModel.walletInfo
        // Only non-null values replace walletInfo, so a failed fetch keeps the last known balance.
        walletInfoLiveData.observe(this){
            it?.let {
                walletInfo=it
            }
        }
        mViewModel.redPacketSend.observe(this){
            it?.let {
                // A response code of 19146 shows the recharge dialog instead of posting a chat
                // message.
                if(it.code== 19146){
                    showRedPacketWallet()
                }else{
                    // The extra data in the chat message carries the packet id, type and blessing,
                    // plus an unopened flag set to "0".
                    val extHash= hashMapOf<String,String>()
                    extHash.put("packetId",it.id.toString())
                    extHash.put("packetType",it.packetType.toString())
                    extHash.put("bless",it.bless)
                    extHash.put("isOpen","0")
                    // Exclusive recipient fields are added only when the server reports type 3 and
                    // a member was picked on this screen.
                    if(memberVo!=null &&it.packetType== 3){
                        extHash.put("exclusiveId",memberVo!!.memberId.toString())
                        extHash.put("exclusiveName",memberVo!!.nickName.toString())
                    }
                    val extJson= Gson().toJson(extHash)
                    LogUtil.LogE(extJson)
                    //发送消息
                    if(isGroup){//群聊
                        // The activity finishes from the main-thread callback once the message
                        // send reports back, for either the group or the private route.
                        GMessageHelper.sendRedPacketMessageAsync(
                            this,
                            id,
                            extJson,
                            object : ObserverMain(){
                                override fun updateInMain(o: Observable?, arg: Any?) {
                                    finish()
                                }
                            }
                        )
                    }else{
                        MessageHelper.sendPlainRedPacketAsync(this,id,extJson,object:ObserverMain(){
                            override fun updateInMain(o: Observable?, arg: Any?) {
                                finish()
                            }
                        })
                    }

                }

            }

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker must return result code 200 rather than RESULT_OK. The chosen member's
        // portrait and nickname are then shown in the recipient row.
        if(resultCode== 200&&requestCode== 200){
           memberVo= data?.getParcelableExtra("memberVo")
            memberVo?.let {
                ImageCacheLoader.showImageLoad(mViewBind.hvhead.rc_conversation_portrait,this,
                    it.memberId,8,false,false)
                mViewBind.tvname.setText(it.nickName)
            }

        }
    }

    /**
     * Both loading hooks are empty, so calls to them show nothing on this screen.
     */
    override fun dismissLoading() {
    }

    override fun showLoading(message: String) {
    }

}
