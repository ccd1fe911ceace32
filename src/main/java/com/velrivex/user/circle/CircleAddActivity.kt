/*
 * Builds a circle post from typed text, captured or picked images or one video, an optional picked
 * location, and the comment and download switches, then submits it through CircleHeadViewModel.
 * Media enters through selectImage, which checks storage permission before PictureSelector opens
 * the camera or gallery; analyticalSelectResults then fills in missing sizes and replaces the
 * grid's list. Posting classifies the grid into msgType and uploads the files, compressing an
 * oversized video first. The uploadUrl or uploadUrlJob observer passes the returned URLs to
 * pushCircle, which builds the request map for addCircle, and the resultAdd observer returns the
 * created post to the caller and closes the screen. fileList is shared state: uploadUrlJob fills
 * it with returned paths that still exist as local files, checkImage removes those items from the
 * grid, and each new selection or grid delete clears it.
 */
package com.velrivex.user.circle

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.ben.MyPoiItemBean
import com.velrivex.user.circle.adapter.GridImageAdapter
import com.velrivex.user.circle.viewmodel.CircleHeadViewModel
import com.velrivex.user.databinding.ActivityCircleAddBinding
import com.velrivex.user.utils.BitmapSaveUtils
import com.velrivex.user.utils.FileVideoUtil
import com.velrivex.user.utils.ToastHeadUtils
import com.velrivex.user.view.FullyGridLayoutManager
import com.velrivex.user.view.MeOnVideoThumbnailEventListener
import com.velrivex.user.view.getSerializable
import com.common.lib.manager.DataManager
import com.common.lib.utils.LogUtil
import com.common.lib.view.BaseCenterDialog
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.iceteck.silicompressorr.SiliCompressor
import com.im.lib.im.utils.VipPopWindowManager
import com.king.zxing.util.CodeUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.sk.baselib.GlideEngine
import com.sk.baselib.utils.AppUtils
import com.sk.baselib.utils.DialogHelper
import com.sk.baselib.utils.ImageCompressCircleEngine
import com.sk.baselib.utils.LocationUtils
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.GetLocationActivity
import com.zack.common.view.bar.TitleBarCustom
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends the head-level base with CircleHeadViewModel and the view binding; mViewModel and
 * mViewBind, used throughout, come from that base.
 */
class CircleAddActivity : // 添加圈子
    BaseCircleHeadLevelActivity<CircleHeadViewModel, ActivityCircleAddBinding>() {
    /**
     * Created in initRl, so every later !! dereference relies on initView having run initRl.
     */
    var mAdapter: GridImageAdapter? = null // 图片列表
    /**
     * lat and lng hold the picked place's coordinates. Both stay 0.0 until onActivityResult
     * accepts a location, and they reset to 0.0 when a pick is rejected.
     */
    private var lat = 0.0
    private var lng = 0.0
    private val mData: ArrayList<LocalMedia> = ArrayList()
    /**
     * Together with maxSelectVideoNum this gives the grid a selectMax of 10 in initRl, while the
     * gallery limits images to 9 and videos to 1.
     */
    private val maxSelectNum = 9
    private val maxSelectVideoNum = 1
    /**
     * Compared against LocalMedia.size. A single picked video above this is refused in
     * openImageVideo, but at post time a larger video is compressed rather than refused.
     */
    private val maxLength = 10487500
    /**
     * Recomputed from the grid on every post attempt; pushCircle picks which size fields to send
     * from it.
     */
    var msgType = -1 // 文本消息：0; 图片消息：1; 视频消息：2;
    /**
     * Sent as commentStats: 0 while the switch is checked, 1 otherwise.
     */
    private var commentStats = 1 // 禁止评论否
    /**
     * Holds the compression subscriptions added through subscribe(); onDestroy clears it.
     */
    private val mDisposables = CompositeDisposable()
    /**
     * Overwritten from the "type" extra, default 1, in initView. When it is 2 the title bar's
     * right button does nothing, and pushCircle sends square=1.
     */
    var type = 3 // 为2时发布到广场
    /**
     * Local paths returned by the uploadUrlJob upload that still exist on disk; checkImage matches
     * grid items against them by realPath.
     */
    var fileList: ArrayList<String> = ArrayList()
    private val netUrl = "www.app-site.example"
    fun containsNoLinkOrLinkWith(input: String?): Boolean {
        val regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"+
                "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)"
        // matches() requires the entire string to be a URL, not merely to contain one.
        var notIne =  Pattern.compile(regex.trim()).matcher(input).matches()
        if (notIne){
            notIne =  input!!.contains("circlehead")
        }else{
            notIne = !(input!!.contains("http://") || input.contains("https://") || input.contains("www."))
        }
        return notIne
    }

    /**
     * Does nothing while fileList is empty. Otherwise it asks for confirmation and, on yes,
     * removes from the grid every item whose realPath appears in fileList, also removing the
     * matched entries from fileList.
     */
    fun checkImage() {
        if (fileList.isNotEmpty()){
            val dialog = BaseCenterDialog(this)
                .setDialogTitle(getString(R.string.string_tip_title))
                .setDialogContent(getString(R.string.string_circle_img_del))
                .setDialogCanncel(true)
            dialog.setResultCallback { aBoolean: Boolean? ->
                dialog.dismiss()
                if (aBoolean == true) {
                    try {
                        if (mAdapter?.getData()!!.size > 0) {
                            // Positions are collected first and deleted afterwards, so removal
                            // cannot shift indices during the scan.
                            val inList = ArrayList<Int>()
                            for ((index, media) in mAdapter!!.getData().withIndex()){
                                // Each grid item consumes at most one matching fileList entry. A
                                // path listed twice can therefore match two grid items that share
                                // that path.
                                val findIndex = fileList.indexOfFirst { it == media.realPath }
                                if (findIndex != -1){
                                    fileList.removeAt(findIndex)
                                    inList.add(index)
                                }
                            }
                            // Deleting from the highest position down keeps the lower collected
                            // positions valid: [1, 3] becomes [3, 1], and deleting 3 does not move
                            // the item at 1.
                            inList.reverse()
                            for (i in inList) {
                                if (i != -1 && mAdapter!!.data.size > i) {
                                    mAdapter!!.delete(i)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            XPopup.Builder(this)
                .asCustom(dialog).show()
        }
    }

    /**
     * Tries CodeUtils.parseCode first, then falls back to a ZXing MultiFormatReader over the
     * bitmap's raw pixels using HybridBinarizer. Returns null for a null bitmap or when both
     * attempts fail.
     */
    private fun decodeQRCodeFromImage(bitmap: Bitmap?): String? {
        if (bitmap == null) {
            return null
        }
        val result: String? = CodeUtils.parseCode(bitmap)
        if (!TextUtils.isEmpty(result)){
            return result
        }
        val width = bitmap.width
        val height = bitmap.height
        // One int per pixel, so a 1000x1000 bitmap needs a 1,000,000-element array.
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, pixels)
        val bitmap1 = BinaryBitmap(HybridBinarizer(source))
        val reader = MultiFormatReader()
        return try {
            // decode throws when no code is found; the catch turns that into null.
            val result =  reader.decode(bitmap1)
            result.text
        } catch (e: Exception) {
            null
        }
    }
    /**
     * Wires the title bar, location row and the two switches. It may then open a picker at once
     * from the "openType" extra: 1, 2 and 3 go to selectImage, and any other value opens nothing.
     * After that it builds the grid, whose adapter receives the picker's result later through
     * analyticalSelectResults.
     */
    override fun initView(savedInstanceState: Bundle?) {

        mViewBind.tcTitle.getRightTextView().text = getString(R.string.string_add_circle)

        mViewBind.tcTitle.setonTitleBarOnClickListener(object :
            TitleBar.OnTitleBarListener(), TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            // Only non-square posts are sent from here. postCircleAddSquare is reached only
            // through the qrcodeImage observer.
            override fun onRightOnClick() {
                if (type != 2) {
                    postCircleAdd()
                }
            }
        })
        mViewBind.rladdress.setOnClickListener {
            location()
        }
        // msDown ignores direct touches. Its state changes only through a tap on rlDown, which
        // checks VIP status first.
        mViewBind.msDown.setEnableTouch(false)
        mViewBind.mSbVerify.setOnCheckedChangeListener { buttonView, isChecked ->
            commentStats = if (isChecked) {
                0
            } else {
                1
            }
        }
        mViewBind.rlDown.setOnClickListener {
            val myInfo = DataManager.getInstance().myInfo
            // A missing profile or a non-VIP user gets the VIP popup, and the switch keeps its
            // value.
            if (myInfo != null && myInfo.isVipUser) {
                mViewBind.msDown.isChecked = !mViewBind.msDown.isChecked
            } else {
                VipPopWindowManager(this).showVipPopWindow()
            }
        }
        val openType = intent.getIntExtra("openType", 0)
        type = intent.getIntExtra("type", 1)
        when (openType) {
            1 -> {
                selectImage(1)
            }

            2 -> {
                selectImage(2)
            }

            3 -> {
                selectImage(3)
            }
        }
        initRl()
        initList()
    }

    /**
     * Requests coarse and fine location. Only when both are granted does it start a one-shot
     * location request and open GetLocationActivity under request code 1013, which
     * onActivityResult matches. A partial grant or a denial leaves the screen unchanged.
     */
    fun location() {
        XXPermissions.with(this)
            .permission(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION))
            .request(object :OnPermissionCallback{
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all){
                        LocationUtils.getInstance(this@CircleAddActivity)
                            .requestLocationOnce()
                        val intent = Intent(this@CircleAddActivity,GetLocationActivity::class.java)
                        intent.putExtra("type", 1)
                        startActivityForResult(intent,1013)
                    }
                }
            })

    }

    /**
     * Sets up a 4-column grid with 8dp spacing and creates the adapter over mData. The adapter's
     * delete callback clears fileList.
     */
    fun initRl() {
        //照片
        // 4表示一行显示4张
        val layoutManager =
            FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        mViewBind.mRecyclerView.setLayoutManager(layoutManager)
        val itemAnimator: RecyclerView.ItemAnimator? =
            mViewBind.mRecyclerView.getItemAnimator()
        if (itemAnimator != null) {
            // Solve the blink (refresh) when notifyItemChanged
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        mViewBind.mRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8f), false)
        )
        mAdapter = GridImageAdapter(this, mData)
        // 9 + 1 = 10. analyticalSelectResults compares a result's size with this value.
        mAdapter!!.selectMax = maxSelectNum + maxSelectVideoNum
        mViewBind.mRecyclerView.setAdapter(mAdapter)
        mAdapter!!.setOnClickDelListener {
            fileList.clear()
        }
    }

    /**
     * Tapping a cell opens a full-screen preview of the adapter list at that position, with
     * deletion enabled. The add action reopens the gallery through selectImage(2).
     */
    fun initList() {
        mAdapter!!.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                PictureSelector.create(this@CircleAddActivity)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setInjectLayoutResourceListener { context: Context?, resourceSource: Int ->
                        // 预览页使用自定义布局
                        if (resourceSource == 2) {
                            R.layout.ps_custom_fragment_preview
                        } else {
                            0
                        }
                    }
                    .setExternalPreviewEventListener(object : OnExternalPreviewEventListener{
                        // Keeps the grid in step with deletions made inside the preview.
                        override fun onPreviewDelete(previewPosition: Int) {
                            mAdapter!!.remove(previewPosition)
                            mAdapter!!.notifyItemRemoved(previewPosition)
                        }

                        override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                            return false
                        }

                    })
                    .startActivityPreview(position, true, mAdapter!!.data)
            }

            override fun openPicture() {
                selectImage(2)
            }
        })
    }

    /**
     * openType 1 takes a photo, 3 records a video and 2 opens the gallery. When
     * AppUtils.isChannelGoogle() is true the picker opens with no permission step. Otherwise the
     * code goes straight to addXXPermissions if circleSquare is 1 (saved after an earlier grant)
     * or MANAGE_EXTERNAL_STORAGE is already held. If neither holds, it first shows an explanation
     * dialog and continues only on confirm.
     */
    fun selectImage(openType: Int) {
        if (AppUtils.isChannelGoogle()){
            when(openType){
                1,3->{
                    openRecordVideo(openType == 1)
                }
                2->{
                    openImageVideo()
                }
            }
        }else if (DataManager.getInstance().circleSquare == 1 || XXPermissions.isGranted(
                this,
                 Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        ) {
            addXXPermissions(openType)
        } else {
            val dialog = BaseCenterDialog(this)
                .setDialogTitle(getString(R.string.string_tip_title))
                .setDialogContent(getString(R.string.string_tip_jurisdiction_image))
                .setDialogCanncel(true)
            dialog.setResultCallback { aBoolean ->
                dialog.dismiss()
                if (aBoolean) {
                    addXXPermissions(openType)
                }
            }
            XPopup.Builder(this).asCustom(dialog).show()
        }
    }

    /**
     * Requests MANAGE_EXTERNAL_STORAGE. On a full grant it saves circleSquare = 1, so selectImage
     * skips the explanation dialog next time, then maps openType 1, 2 and 3 to photo capture,
     * gallery and video recording. A denial does nothing.
     */
    fun addXXPermissions(openType: Int) {
        XXPermissions.with(this)
            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        DataManager.getInstance().saveCircleSquare(1)
                        when (openType) {
                            1 -> {
                                openRecordVideo(true)
                            }

                            2 -> {
                                openImageVideo()
                            }

                            3 -> {
                                openRecordVideo(false)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Opens the camera: isImage true takes a photo, false records a 3 to 15 second video. A
     * non-empty result replaces the grid through analyticalSelectResults; cancelling does nothing.
     */
    fun openRecordVideo(isImage: Boolean) {
        PictureSelector.create(this)
            .openCamera(if (isImage) SelectMimeType.ofImage() else SelectMimeType.ofVideo())
            .setRecordVideoMaxSecond(15) //设置录制视频最大时长
            .setRecordVideoMinSecond(3) //  设置录制视频最小时长
            .setCompressEngine(ImageCompressCircleEngine()) //  图片压缩
            .setVideoThumbnailListener(MeOnVideoThumbnailEventListener(getVideoThumbnailDir())) //  缩略图存放目录
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result != null && result.size > 0) {
                        analyticalSelectResults(result)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Gallery picker for up to 9 images or 1 video, not both. It is pre-checked with the grid's
     * current items, and the returned list replaces the grid.
     */
    fun openImageVideo() {
        val model = PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxSelectNum) // 最大图片选择数量
            .setCompressEngine(ImageCompressCircleEngine()) //  图片压缩
            .setMaxVideoSelectNum(maxSelectVideoNum) // 视频最大选择数量
            .setSelectedData(mAdapter?.getData())
            .isWithSelectVideoImage(false) //  视频和图片不能同选
            .setVideoThumbnailListener(MeOnVideoThumbnailEventListener(getVideoThumbnailDir())) //  缩略图存放目录

        model.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                if (result != null && result.size > 0) {
                    // The size check runs only for a single-item result. An oversized video is
                    // refused with a toast, and the grid stays as it was.
                    if (result.size == 1) {
                        val localMedia = result[0]
                        val mimeType = localMedia.mimeType
                        val isHasVideo = PictureMimeType.isHasVideo(mimeType)
                        if (isHasVideo && localMedia.size > maxLength) {
                            ToastHeadUtils.showShort(
                                this@CircleAddActivity,
                                getString(R.string.string_max_ten_m)
                            )
                            return
                        }
                    }
                    analyticalSelectResults(result)
                }
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * Returns the "Thumbnail" folder under the app's external files directory, with a trailing
     * separator, creating it if missing. If getExternalFilesDir returns null, the File gets a null
     * parent and the path becomes a relative "Thumbnail".
     */
    private fun getVideoThumbnailDir(): String {
        val externalFilesDir = getExternalFilesDir("")
        val file = File(externalFilesDir?.absolutePath, "Thumbnail")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath + File.separator
    }

    /**
     * 处理选择的媒体数据
     */
    private fun analyticalSelectResults(result: ArrayList<LocalMedia>) {
        // Fills in a zero width or height by reading the file: image dimensions for images, video
        // dimensions for videos. Other mime types stay at zero.
        for (media in result) {
            if (media.width == 0 || media.height == 0) {
                when {
                    PictureMimeType.isHasImage(media.mimeType) -> {
                        val imageExtraInfo = MediaUtils.getImageSize(this, media.path)
                        media.width = imageExtraInfo.width
                        media.height = imageExtraInfo.height
                    }

                    PictureMimeType.isHasVideo(media.mimeType) -> {
                        val videoExtraInfo = MediaUtils.getVideoSize(this, media.path)
                        media.width = videoExtraInfo.width
                        media.height = videoExtraInfo.height
                    }
                }
            }
        }
        // The grid is replaced wholesale with the result. fileList is cleared because its paths no
        // longer refer to the current grid items.
        runOnUiThread {
            val selectResultSize = result.size
            val configMaxSize: Int = mAdapter!!.selectMax
            // A result of exactly selectMax (10) items reports one more removed position than the
            // old item count. Any other size reports exactly the old count.
            if (selectResultSize == configMaxSize) {
                val oldSize: Int = mAdapter!!.data.size
                mAdapter!!.notifyItemRangeRemoved(0, oldSize + 1)
                mAdapter!!.data.clear()
            } else {
                val oldSize: Int = mAdapter!!.data.size
                mAdapter!!.notifyItemRangeRemoved(0, oldSize)
                mAdapter!!.data.clear()
            }
            mAdapter!!.data.addAll(result)
            mAdapter!!.notifyItemRangeInserted(0, result.size)
            fileList.clear()
        }
    }

    /**
     * qrcodeImage true stops the progress dialog and shows a toast; false continues to
     * postCircleAddSquare. uploadUrl passes its URLs straight to pushCircle. uploadUrlJob first
     * collects the URLs that still exist as local files into fileList and posts only when there
     * are none; otherwise it shows a toast and leaves them for checkImage.
     */
    override fun createObserver() {
        mViewModel.qrcodeImage.observe(this) { aBoolean->
            if (aBoolean){
                DialogHelper.dismissProgressDialog()
                ToastHeadUtils.showShort(this, getString(R.string.string_circle_add_code))
            }else{
                postCircleAddSquare()
            }
        }
        mViewModel.uploadUrl.observe(this, Observer { urlList ->
            if (!urlList.isNullOrEmpty()) {
                pushCircle(urlList)
            }
        })
        mViewModel.uploadUrlJob.observe(this, Observer { urlList ->
            DialogHelper.dismissProgressDialog()
            if (!urlList.isNullOrEmpty()) {
                fileList.clear()
                for (url in urlList) {
                    if (File(url).exists()) {
                        fileList.add(url)
                    }
                }
                if (fileList.isNotEmpty()){
                    ToastHeadUtils.showShort(this, "上传图片或视频不合格")
                }else {
                    pushCircle(urlList)
                }
            }
        })
        // Only a bean with an id counts as success. It gets the current user's nickname and sex
        // and, when the grid is non-empty, each item's local path. It is then returned with result
        // code 1 and the screen closes. A null bean or id dismisses the dialog and leaves the
        // screen open.
        mViewModel.resultAdd.observe(this,Observer { bean ->
            // 返回的圈子详情信息
            DialogHelper.dismissProgressDialog()
            if (bean != null && bean.id != null) {
                val intent = Intent(this, CircleListFragmentActivity::class.java)
                val myInfo = DataManager.getInstance().myInfo
                bean.nickName = myInfo?.nickName
                // myInfo must be non-null here, or the !! throws.
                bean.sex = DataManager.getInstance().myInfo?.sex!!
                val size = mAdapter?.getData()?.size!!
                if (size > 0) {
                    val urlLocalList = arrayListOf<String>()
                    for (localMedia in mAdapter?.getData()!!) {
                        var afterPath = localMedia.availablePath
                        // A content path that was neither cropped nor compressed is passed through
                        // Uri.parse(...).toString() before being stored.
                        if (PictureMimeType.isContent(afterPath) && !localMedia.isCut && !localMedia.isCompressed()) {
                            afterPath = Uri.parse(afterPath).toString()
                        }
                        urlLocalList.add(afterPath)
                    }
                    bean.localMedia = urlLocalList
                }
                intent.putExtra("result", bean)
                setResult(1, intent)
                finish()
            }
        })
    }

    /**
     * Moves the first URL containing "mp4" anywhere in it to index 1. Lists with fewer than two
     * entries, or with that URL already at index 1, are left untouched. For example, [x.jpg,
     * y.jpg, z.mp4] becomes [x.jpg, z.mp4, y.jpg].
     */
    fun moveFirstMp4ToSecondPosition(urlList: ArrayList<String>) {
        if (urlList.size < 2) {
            return
        }
        val mp4Index = urlList.indexOfFirst { it.contains("mp4") }
        if (mp4Index != -1 && mp4Index != 1) {
            val mp4Url = urlList[mp4Index]
            urlList.removeAt(mp4Index)
            urlList.add(1, mp4Url)
        }
    }
    /**
     * Builds the string map for mViewModel.addCircle. It holds msgType, the text (omitted when
     * empty), the URLs joined by commas, the first grid item's size and duration, the location,
     * the comment setting and the square flag.
     */
    fun pushCircle(urlList:ArrayList<String>){
        val commentMap = HashMap<String, String>()
        commentMap["msgType"] = msgType.toString()
        val circleContent = mViewBind.etcontent.text.toString()
        if (!TextUtils.isEmpty(circleContent)) {
            commentMap["content"] = circleContent
        }
        if (urlList.isNotEmpty()) {
            // For a video post the first mp4 URL moves to second place before joining, so
            // "v.mp4,t.jpg" becomes "t.jpg,v.mp4".
            if (msgType == 2) {
                moveFirstMp4ToSecondPosition(urlList)
            }
            commentMap["url"] = TextUtils.join(",", urlList)
        }
        if (msgType == 2) {
            // msgType 1 and 2 both read data[0], so they require a non-empty grid.
            if (mAdapter != null && mAdapter!!.data != null && mAdapter!!.data[0] != null) {
                val media = mAdapter!!.data[0]
                commentMap["wide"] = media.width.toString()
                commentMap["high"] = media.height.toString()
                // "1" when the download switch is on.
                commentMap["imgUnload"] = if (mViewBind.msDown.isChecked) "1" else "0"
                commentMap["duration"] = media.duration.toString()
            }
        } else if (msgType == 1) {
            if (mAdapter != null && mAdapter!!.data != null && mAdapter!!.data[0] != null) {
                val media = mAdapter!!.data[0]
                commentMap["wide"] = media.width.toString()
                commentMap["high"] = media.height.toString()
                commentMap["duration"] = "0"
                commentMap["imgUnload"] = if (mViewBind.msDown.isChecked) "1" else "0"
                LogUtil.LogE("${mViewBind.msDown.isChecked} 22")
            }
        } else if (msgType == 0) {
            // A text post sends zero sizes and no imgUnload.
            commentMap["wide"] = "0"
            commentMap["high"] = "0"
            commentMap["duration"] = "0"
        }
        // Location text is sent only when lng is non-zero. Longitude and latitude are always sent,
        // as 0.0 when no place was picked.
        if (lng != 0.0) {
            commentMap["location"] = mViewBind.tvLocation.text.toString() // 地址
        }
        commentMap["longitude"] = lng.toString() // 经度
        commentMap["latitude"] = lat.toString() // 纬度
        commentMap["commentStats"] = commentStats.toString()
        if (type == 2) {
            commentMap["square"] = "1"
        } else {
            commentMap["square"] = "0"
        }
        mViewModel.addCircle(commentMap)
    }
    /**
     * On a new thread, opens the source in MediaMetadataRetriever, releases it, then compresses
     * into the small_video folder with SiliCompressor. The output path arrives on the main thread.
     * There a coroutine writes a JPEG thumbnail of the compressed video and uploads the thumbnail
     * and video through uploadFileImage, whose URLs return on the uploadUrl observer.
     */
    private fun compressVideo(srcPath: String){
        val targetFile = FileVideoUtil.getTrimmedVideoDir(this@CircleAddActivity, "small_video")
        Observable.create(ObservableOnSubscribe<String> { emitter ->
            try {
                val mmr = MediaMetadataRetriever()
                // setDataSource throws for a source it cannot open, so a bad path fails here
                // before compression starts.
                try {
                    mmr.setDataSource(srcPath)
                } finally {
                    mmr.release()
                }
                val outputPath = SiliCompressor.with(this@CircleAddActivity).compressVideo(srcPath, targetFile, 0, 0, 2400000)
                emitter.onNext(outputPath)
            } catch (e: Exception) {
                // The error goes to onError, which dismisses the progress dialog. Under RxJava
                // rules the later onComplete is ignored after an error.
                emitter.tryOnError(e)
                e.printStackTrace()
            }
            emitter.onComplete()
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : io.reactivex.Observer<String> {
            override fun onSubscribe(d: Disposable) {
                // Registered in mDisposables so that onDestroy can dispose it.
                subscribe(d)
            }

            override fun onNext(outputPath: String) {

                lifecycleScope.launch {
                    val bitmap = BitmapSaveUtils.displayVideoThumb(outputPath)
                    val mediaFile = FileVideoUtil.getOutputMediaFileUri(this@CircleAddActivity, 1)
                    val file = File(mediaFile?.path)
                    try {
                        val bos = BufferedOutputStream(FileOutputStream(file))
                        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                        bos.flush()
                        bos.close()
                    } catch (ignored: IOException) {
                        ignored.printStackTrace()
                    }
                    // The list is ordered thumbnail first, then video. Both entries take the
                    // thumbnail bitmap's width and height.
                    withContext(Dispatchers.Main){
                        val imageArrayList = java.util.ArrayList<LocalMedia>()
                        val localMedia = LocalMedia()
                        localMedia.realPath = file.absolutePath
                        localMedia.width = (bitmap!!.width)
                        localMedia.height = (bitmap.height)
                        localMedia.mimeType = "image/jpeg"
                        imageArrayList.add(localMedia)
                        val videoLocalMedia =  LocalMedia()
                        videoLocalMedia.realPath = outputPath
                        videoLocalMedia.width = (bitmap.width)
                        videoLocalMedia.height = (bitmap.height)
                        videoLocalMedia.mimeType = "video/mp4"
                        imageArrayList.add(videoLocalMedia)
                        mViewModel.uploadFileImage(this@CircleAddActivity,imageArrayList)
                    }
                }

            }

            override fun onError(throwable: Throwable) {
                DialogHelper.dismissProgressDialog()
            }
            override fun onComplete() {}
        })
    }
    /**
     * Runs the same compress-then-thumbnail steps as compressVideo, for the square posting path.
     */
    private fun compressVideoSquare(srcPath: String){
        val targetFile = FileVideoUtil.getTrimmedVideoDir(this@CircleAddActivity, "small_video")
        Observable.create(ObservableOnSubscribe<String> { emitter ->
            try {
                val mmr = MediaMetadataRetriever()
                try {
                    mmr.setDataSource(srcPath)
                } finally {
                    mmr.release()
                }
                val outputPath = SiliCompressor.with(this@CircleAddActivity).compressVideo(srcPath, targetFile, 0, 0, 2400000)
                emitter.onNext(outputPath)
            } catch (e: Exception) {
                emitter.tryOnError(e)
                e.printStackTrace()
            }
            emitter.onComplete()
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : io.reactivex.Observer<String> {
            override fun onSubscribe(d: Disposable) {
                subscribe(d)
            }

            override fun onNext(outputPath: String) {

                lifecycleScope.launch {
                    val bitmap = BitmapSaveUtils.displayVideoThumb(outputPath)
                    val mediaFile = FileVideoUtil.getOutputMediaFileUri(this@CircleAddActivity, 1)
                    val file = File(mediaFile?.path)
                    try {
                        val bos = BufferedOutputStream(FileOutputStream(file))
                        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                        bos.flush()
                        bos.close()
                    } catch (ignored: IOException) {
                        ignored.printStackTrace()
                    }
                    withContext(Dispatchers.Main){
                        val imageArrayList = java.util.ArrayList<LocalMedia>()
                        val localMedia = LocalMedia()
                        localMedia.realPath = file.absolutePath
                        localMedia.width = (bitmap!!.width)
                        localMedia.height = (bitmap.height)
                        localMedia.mimeType = "image/jpeg"
                        imageArrayList.add(localMedia)
                        val videoLocalMedia =  LocalMedia()
                        videoLocalMedia.realPath = outputPath
                        videoLocalMedia.width = (bitmap.width)
                        videoLocalMedia.height = (bitmap.height)
                        videoLocalMedia.mimeType = "video/mp4"
                        imageArrayList.add(videoLocalMedia)
                        //todo 此部分暂时还没用到
                    }
                }

            }

            override fun onError(throwable: Throwable) {
                DialogHelper.dismissProgressDialog()
            }
            override fun onComplete() {}
        })
    }

    /**
     * Adds d to mDisposables; a null d throws at the !!.
     */
    fun subscribe(d: Disposable?) {
        mDisposables.add(d!!)
    }

    /**
     * Square posting path, reached from the qrcodeImage observer. It shows the progress dialog
     * only if none is showing, classifies the grid the same way as postCircleAdd, and uploads
     * through uploadFileImageJob, whose result comes back on uploadUrlJob.
     */
    fun postCircleAddSquare(){
        if (!DialogHelper.isShowing()) {
            DialogHelper.showDefaulteMessageProgressDialog(this)
        }
        val circleContent = mViewBind.etcontent.text.toString()
        val data = mAdapter?.getData()
        // More than one item gives 1, a single video gives 2, a single other item gives 1, and an
        // empty grid gives 0. For example, 3 images give 1, one mp4 gives 2, and no media gives 0.
        if (data != null && data.size > 1) {
            msgType = 1
        } else if (data != null && data.isNotEmpty() && PictureMimeType.isHasVideo(data[0].mimeType)) {
            msgType = 2
        } else if (data != null && data.isNotEmpty()) {
            msgType = 1
        } else {
            msgType = 0
        }
        if (data != null && data.size == 0 && !TextUtils.isEmpty(circleContent)) {
            msgType = 0 // 本地是文本的
        }
        if (msgType >= 0) {
            if (msgType == 1) {
                if (mAdapter?.getData()!!.size > 0) {
                    //上传视频或者图片
                    mViewModel.uploadFileImageJob(this,mAdapter?.getData()!!)
                }
            } else if (msgType == 2) {
                val localMediaList = mAdapter?.getData()!!
                val media = mAdapter?.getData()!![0]
                if (media != null) {
                    // A video over maxLength is compressed first. Otherwise the grid items are
                    // uploaded together with an extra entry holding the video's thumbnail path and
                    // the video's size.
                    if (media.size > maxLength) {
                        val videoPath = media.realPath
                        compressVideoSquare(videoPath)
                    }else{
                        val imageArrayList = java.util.ArrayList<LocalMedia>()
                        imageArrayList.addAll(localMediaList)
                        val videoLocalMedia =  LocalMedia()
                        videoLocalMedia.realPath = media.videoThumbnailPath
                        videoLocalMedia.width = (media.width)
                        videoLocalMedia.height = (media.height)
                        imageArrayList.add(videoLocalMedia)
                        mViewModel.uploadFileImageJob(this,imageArrayList)
                    }

                }
            } else if (msgType == 0) {
                // A text post needs non-empty text. Otherwise the dialog is dismissed and a toast
                // asks for content.
                if (mViewBind.etcontent.text.toString().length > 0) {
                    pushCircle(arrayListOf())
                } else {
                    DialogHelper.dismissProgressDialog()
                    ToastHeadUtils.showShort(this, getString(R.string.string_content_not))
                }
            }
        }
    }
    /**
     * Posting path for the title bar. It always shows the progress dialog, classifies the grid
     * with the same rules as postCircleAddSquare, and uploads through uploadFileImage, so the URLs
     * return on uploadUrl rather than uploadUrlJob.
     */
    fun postCircleAdd() {
        DialogHelper.showDefaulteMessageProgressDialog(this)
        val circleContent = mViewBind.etcontent.text.toString()
        val data = mAdapter?.getData()
        if (data != null && data.size > 1) {
            msgType = 1
        } else if (data != null && data.isNotEmpty() && PictureMimeType.isHasVideo(data[0].mimeType)) {
            msgType = 2
        } else if (data != null && data.isNotEmpty()) {
            msgType = 1
        } else {
            msgType = 0
        }
        if (data != null && data.size == 0 && !TextUtils.isEmpty(circleContent)) {
            msgType = 0 // 本地是文本的
        }
        if (msgType >= 0) {
            if (msgType == 1) {
                if (mAdapter?.getData()!!.size > 0) {
                    mViewModel.uploadFileImage(this,mAdapter?.getData()!!)
                }
            } else if (msgType == 2) {
                val localMediaList = mAdapter?.getData()!!
                val media = mAdapter?.getData()!![0]
                if (media != null) {
                    if (media.size > maxLength) {
                        val videoPath = media.realPath
                        // compressVideo uploads the compressed result itself once compression
                        // finishes.
                        compressVideo(videoPath)
                    }else{
                        val imageArrayList = java.util.ArrayList<LocalMedia>()
                        imageArrayList.addAll(localMediaList)
                        val videoLocalMedia =  LocalMedia()
                        // The upload list is video first, then thumbnail; pushCircle later moves
                        // the first mp4 URL to second place.
                        videoLocalMedia.realPath = media.videoThumbnailPath
                        videoLocalMedia.width = (media.width)
                        videoLocalMedia.height = (media.height)
                        imageArrayList.add(videoLocalMedia)
                        mViewModel.uploadFileImage(this,imageArrayList)
                    }
                }
            } else if (msgType == 0) {
                if (mViewBind.etcontent.text.toString().length > 0) {
                    pushCircle(arrayListOf())
                } else {
                    DialogHelper.dismissProgressDialog()
                    ToastHeadUtils.showShort(this, getString(R.string.string_content_not))
                }
            }
        }
    }

    /**
     * Left empty; progress is shown through DialogHelper instead.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun onDestroy() {
        // Disposes any compression still running, so its result is no longer delivered to this
        // activity.
        mDisposables.clear()
        super.onDestroy()
    }

    /**
     * Handles only RESULT_OK for request 1013. The place comes from the "selected_location" extra.
     * A missing value, or a latitude whose integer part is 0, resets the label to the hint and the
     * coordinates to 0.0; for example, latitude 0.7 truncates to 0 and counts as no location.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

         if (resultCode == RESULT_OK && requestCode == 1013) {
            // 选中地址
            var myPoiItemBean: MyPoiItemBean? = null
            if (data != null)
                myPoiItemBean = data.getParcelableExtra("sqData")
             var mLocMetaSet: LocationMeta? = null
             if (data != null){
                 mLocMetaSet = getSerializable(data, "selected_location", LocationMeta::class.java)
             }
             if (mLocMetaSet != null && mLocMetaSet.latitude.toInt() != 0) {
                 mViewBind.tvLocation.text = mLocMetaSet.locationTitle
                 lat = mLocMetaSet.latitude
                 lng = mLocMetaSet.longitude
             } else {
                 mViewBind.tvLocation.text = getString(R.string.string_add_circle_tip)
                 lat = 0.0
                 lng = 0.0
             }
        }
    }
}
