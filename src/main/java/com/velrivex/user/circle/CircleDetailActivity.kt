/*
 * Shows one post with its media, like avatars and comment list, and lets the user like it, comment
 * or reply, delete it, report it or open its location, links and media. `initView` reads the
 * `fcid` and `type` extras, builds the comment list and its listeners, then asks the view model
 * for the data. The observers registered in `createObserver` take the view model's results and
 * update the views. They also change the shared `circleComment` record in place: its `isLike`
 * flag, like and comment counts, like list and comment list. After most changes that record is
 * posted on the default `EventBus`. `type` picks the branch for nearly every request and for
 * several layout choices, and `selectFriend` holds the comment being replied to between a tap and
 * the server's reply.
 */
package com.velrivex.user.circle

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.circle.adapter.CircleDetailCommentAdapter
import com.velrivex.user.circle.viewmodel.CircleHeadViewModel
import com.velrivex.user.databinding.ActivityCircleDetailBinding
import com.velrivex.user.player.PlayerVideoActivity
import com.common.lib.bean.CircleComment
import com.common.lib.bean.CommentList
import com.common.lib.bean.FriendVoListDTO
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.common.lib.utils.GlideUtil
import com.common.lib.utils.SoftKeyBoardListener
import com.common.lib.view.BaseCenterDialog
import com.ctetin.expandabletextviewlibrary.app.LinkType
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.im.lib.im.view.EmotionKeyboard
import com.im.lib.im.view.WarLinearLayout
import com.luck.picture.lib.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.sk.baselib.utils.KeyboardPanelUtil
import com.sk.baselib.utils.ScreenUtil
import com.sk.baselib.view.HeadView
import com.renvovan.rainbowchat.cache.ImageCacheLoader
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper
import com.renvovan.rainbowchat.utils.IntentFactory
import com.zack.common.view.bar.TitleBarCustom

import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon

import java.net.URI
import java.util.Objects
import java.util.regex.Matcher
import java.util.regex.Pattern

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import com.velrivex.user.view.setCompoundWithIntrinsicBounds
import me.simple.view.ImageAdapter

import org.greenrobot.eventbus.EventBus

/**
 * Also acts as the emoji panel's click and backspace listener, which is how `onEmojiconClicked`
 * receives emojis picked in `flemoji`.
 */
class CircleDetailActivity : BaseCircleHeadLevelActivity<CircleHeadViewModel, ActivityCircleDetailBinding>(),
    EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Replaced in `initView` by the "fcid" extra; `toString()` on a missing extra gives the text
     * "null", not this default.
     */
    var fcid = "0"
    var type = 1 //1:朋友圈 2:广场
    var commentAdapter: CircleDetailCommentAdapter? = null
    /**
     * The comment currently being replied to; null means a new top-level comment, and `addComment`
     * then sends 0 as the target member.
     */
    var selectFriend: CommentList? = null

    var MAINLAND_PHONE_REGEX: String = "\\b1[3-9]\\d{9}\\b" // 大陆手机号
    var HONGKONG_PHONE_REGEX: String = "(?<!\\d)\\d{8}\\b" // 香港手机号
    /**
     * Joins the two patterns as alternatives in one non-capturing group, with the mainland pattern
     * tried first at each position. The group is built once at construction, so reassigning either
     * var later changes the per-match checks in `replacePhoneNumbers` but not this search pattern.
     */
    private val PHONE_REGEX = String.format("(?:%s|%s)", MAINLAND_PHONE_REGEX, HONGKONG_PHONE_REGEX)

    /**
     * Built in `initListener`; it ties together the content layout, the emoji panel, the input box
     * and the emoji button, and is opened by `onClickList` and closed by `hideLayout`.
     */
    var emotionKeyboard: EmotionKeyboard? = null

    /**
     * Null until the `circleDetail` observer delivers a record with a non-null id; the like and
     * comment observers then edit this same object in place.
     */
    var circleComment: CircleComment? = null
    /**
     * Resets any earlier `ImmersionBar` setup for this window before setting a white status bar
     * with dark icons and enabling keyboard-aware resizing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).reset()
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white)
            .keyboardEnable(true).fitsSystemWindows(true).setOnKeyboardListener(KeyboardChangeListener())
            .init()
    }

    /**
     * Order matters here: `type` must be read before the layout tweak and the request branch that
     * depend on it. `setDetailData` must also run before `initListener`, because `initListener`
     * attaches its item listeners through `commentAdapter?.` and would skip them if the adapter
     * were still null.
     */
    override fun initView(savedInstanceState: Bundle?) {
        fcid = intent.getStringExtra("fcid").toString()
        type = intent.getIntExtra("type", 1)
        mViewBind.comment.tvcontent.apply {
            //是否需要对长文字进行处理，true：则输出的text会变成和expend_text同样的效果
            setNeedContract(false)
            //是否需要def_expend_text
            setNeedExpend(false)
            //是否需要右侧label始终显示
            setNeedAlwaysShowRight(false)
        }
        // Left closes the screen; right asks to delete the post, but only after the post has
        // loaded, since `circleComment` is null before that.
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(), TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
                circleComment?.let {
                    showDelCircle(it.id)
                }
            }

        })
        mViewBind.comment.ivlinelist.gone()
        // Every touch-down inside `wlList` hides the soft keyboard; all other touch actions pass
        // through untouched.
        mViewBind.wlList.setDispatchTouchChangeValue(object : WarLinearLayout.DispatchTouchChangeValue{
            override fun setDispatchTouch(ev: MotionEvent?) {
                if (ev != null) {
                    when (ev.action) {
                        MotionEvent.ACTION_DOWN -> KeyboardUtils.hideSoftInput(this@CircleDetailActivity)
                    }
                }
            }

        })
        // The cast assumes `lllikecomment` sits in a `RelativeLayout`. For type 2 it moves the
        // like and comment row under `rltime` with a 12dp top gap and reveals the report entry.
        if (type == 2) {
            val params = mViewBind.comment.lllikecomment.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, ConvertUtils.dp2px(12f), 0, 0)
            params.addRule(RelativeLayout.BELOW, R.id.rltime) // 位于 rltime 下方
            mViewBind.comment.lllikecomment.layoutParams = params
            mViewBind.comment.llreport.visible()
        }
        setDetailData()
        // Only sends the request; the detail and comments are applied later by the observers in
        // `createObserver`.
        getCommentCircleList(fcid)
        initListener()
        setEmojiconFragment(false)
    }

    /**
     * Puts the emoji grid into `flemoji`; passing false asks the fragment not to use the system
     * emoji font.
     */
    private fun setEmojiconFragment(useSystemDefault: Boolean) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.flemoji, EmojiconsFragment.newInstance(useSystemDefault))
            .commit()
    }

    /**
     * Any `type` other than 1 or 2 sends no request, so the screen stays empty.
     */
    fun getCommentCircleList(fcid: String) {
        if (type == 1) {
            mViewModel.getCommentCircleList(this, fcid)
        } else if (type == 2) {
            mViewModel.getCommentSquareCircleList(this, fcid)
        }
    }

    /**
     * Sets up a vertical comment list with a custom divider, which is applied only when the
     * drawable resolves. Change animations are turned off, so calls like `notifyItemChanged`
     * redraw rows in place without a cross-fade. `requireNonNull` throws if the list has no item
     * animator.
     */
    fun setDetailData() {
        commentAdapter = CircleDetailCommentAdapter(R.layout.adapter_circle_detail_comment)
        mViewBind.rlcommentdetail.layoutManager = LinearLayoutManager(this)
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, R.drawable.divider_decoration_list)
        drawable?.let { decoration.setDrawable(it) }
        mViewBind.rlcommentdetail.addItemDecoration(decoration)
        mViewBind.rlcommentdetail.adapter = commentAdapter
        (Objects.requireNonNull(mViewBind.rlcommentdetail.itemAnimator) as SimpleItemAnimator).supportsChangeAnimations = false
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initListener() {
        // `url` holds comma-separated paths. With two or more entries, whichever of the first two
        // contains ".mp4" is the video and the other is its cover. For example, "a.jpg,a.mp4"
        // gives video "a.mp4" and cover "a.jpg". Both get the upload host prefix from the app
        // config. A single entry opens nothing.
        mViewBind.comment.flImgPriView.setOnClickListener {
            val lists = circleComment?.url?.split(",")
            if (lists!!.size > 1) {
                val urlIm =
                    if (lists[0].contains(".mp4")) lists[1] else lists[0]
                val urlVideo =
                    if (lists[0].contains(".mp4")) lists[0] else lists[1]
                PlayerVideoActivity.goToVideoPickPlayer(
                    this,
                    null,
                    DataManager.getInstance()
                        .getAppConfig()!!.getHttpUrl(CodeApi.UPLOADGCTYPE) + urlVideo,
                    DataManager.getInstance()
                        .getAppConfig()!!.getHttpUrl(CodeApi.UPLOADGCTYPE) + urlIm,
                    "", 0, 0, circleComment?.imgUnload!!, circleComment?.memberId!!
                )
            }
        }

        // Opens the map screen for the post's coordinates, using its location text as the content
        // and an empty title.
        mViewBind.comment.lllocation.setOnClickListener {
            val lm = LocationMeta()
            lm.latitude = circleComment?.latitude!!
            lm.longitude = circleComment?.longitude!!
            lm.locationTitle = ""
            lm.locationContent = circleComment?.location
            this@CircleDetailActivity.startActivity(
                IntentFactory.createViewLocationActivityIntent(
                    this@CircleDetailActivity, lm
                )
            )
        }

        emotionKeyboard = EmotionKeyboard.with(this)
            .bindToContent(mViewBind.wlList)
            .setEmotionView(mViewBind.flemoji)
            .bindToEditText(mViewBind.mChatEdit)
            .bindToEmotionButton(mViewBind.emotionBtn)
            .build()
        // The keyboard height is only logged; the layout reaction is a scroll of the content area.
        SoftKeyBoardListener.setListener(
            this@CircleDetailActivity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    KeyboardPanelUtil.getSupportSoftInputHeight(this@CircleDetailActivity)
                    val navigationTop =
                        mViewBind.nsviewlayout.bottom.toFloat()
                    Log.e(
                        "BaseActivity",
                        "keyBoardShow: $height $navigationTop ${
                            mViewBind.wlList.height.toFloat()
                        }"
                    )
                    // Scrolls by the scroll view's own bottom coordinate, so the distance grows
                    // with the view's position and size rather than with the keyboard height.
                    mViewBind.nsviewlayout.smoothScrollBy(
                        0,
                        navigationTop.toInt()
                    )
                }

                override fun keyBoardHide(height: Int) {
                    Log.e("BaseActivity", "keyBoardHide: $height")
                }

            })
        // `isLike` 0 means not yet liked, so the tap sends a like; any other value sends an
        // unlike.
        mViewBind.comment.lllikelist.setOnClickListener {
            circleComment?.let {
                clickLike(it.isLike == 0, circleComment!!.id)
            }
        }
        // Opens the complaint screen for the post's author, passing the member id as a string and
        // target kind 1.
        mViewBind.comment.llreport.setOnClickListener {
            if (null != circleComment) {
                ARouter.getInstance().build("/live/address_add_complain")
                    .withInt(
                        "toType",
                        1
                    )
                    .withString(
                        "userId",
                        circleComment!!.memberId.toString()
                    ).navigation()
            }
        }


        // Switches the input to a new top-level comment: clears the reply target, restores the
        // default hint and empties the box before opening the panel.
        mViewBind.comment.llcommentlist.setOnClickListener {
            selectFriend = null
            mViewBind.mChatEdit.hint = getString(R.string.string_circle_comment_hint)
            mViewBind.mChatEdit.setText("")
            emotionKeyboard?.onClickList()
        }
        // Both `type` branches call the same profile screen with the author's `memberId`.
        mViewBind.comment.headerView.setOnClickListener {
            circleComment?.let {
                if (type != 2) {
                    com.selsatec.android.IntentFactory.startInformationDetailActivityNew(
                        it.memberId,
                        0,
                        1,
                        0
                    )
                } else {
                    com.selsatec.android.IntentFactory.startInformationDetailActivityNew(
                        it.memberId,
                        0,
                        1,
                        0
                    )
                }
            }
        }
        mViewBind.tvSend.setOnClickListener {
            addComment(mViewBind.mChatEdit.text.toString())
        }
        // Only `ivcirclehead` is registered as a child click id, so the child listener below fires
        // for that avatar and nothing else.
        commentAdapter?.apply {
            addChildClickViewIds(R.id.ivcirclehead)
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.ivcirclehead) {
                    if (type != 2) {
                        com.selsatec.android.IntentFactory.startInformationDetailActivityNew(
                            data[position].sendMemberId,
                            0,
                            1,
                            0
                        )
                    } else {
                        com.selsatec.android.IntentFactory.startInformationDetailActivityNew(
                            data[position].sendMemberId,
                            0,
                            1,
                            0
                        )
                    }
                }
            }
            // A tap on a comment makes it the reply target and shows the reply prefix plus the
            // sender's nickname as the hint; any text already typed is kept.
            setOnItemClickListener { adapter, view, position ->
                selectFriend = data[position]
                mViewBind.mChatEdit.hint = getString(R.string.string_circle_reply)
                    .plus(selectFriend?.sendNickName)
                emotionKeyboard?.onClickList()
            }
            // Delete is offered only to the comment's sender or to the post's author. For example,
            // with sender 5, post author 9 and current user 9, the dialog appears; with current
            // user 7 it does not.
            setOnItemLongClickListener { adapter, view, position ->
                val commentId = data[position].id
                val memberId = circleComment?.memberId
                val senderId = data[position].sendMemberId
                val myInfo = DataManager.getInstance().getMyInfo()
                val currentUserId = myInfo?.memberId
                if (commentId != null && (senderId == currentUserId || currentUserId == memberId)) {
                    showdelComment(commentId,getString(R.string.string_del_comment))
                }
                // Returning false leaves the long press unconsumed by this listener.
                false
            }
        }
    }

    /**
     * Shows a cancellable confirm dialog whose result goes to `DelCircleCallback` with the post
     * id; any failure while building or showing it is only printed.
     */
    fun showDelCircle(id: String) {
        try {
            val content = getString(R.string.string_del_circle_tip)
            val centerDialog =
                BaseCenterDialog(this).setDialogTitle(getString(R.string.string_tip_title))
                    .setDialogContent(
                        content
                    ).setDialogCanncel(true)

            centerDialog.setResultCallback(DelCircleCallback(centerDialog, this, id))
            XPopup.Builder(this)
                .asCustom(centerDialog)
                .show()

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same dialog flow as `showDelCircle`, but the result goes to `DelCommentCallback` with the
     * comment id and the caller's message text.
     */
    fun showdelComment(commentId: Int,content:String) {
        try {
            val centerDialog =
                BaseCenterDialog(this).setDialogTitle(getString(R.string.string_tip_title))
                    .setDialogContent(
                        content
                    ).setDialogCanncel(true)

            centerDialog.setResultCallback(
                DelCommentCallback(
                    centerDialog,
                    this,
                    commentId
                )
            )
            XPopup.Builder(this)
                .asCustom(centerDialog)
                .show()

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Blank text is dropped. Nothing is sent until the post has loaded with an id. The input is
     * cleared only later, when `addCommentList` delivers the saved comment, so a failed send keeps
     * the typed text.
     */
    fun addComment(content: String) {
        if (!TextUtils.isEmpty(content)) {
            val id = selectFriend?.sendMemberId ?: 0
            circleComment?.let {
                it.id?.let { it1 ->
                    if (type == 1)
                        mViewModel.addComment(it1, id, content)
                    else if (type == 2) {
                        mViewModel.addSquareCommentNew(it1, id, content)
                    }
                }
            }
        }
    }

    fun clickSquareLike(isLike: Boolean, fcmId: String) {
        if (isLike) {
            mViewModel.postSquareLikeAdd(this, fcmId)
        } else {
            mViewModel.removeSquareLikeAdd(this, fcmId)
        }
    }

    /**
     * Picks one of four view model calls from the like direction and `type`. The icon, count and
     * avatar row change only once `likeData` or `unlikeData` reports true.
     */
    fun clickLike(isLike: Boolean, fcmId: String) {
        if (isLike) {
            if (type == 2) {
                mViewModel.postSqLikeAdd(this, fcmId)
            } else {
                mViewModel.postLikeAdd(this, fcmId)
            }
        } else if (type == 2) {
            mViewModel.removeSquareLike(this, fcmId)
        } else {
            mViewModel.removeLikeAdd(this, fcmId)
        }
    }

    /**
     * Rebuilds the liker avatar grid from `likeListUser`, showing at most 100 entries. Calling it
     * again clears the old rows first, so repeated calls never duplicate avatars.
     */
    fun addLikeView() {
        if (circleComment?.likeListUser.isNullOrEmpty()) return
        val listUsers = circleComment?.likeListUser!!
        val itemCount = listUsers.size
        val maxDisplayItems = 100
        val displayCount = minOf(itemCount, maxDisplayItems)
        val displayedUsers = listUsers.subList(0, displayCount)

        val llimg = mViewBind.llImgLike
        llimg.removeAllViews()
        val paddingend = llimg.context.resources.getDimensionPixelSize(R.dimen.dp_20)
        val imgmore = llimg.context.resources.getDimensionPixelSize(R.dimen.dp_32)
        val rightMargin = llimg.context.resources.getDimensionPixelSize(R.dimen.dp_9)

        val contentWidth: Int =
            ScreenUtil.getScreenWidth(this) - (paddingend * 2 + imgmore + rightMargin)
        // With a 1080px screen and the three dimensions at 60, 96 and 27px, contentWidth = 1080 -
        // (120 + 96 + 27) = 837 and headWidth = 837 / 8 - 9 = 95. That gives itemsPerRow = 837 /
        // (95 + 8) = 8, and 8 avatars with 8px margins take 824px, which fits.
        val headWidth = contentWidth / 8 - 9
        // Number of avatars per row. The grid starts a new row at every multiple of this value, so
        // with 8 per row, 100 users fill 13 rows, the last holding 4.
        val itemsPerRow = contentWidth / (headWidth + 8)
        var currentRow: LinearLayout? = null
        currentRow =
            LinearLayout(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    -1,
                    -2
                )
                orientation = LinearLayout.HORIZONTAL
                layoutParams.width = contentWidth
                layoutParams.height = -2
            }
        // Each row is added to `llImgLike` as soon as it is created, and the following avatars are
        // appended to it until the next row starts.
        displayedUsers.forEachIndexed { index, user ->
            if (index % itemsPerRow == 0) {
                currentRow =
                    LinearLayout(this@CircleDetailActivity).apply {
                        orientation = LinearLayout.HORIZONTAL
                        layoutParams =
                            LinearLayout.LayoutParams(-1, -2).apply { topMargin = 8 } // 设置上间距为 8
                    }
                mViewBind.llImgLike.addView(currentRow)
            }

            val imgv = HeadView(this@CircleDetailActivity).apply {
                layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
                    width = headWidth
                    height = headWidth
                    leftMargin = 8 // 设置左间距为 8
                }
                setTag(index)
            }
            // The 100th displayed entry shows the "more" icon instead of that user's avatar, and
            // it gets no click handler.
            if (index == 99) {
                imgv.rc_conversation_portrait.setImageResource(R.mipmap.icon_circle_like_more)
            } else {
                imgv.rc_conversation_portrait.setCornerRadius(16f, 16f, 16f, 16f)
                ImageCacheLoader.showImageLoad(
                    imgv.rc_conversation_portrait, llimg.context,
                    user.memberId, 8, false, false
                )

                imgv.setOnClickListener {
                    Log.e("TAG", "onClick: ${it.getTag()}")
                    // Avatar taps open a profile only outside type 2; in type 2 the tap does
                    // nothing.
                    if (type != 2)
                        com.selsatec.android.IntentFactory.startInformationDetailActivityNew(
                            displayedUsers[index].memberId,
                            0,
                            1,
                            0
                        )
                }
            }
            currentRow?.addView(imgv)
        }
    }

    /**
     * All result handling lives here. Each observer edits `circleComment` in place and refreshes
     * the views; most of them also post it on `EventBus` so other screens can see the change.
     */
    override fun createObserver() {
        mViewModel.delCircle.observe(this) {
            // Any result other than "0" counts as deleted. The record is tagged "DELCIRCLE" before
            // posting, so subscribers can tell a deletion from an ordinary update.
            if (it != "0") {
                circleComment?.tag = "DELCIRCLE"
                EventBus.getDefault().post(circleComment)
                finish()
            }
        }
        mViewModel.delComment.observe(this) {
            if (it != null) {
                // A result of 0 skips everything, while null skips only the list removal and still
                // refreshes and posts.
                if (it == 0) {
                    return@observe
                }
                try {
                    for ((index, item) in commentAdapter?.data!!.withIndex()) {
                        if (it != null && item.id == it) {
                            commentAdapter?.data!!.removeAt(index)
                            circleComment?.let { data ->
                                data.commentCount = data.commentCount!! - 1
                            }
                            mViewBind.comment.tvcomment.text =
                                circleComment?.commentCount.toString()
                            commentAdapter?.notifyItemRemoved(index)
                            // Stopping right after `removeAt` matters: carrying on would iterate a
                            // list whose indexes have shifted. It also means only the first
                            // comment with that id is removed.
                            break
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            changeCommentLike()
            EventBus.getDefault().post(circleComment)
        }
        mViewModel.addCommentList.observe(this) {
            // A reply with no content is ignored, which leaves the input and reply target
            // untouched.
            if (it != null && null != it.content) {
                if (selectFriend != null) it.toNickName = selectFriend?.sendNickName
                selectFriend = null
                mViewBind.mChatEdit.hint = getString(R.string.string_circle_comment_hint)
                mViewBind.mChatEdit.setText("")
                circleComment?.let {
                    it.commentCount = it.commentCount!! + 1
                }
                mViewBind.comment.tvcomment.text = circleComment?.commentCount.toString()
                it.sendNickName =
                    DataManager.getInstance().getMyInfo()?.nickName
                // The sender's nickname and VIP level come from the local profile before the
                // comment is shown at the top of the list.
                it.sendVipLevel = DataManager.getInstance().getMyInfo()?.vipLevel!!
                commentAdapter?.data!!.add(0, it)
                commentAdapter?.notifyItemInserted(0)
                changeCommentLike()
                EventBus.getDefault().post(circleComment!!)
                emotionKeyboard?.hideLayout()
            }


        }

        // Results without an id are skipped, so `circleComment` and the header stay as they were.
        mViewModel.circleDetail.observe(this) {
            if (it.id != null) {
                circleComment = it
                setDetailCircle(it)
            }
        }
        // On a successful like, `isLike` flips and `likeCount` goes up by one. The current user is
        // then placed first in `likeListUser`, and the record is redrawn and posted.
        mViewModel.likeData.observe(this) {
            if (it) {
                circleComment?.let { cir ->
                    cir.isLike = if (cir.isLike == 1) 0 else 1
                }
                circleComment?.let { cir ->
                    cir.likeCount = cir.likeCount!! + 1
                }

                setLike(circleComment?.isLike!!, circleComment?.likeCount!!)
                // This call may redraw the avatars before the current user is inserted below. The
                // `addLikeView` call after the insert is what shows the new avatar.
                changeCommentLike()

                val like = FriendVoListDTO()
                like.memberId = DataManager.getInstance().getMyInfo()?.memberId!!
                like.vipLevel = DataManager.getInstance().getMyInfo()?.vipLevel!!

                // True only for a non-empty list; a null or empty list is replaced by a new list
                // holding just the current user.
                val hasLikeUsers =
                    circleComment?.likeListUser?.isNotEmpty() == true && null != circleComment

                if (hasLikeUsers)
                    circleComment?.likeListUser?.add(0, like)
                else {
                    val listFriend = arrayListOf(like)
                    circleComment?.likeListUser = listFriend
                }

                addLikeView()
                EventBus.getDefault().post(circleComment)
            }
        }
        // On a successful unlike, `isLike` flips and the count drops but never below 0. For
        // example, 1 becomes 0, and 0 stays 0.
        mViewModel.unlikeData.observe(this) {
            if (it) {
                circleComment?.let { cir ->
                    cir.isLike = if (cir.isLike == 1) 0 else 1
                }

                circleComment?.let { cir ->
                    cir.likeCount = if (cir.likeCount!! > 0) cir.likeCount!! - 1 else 0
                }
                try {
                    // Removes only the first entry whose `memberId` equals the current user's,
                    // using the iterator so the removal is legal during the loop.
                    val iterator = circleComment?.likeListUser!!.iterator()
                    while (iterator.hasNext()) {
                        val user = iterator.next()
                        if (user.memberId == DataManager.getInstance().getMyInfo()?.memberId!!) {
                            iterator.remove()  // 删除元素
                            break
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Refreshes the icon and count, then `changeCommentLike` hides the like row once
                // the count reaches 0, or else redraws the avatars without the removed user.
                setLike(circleComment?.isLike!!, circleComment?.likeCount!!)
                changeCommentLike()
                EventBus.getDefault().post(circleComment)
            }
        }
    }

    /**
     * The block is hidden only when both counts are 0 or less. The divider appears only when both
     * are positive. For example, 3 likes and 0 comments shows only the like row, while 0 likes and
     * 2 comments shows only the comment list.
     */
    fun changeCommentLike() {
        if (circleComment?.likeCount!! <= 0 && circleComment?.commentCount!! <= 0) {
            mViewBind.llcomment.visibility = View.GONE
        } else {
            mViewBind.llcomment.visibility = View.VISIBLE
            if (circleComment?.commentCount!! > 0) {
                if (circleComment?.likeCount!! > 0) {
                    mViewBind.viewline.visible()
                } else {
                    mViewBind.viewline.gone()
                }
                mViewBind.llcommentDetail.visible()
            } else {
                mViewBind.llcommentDetail.gone()
            }

            if (circleComment?.likeCount!! > 0) {
                addLikeView()
                mViewBind.lllikedetail.visible()
            } else mViewBind.lllikedetail.gone()
        }
    }


    /**
     * `isLike` 1 shows the filled icon, and any other value shows the outline icon.
     */
    fun setLike(isLike: Int, likeCount: Int) {
        if (isLike == 1) mViewBind.comment.ivLike.setImageResource(R.mipmap.icon_liked_circle)
        else mViewBind.comment.ivLike.setImageResource(R.mipmap.icon_like_circle)
        mViewBind.comment.tvlikelist.text = likeCount.toString()
    }

    fun formatDecimalToThreePlaces(decimal: Double): String {
        return String.format("%.3f", decimal)
    }

    fun formatDistance(distanceInMeters: Double): String {
        return if (distanceInMeters >= 1000) {
            val distanceInKilometers = distanceInMeters / 1000
            String.format("%.2f km", distanceInKilometers)
        } else {
            distanceInMeters.toString() + " m"
        }
    }

    fun isValidHttpUrl(url: String?): Boolean {
        // http 开头直接视为有效
        if (url != null && url.startsWith("http://")) {
            return true
        }

        // 既不是 http 也不是 https 开头则无效
        if (url == null || !url.startsWith("https://")) {
            return false
        }

        // 尝试创建 URI 对象进行验证
        try {
            URI(url)
        } catch (e: Exception) {
            return false
        }

        return true
    }

    /**
     * Fills the header, name, time, delete button, location, text and links, and the image or
     * video area for one post, then hands off to `setCircleLikeComment` for the counts, likes and
     * comments.
     */
    @SuppressLint("SetTextI18n")
    fun setDetailCircle(circleComment: CircleComment) {
        if (circleComment.isAd == 1) {
            GlideUtil.getInstance().loadImage(
                mViewBind.comment.headerView.rc_conversation_portrait,
                circleComment.adAvatar
            )
        } else {
            ImageCacheLoader.showImageLoad(
                mViewBind.comment.headerView.rc_conversation_portrait,
                this,
                circleComment.memberId,
                8,
                false,
                false
            )
            mViewBind.comment.headerView.setVipAndAdType(
                circleComment.vipLevel,
                circleComment.adType
            )
        }
        mViewBind.comment.tvname.text = circleComment.nickName
        // For type 2 posts that match this author-id and coupon condition, a card icon goes after
        // the nickname at its natural size.
        if (type == 2 && circleComment.memberId > 3 && circleComment.hasCoupon == 1) {
            val drawable = ContextCompat.getDrawable(this, R.mipmap.icon_circle_card)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            mViewBind.comment.tvname.setCompoundWithIntrinsicBounds(null, null, drawable, null)
        }

        mViewBind.comment.tvtime.visible()
        mViewBind.comment.tvtime.text = circleComment.createTime
        // `commentStats` 1 picks the normal comment icon, and any other value picks the alternate
        // one.
        mViewBind.comment.ivcomment.setImageResource(if (if (circleComment.commentStats == 1) true else false) R.mipmap.icon_comment_circle else R.mipmap.icon_comment_circle_not)
        val myInfo = DataManager.getInstance().myInfo
        // On the user's own post, the title bar's right text is styled as a red delete button, and
        // it is shown only for type 1.
        if (myInfo != null && circleComment.memberId == myInfo.memberId) {
            val btnSend = mViewBind.tcTitle.getRightTextView()
            if (type == 2) {
                btnSend.visibility = View.GONE
            } else {
                btnSend.visibility = View.VISIBLE
            }
            btnSend.text = getString(R.string.string_del)
            btnSend.setTextColor(ContextCompat.getColor(this, R.color.color_ff4646))
            btnSend.setBackgroundResource(R.drawable.shape_btn_ffebeb_10dp)
        }
        if (circleComment.location.isNotEmpty()) {
            mViewBind.comment.lllocation.visible()
            mViewBind.comment.tvvlocation.text = circleComment.location
        } else {
            mViewBind.comment.lllocation.gone()
        }
        if(TextUtils.isEmpty(circleComment.content)) {
            mViewBind.comment.tvcontent?.run {
                visibility = View.GONE
            }
        }else {
            mViewBind.comment.tvcontent?.run {
                visibility = View.VISIBLE
            }
            // Type 2 text has phone numbers wrapped as "[number](phone)". With self links enabled,
            // those spans come back to the listener below as `LinkType.SELF` with "phone" as the
            // self content.
            if(type == 2){
                mViewBind.comment.tvcontent.setNeedSelf(true)
                mViewBind.comment.tvcontent.setContent(replacePhoneNumbers(circleComment!!.content))
            }else {
                mViewBind.comment.tvcontent.setNeedSelf(false)
                mViewBind.comment.tvcontent.setContent(circleComment!!.content)
            }
        }
        mViewBind.comment.tvcontent.setLinkClickListener { linkType, content, selfContent ->
            try {
                if (isValidHttpUrl(content)) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.data = Uri.parse(content);
                    startActivity(intent)
                } else {
                    if (linkType == LinkType.SELF) {
                        if (selfContent == "phone") {
                            XXPermissions.with(this)
                                .permission(Permission.CALL_PHONE)
                                .request(
                                    CallPermissionCallback(
                                        content,
                                        this
                                    )
                                )
                        }
                    } else {
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.data = Uri.parse("http://${content}")
                            startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Builds the popup settings for the long-press menu, anchored on the content view and
        // closed by an outside touch; `LongClickCopyListener` receives them together with the
        // post.
        val builder = XPopup.Builder(this)
            .hasShadowBg(false)
            .dismissOnTouchOutside(true)
            .hasStatusBarShadow(false)
            .navigationBarColor(R.color.background_color_3)
            .watchView(mViewBind.comment.tvcontent)

        mViewBind.comment.tvcontent.setOnLongClickListener( LongClickCopyListener(circleComment,builder,this))
        // `msgType` 0 hides the media area, 1 shows the image grid and 2 shows the video cover;
        // any other value leaves the area as it was.
        if (circleComment.msgType == 0) {
            mViewBind.comment!!.flImageVideo.gone()
        } else if (circleComment.msgType == 1) {
            mViewBind.comment!!.flImageVideo.visible()
            mViewBind.comment!!.ngvimage.visible()
            mViewBind.comment!!.flImgPriView.gone()
            val lists = circleComment.url.split(",")
            // Each tile loads a reduced-size URL from `getCircleIShrinkage`, which type 1 replaces
            // with `getCircleFriendIshrinkage`. A lone image goes through the size check in
            // `loadSingleImageView`, while grid tiles load directly into their views.
            val adapter = ImageAdapter(lists) { iv, url, position, dataSize ->
                if (dataSize == 1) {
                    var image = AvatarHelper.getCircleIShrinkage(url!!)
                    if (type == 1)
                        image =
                            AvatarHelper.getCircleFriendIshrinkage(url)
                    loadSingleImageView(this@CircleDetailActivity, image, iv)
                } else {
                    var image = AvatarHelper.getCircleIShrinkage(url!!)
                    if (type == 1)
                        image =
                            AvatarHelper.getCircleFriendIshrinkage(url)
                    Glide.with(iv).load(image)
                        .placeholder(R.drawable.common_default_img_no_border_120dp_3x)
                        .dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).into(iv)
                }
            }
            mViewBind.comment!!.ngvimage.setAdapter(adapter)
            // Tile taps go to `ImagePreviewClickHandler` with the full URL list, so the preview
            // can page through every image.
            adapter.setOnItemViewClick(
                ImagePreviewClickHandler(
                    lists,
                    this,
                    circleComment
                )
            )

        } else if (circleComment.msgType == 2) {
            val lists = circleComment.url.split(",")
            mViewBind.comment.ngvimage.gone()
            mViewBind.comment.flImageVideo.visible()
            mViewBind.comment.flImgPriView.visible()
            mViewBind.comment.ivPlay.visible()
            // The video cover uses the first comma-separated entry with the upload host in front;
            // the post's `high` and `wide` values are passed to the loader.
            val urlList =
                DataManager.getInstance().getAppConfig()!!
                    .getHttpUrl(CodeApi.UPLOADGCTYPE) + lists!![0]

            GlideUtil.getInstance().loadImageVideo(
                mViewBind.comment.ivVideo,
                urlList!!,
                mViewBind.comment.flImgPriView,
                circleComment.high,
                circleComment.wide
            )

        }
        setCircleLikeComment(circleComment)

    }

    /**
     * Decodes the image as a bitmap, keyed by its URL, and then chooses how to show it from its
     * size.
     */
    fun loadSingleImageView(
        mContext: Context,
        url: String,
        ivImg: ImageView,
    ) {
        Glide.with(mContext)
            .asBitmap()
            .signature(ObjectKey(url))
            .placeholder(R.drawable.common_default_img_no_border_120dp_3x)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Bitmaps whose height plus width is under 4096 are set directly, so 1080x1920
                    // (sum 3000) goes straight in. Larger ones, such as 3000x4000 (sum 7000), are
                    // handed back to Glide with the same placeholder and cache options.
                    val sumSize = resource.height + resource.width
                    if (sumSize < 4096) {
                        ivImg.setImageBitmap(resource)
                    } else {
                        Glide.with(mContext)
                            .load(resource)
                            .placeholder(R.drawable.common_default_img_no_border_120dp_3x)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(ivImg)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Applies the same visibility rules as `changeCommentLike` and also sets the comment label and
     * like icon. The comment list is filled from the post record itself, and only when the comment
     * count is above 0.
     */
    fun setCircleLikeComment(circleComment: CircleComment) {
        mViewBind.comment.tvcomment.text = circleComment.commentCount.toString()
        setLike(circleComment.isLike, circleComment.likeCount)
        if (circleComment.likeCount <= 0 && circleComment.commentCount <= 0) {
            mViewBind.llcomment.visibility = View.GONE
        } else {
            mViewBind.llcomment.visibility = View.VISIBLE
            if (circleComment.likeCount > 0) {
                mViewBind.lllikedetail.visible()
                addLikeView()
            } else mViewBind.lllikedetail.gone()
            if (null != circleComment.commentCount && circleComment.commentCount > 0) {

                if (circleComment.likeCount > 0) {
                    mViewBind.viewline.visible()
                } else {
                    mViewBind.viewline.gone()
                }
                mViewBind.llcommentDetail.visible()


                // `setNewInstance` swaps the adapter's data for this list, so the list that delete
                // and insert later change is the post's own `commentList`.
                commentAdapter?.setNewInstance(circleComment.commentList)
            } else {
                mViewBind.viewline.gone()
                mViewBind.llcommentDetail.gone()
            }
        }
    }

    /**
     * Left empty, so this screen shows no loading indicator when one is requested.
     */
    override fun dismissLoading() {
    }

    override fun showLoading(message: String) {
    }

    /**
     * Inserts the picked emoji into the comment box through the library helper.
     */
    override fun onEmojiconClicked(emojicon: Emojicon) {
        EmojiconsFragment.input(mViewBind.mChatEdit, emojicon)
    }

    override fun onEmojiconBackspaceClicked(v: View?) {
    }

    /**
     * `visibility == 0` means `View.VISIBLE`. While the emoji panel or the soft keyboard is
     * showing, back does not close the screen, and only the panel is hidden here.
     */
    override fun onBackPressed() {
        if (mViewBind.flemoji.visibility == 0 || KeyboardUtils.isSoftInputVisible(this)) {
            // 如果表情面板已经显示，那么直接隐藏它
            if (mViewBind.flemoji.visibility == 0)
                mViewBind.flemoji.gone()
            return
        }
        super.onBackPressed()
    }

    /**
     * Copies the text between matches unchanged and wraps each match as "[number](phone)". For
     * example, "Tel 13800000000 or 23456789" becomes "Tel [13800000000](phone) or
     * [23456789](phone)". A run of 9 digits such as "123456789" matches neither pattern and is
     * left alone.
     */
    fun replacePhoneNumbers(input: String): String {
        val pattern: Pattern = Pattern.compile(PHONE_REGEX)
        val matcher: Matcher = pattern.matcher(input)

        val result = StringBuilder()
        var lastEnd = 0

        while (matcher.find()) {
            result.append(input, lastEnd, matcher.start())
            val matchedPhone: String = matcher.group()
            // 根据匹配的手机号码应用对应的正则表达式进行处理
            if (matchedPhone.matches(MAINLAND_PHONE_REGEX.toRegex())) {
                result.append("[").append(matchedPhone).append("](phone)")
            } else if (matchedPhone.matches(HONGKONG_PHONE_REGEX.toRegex())) {
                result.append("[").append(matchedPhone).append("](phone)")
            }
            lastEnd = matcher.end()
        }
        // Appends whatever follows the last match; text with no match at all comes back unchanged.
        result.append(input.substring(lastEnd))
        return result.toString()
    }

}
