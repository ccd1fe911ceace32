/*
 * Plays one video with GSYVideoPlayer and, on a long press, offers to save it to public storage or
 * to post it on the EventBus. goToVideoPickPlayer writes the extras, initView reads them into
 * fields and calls initVideo to build the player, and long presses go through onLongPlayerVideo,
 * which picks a dialog by the type extra. Saving copies a local file with KitStorageUtils when one
 * exists and otherwise downloads it with HttpDownFileUtils. After a download it rewrites the
 * matching chat message's FileMeta with the new path and length. The lifecycle overrides forward
 * pause, resume and destroy to GSYVideoManager.
 */
package com.velrivex.user.player

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat

import com.blankj.utilcode.util.UriUtils
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityPlayerVideoBinding
import com.velrivex.user.utils.XPopupDialogUtils
import com.common.lib.bean.EventVideo
import com.common.lib.manager.DataManager
import com.common.lib.utils.GlideUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.im.lib.im.utils.HttpDownFileUtils
import com.im.lib.im.utils.KitStorageUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.sk.baselib.loadutils.OnFileDownListener
import com.sk.baselib.utils.AppUtils
import com.sk.baselib.utils.DialogHelper
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta

import java.io.File

import me.hgj.jetpackmvvm.base.activity.BaseVmVbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.gone

import org.greenrobot.eventbus.EventBus

/**
 * Registered with ARouter under this path, so the screen can be opened by route as well as through
 * goToVideoPickPlayer.
 */
@Route(path = "/circlehead/player_video")
class PlayerVideoActivity : BaseVmVbActivity<BaseViewModel, ActivityPlayerVideoBinding>() {


    /**
     * These fields are null until initView copies them from the launching Intent; videoPath is
     * both the playback source and the path checked for a local copy.
     */
    var videoPath: String? = null
    var videoImage: String? = null
    var printMessageId: String? = null
    /**
     * Selects the long-press menu in onLongPlayerVideo: 4 and 5 carry message ids into the event,
     * 0 may be limited to the publisher, and any other value makes a long press do nothing.
     */
    var type: Int? = null
    /**
     * Turned into a string ("" + groupId) when the chat message is looked up after a download, so
     * 12 becomes "12".
     */
    var groupIdes: Int? = null
    /**
     * Held so onDestroy can release the orientation listener; it stays null if initVideo never
     * ran.
     */
    private var mOrientationUtils: OrientationUtils? = null

    companion object {
        /**
         * The context is cast to Activity for the scene transition, so any other Context throws
         * ClassCastException. imgUnload and sendCircleId are not read in initView;
         * onLongPlayerVideo reads them from the Intent when the user long-presses.
         */
        fun goToVideoPickPlayer(
            activity: Context,
            view: View?,
            videoPath: String,
            videoImage: String,
            printMessageId: String = "",
            groupIdes: Int = 0,
            type: Int = 0,
            imgUnload:Int=0,
            sendCircleId:Int=0
        ) {
            val it = Intent(
                activity,
                PlayerVideoActivity::class.java
            )
            it.putExtra("videoPath", videoPath)
            it.putExtra("videoImage", videoImage)
            it.putExtra("printMessageId", printMessageId)
            it.putExtra("groupIdes", groupIdes)
            it.putExtra("type", type)
            it.putExtra("imgUnload", imgUnload)
            it.putExtra("sendCircleId", sendCircleId)
            // The scene transition has no shared elements, so it only applies the window's default
            // transition.
            val options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(
                    activity as Activity
                )
            ActivityCompat.startActivity(activity, it, options.toBundle())
        }
    }

    /**
     * The base class requires these hooks; this screen has no observers and shows no loading
     * state, so they are empty.
     */
    override fun createObserver(){}
    override fun dismissLoading() {}
    override fun showLoading(message: String) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
           // Dark status-bar icons, with content drawn under the system bars because
           // fitsSystemWindows is false.
           ImmersionBar.with(this)
               .statusBarDarkFont(true)
               .fitsSystemWindows(false)
               .init()
    }

    override fun initView(savedInstanceState: Bundle?) {

        // getStringExtra gives null for a missing key, while the int extras default to 0, so a
        // launch without "type" gets the type 0 menu.
        videoPath = intent.getStringExtra("videoPath")
        videoImage = intent.getStringExtra("videoImage")
        printMessageId = intent.getStringExtra("printMessageId")
        groupIdes = intent.getIntExtra("groupIdes", 0)
        type = intent.getIntExtra("type", 0)
        initVideo()
    }

    fun initVideo() {
        // The thumbnail is built in code, loaded through Glide from videoImage, and shown until
        // playback starts.
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        GlideUtil.getInstance().loadImage(imageView, videoImage)
        // The true flag asks the player to cache while it plays; the title is left empty.
        mViewBind.videoPlayer.setUp(videoPath, true, "")
        mViewBind.videoPlayer.setThumbImageView(imageView)
        mViewBind.videoPlayer.startPlayLogic()

        // The thumbnail and the player's item long click both route to onLongPlayerVideo, so the
        // save menu can be reached before and during playback.
        mViewBind.videoPlayer.thumbImageView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                onLongPlayerVideo()
                return true
            }
        })

        mViewBind.videoPlayer.setItemLongClick {
            onLongPlayerVideo()
        }
        // Every control is hidden first, then only the title and the back button are shown again.
        mViewBind.videoPlayer.hideAllWidgets()
        mViewBind.videoPlayer.titleTextView.visibility = View.VISIBLE
        mViewBind.videoPlayer.backButton.visibility = View.VISIBLE

        // The fullscreen button is hidden, but its click listener is still wired to
        // OrientationUtils in case the button is shown again.
        val fullscreenButton = mViewBind.videoPlayer.fullscreenButton
        fullscreenButton.gone()
        val orientationUtils = OrientationUtils(this, mViewBind.videoPlayer)
        mOrientationUtils = orientationUtils
        mViewBind.videoPlayer.fullscreenButton.setOnClickListener { orientationUtils.resolveByClick() }

        // Turns off the player's touch gestures and nested scrolling, so drags on the video do
        // nothing.
        mViewBind.videoPlayer.setIsTouchWiget(false)
        mViewBind.videoPlayer.isNestedScrollingEnabled=false
        // The back button goes through onBackPressed so that a window-fullscreen player is closed
        // before the activity is.
        mViewBind.videoPlayer.backButton.setOnClickListener { onBackPressed() }
    }

    /**
     * Each branch builds an EventVideo with url and type. Types 4 and 5 also copy printMessageId
     * into pfId and groupIdes into groupId when printMessageId is non-null. Type 4 and type 0 open
     * the save dialog, and type 5 opens the save-or-forward menu. No branch runs when videoPath is
     * null.
     */
    fun onLongPlayerVideo() {

        if (type == 4) {
            val eventVideo = EventVideo()
            eventVideo.url = videoPath
            // type is always set by getIntExtra in initView, so this let only guards the nullable
            // field type.
            type?.let {
                eventVideo.type = it
            }
            if (printMessageId != null) {
                eventVideo.pfId = printMessageId
                groupIdes?.let {
                    eventVideo.groupId = it
                }
            }
            if (videoPath != null) {
                downVideoDialog(videoPath!! ,eventVideo)
            }
        }else if (type == 0) { //动态视频 保存和保存转发
            val eventVideo = EventVideo()
            eventVideo.url = videoPath
            type?.let {
                eventVideo.type = it
            }
            if (videoPath != null) {
                // Both extras default to 0, so unless imgUnload is 1 any viewer can save.
                val imgUnload = intent.getIntExtra("imgUnload", 0)
                val sendCircleId = intent.getIntExtra("sendCircleId", 0)

                if(imgUnload==1){
                    // With imgUnload 1 and sendCircleId 42, a member with id 42 gets the dialog
                    // and a member with id 7 gets nothing; a null myInfo also gives nothing.
                    val checkedId = DataManager.getInstance().myInfo?.memberId
                    // 仅发布者本人可保存
                    if (checkedId != null &&sendCircleId==checkedId) {
                        downVideoDialog(videoPath!!,eventVideo)
                    }
                }else{
                    downVideoDialog(videoPath!!,eventVideo)
                }

            }
        } else if (type == 5) {
            val eventVideo = EventVideo()
            eventVideo.url = videoPath
            type?.let {
                eventVideo.type = it
            }
            if (printMessageId != null) {
                eventVideo.pfId = printMessageId
                groupIdes?.let {
                    eventVideo.groupId = it
                }
            }
            if (videoPath != null) {
                downVideoCollectDialog(videoPath!!,eventVideo)
            }
        }
    }
    /**
     * 保存或收藏转发的弹窗
     */
    fun downVideoCollectDialog(
        url: String,
        eventVideo: EventVideo
    ) {
        // The menu only appears when url is not an existing local file; for a local path the long
        // press has no effect. Position 0 saves after permission, and position 1 hands the event
        // to EventBus and closes the player.
        val filePath = File(url)
        if (!filePath.exists()){
            val options = arrayOf(getString(R.string.string_save), getString(R.string.string_collect_zf))
            XPopupDialogUtils.showBottomPopup(this, "", getString(R.string.string_down_video), options) {position: Int ->


                when (position) {
                    0 -> {

                        // The storage permission depends on the channel: WRITE_EXTERNAL_STORAGE
                        // for the Google channel, MANAGE_EXTERNAL_STORAGE otherwise. Only
                        // onGranted is overridden and it acts only when all permissions were
                        // granted, so a refusal leaves the user with no feedback.
                        if(AppUtils.isChannelGoogle()){
                            XXPermissions.with(this)
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                .request(object : OnPermissionCallback {
                                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                        if (all) {
                                            dowVideo( url,eventVideo)
                                        }

                                    }

                                })

                        }else {
                            XXPermissions.with(this)
                                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                .request(object : OnPermissionCallback {
                                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                        if (all) {
                                            dowVideo( url,eventVideo)

                                        }

                                    }

                                })
                        }

                    }
                    1 -> {
                        // The event is posted on the default bus and the activity closes at once,
                        // so it does not wait for any subscriber.
                        EventBus.getDefault().post(eventVideo)
                        this.finish()
                    }
                }


            }
        }

    }

    /**
     * Checks the activity's videoPath rather than url; callers pass videoPath as url, so both name
     * the same path. A local file is copied to the public video directory, and the toast appears
     * only when the copy reports true. Anything else goes to downVideo.
     */
    fun dowVideo(url: String, eventVideo: EventVideo) {
        val file1: File?
        file1 = File(videoPath!!)
        if (file1.exists()) {
            try {
                if ( KitStorageUtils.saveMediaToPublicDir(this, file1, "video")) {
                    Toast.makeText(
                            this,
                            getString(R.string.video_saved_jv),
                            Toast.LENGTH_SHORT
                    ).show()
                    }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs after both success and a caught exception.
            DialogHelper.dismissProgressDialog()

        } else {
            downVideo(url, eventVideo)
        }

    }

    /**下载文件*/
    fun downVideoDialog(
        url: String,
        eventVideo: EventVideo
    ) {
        // Same flow as the option-0 path of downVideoCollectDialog, but with a yes/no popup whose
        // callback gets true on confirm; the permission choice and the local-copy-or-download
        // logic are written inline for each channel.
        val filePath = File(url)
        if (!filePath.exists()){
            XPopupDialogUtils.showBottomPopup(this, getString(R.string.string_down_video_title), getString(R.string.string_down_video)) {
                if (it) {
                    if(AppUtils.isChannelGoogle()){
                        XXPermissions.with(this)
                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .request(object : OnPermissionCallback {
                                override fun onGranted(
                                    permissions: MutableList<String>,
                                    all: Boolean
                                ) {
                                    if (all) {
                                        // Existence is checked again after the permission grant,
                                        // because the popup ran only when File(url) was absent.
                                        val file1: File?
                                        file1 = File(videoPath!!)
                                        if (file1.exists()) {
                                            try {
                                                if (KitStorageUtils.saveMediaToPublicDir(
                                                        this@PlayerVideoActivity,
                                                        file1,
                                                        "video"
                                                    )
                                                ) {
                                                    Toast.makeText(
                                                        this@PlayerVideoActivity,
                                                        getString(R.string.video_saved_jv),
                                                        Toast.LENGTH_SHORT
                                                    )
                                                        .show()
                                                }
                                            } catch (e: java.lang.Exception) {
                                                e.printStackTrace()
                                            }
                                            DialogHelper.dismissProgressDialog()

                                        } else {
                                            downVideo(url, eventVideo)
                                        }
                                    }

                                }

                            })
                    }else {
                        XXPermissions.with(this)
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request(object : OnPermissionCallback {
                                override fun onGranted(
                                    permissions: MutableList<String>,
                                    all: Boolean
                                ) {
                                    if (all) {
                                        // Same local-copy-or-download step as the Google-channel
                                        // branch, reached after MANAGE_EXTERNAL_STORAGE is
                                        // granted.
                                        val file1: File?
                                        file1 = File(videoPath!!)
                                        if (file1.exists()) {
                                            try {
                                                if (KitStorageUtils.saveMediaToPublicDir(
                                                        this@PlayerVideoActivity,
                                                        file1,
                                                        "video"
                                                    )
                                                ) {
                                                    Toast.makeText(
                                                        this@PlayerVideoActivity,
                                                        getString(R.string.video_saved_jv),
                                                        Toast.LENGTH_SHORT
                                                    )
                                                        .show()
                                                }
                                            } catch (e: java.lang.Exception) {
                                                e.printStackTrace()
                                            }
                                            DialogHelper.dismissProgressDialog()

                                        } else {
                                            downVideo(url, eventVideo)
                                        }
                                    }

                                }

                            })
                    }
                }
            }

        }

    }

    /**
     * Downloads into the public Pictures directory. The listener may be called off the main
     * thread, so each callback runs on the UI thread. Every callback dismisses the progress
     * dialog, and only status 1 goes on to the toast and the message update.
     */
    fun downVideo(url: String, eventVideo: EventVideo) {
        Log.e("TAG", "onFileDownStatus:  File $url")
        HttpDownFileUtils.getInstance().downFileFromServiceToPublicDir(url,this,
            Environment.DIRECTORY_PICTURES, object : OnFileDownListener {
                // These fields live as long as the listener, so a File or Uri kept from one
                // callback is still there in later ones.
                private var imgFile: File? = null
                private var imgUri: Uri? = null
                override fun onFileDownStatus(
                    status: Int,
                    obj: Any,
                    proGress: Int,
                    currentDownProGress: Long,
                    totalProGress: Long
                ) {

                    runOnUiThread(Runnable {

                        DialogHelper.dismissProgressDialog()
                        if (status == 1) {
                            if (obj is File) {
                                imgFile = obj
                                Log.e("TAG", "onFileDownStatus:  File " + imgFile!!.path)
                            } else if (obj is Uri) {
                                imgUri = obj
                                Log.e("TAG", "onFileDownStatus:  Uri " + imgUri!!.path)
                            }
                            // The public path and its length are taken from the File or Uri result.
                            val file = imgFile ?: UriUtils.uri2File(imgUri)
                            // When neither a File nor a convertible Uri was delivered, file is
                            // null, filePath is null and the message update below is skipped.
                            val filePath = file?.absolutePath
                            // The saved toast is shown for every status-1 callback, even when no
                            // path could be resolved.
                            Toast.makeText(
                                this@PlayerVideoActivity,
                                getString(R.string.video_saved_jv),
                                Toast.LENGTH_SHORT
                            ).show()
                            if (!TextUtils.isEmpty(filePath)) {
                                // Requires logged-in member info; a null myInfo throws here before
                                // the message lookup.
                                val myInfo = DataManager.getInstance().myInfo
                                myInfo!!.memberId
                                //替换存储路径为公共路径
                                val messages =
                                    MyApplication.getInstance( this@PlayerVideoActivity)
                                        .imClientManager.messagesProvider.getMessagesById(
                                            this@PlayerVideoActivity,
                                            "" + eventVideo.groupId,
                                            eventVideo.pfId
                                        )
                                // The message is found by the group id string and eventVideo.pfId.
                                // Type 0 events never set pfId, so their lookup uses its default.
                                // Its textObject must be a FileMeta or the cast throws; the
                                // updated meta is stored back as Gson JSON under the same pfId.
                                if (messages != null) {
                                    val fileMeta = messages.textObject as FileMeta
                                    fileMeta.filePath = filePath
                                    val file1:File?
                                    file1 = File(filePath!!)
                                    // The length is read from the downloaded file on disk, so it
                                    // reflects the bytes actually saved.
                                    fileMeta.fileLength=file1.length()
                                    MyApplication.getInstance( this@PlayerVideoActivity)
                                        .imClientManager.messagesProvider.updateHistoryMessageText(
                                            this@PlayerVideoActivity,
                                            eventVideo.pfId, Gson().toJson(fileMeta)
                                        )
                                }
                            }
                        }
                    })

                }
            })
    }


    override fun onBackPressed() {
        // backFromWindowFull returns true when it closed a fullscreen player window; the activity
        // then stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Playback follows the activity, pausing here and resuming in onResume.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player and then the orientation listener; the null-safe call covers an
        // activity destroyed before initVideo ran.
        GSYVideoManager.releaseAllVideos()
        mOrientationUtils?.releaseListener()
    }

}
