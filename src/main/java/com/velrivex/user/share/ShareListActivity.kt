/*
 * Collects image paths from an incoming send intent and lets the user tick conversations from the
 * local alarm list. On confirm it compresses the images, uploads them through ShareViewModel and
 * posts image messages to each ticked conversation. initView reads the intent first through
 * getActionImage, so pathList is filled before the right button can start lubanImage. When
 * uploadUrl emits, createObserver adds the keys to filePath and calls showShareDialog, which pairs
 * each key with the pathList entry at the same position. The progress dialog opened on confirm is
 * closed on every emission, including the empty one sent after a failure.
 */
package com.velrivex.user.share

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.ben.ConverBean
import com.velrivex.user.collect.adapter.ConverAdapter
import com.velrivex.user.databinding.ActivityShareListBinding
import com.common.lib.utils.BitmapUtils
import com.google.gson.Gson
import com.im.lib.im.bean.ChatImageMessage
import com.im.lib.im.utils.FileConverUtil
import com.sk.baselib.utils.DialogHelper
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.cache.AlarmsProvider
import com.renvovan.rainbowchat.logic.alarm.model.AlarmDto
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper
import com.renvovan.rainbowchat.logic.chat_group.utils.GMessageHelper
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt
import com.zack.common.view.bar.TitleBarCustom
import java.io.File
import java.io.IOException
import net.x52im.mobileimsdk.android.ClientCoreSDK
import net.x52im.mobileimsdk.server.protocal.Protocal
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

//接受用户分享的特殊界面
class ShareListActivity : BaseCircleHeadLevelActivity<ShareViewModel, ActivityShareListBinding>() {
    private var converAp: ConverAdapter? = null
    /**
     * Holds file paths resolved from the intent's stream URIs, minus any inside the app's own data
     * directory. Their order is what showShareDialog uses to match upload keys by index.
     */
    var pathList = ArrayList<String>()//要分享的图片路劲
    var converBeans = ArrayList<ConverBean>()
    /**
     * Receives the storage keys from uploadUrl; addAll means a second emission appends to earlier
     * keys rather than replacing them.
     */
    var filePath = ArrayList<String>()//已上传的图片

    override fun initView(savedInstanceState: Bundle?) {
        getActionImage()
        mViewBind!!.tcTitle.setonTitleBarOnClickListener(object : TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
                // Confirm does nothing when the intent gave no usable image, so no progress dialog
                // is opened that nothing would close.
                if (pathList.size > 0) {
                    DialogHelper.showDefaulteMessageProgressDialog(this@ShareListActivity)
                    lubanImage()
                }
            }
        })
        mViewBind!!.tcTitle.rightTextView.text = getString(R.string.string_ok)
        // The list is new but holds the provider's own AlarmDto objects, so resetting isSelect
        // below also changes them in the provider.
        val alarmsData = MyApplication.getInstance(this).imClientManager.alarmsProvider.alarmsData
        val array = ArrayList<AlarmDto>()
        array.addAll(alarmsData.dataList)
        converBeans = ArrayList<ConverBean>()
        if (array.isNotEmpty()) {
            // Selection is cleared on every open so ticks from an earlier share do not carry over.
            for (ii in array.indices) {
                val alarmDto = array[ii]
                alarmDto.isSelect = false
            }
            converAp = ConverAdapter(R.layout.list_collect_item_convert, array)
        } else {
            converAp = ConverAdapter(R.layout.list_collect_item_convert, array)
            val emptyView = View.inflate(this,
                R.layout.empt_layout_circle,
                null)
            converAp!!.setEmptyView(emptyView)
        }
        mViewBind!!.rlList.layoutManager = LinearLayoutManager(this)
        mViewBind!!.rlList.adapter = converAp
        // A tap toggles isSelect on the tapped row only, so several conversations can be ticked at
        // once. The "select" payload lets the adapter refresh just that row.
        converAp?.setOnItemClickListener { adapter, view, position ->
            for (ii in 0 until converAp!!.data.size) {
                if (ii == position) {
                    val alarm = converAp!!.data[ii]
                    alarm.isSelect = !converAp!!.data[ii].isSelect
                    converAp!!.notifyItemChanged(ii, "select")
                }
            }

        }
    }

    /**
     * Compresses every path in pathList into the folder from getPath, leaving files under 100 KB
     * as they are. Both callbacks count toward handled. On failure the original source path is
     * queued instead, so that image is still uploaded. Example: with three images where the second
     * fails, files ends up as the two compressed outputs plus the second source, in callback
     * order. The upload starts when handled reaches 3.
     */
    fun lubanImage() {
        val files = ArrayList<String>()
        var handled = 0
        Luban.with(this)
                .load(pathList)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter { true }
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {}
                    override fun onSuccess(source: String?, compressFile: File?) {
                        compressFile?.absolutePath?.let { files.add(it) }
                        handled++
                        // onSuccess or onError runs once per source, so the upload starts only
                        // after every image has been handled.
                        if (handled == pathList.size) {
                            mViewModel.uploadFileImage(this@ShareListActivity, files)
                        }
                    }

                    override fun onError(source: String?, e: Throwable?) {
                        source?.let { files.add(it) }
                        handled++
                        if (handled == pathList.size) {
                            mViewModel.uploadFileImage(this@ShareListActivity, files)
                        }
                    }
                }).launch()
    }

    /**
     * Builds the compression folder under the external storage root and creates it if missing; the
     * result of mkdirs is ignored, so an existing folder is fine.
     */
    private fun getPath(): String {
        val path: String = Environment.getExternalStorageDirectory().toString() + "/Luban/image/"
        val file = File(path)
        file.mkdirs()
        return path
    }

    /**
     * Sends one image message per upload key to every ticked conversation. For key i it reads the
     * file name and dimensions from pathList[i] and puts the key itself in imageUrl and
     * resImageUrl. Example: two keys and two ticked chats give four messages, each with a fresh
     * fingerprint, stored locally before the async send.
     */
    fun showShareDialog() {
        //将集合中选中的单个提取到新的集合
        val selectBean = ArrayList<AlarmDto>()
        for (ii in 0 until converAp!!.data.size) {
            if (converAp!!.data[ii].isSelect) {
                selectBean.add(converAp!!.data[ii])
            }
        }

        // With nothing ticked a toast is shown. If conversations are ticked but the client is not
        // connected, nothing is sent and no message appears.
        if (selectBean.size > 0) {
            //通知中心分享图片
            if (ClientCoreSDK.getInstance().isConnectedToServer) {
                if (filePath.size > 0) {
                    var currentIndex = 0
                    for (path in filePath) {
                        for (alarmDto in selectBean) {
                            // This bound check stops a key without a matching local path from
                            // indexing past the end of pathList.
                            if (currentIndex < pathList.size) {
                                var imageSize = BitmapUtils.getInstance().getBitmapHeight(pathList[currentIndex])
                                // A null size result falls back to 0 by 0, and width and height
                                // are set only when at least two values came back.
                                if (imageSize == null) imageSize = intArrayOf(0, 0)
                                val file = File(pathList[currentIndex])
                                val imageMessage = ChatImageMessage()
                                imageMessage.imageUrl = path
                                imageMessage.fileName = file.name
                                if (imageSize.size > 1) {
                                    imageMessage.width = imageSize[0]
                                    imageMessage.height = imageSize[1]
                                }

                                // This JSON is both the body that is sent and the content stored
                                // in the local chat entity.
                                val content = Gson().toJson(imageMessage) //原始消息文本内容
                                val fp = Protocal.genFingerPrint()

                                // 类型 9 为群聊，其余按单聊发送
                                if (alarmDto.alarmType == AlarmsProvider.ALARM_TYPE_GROUP_CHAT) {
                                    val localMessage = MessageExt.createChatMsgEntity_OUTGO_IMAGE(content!!, fp)
                                    localMessage.resImageUrl = path
                                    GChatDataHelper.addChatMessageData_outgoing(this@ShareListActivity, alarmDto!!.dataId, localMessage)
                                    GMessageHelper.sendImageMessageAsync(this@ShareListActivity, alarmDto!!.dataId, content, fp, null)
                                    finish()
                                } else {
                                    val localMessage = MessageExt.createChatMsgEntity_OUTGO_IMAGE(content!!, fp)
                                    localMessage.resImageUrl = path
                                    ChatDataHelper.addChatMessageData_outgoing(this@ShareListActivity, alarmDto!!.dataId, localMessage)
                                    MessageHelper.sendImageMessageAsync(this@ShareListActivity, alarmDto!!.dataId, content, fp, null)
                                    finish()
                                }
                            }
                        }
                        // The index moves on once per key, not once per conversation, so every
                        // ticked conversation gets the same local file data for a given key.
                        currentIndex++
                    }
                }
            }
        } else {
            ToastUtils.showLong(getString(R.string.string_empt_message))
        }
    }

    /**
     * The loading hooks stay empty because progress here is shown through DialogHelper.
     */
    override fun dismissLoading() {

    }

    override fun showLoading(message: String) {

    }


    override fun createObserver() {
        // Each emission closes the progress dialog and runs the send step. An empty list from a
        // failed upload leaves filePath as it was.
        mViewModel.uploadUrl.observe(this, { urls ->
            DialogHelper.dismissProgressDialog()
            filePath.addAll(urls)
            showShareDialog()
        })
    }

    /**
     * Only ACTION_SEND_MULTIPLE and ACTION_SEND are read. Any other action leaves pathList empty,
     * so the confirm button does nothing.
     */
    fun getActionImage(){
        val intent: Intent = getIntent()
        val action: String? = intent.getAction()
        if (Intent.ACTION_SEND_MULTIPLE == action) {
            val imageUris: ArrayList<Uri>? = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)

            imageUris?.forEach {
                val path=FileConverUtil.getPathFromUri(it)
                if (!isInAppDataDir(path)) {
                    pathList.add(path)
                }
            }
        }else if (Intent.ACTION_SEND == action) {
            val imageUris: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
            imageUris?.let {
                val path=FileConverUtil.getPathFromUri(it)
                if (!isInAppDataDir(path)) {
                    pathList.add(path)
                }
            }
        }

    }

    /**
     * Compares canonical forms so relative segments and links are resolved before the prefix test.
     * The added separator stops a sibling folder from matching. Example: with dataDir /d/app,
     * /d/app/files/a.jpg matches and /d/appx/a.jpg does not. A null or empty path returns false,
     * and a path that cannot be resolved returns true, so it is skipped.
     */
    private fun isInAppDataDir(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return try {
            val canonical = File(path).canonicalPath
            val dataDir = File(applicationInfo.dataDir).canonicalPath
            canonical == dataDir || canonical.startsWith(dataDir + File.separator)
        } catch (e: IOException) {
            true
        }
    }
}
