/*
 * Shows the user's saved collection entries from the local collect table, lets them pick and
 * delete entries, and sends one entry into the chat named by targetId. loadDb and chooseType fill
 * myCollectBeans, the same list the adapter draws, then refresh the adapter. Deleting is two
 * steps: the selected ids are stored in ids and passed to the view model, and when collectRemove
 * emits true the same ids are deleted from the local table. Sending goes through sendMyCollect,
 * reached from the adapter's sendCollect callback or from a sub-list screen's result.
 */
package com.velrivex.user.collect

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.collect.adapter.MyCollectAdapter
import com.velrivex.user.databinding.ActivityMyCollectionBinding
import com.velrivex.user.utils.XPopupDialogUtils
import com.common.lib.bean.MyCollectBean
import com.common.lib.db.BCDBManager
import com.common.lib.db.ThreadManager
import com.common.lib.manager.DataManager
import com.google.gson.Gson
import com.im.lib.im.bean.ChatImageMessage
import com.luck.picture.lib.utils.ToastUtils
import com.luck.picture.lib.widget.TitleBar
import com.sk.baselib.pop.CollectPopupWindow
import com.sk.baselib.utils.DialogHelper
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper
import com.renvovan.rainbowchat.logic.chat_group.utils.GMessageHelper
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta
import com.renvovan.rainbowchat.logic.chat_root.model.Message
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt
import com.renvovan.rainbowchat.utils.ImClientUtlis
import com.renvovan.rainbowchat.utils.ToolKits
import com.zack.common.view.bar.TitleBarCustom
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.x52im.mobileimsdk.android.ClientCoreSDK
import net.x52im.mobileimsdk.server.protocal.Protocal

@Route(path = "/circlehead/MyCollectionActivity")
class MyCollectionActivity :
    BaseCircleHeadLevelActivity<CollectViewModel, ActivityMyCollectionBinding>(),
    MyCollectAdapter.ChooseTypeListener {

    /**
     * Owned by this activity but handed to the adapter as its data, so every refill has to clear
     * and add in place and then call notifyDataSetChanged. Index 0 is always a header bean
     * (collectType 6 or 5), and real entries follow it.
     */
    val myCollectBeans = ArrayList<MyCollectBean>()

    var myCollectAp: MyCollectAdapter? = null

    /**
     * Read from the intent before the adapter is built, because the adapter takes it in its
     * constructor. When it is true, long-press menus are not shown.
     */
    var isConversation: Boolean = false
    var targetId: String? = null

    /**
     * Together with targetId, this picks the send path in sendMyCollect: 2 uses the group helpers
     * and any other value uses the one-to-one helpers.
     */
    var cType: Int = 0
    /**
     * Last set of ids passed to removeCollect. createObserver reads it again with !!, so it must
     * be set before collectRemove can emit true.
     */
    var ids: ArrayList<Int>? = null

    private var mMessagePopupWindow: CollectPopupWindow? = null

    /**
     * LiveData this activity is observing now. loadDb and chooseType remove its observers before
     * replacing it, so only one query feeds myCollectBeans at a time.
     */
    private var collectSource: LiveData<*>? = null

    /**
     * Left empty, so loading calls from the base class show nothing on this screen.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun initView(savedInstanceState: Bundle?) {

        mViewBind.tcTitle.setonTitleBarOnClickListener(object :
            TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {

            }
        })

        // Left text button leaves multi-select mode: the adapter stops showing choices, the back
        // icon comes back and the delete bar is hidden.
        mViewBind.tcTitle.leftTextView.setOnClickListener {
            myCollectAp!!.isChoose = false
            mViewBind.tcTitle.leftTextView.visibility = View.GONE
            mViewBind.tcTitle.leftImageView.visibility = View.VISIBLE
            mViewBind.rldel.visibility = View.GONE
        }

        mViewBind.rldel.setOnClickListener {
            // Only beans whose isChoose is true are deleted. With no selection, tapping the delete
            // bar does nothing.
            val chooseBean = myCollectBeans.filter { it.isChoose == true }
            if (chooseBean.size > 0) {
                ids = ArrayList()
                for (i in chooseBean.indices) {
                    ids!!.add(chooseBean[i].id)
                }
                // Sends the removal request. The local rows are deleted later in createObserver,
                // after collectRemove reports success.
                mViewModel.removeCollect(ids!!)
                mViewBind.tcTitle.leftTextView.visibility = View.VISIBLE
            }
        }

        // These must be read before the adapter is created below and before any send, since
        // sendMyCollect routes on cType and targetId.
        isConversation = intent.getBooleanExtra("isConversation", false)
        targetId = intent.getStringExtra("targetId")
        cType = intent.getIntExtra("cType", 0)

        mViewBind.recyclerView.layoutManager = LinearLayoutManager(this)
        myCollectAp = MyCollectAdapter(this, myCollectBeans, isConversation)
        mViewBind!!.recyclerView.adapter = myCollectAp
        myCollectAp?.setChooseTypeListener(this)
        myCollectAp?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ) {

            }

            // position indexes myCollectBeans, header included, so the menu acts on the bean the
            // adapter drew at that row.
            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                if (!isConversation) {
                    // Each menu item id is handled as written: add_room starts multi-select mode,
                    // add_friends deletes only this entry, and create_group opens ConverListAc
                    // with this bean. Any choice closes the popup.
                    mMessagePopupWindow =
                        CollectPopupWindow(this@MyCollectionActivity) { it ->
                            if (it.id == R.id.add_room) {
                                myCollectAp!!.isChoose = true
                                mViewBind.tcTitle.leftImageView.visibility = View.GONE
                                mViewBind.tcTitle.leftTextView.visibility = View.VISIBLE
                                mViewBind.rldel.visibility = View.VISIBLE
                            } else if (it.id == R.id.add_friends) {
                                ids = ArrayList()
                                ids!!.add(myCollectBeans[position].id)
                                mViewModel.removeCollect(ids!!)
                            } else if (it.id == R.id.create_group) {
                                val intent =
                                    Intent(this@MyCollectionActivity, ConverListAc::class.java)
                                intent.putExtra("myCollectBean", myCollectBeans[position])
                                intent.putExtra("isConversation", isConversation)
                                startActivity(intent)
                            }
                            mMessagePopupWindow?.dismiss()
                        }
                    // Measures the content so the popup has a size before it is placed.
                    mMessagePopupWindow?.contentView?.measure(0, 0)
                    val size = myCollectAp!!.datas.size
                    // x is half the row width minus 252; for a row 1080 wide that is 540 - 252 =
                    // 288. y is minus the row height, which lifts the popup back over the row it
                    // drops from.
                    mMessagePopupWindow?.showAsDropDown(
                        view,
                        view?.measuredWidth!! / 2 - 192 - 60,
                        -view?.measuredHeight!!
                    )
                }
                return false
            }
        })
        // Fills the list with all entries once the listeners and the adapter exist.
        loadDb()
    }

    fun loadDb(){
        // If the DAO is null, nothing is observed and the list stays empty; it does not even get a
        // header.
        if (BCDBManager.getInstance(this).collectDao != null) {
            // also swaps collectSource before observe is attached, so an earlier chooseType query
            // stops writing into the list.
            BCDBManager.getInstance(this).collectDao.selectAllCollect().also { collectSource?.removeObservers(this); collectSource = it }.observe(this){
                // A null emission leaves the current list untouched. Non-empty and empty results
                // both rebuild the list with a collectType 6 header in front.
                if (it != null) {
                    // Reverses the emitted list in place, so entries show in the opposite order to
                    // the DAO's result. For example, [a, b, c] becomes [header6, c, b, a].
                    Collections.reverse(it)
                    Log.e("TAG", "onChanged: "+ it.size )
                    if (it.size > 0) {
                        if (myCollectBeans != null) {
                            myCollectBeans!!.clear()
                            val collectRecord = MyCollectBean()
                            collectRecord.collectType = 6
                            myCollectBeans!!.add(collectRecord)
                            myCollectBeans!!.addAll(it)
                            myCollectAp?.notifyDataSetChanged()
                        }
                    } else {
                        // An empty table still shows the header alone.
                        myCollectBeans!!.clear()
                        val collectRecord = MyCollectBean()
                        collectRecord.collectType = 6
                        myCollectBeans!!.add(collectRecord)
                        myCollectAp?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun createObserver() {
        // Only true triggers deletion. The removal runs on the IO dispatcher, and the toast
        // switches back to Main, since the toast needs the main thread.
        mViewModel.collectRemove.observe(this) {
            if (it) {
                lifecycleScope.launch(Dispatchers.IO) {
                    // Deletes one row per id that removeCollect was given, taken from the ids
                    // field as it is when this coroutine runs.
                    for (i in ids!!.indices) {
                        BCDBManager.getInstance(this@MyCollectionActivity).collectDao.remove(ids!![i]);
                    }
                    withContext(Dispatchers.Main) {
                        ToastUtils.showToast(this@MyCollectionActivity, getString(R.string.string_sscg))
                    }
                }
            }
        }
    }

    override fun chooseType(type: Int) {
        // Loads only the given type and puts a type-5 header first. Each call replaces the
        // previous observer of this activity.
        BCDBManager.getInstance(this).collectDao.getCollectType(type).also { collectSource?.removeObservers(this); collectSource = it }.observe(this) {
                // Unlike loadDb, a null emission here also resets the list to the header alone
                // instead of leaving it unchanged.
                if (it != null && it.size > 0) {
                    if (myCollectBeans != null) {
                        myCollectBeans?.clear()
                        val collectRecord = MyCollectBean()
                        collectRecord.collectType = 5
                        myCollectBeans!!.add(collectRecord)
                        myCollectBeans!!.addAll(it)
                        myCollectAp!!.notifyDataSetChanged()
                    }
                }else{
                    myCollectBeans?.clear()
                    val collectRecord = MyCollectBean()
                    collectRecord.collectType = 5
                    myCollectBeans!!.add(collectRecord)
                    myCollectAp!!.notifyDataSetChanged()
                }
            }
    }

    /**
     * po indexes myCollectBeans. The bean is sent only after the user confirms in the bottom
     * popup, and the activity then finishes.
     */
    override fun sendCollect(po: Int) {
        XPopupDialogUtils.showBottomPopup(
            this,
            getString(R.string.string_qdfscsc),
            getString(R.string.string_ok)
        ) { isOk ->
            if (isOk) {
                sendMyCollect(myCollectBeans[po])
                finish()
            }
        }
    }

    /**
     * Opens a sub-list for index 1, 2 or 3 with request code 200, and any other index does
     * nothing. A picked entry comes back in onActivityResult.
     */
    override fun startActivityComm(po: Int, index: Int) {
        if (index == 1) {
            ARouter.getInstance()
                .build("/circlehead/video_collect")
                .withBoolean("isConversation", isConversation)
                .navigation(this, 200)
        } else if (index == 2) {
            ARouter.getInstance()
                .build("/circlehead/map_list_collect")
                .withBoolean("isConversation", isConversation)
                .navigation(this, 200)
        } else if (index == 3) {
            ARouter.getInstance()
                .build("/circlehead/text_list_collect")
                .withBoolean("isConversation", isConversation)
                .navigation(this, 200)
        }
    }

    /**
     * Chooses the message kind from collectType: 5 forwarded text, 0 plain text, 1 image, 2 short
     * video, and any other type except 3 location. Type 3 sends nothing. For each kind, cType 2
     * selects the group helpers.
     */
    private fun sendMyCollect(myCollectBean: MyCollectBean) {
        // Both text branches pass collectBody unchanged as the text and finish without waiting for
        // the async send.
        if (myCollectBean.collectType == 5) {
            //转发
            DialogHelper.showDefaulteMessageProgressDialog(this)
            if (cType == 2) {
                GMessageHelper.sendPlainTextForwardMessageAsync(
                    this,
                    targetId,
                    myCollectBean.collectBody,
                    null
                )
            } else {
                MessageHelper.sendPlainTextForwardMessageAsync(
                    this,
                    targetId,
                    myCollectBean.collectBody,
                    null
                )
            }
            finish()
        } else if (myCollectBean.collectType == 0) {
            DialogHelper.showDefaulteMessageProgressDialog(this)
            if (cType == 2) {
                GMessageHelper.sendPlainTextMessageAsync(
                    this,
                    targetId,
                    myCollectBean.collectBody,
                    null
                )
            } else {
                MessageHelper.sendPlainTextMessageAsync(
                    this,
                    targetId,
                    myCollectBean.collectBody,
                    null
                )
            }
            finish()
        } else if (myCollectBean.collectType == 1) {
            // In the group path, targetId must be a decimal integer string, because toInt throws
            // otherwise.
            DialogHelper.showDefaulteMessageProgressDialog(this)
            if (cType == 2) {
                // Runs on a worker thread, since it reads the group and member rows from the
                // database before deciding what to add.
                ThreadManager.getInstance().runOnWorkThread{
                    BCDBManager.getInstance(this).groupDao.getGroup(targetId!!.toInt())?.run {
                        // When banStats is 0 and the current member's adminType is 10, the image
                        // is not sent. Instead, a local Message built from string_group_jy is
                        // added, and only while the client is online. Every other case sends the
                        // image.
                        if (banStats==0) {
                            if (BCDBManager.getInstance(this@MyCollectionActivity).groupMemberInfoDao.
                                    getMemberGroupInfo( this.groupId, DataManager.getInstance().myInfo!!.memberId).adminType==10) {
                                if (!ImClientUtlis.isOnlineClinent()){
                                    return@runOnWorkThread
                                }
                                // The literal 90 and 3 are passed to Message as given. One
                                // fingerprint serves as both protocol and parent fingerprint for
                                // this local entry.
                                val message2 = Message(
                                    ClientCoreSDK.getInstance().currentLoginUserId,
                                    this.groupName,
                                    ToolKits.getTimeStamp(),
                                    getString(R.string.string_group_jy),
                                    90,
                                    3
                                )
                                val fp = Protocal.genFingerPrint()
                                message2.fingerPrintOfProtocal=fp
                                message2.fingerPrintOfParent=fp
                                GChatDataHelper.addChatMessageData_outgoing(
                                    this@MyCollectionActivity,
                                    targetId, message2
                                )
                            }else{
                                //发送图片
                                val fp: String = Protocal.genFingerPrint()
                                // The same fp goes to the local outgoing entry and to
                                // sendImageMessageAsync, which ties the shown entry to the sent
                                // message.
                                val message2 = MessageExt.createChatMsgEntity_OUTGO_IMAGE(myCollectBean.collectBody, fp)
                                message2.sendStatus=1
                                message2.sendStatusSecondary = 3;
                                GChatDataHelper.addChatMessageData_outgoing(this@MyCollectionActivity,
                                    targetId, message2)
                                // collectBody must be JSON that parses to ChatImageMessage; its
                                // imageUrl becomes the entry's resImageUrl.
                                message2.resImageUrl = Gson().fromJson(myCollectBean.collectBody, ChatImageMessage::class.java).imageUrl
                                GMessageHelper.sendImageMessageAsync(this@MyCollectionActivity, targetId, myCollectBean.collectBody, fp, null)
                            }
                        }else{
                            //发送图片
                            val fp: String = Protocal.genFingerPrint()
                            val message2 = MessageExt.createChatMsgEntity_OUTGO_IMAGE(myCollectBean.collectBody, fp)
                            message2.sendStatus=1
                            message2.sendStatusSecondary = 3;
                            GChatDataHelper.addChatMessageData_outgoing(this@MyCollectionActivity,
                                targetId, message2)
                            message2.resImageUrl = Gson().fromJson(myCollectBean.collectBody, ChatImageMessage::class.java).imageUrl
                            GMessageHelper.sendImageMessageAsync(this@MyCollectionActivity, targetId, myCollectBean.collectBody, fp, null)
                        }
                    }?:let {
                        //发送图片
                        val fp: String = Protocal.genFingerPrint()
                        val message2 = MessageExt.createChatMsgEntity_OUTGO_IMAGE(myCollectBean.collectBody, fp)
                        message2.sendStatus=1
                        message2.sendStatusSecondary = 3;
                        GChatDataHelper.addChatMessageData_outgoing(this@MyCollectionActivity,
                            targetId, message2)
                        message2.resImageUrl = Gson().fromJson(myCollectBean.collectBody, ChatImageMessage::class.java).imageUrl
                        GMessageHelper.sendImageMessageAsync(this@MyCollectionActivity, targetId, myCollectBean.collectBody, fp, null)
                    }
                }
            } else {
                // One-to-one path: sets resImageUrl before adding the entry, then sends with the
                // same fp. All of this runs on the calling thread.
                val fp: String = Protocal.genFingerPrint()
                val message = MessageExt.createChatMsgEntity_OUTGO_IMAGE(myCollectBean.collectBody, fp)
                message.sendStatus=1
                message.sendStatusSecondary = 3;
                message.resImageUrl =
                    Gson().fromJson(myCollectBean.collectBody, ChatImageMessage::class.java).imageUrl
                ChatDataHelper.addChatMessageData_outgoing(this@MyCollectionActivity, targetId, message)
                MessageHelper.sendImageMessageAsync(this, targetId, myCollectBean.collectBody, fp, null)
            }
            // Group work scheduled above runs on its own thread, so the dialog is dismissed and
            // the activity finished without waiting for it.
            DialogHelper.dismissProgressDialog()
            finish()
        } else if (myCollectBean.collectType == 2) {
            DialogHelper.showDefaulteMessageProgressDialog(this)
            // collectBody is parsed as another MyCollectBean, whose video fields build the
            // FileMeta. Gson returns null for null or empty input, and in that case nothing is
            // sent but the dialog is still closed and the activity finished.
            val shortVideoMessage =
                Gson().fromJson(myCollectBean.collectBody, MyCollectBean::class.java)
            // This fp is shared by the local short-video entry and sendShortVideoMessageAsync in
            // every send case. The adminType 10 case declares its own fp, which is used only for
            // the local notice.
            val fp: String = Protocal.genFingerPrint()
            DialogHelper.showDefaulteMessageProgressDialog(this)
            shortVideoMessage?.run {
                // The fourth FileMeta argument is passed as null, and the rest come straight from
                // the parsed bean.
                val fileMeta = FileMeta(
                    this.fileName, this.fileMd5,
                    this.duration, null, this.videoPath,
                    this.width, this.height, this.thumbnail
                )
                if (cType == 2){
                    ThreadManager.getInstance().runOnWorkThread{
                        BCDBManager.getInstance(this@MyCollectionActivity).groupDao.getGroup(targetId!!.toInt())?.run {
                            // Same gate as for images: banStats 0 with adminType 10 adds a local
                            // notice only while online, and every other case, including a missing
                            // group, sends the video.
                            if (banStats==0) {
                                if (BCDBManager.getInstance(this@MyCollectionActivity).groupMemberInfoDao.
                                        getMemberGroupInfo(this.groupId,DataManager.getInstance().myInfo!!.memberId).adminType==10) {
                                    if (!ImClientUtlis.isOnlineClinent()){
                                        return@runOnWorkThread
                                    }
                                    val message2 = Message(
                                        ClientCoreSDK.getInstance().currentLoginUserId,
                                        this.groupName,
                                        ToolKits.getTimeStamp(),
                                        getString(R.string.string_group_jy),
                                        90,
                                        3
                                    )
                                    val fp = Protocal.genFingerPrint()
                                    message2.fingerPrintOfProtocal=fp
                                    message2.fingerPrintOfParent=fp
                                    GChatDataHelper.addChatMessageData_outgoing(
                                        this@MyCollectionActivity,
                                        targetId, message2
                                    )

                                }else{
                                    //发送小视频
                                    val message2 = MessageExt.createChatMsgEntity_OUTGO_SHORTVIDEO(fileMeta, fp)
                                    message2.sendStatus=1
                                    message2.sendStatusSecondary = 3;
                                    GChatDataHelper.addChatMessageData_outgoing(this@MyCollectionActivity, targetId, message2)
                                    GMessageHelper.sendShortVideoMessageAsync(this@MyCollectionActivity, targetId, fileMeta, fp, null)
                                }
                            }else{
                                //发送小视频
                                val message2 = MessageExt.createChatMsgEntity_OUTGO_SHORTVIDEO(fileMeta, fp)
                                message2.sendStatus=1
                                message2.sendStatusSecondary = 3;
                                GChatDataHelper.addChatMessageData_outgoing(this@MyCollectionActivity, targetId, message2)
                                GMessageHelper.sendShortVideoMessageAsync(this@MyCollectionActivity, targetId, fileMeta, fp, null)
                            }
                        }?:let {
                            //发送小视频
                            val message2 = MessageExt.createChatMsgEntity_OUTGO_SHORTVIDEO(fileMeta, fp)
                            message2.sendStatus=1
                            message2.sendStatusSecondary = 3;
                            GChatDataHelper.addChatMessageData_outgoing(this@MyCollectionActivity, targetId, message2)
                            GMessageHelper.sendShortVideoMessageAsync(this@MyCollectionActivity, targetId, fileMeta, fp, null)
                        }
                    }
                } else {
                    //发送小视频
                    val message = MessageExt.createChatMsgEntity_OUTGO_SHORTVIDEO(fileMeta, fp)
                    // One-to-one video: adds the outgoing entry with sendStatus 1 and secondary
                    // status 3, then sends on the calling thread.
                    message.sendStatus=1
                    message.sendStatusSecondary = 3;
                    ChatDataHelper.addChatMessageData_outgoing(this@MyCollectionActivity, targetId, message)
                    MessageHelper.sendShortVideoMessageAsync(this@MyCollectionActivity, targetId, fileMeta, fp, null)
                }
            }
            DialogHelper.dismissProgressDialog()
            finish()
        } else  if (myCollectBean.collectType != 3) {
            // This branch neither dismisses the dialog nor finishes. Both shown callers,
            // sendCollect and onActivityResult, call finish after it returns.
            DialogHelper.showDefaulteMessageProgressDialog(this)
            // collectBody must be JSON for LocationMeta. The group path below applies the same
            // banStats and adminType gate as the image and video branches.
            val locationMeta =
                Gson().fromJson(myCollectBean.collectBody, LocationMeta::class.java)
            if (cType == 2) {
                ThreadManager.getInstance().runOnWorkThread {
                    BCDBManager.getInstance(this@MyCollectionActivity).groupDao.getGroup(targetId!!.toInt())?.run {
                        if (this.banStats==0) {
                            if (BCDBManager.getInstance(this@MyCollectionActivity).groupMemberInfoDao
                                    .getMemberGroupInfo(this.groupId,
                                        DataManager.getInstance().myInfo!!.memberId).adminType==10) {
                                if (!ImClientUtlis.isOnlineClinent()){
                                    return@runOnWorkThread
                                }
                                val message2 = Message(
                                    ClientCoreSDK.getInstance().currentLoginUserId,
                                    this.groupName,
                                    ToolKits.getTimeStamp(),
                                    getString(R.string.string_group_jy),
                                    90,
                                    3
                                )
                                val fp = Protocal.genFingerPrint()
                                message2.fingerPrintOfProtocal=fp
                                message2.fingerPrintOfParent=fp
                                GChatDataHelper.addChatMessageData_outgoing(this@MyCollectionActivity,
                                    targetId, message2)

                            }else{
                                //发送位置
                                GMessageHelper.sendLocationMessageAsync(
                                    this@MyCollectionActivity, targetId, locationMeta,
                                    null
                                )
                            }
                        }else{
                            //发送位置
                            GMessageHelper.sendLocationMessageAsync(
                                this@MyCollectionActivity, targetId, locationMeta,
                                null
                            )
                        }
                    }?:let {
                        //发送位置
                        GMessageHelper.sendLocationMessageAsync(
                            this@MyCollectionActivity, targetId, locationMeta,
                            null
                        )
                    }
                }
            } else {
                // One-to-one location goes out directly without any group or member lookup.
                MessageHelper.sendLocationMessageAsync(this, targetId, locationMeta, null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only when both the request code and the result code are 200. The result must carry
        // a MyCollectBean parcelable under "myCollectBean", otherwise !! throws.
        if (requestCode == 200 && resultCode == 200) {
            val myCollectBean =
                data!!.getParcelableExtra<MyCollectBean>("myCollectBean")!!
            // Uses the same send routing as a tap on this screen, then closes this activity as
            // well.
            sendMyCollect(myCollectBean)
            finish()
        }
    }
}
