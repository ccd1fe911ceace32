/*
 * Shows one member's circle posts as a list of date groups, under a collapsing header with that
 * member's name, portrait, signature and background image. loadData takes the member id from the
 * intent, or uses the signed-in user when it is empty, then fills the header and requests the
 * first page with fcmId "0". createObserver gets each page and either replaces the list or appends
 * to it, depending on fcmId; refresh resets fcmId and load-more moves it forward, so it must not
 * change between a request and its result. New posts come from CircleAddActivity, started with
 * request code 1 after the permission dialogs, and are put into the first group in
 * onActivityResult; deletions arrive as EventBus CircleComment events.
 */
package com.velrivex.user.circle

import com.lxj.xpopup.interfaces.OnSelectListener
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.TimeUtils
import com.velrivex.user.BaseCircleHeadLoginActivity
import com.velrivex.user.ConfigViewModel
import com.velrivex.user.R
import com.velrivex.user.circle.adapter.CircleMineListAdapter
import com.velrivex.user.circle.viewmodel.CircleHeadViewModel
import com.velrivex.user.databinding.ActivityCircleMineBinding
import com.velrivex.user.utils.BitmapSaveUtils
import com.velrivex.user.utils.ImagePickerManager
import com.velrivex.user.utils.ToastHeadUtils
import com.velrivex.user.view.getSerializable
import com.common.lib.bean.CircleComment
import com.common.lib.bean.CircleCommentTime
import com.common.lib.bean.UserImage
import com.common.lib.db.BCDBManager
import com.common.lib.manager.DataManager
import com.common.lib.utils.GlideUtil
import com.common.lib.view.BaseCenterDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.im.lib.im.pop.BottomBasePop
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.sk.baselib.utils.MobclickAgentUtils
import com.sk.baselib.view.SelectCreamerWindow
import com.renvovan.rainbowchat.cache.ImageCacheLoader
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper
import com.renvovan.rainbowchat.utils.MessageInfoType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Objects
import kotlin.math.abs

class MyCircleActivity :
    BaseCircleHeadLoginActivity<CircleHeadViewModel, ActivityCircleMineBinding>() {

    /**
     * Adapter over the CircleCommentTime groups, each holding a date and a list of posts; created
     * in initView before the first request is sent.
     */
    var circleMineAdapter: CircleMineListAdapter? = null

    /**
     * Paging cursor: "0" asks for the first page and makes the observer replace the list; any
     * other value is the id of the last loaded post, and the observer then appends.
     */
    var fcmId = "0"

    /**
     * The popup currently shown by showBgDialog, showMoreDialog or showCircleAdd; each call
     * replaces it, and its select listener dismisses whichever one this field holds.
     */
    var bottomBasePop: BottomBasePop? = null
    /**
     * Created once, on the first camera choice in showCircleAdd, and reused after that, so its
     * click callback into selectCarme is bound only once.
     */
    var creamerWindow: SelectCreamerWindow? = null
    /**
     * Sent to CircleAddActivity as the "openType" extra: showCircleAdd sets 0 for the camera menu,
     * selectCarme sets 1 for open_zx and 3 for open_xc, and selectCircleImage sets 2.
     */
    var openType = 0
    /**
     * Kept apart from mViewModel; it runs the background upload, and its headerImage result is
     * observed in createObserver.
     */
    val configViewModel: ConfigViewModel by lazy { ConfigViewModel() }


    /**
     * The list must be set up before loadData sends the first request, and the refresh and
     * load-more listeners depend on memmberId, which loadData sets.
     */
    override fun initView(savedInstanceState: Bundle?) {

        circleMineAdapter = CircleMineListAdapter(R.layout.adapter_mine_list_circle)
        mViewBind.rllist.layoutManager = LinearLayoutManager(this)
        mViewBind.rllist.adapter = circleMineAdapter
        (Objects.requireNonNull(mViewBind.rllist.itemAnimator) as SimpleItemAnimator).supportsChangeAnimations = false

        loadData()

        // At offset 0 the header is fully open and gets white icons; any collapse, whether partial
        // or full, gets the black icons, since the last two branches set the same images.
        mViewBind.appbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->

            if (verticalOffset == 0) {

                mViewBind.ivback.setImageResource(R.mipmap.icon_user_left_white)
                mViewBind.ivmore.setImageResource(R.mipmap.icon_circle_mine_more)

            } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {

                mViewBind.ivback.setImageResource(R.mipmap.icon_circle_mine_black)
                mViewBind.ivmore.setImageResource(R.mipmap.icon_circle_mine_more_black)


            } else {

                mViewBind.ivback.setImageResource(R.mipmap.icon_circle_mine_black)
                mViewBind.ivmore.setImageResource(R.mipmap.icon_circle_mine_more_black)

            }
        }

        mViewBind.ivback.setOnClickListener {
            finish()
        }
        mViewBind.ivmore.setOnClickListener {
            showMoreDialog()
        }
        mViewBind.ivcirclebg.setOnClickListener {
            showBgDialog()
        }

        // The adapter reports true through this callback to open the menu for adding a post.
        circleMineAdapter?.resultCallback = {
            if (it) {
                showCircleAdd()
            }
        }

        mViewBind.srflayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting the cursor makes the observer replace the list instead of appending.
                // finishRefresh runs right away and does not wait for the data.
                fcmId = "0"
                mViewModel.getMemberCircleList(this@MyCircleActivity, fcmId, memmberId!!)
                mViewBind.srflayout.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

                // The cursor is the id of the last post in the last group that has any posts. For
                // example, with groups [A with 3 posts, B with none], the cursor becomes the id of
                // A's third post. If no group has posts, last() throws, and the catch only ends
                // the load-more spinner.
                circleMineAdapter?.let { adapter ->
                    try {
                        // page from the id of the last loaded post
                        fcmId = adapter.data.last { !it.list.isNullOrEmpty() }.list.last()!!.id
                        mViewModel.getMemberCircleList(this@MyCircleActivity, fcmId, memmberId!!)

                        mViewBind.srflayout.finishLoadMore()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mViewBind.srflayout.finishLoadMore()
                    }
                }
            }
        })

        // Opening this screen resets a circle flag other than 0 or -1 to -1 and posts circle_new.
        if (DataManager.getInstance().circle != 0 && DataManager.getInstance().circle != -1) {
            DataManager.getInstance().saveCircle(-1)
            EventBus.getDefault().post(MessageInfoType.circle_new)
        }

        MobclickAgentUtils.setMobclickAgentCircleMy(this)

    }

    /**
     * Finds the stored UserImage row for the member on the IO dispatcher, and its signatureKey is
     * passed with the background URL to GlideUtil. If a row exists, the image loads with the
     * stored key, the key is then replaced with the current time, the row is saved, and the image
     * loads again with the new key. If there is no row, a new one of type 1 is inserted and loaded
     * once. memberId.toInt() throws for a non-numeric id.
     */
    fun loadBgHead(memberId: String) {

        lifecycleScope.launch(Dispatchers.IO) {

            val userImage =
                BCDBManager.getInstance(this@MyCircleActivity).userImageDao.getUserImageBgByMemberId(
                    memberId.toInt()
                )

            // A stored row counts only when its memberId is zero or more; otherwise the insert
            // branch runs.
            if (userImage != null && userImage.memberId >= 0) {


                // Views and Glide loads are handled on the main dispatcher, and database work is
                // handled on IO.
                withContext(Dispatchers.Main) {

                    val bgUrl = AvatarHelper.getUserCircleBg(memberId)

                    GlideUtil.getInstance()
                        .loadImageCircleBg(
                            mViewBind.ivcirclebg,
                            bgUrl,
                            userImage.signatureKey,
                            com.common.lib.R.color.color_97_97_97
                        )

                    // The first load above uses the old key; the load after the database update
                    // uses this new timestamp key.
                    userImage.signatureKey = System.currentTimeMillis().toString()

                    lifecycleScope.launch(Dispatchers.IO) {

                        BCDBManager.getInstance(this@MyCircleActivity).userImageDao.update(userImage)

                        withContext(Dispatchers.Main) {
                            GlideUtil.getInstance()
                                .loadImageCircleBg(
                                    mViewBind.ivcirclebg,
                                    bgUrl,
                                    userImage.signatureKey,
                                    com.common.lib.R.color.color_97_97_97
                                )
                        }

                    }
                }


            } else {

                // A new row gets the current time as its key before it is inserted, and the image
                // is then loaded with that same key.
                val userImage = UserImage()
                userImage.memberId = memberId.toInt()
                userImage.signatureKey = System.currentTimeMillis().toString()
                userImage.type = 1
                val bgUrl = AvatarHelper.getUserCircleBg(memberId)

                lifecycleScope.launch(Dispatchers.IO) {

                    BCDBManager.getInstance(this@MyCircleActivity).userImageDao.insert(userImage)

                    withContext(Dispatchers.Main) {

                        GlideUtil.getInstance()
                            .loadImageCircleBg(
                                mViewBind.ivcirclebg,
                                bgUrl,
                                userImage.signatureKey,
                                com.common.lib.R.color.color_97_97_97
                            )
                    }

                }
            }
        }
    }

    /**
     * Opens ImagePickerManager for a single background image and uses only the cropped path; if
     * nothing was cropped, nothing happens. The chosen file is shown at once with a fresh
     * timestamp key, then uploaded through configViewModel with type 1, and the result appears as
     * the toast in createObserver.
     */
    fun selectBgImage() {

        ImagePickerManager(this, 1).selectBgCircleImage(
            object : ImagePickerManager.ImageSelectedCallback {
                override fun onImageSelected(result: ArrayList<LocalMedia>) {
                    if (!result.isNullOrEmpty()) {
                        val localMedia = result[0]
                        if (localMedia.cutPath != null) {
                            val filePath = localMedia.cutPath

                            GlideUtil.getInstance()
                                .loadImageCircleBg(
                                    mViewBind.ivcirclebg, filePath,
                                    System.currentTimeMillis().toString(),
                                    com.common.lib.R.color.color_97_97_97
                                )

                            configViewModel.uploadImage(this@MyCircleActivity, filePath, 1)

                        }
                    }
                }

                // Cancelling the picker leaves the current background in place.
                override fun onSelectionCanceled() {

                }
            })

    }


    /**
     * The menu depends on whose circle is shown. The owner gets [set, save], so position 0 sets
     * the background and position 1 saves it; anyone else gets [save] only, so position 0 saves.
     * The position mapping below must match these arrays.
     */
    fun showBgDialog() {
        val string_set_img = getString(R.string.string_set_img)
        val string_save_img = getString(R.string.string_save_img)


        val myInfo = DataManager.getInstance().myInfo

        // Compares against the string form of the signed-in member id; if myInfo is null, that
        // string is "null", so the menu is treated as not the owner's.
        val isMyMine = memmberId != null && memmberId == myInfo?.memberId.toString()

        val ss = if (isMyMine) {
            arrayOf(getString(R.string.string_set_img), getString(R.string.string_save_img))
        } else {
            arrayOf(getString(R.string.string_save_img))
        }


        bottomBasePop = BottomBasePop(this).isShowOk(
            false,
            getString(R.string.sure)
        ).setStringData(null, ss, null)
            .setOnSelectListener(object : OnSelectListener {
                override fun onSelect(position: Int, posValue: String?) {

                    if (!isMyMine) {
                        when (position) {
                            0 -> {// 保存图片
                                try {
                                    // Saves whatever the background ImageView currently shows; a
                                    // null bitmap makes bitmap!! throw, and the catch only prints
                                    // the error.
                                    val bitmap = BitmapSaveUtils.getBitmap(mViewBind.ivcirclebg)
                                    BitmapSaveUtils.saveImageToGallery(
                                        this@MyCircleActivity,
                                        bitmap!!,
                                        getString(R.string.string_save_success)
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }


                            else -> {}
                        }
                    } else {
                        when (position) {
                            0 -> {// 设置背景图
                                selectBgImage()
                            }
                            1 -> {// 保存图片

                                try {
                                    val bitmap = BitmapSaveUtils.getBitmap(mViewBind.ivcirclebg)
                                    BitmapSaveUtils.saveImageToGallery(
                                        this@MyCircleActivity,
                                        bitmap!!,
                                        getString(R.string.string_save_success)
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }


                            }


                            else -> {}
                        }
                    }


                    // The popup is dismissed after any selection, including positions that match
                    // no action.
                    bottomBasePop?.dismiss()
                }
            }).setOnConfirmListener(object : BottomBasePop.OnConfirmListener {
                override fun onConfirm() {

                }

                override fun onCancel() {

                }

            })

        // isDestroyOnDismiss(true) stops the popup from being reused, so each open builds a new
        // BottomBasePop with fresh listeners.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(bottomBasePop as BasePopupView)
            .show()

    }

    /**
     * A one-entry menu whose only option opens CircleMessageListActivity with argument 1.
     */
    fun showMoreDialog() {
        val string_dialog_friend = getString(R.string.string_dialog_friend)

        val ss = arrayOf(string_dialog_friend)


        bottomBasePop = BottomBasePop(this).isShowOk(
            false,
            getString(R.string.sure)
        ).setStringData(null, ss, null)
            .setOnSelectListener(object : OnSelectListener {
                override fun onSelect(position: Int, posValue: String?) {

                    when (position) {
                        0, 1 -> {// 好友消息
                            CircleMessageListActivity.startCircleMessageListActivity(this@MyCircleActivity, 1)
                        }

                        else -> {}
                    }

                    bottomBasePop?.dismiss()
                }
            }).setOnConfirmListener(object : BottomBasePop.OnConfirmListener {
                override fun onConfirm() {

                }

                override fun onCancel() {

                }

            })

        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(bottomBasePop as BasePopupView)
            .show()
    }

    /**
     * Id of the member whose circle is shown, as a string; loadData sets it before any request,
     * and it is compared with the signed-in id to decide owner-only controls.
     */
    var memmberId: String? = null

    /**
     * Handles only CircleComment events tagged "DELCIRCLE", on the main thread. Every group is
     * searched, the post with the matching id is removed, and each group that lost a post is
     * redrawn; a group left empty stays in the list. The break right after remove ends the
     * for-each before its iterator is used again, so the removal does not throw
     * ConcurrentModificationException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(circleComment: CircleComment) {

        if (circleComment.tag != null && circleComment.tag == "DELCIRCLE") {

            try {

                for (the in circleMineAdapter?.data!!) {

                    var removeTag = false

                    for (comment in the.list) {

                        if (comment.id == circleComment.id) {
                            the.list.remove(comment)
                            removeTag = true
                            break
                        }
                    }

                    if (removeTag) {
                        circleMineAdapter?.notifyDataSetChanged()
                    }

                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Two choices: position 0 opens the capture window, whose button ids go to selectCarme, and
     * position 1 goes to selectCircleImage for the album.
     */
    fun showCircleAdd() {

        val string_set_img = getString(R.string.string_video_px)
        val string_set_text = getString(R.string.string_cxxz)

        val ss = arrayOf(string_set_img, string_set_text)

        bottomBasePop = BottomBasePop(this).isShowOk(
            false,
            getString(R.string.sure)
        ).setStringData(null, ss, null)
            .setOnSelectListener(object : OnSelectListener {
                override fun onSelect(position: Int, posValue: String?) {

                    when (position) {
                        0 -> {// 拍摄

                            // This is reset here and then replaced in selectCarme once the user
                            // picks a capture mode.
                            openType = 0
                            if (creamerWindow == null) {
                                creamerWindow = SelectCreamerWindow(this@MyCircleActivity) {

                                    selectCarme(it.id)

                                }
                                creamerWindow?.show()
                            } else {
                                creamerWindow?.show()
                            }

                        }
                        1 -> {// 从相册选择
                            selectCircleImage()
                        }

                        else -> {}
                    }

                    bottomBasePop?.dismiss()
                }
            }).setOnConfirmListener(object : BottomBasePop.OnConfirmListener {
                override fun onConfirm() {

                }

                override fun onCancel() {

                }

            })

        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(bottomBasePop as BasePopupView)
            .show()
    }

    /**
     * Chooses by the id of the clicked button: open_zx needs CAMERA and sends openType 1, open_xc
     * needs CAMERA and RECORD_AUDIO and sends openType 3, and tv_cancel closes the window. The
     * direct path needs both the saved flag and the current grant. Otherwise an explanation dialog
     * comes first, then the permission request, and a full grant saves the flag as 1. Every launch
     * uses request code 1, which onActivityResult checks.
     */
    fun selectCarme(vId: Int) {

        if (vId == R.id.open_zx) {

            openType = 1

            // The flag is saved only after a grant in this flow, so the first use, or a later loss
            // of the permission, goes through the explanation dialog again.
            if (DataManager.getInstance().myCircleListCamrea != 0 && XXPermissions.isGranted(
                    this,
                    Manifest.permission.CAMERA
                )
            ) {
                val intent = Intent(this, CircleAddActivity::class.java)
                intent.putExtra("openType", openType)
                startActivityForResult(intent, 1)
                creamerWindow?.dismiss()

            } else {

                val dialog2 =
                    BaseCenterDialog(this).setDialogTitle(getString(com.im.lib.im.R.string.string_tip_title))
                        .setDialogContent(getString(com.im.lib.im.R.string.string_tip_recode_photo))
                        .setDialogCanncel(true)
                dialog2.setResultCallback { result: Boolean ->
                    dialog2.dismiss()
                    if (result) {
                        // The request runs only if the user confirmed the dialog; if not all
                        // permissions are granted, nothing is launched.
                        XXPermissions.with(this).permission(
                            Manifest.permission.CAMERA
                        ).request { permissions: List<String?>?, all: Boolean ->
                            if (all) {
                                DataManager.getInstance().saveMyCircleListCamrea(1)
                                val intent = Intent(this, CircleAddActivity::class.java)
                                intent.putExtra("openType", openType)
                                startActivityForResult(intent, 1)
                                creamerWindow?.dismiss()
                            }
                        }
                    }
                }

                XPopup.Builder(this).asCustom(dialog2).show()
            }

        }

        if (vId == R.id.open_xc) {
            openType = 3
            if (DataManager.getInstance().myCircleListRecord != 0 && XXPermissions.isGranted(
                    this,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                val intent = Intent(this, CircleAddActivity::class.java)
                intent.putExtra("openType", openType)
                startActivityForResult(intent, 1)
                creamerWindow?.dismiss()

            } else {
                val dialog2 =
                    BaseCenterDialog(this).setDialogTitle(getString(R.string.string_tip_title))
                        .setDialogContent(getString(R.string.string_tip_recode_video_circle))
                        .setDialogCanncel(true)
                dialog2.setResultCallback { result: Boolean ->
                    dialog2.dismiss()

                    if (result) {

                        // If both permissions are already granted, the request is skipped, but the
                        // flag is still saved before launching.
                        if (!XXPermissions.isGranted(
                                this,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO
                            )
                        ) {
                            XXPermissions.with(this).permission(
                                arrayListOf(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO
                                )
                            ).request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (all) {

                                        DataManager.getInstance().saveMyCircleListRecord(1)
                                        val intent = Intent(this@MyCircleActivity, CircleAddActivity::class.java)
                                        intent.putExtra("openType", openType)
                                        startActivityForResult(intent, 1)
                                        creamerWindow?.dismiss()

                                    }
                                }
                            })
                        } else {
                            DataManager.getInstance().saveMyCircleListRecord(1)
                            val intent = Intent(this@MyCircleActivity, CircleAddActivity::class.java)
                            intent.putExtra("openType", openType)
                            startActivityForResult(intent, 1)
                            creamerWindow?.dismiss()

                        }

                    }
                }

                XPopup.Builder(this)
                    .asCustom(dialog2)
                    .show()
            }

        }

        if (vId == R.id.tv_cancel) {
            creamerWindow?.dismiss()
        }


    }

    /**
     * Album posting uses the same pattern with the myCircleListImage flag and
     * MANAGE_EXTERNAL_STORAGE, sends openType 2, and does not involve the capture window.
     */
    fun selectCircleImage() {

        if (DataManager.getInstance().myCircleListImage != 0 && XXPermissions.isGranted(
                this,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        ) {
            openType = 2

            val intent = Intent(this, CircleAddActivity::class.java)
            intent.putExtra("openType", openType)
            startActivityForResult(intent, 1)

        } else {
            val dialog = BaseCenterDialog(this)
                .setDialogTitle(getString(R.string.string_tip_title))
                .setDialogContent(getString(R.string.string_tip_square_image)).setDialogCanncel(true)

            dialog.setResultCallback { result: Boolean ->
                dialog.dismiss()
                if (result) {
                    XXPermissions.with(this)
                        .permission(
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        )
                        .request { permissions: List<String?>?, all: Boolean ->
                            if (all) {
                                DataManager.getInstance().saveMyCircleListImage(1)

                                openType = 2
                                val intent = Intent(this, CircleAddActivity::class.java)
                                intent.putExtra("openType", openType)
                                startActivityForResult(intent, 1)
                            }
                        }
                }
            }
            XPopup.Builder(this)
                .asCustom(dialog)
                .show()
        }
    }

    /**
     * Reads the extras memberId, nickName, signature, vipLevel and adType. An empty memberId means
     * the signed-in user's own circle: the name, portrait and VIP badge then come from
     * DataManager.myInfo, and myInfo!! throws if that is null.
     */
    fun loadData() {
        memmberId = intent.getStringExtra("memberId")
        val nickName = intent.getStringExtra("nickName")
        if (memmberId.isNullOrEmpty()) {
            val myInfo2 = DataManager.getInstance().myInfo
            memmberId = myInfo2?.memberId.toString()

            mViewBind.tvname.text = DataManager.getInstance().myInfo?.nickName
            mViewBind.ivmore.visible()

            val rc_conversation_portrait: ImageView = mViewBind.rivhead.rc_conversation_portrait

            val myInfo = DataManager.getInstance().myInfo!!

            ImageCacheLoader.showImageLoad(rc_conversation_portrait, this, myInfo.memberId, 4, false)

            val userInfo = DataManager.getInstance().myInfo
            if (userInfo != null) mViewBind.rivhead.setVipAndAdType(
                userInfo.vipLevel,
                userInfo.adType
            )

        } else {
            // The more button shows only when the given id equals the signed-in member's id.
            if (DataManager.getInstance().myInfo?.memberId.toString() == memmberId) {
                mViewBind.ivmore.visible()
            } else {
                mViewBind.ivmore.gone()
            }
            mViewBind.tvname.text = nickName

            val rc_conversation_portrait: ImageView = mViewBind.rivhead.rc_conversation_portrait

            // The portrait needs a numeric id; toInt() throws on anything else.
            ImageCacheLoader.showImageLoad(
                rc_conversation_portrait, this, memmberId!!.toInt(), 4, false
            )

            // When an extra is missing, the defaults are vipLevel 10 and adType 0.
            val vipLevel = intent.getIntExtra("vipLevel", 10)
            val adType = intent.getIntExtra("adType", 0)
            mViewBind.rivhead.setVipAndAdType(vipLevel, adType)
        }

        val signature = intent.getStringExtra("signature")
        // The signature line is hidden when the extra is null or empty.
        if (TextUtils.isEmpty(signature)) {
            mViewBind.tvrmark.gone()
        } else {
            mViewBind.tvrmark.visible()
        }
        if (signature != null) {
            mViewBind.tvrmark.text = signature
        }

        // On the first call fcmId still holds its starting value "0", so this loads the first page
        // and the observer replaces the list.
        loadBgHead(memmberId!!)

        mViewModel.getMemberCircleList(this, fcmId, memmberId!!)

    }

    /**
     * Sets up two observers: a toast when the background upload succeeds, and the page handler,
     * which reads fcmId to tell a first page from a later one.
     */
    override fun createObserver() {

        configViewModel.headerImage.observe(this) {
            if (it) {
                ToastHeadUtils.showShort(this, "上传成功")
            }
        }

        mViewModel.myListCircle.observe(this) { list ->

            if (fcmId == "0") {
                if (list.isNotEmpty()) {
                    circleMineAdapter?.setList(list)
                    mViewBind.srflayout.setEnableLoadMore(true)

                } else {
                    circleMineAdapter?.setList(null)
                    circleMineAdapter?.setEmptyView(R.layout.empt_layout_circle)
                    mViewBind.srflayout.setEnableLoadMore(false)

                }
            } else {
                if (list.isNotEmpty()) {
                    // a first group on the same day as the last loaded one is merged into it
                    var isRemoveHead = 0
                    // Only the day part, before the first space, is compared. For example, if the
                    // last loaded group is "D 10:00" and the new first group is "D 08:00", they
                    // share day D, so the new posts join the old group, which is redrawn in place.
                    val date = circleMineAdapter?.data?.get(circleMineAdapter?.data!!.size - 1)?.date
                    if (!date.isNullOrEmpty()) {
                        if (date.split(" ")[0] == list[0]?.date!!.split(" ")[0]) {
                            circleMineAdapter?.data?.get(circleMineAdapter?.data!!.size - 1)?.list?.addAll(list[0]!!.list)
                            // The adapter position includes the header count, because data indices
                            // start after any headers.
                            circleMineAdapter?.notifyItemChanged(circleMineAdapter!!.headerLayoutCount + circleMineAdapter!!.data.size - 1)
                            isRemoveHead = 1
                        }
                    }

                    // The groups to append are chosen from the page size and whether a merge
                    // happened. With 3 groups and the first merged, indices 1 and 2 are copied. A
                    // single group that was not merged is added whole by addAll below. A single
                    // group that was merged adds nothing.
                    val dataList = java.util.ArrayList<CircleCommentTime>()
                    if (list.isNotEmpty() && list.size > 1) {
                        for (i in isRemoveHead..<list.size) {
                            dataList.add(list[i])
                        }

                    }
                    if (dataList.isEmpty() && isRemoveHead == 0) {
                        dataList.addAll(list)
                    }
                    circleMineAdapter?.addData(dataList)
                    // The start index comes from data.size alone, so the header count is not added
                    // here.
                    val start = circleMineAdapter?.data!!.size - dataList.size
                    circleMineAdapter?.notifyItemRangeInserted(start, dataList.size)

                    // Load-more stays on while pages return groups; the first empty page turns it
                    // off.
                    mViewBind.srflayout.setEnableLoadMore(true)
                } else {
                    mViewBind.srflayout.setEnableLoadMore(false)
                }
            }
        }


    }

    /**
     * Both loading hooks are empty, so requests show no loading indicator on this screen.
     */
    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }

    /**
     * Only accepts request code 1 with result code 1, which carries the new CircleComment under
     * "result". The post goes at index 1 of the first group's list, or at index 0 if that list is
     * empty. For example, [A, B] becomes [A, new, B]. The first group must exist, because
     * data.get(0) on an empty adapter throws and nothing here catches it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1 && resultCode == 1) {

            val serializable = data?.getSerializable("result", CircleComment::class.java)

            if (serializable != null) {
                val circleCommentTime = circleMineAdapter?.data?.get(0)

                val dataList = circleCommentTime?.list

                if (dataList?.size!! < 1) {
                    dataList.add(serializable)
                } else {
                    dataList.add(1, serializable)
                }

                // The first group is replaced by a new CircleCommentTime dated now, holding the
                // same list object that was just changed.
                val time = CircleCommentTime().also {
                    it.date = TimeUtils.getNowString()
                    it.list = dataList
                }

                circleMineAdapter?.let {
                    it.data[0] = time
                    it.notifyItemChanged(0)

                    // Smooth scrolling starts the move to the top, and
                    // scrollToPositionWithOffset(0, 0) lines the first item up exactly with the
                    // top edge.
                    mViewBind.rllist.smoothScrollToPosition(0)
                    val layoutManager = mViewBind.rllist.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(0, 0)
                }
            }
        }
    }
}
