/*
 * Binds a circle feed list in which each CircleComment row takes one of three layouts, chosen by
 * msgType: -1 builds a card banner from cardList, -100 renders a native express ad into a frame,
 * and any other value shows a post with avatar, expandable text, like and comment counts,
 * location, and images or a video. Partial rebinds go through the payload convert, which reads a
 * tag string and refreshes only likes or the head badges. Post text first passes through
 * replacePhoneNumbers, and its markup comes back through the link click listener as a dial
 * request, while other links open after isValidHttpUrl. Rendered ad views are kept per item so a
 * rebound ad row reuses them, and closing an ad removes its item from data.
 */
package com.velrivex.user.circle.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrivex.user.R
import com.velrivex.user.card.adapter.BannerCardAdapter
import com.velrivex.user.utils.ToastHeadUtils
import com.velrivex.user.view.setCompoundWithIntrinsicBounds
import com.common.lib.bean.CircleComment
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.common.lib.utils.GlideUtil
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.ctetin.expandabletextviewlibrary.app.LinkType
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.im.lib.im.activity.ImagePreviewNewActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.sk.baselib.bean.MyExpandableStatusFix
import com.sk.baselib.utils.ScreenUtil
import com.sk.baselib.view.HeadView
import com.renvovan.rainbowchat.cache.ImageCacheLoader
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView

import java.net.URI
import java.util.regex.Pattern

import me.simple.view.ImageAdapter
import me.simple.view.NineGridView

import xyz.adscope.amps.ad.nativead.adapter.AMPSNativeAdExpressListener

/**
 * type belongs to the adapter, not to the item. With 2, the like bar moves below the time and the
 * report view and coupon icon can show. With 1, friend-style thumbnails and local files are used
 * for images. The constructor's context is stored only in mContext, and member functions that say
 * context use the inherited adapter property.
 */
class CircleListAdapter(layoutResId: Int, var type: Int = 1, context: Context) :
    BaseQuickAdapter<CircleComment, BaseViewHolder>(layoutResId) {


    /**
     * These are payload tags for partial refreshes. The payload convert compares payloads[0] to
     * them with equals, so reassigning them changes which notifications it recognizes.
     */
    var tagCircleLike = "tagCircleLike"
    var tagVipLevel = "tagVipLevel"
    var tagAdType = "tagAdType"

    /**
     * This is read only to check for an AppCompatActivity before the banner is built, because the
     * banner is tied to that activity's lifecycle.
     */
    var mContext: Context? = context

    // Rendered ad views per item, so a rebound row can show its ad again.
    private val renderedAdViews = java.util.IdentityHashMap<CircleComment, View>()

    /**
     * Handles partial rebinds. Only payloads[0] is read, and only the like icon and counts or the
     * head badges are touched, so the rest of the row stays as the full convert bound it. A
     * payload that matches no tag changes nothing.
     */
    override fun convert(holder: BaseViewHolder, item: CircleComment, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads[0] == tagCircleLike) {
            if (item.isLike == 1) {
                holder.setImageResource(R.id.iv_like, R.mipmap.icon_liked_circle)
            } else {
                holder.setImageResource(R.id.iv_like, R.mipmap.icon_like_circle)
            }
            // Prefixing "" turns the count into text; passing an Int to setText would be read as a
            // string resource id.
            holder.setText(R.id.tvlikelist, "" + item.likeCount)
            holder.setText(R.id.tvcomment, "" + item.commentCount)
        } else if (payloads[0] == tagVipLevel) {
            // The VIP and ad-type tags run the same badge call, so either payload updates both
            // values together.
            holder.getView<HeadView>(R.id.header_view).setVipAndAdType(item.vipLevel,item.adType)

        } else if (payloads[0] == tagAdType) {
            holder.getView<HeadView>(R.id.header_view).setVipAndAdType(item.vipLevel,item.adType)
        }

    }


    var MAINLAND_PHONE_REGEX = "\\b1[3-9]\\d{9}\\b" // 内地手机号，13、14、15、16、17、18、19 开头，后接其他9个数字

    /**
     * (?<!\\d) stops a match from starting inside a longer digit run, and \\b stops it from ending
     * before another word character. A nine-digit run, or eight digits followed by a letter,
     * therefore yields no match.
     */
    var HONGKONG_PHONE_REGEX = "(?<!\\d)\\d{8}\\b" // 香港手机号，8 位数字

    /**
     * This pattern is built once at construction from the two vars above. Reassigning them later
     * changes the per-match checks in replacePhoneNumbers but not this search. The mainland form
     * is tried first, so an eleven-digit number is taken whole rather than as eight digits.
     */
    private val PHONE_REGEX = String.format("(?:%s|%s)", MAINLAND_PHONE_REGEX, HONGKONG_PHONE_REGEX)


    /*

     手机号码类型
     */
    fun replacePhoneNumbers(input: String): String {
        // Wraps each phone number in input as [number](phone) and copies the text between matches
        // unchanged. For example, "call 13812345678 now" becomes "call [13812345678](phone) now".
        // lastEnd marks where the previous match ended so each gap is appended once, the tail is
        // added after the loop, and input with no numbers comes back as it was.
        val pattern = Pattern.compile(PHONE_REGEX)
        val matcher = pattern.matcher(input)
        val stringBuilder = StringBuilder()
        var lastEnd = 0
        while (matcher.find()) {
            stringBuilder.append(input, lastEnd, matcher.start())
            val phoneNumber = matcher.group()
            // The second part of the markup, phone, is what the link listener in convert compares
            // to decide that a link is a number to dial.
            if (phoneNumber.matches(Regex(MAINLAND_PHONE_REGEX))) {
                // 内地手机号
                stringBuilder.append("[").append(phoneNumber).append("](phone)")
            } else if (phoneNumber.matches(Regex(HONGKONG_PHONE_REGEX))) {
                // 香港手机号
                stringBuilder.append("[").append(phoneNumber).append("](phone)")
            }
            lastEnd = matcher.end()
        }
        stringBuilder.append(input.substring(lastEnd))
        return stringBuilder.toString()
    }


    /**
     * Full bind. The ad and post branches hide the containers of the other layouts, because
     * holders can be rebound with a different msgType.
     */
    override fun convert(holder: BaseViewHolder, item: CircleComment) {

        // A card banner row is filled only when the constructor context is an AppCompatActivity.
        // Otherwise nothing here sets rlcard, and it keeps whatever visibility it had.
        if (item.msgType == -1) {
            holder.setGone(R.id.fladv, true)

            if (mContext is AppCompatActivity) {
                holder.setVisible(R.id.rlcard, true)
                var banner = holder.getView<BannerViewPager<CircleComment>>(R.id.banner_view)
                var indicatorView = holder.getView<IndicatorView>(R.id.indicator_view)
                // On every full bind of this row, the banner is reconfigured with a new
                // BannerCardAdapter and recreated from item.cardList.
                banner.setAdapter(BannerCardAdapter())
                val indicatorWidth = context.resources.getDimensionPixelOffset(R.dimen.dp_20)
                banner.setAutoPlay(true)
                banner.setCanLoop(true)
                banner.setIndicatorView(indicatorView)
                banner.setIndicatorStyle(4)
                banner.setIndicatorHeight(banner.resources.getDimensionPixelOffset(R.dimen.dp_4))
                banner.showIndicatorWhenOneItem(true)
                banner.setIndicatorSliderColor(
                    ContextCompat.getColor(banner.context, R.color.color_6d634e),
                    ContextCompat.getColor(banner.context, R.color.white)
                )
                // The slider gets the same 20dp width for both of its states.
                banner.setIndicatorSliderWidth(indicatorWidth, indicatorWidth)

                banner.setPageStyle(8)
                banner.setPageMargin(banner.resources.getDimensionPixelOffset(R.dimen.dimen_10))

                // This ties the banner to the activity's lifecycle, which is why this branch
                // requires an AppCompatActivity.
                banner.registerLifecycleObserver((mContext as AppCompatActivity).lifecycle)
                banner.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)

                    }
                })
                banner.create(item.cardList)
            }

        } else if (item.msgType == -100) {
            // Ad rows show only fladv; the card and post containers are hidden.
            holder.setVisible(R.id.fladv, true)
            holder.setGone(R.id.rlcard, true)
            holder.setGone(R.id.rlcontent, true)
            // onAdClosed looks the row up by its item when the ad is closed.
            bindAdvView(holder.adapterPosition, item, holder.getView(R.id.fladv))
        } else {
            // Post rows hide the card and ad containers and show the content block.
            holder.setGone(R.id.rlcard, true)
            holder.setGone(R.id.fladv, true)
            holder.setVisible(R.id.rlcontent, true)
            val headView: HeadView = holder.getView(R.id.header_view)
            val recyclerView: RecyclerView = holder.getView(R.id.rvImg)
            val imageView: NineGridView = holder.getView(R.id.ngvimage)
            val lllikecomment = holder.getView<RelativeLayout>(R.id.lllikecomment)
            // Adapters with type 2 move the like and comment bar below rltime with a 12dp top
            // margin and show the report view. tvdistance is hidden for every type.
            if (type == 2) {
                val params = lllikecomment.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(0, ConvertUtils.dp2px(12f), 0, 0)
                params.addRule(RelativeLayout.BELOW, R.id.rltime) // 添加规则：视图放在RelativeLayout的下方
                lllikecomment.layoutParams = params
                holder.setVisible(R.id.llreport, true)
                holder.setGone(R.id.tvdistance, true)
            } else {
                holder.setGone(R.id.tvdistance, true)
            }

            val imageUrl = item.url
            // split always returns at least one element, so an empty url gives [""], a one-entry
            // list.
            val urlList = imageUrl.split(",")
            var tvcontent = holder.getView<ExpandableTextView>(R.id.tvcontent)





            // 头像加载
            if (item.isAd == 1) {
                // Ad posts load adAvatar relative to the upload base URL from the app config and
                // clear the badges with 0, 0. The !! throws if no app config is loaded.
                Glide.with(headView.rc_conversation_portrait.context)
                    .load(DataManager.getInstance().appConfig!!.getHttpUrl(CodeApi.UPLOADGCTYPE) + item.adAvatar)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(headView.rc_conversation_portrait)
              headView.setVipAndAdType(0,0)
           } else {
                // Other posts load the member's avatar by memberId and show their own VIP level
                // and ad type.
                ImageCacheLoader.showImageLoad(
                    headView.rc_conversation_portrait,
                    context, item.memberId, 8, false, false
                )
                headView.setVipAndAdType(item.vipLevel,item.adType)
            }

            tvcontent.setLinkClickListener { type, link, phone ->

                try {
                    if (isValidHttpUrl(link)) { // 判断是不是正常的链接
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        // NEW_TASK lets startActivity succeed even when context is not an
                        // activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.data = Uri.parse(link)
                        context.startActivity(intent)
                    } else {
                        if (type == LinkType.SELF) {
                            if (phone == "phone") { // 判断是否是电话号码
                                XXPermissions.with(context)
                                    .permission(Permission.CALL_PHONE)
                                    .request(object : OnPermissionCallback {
                                        override fun onGranted(permissions: List<String>, all: Boolean) {
                                            // all is true only when every requested permission was
                                            // granted; here CALL_PHONE is the only one asked for.
                                            if (all) {
                                                val dialIntent = Intent(Intent.ACTION_DIAL)
                                                dialIntent.data = Uri.parse("tel:$link")
                                                context.startActivity(dialIntent)
                                            }

                                        }

                                        override fun onDenied(permissions: List<String>, neverAsk: Boolean) {
                                            // Only a permanent denial shows the toast and opens
                                            // the permission settings. A plain denial is silent,
                                            // so the next tap asks again.
                                            if (neverAsk) {
                                                ToastHeadUtils.showShort(
                                                    context,
                                                    "授权失败，请授权后再用"
                                                )
                                                try {
                                                    XXPermissions.startPermissionActivity(
                                                        context,
                                                        Permission.CALL_PHONE
                                                    )
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }
                                        }
                                    })

                            }

                        } else {
                            try {
                                // 不是标准的URL，但是点击了，就访问http那个地址
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                intent.data = Uri.parse("http://$link")
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from parsing a link or starting an activity, such as no app
                    // handling the intent, is printed instead of propagating out of the click.
                    e.printStackTrace()
                }
            }
               // TextUtils.isEmpty also treats null as empty, so missing content hides the text
               // view.
               if (!TextUtils.isEmpty(item.content)) {
                tvcontent.visibility = View.VISIBLE
                // Enables self links, so the [number](phone) markup shows as a clickable link
                // whose marker reaches the listener above.
                tvcontent.setNeedSelf(true)
                var content = item.content
                // Only the displayed text gets the markup; the long-press copy below still copies
                // the raw item.content.
                content = replacePhoneNumbers(content);
                tvcontent.setContent(content)
                // A new status object is bound each time, so the expanded or collapsed state lives
                // on item.isIsexpand and not on the view. true binds STATUS_CONTRACT and false
                // binds STATUS_EXPAND, and setNeedContract(true) is set in both cases.
                var myExpandableStatusFix = MyExpandableStatusFix()
                if (item.isIsexpand) { // 收起
                    myExpandableStatusFix.status = StatusType.STATUS_CONTRACT
                    tvcontent.bind(myExpandableStatusFix)
                    tvcontent.currStatus = myExpandableStatusFix.status
                    tvcontent.setNeedContract(true)
                } else { // 展开
                    myExpandableStatusFix.status = StatusType.STATUS_EXPAND
                    tvcontent.bind(myExpandableStatusFix)
                    tvcontent.currStatus = myExpandableStatusFix.status
                    tvcontent.setNeedContract(true)
                }
            } else {
                tvcontent.visibility = View.GONE
            }
            try {
                // The popup builder is created on each bind and watches tvcontent. The surrounding
                // try lets the rest of the bind continue if the setup throws.
                val popup = XPopup.Builder(context)
                    .hasShadowBg(false)
                    // 点击外部销毁弹窗
                    .dismissOnTouchOutside(true)
                    // 不显示状态栏阴影
                    .hasStatusBarShadow(false)
                    // 设置导航栏颜色
                    .navigationBarColor(R.color.background_color_3)
                    .watchView(tvcontent)


                tvcontent.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {
                        // The text is copied as soon as the long press happens, before the menu
                        // appears. Picking the menu entry only shows the success toast.
                        ClipboardUtils.copyText(item.content)
                        popup.asAttachList(
                            arrayOf(
                                context.getString(
                                    R.string.string_copy
                                )
                            ), null,
                            object : OnSelectListener {
                                override fun onSelect(position: Int, text: String) { //复制
                                    Toast.makeText(
                                        context,
                                        context.getString(
                                            R.string.string_copy_success
                                        ),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            })
                            .show()
                        // Returning false reports the long click as not consumed.
                        return false
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Flips item.isIsexpand and rebinds this row, so the next full bind reads the new
            // state and binds the matching status.
            tvcontent.setExpandOrContractClickListener { type ->
                if (item.isIsexpand) {
                    item.isIsexpand = false
                } else {
                    item.isIsexpand = true
                }
                //刷新这一项
                notifyItemChanged(holder.adapterPosition)
            }
            holder.setVisible(R.id.tvtime, true)
            holder.setText(R.id.tvtime, item.createTime)
            // A commentStats of 1 picks icon_comment_circle; any other value picks the _not
            // variant.
            holder.setImageResource(
                R.id.ivcomment,
                if (item.commentStats == 1) R.mipmap.icon_comment_circle else R.mipmap.icon_comment_circle_not
            )
            holder.setText(R.id.tvcomment, "" + item.commentCount)
            // An empty location hides the whole location row.
            if (item.location.length > 0) {
                holder.setVisible(R.id.lllocation, true)
                holder.setText(R.id.tvvlocation, item.location)
            } else {
                holder.setGone(R.id.lllocation, true)
            }

            //已经点赞了
            if (item.isLike == 1) {
                holder.setImageResource(R.id.iv_like, R.mipmap.icon_liked_circle)
            } else {
                holder.setImageResource(R.id.iv_like, R.mipmap.icon_like_circle)
            }

            holder.setText(R.id.tvlikelist, "" + item.likeCount)


            val title: TextView = holder.getView(R.id.tvname)
            // The name stays on one line and is cut at the end with an ellipsis.
            title.setSingleLine()
            title.ellipsize = TextUtils.TruncateAt.END
            holder.setText(R.id.tvname, if (!TextUtils.isEmpty(item.nickName)) item.nickName else "")
            // The card icon on the right shows only when type is 2, memberId is above 3 and
            // hasCoupon is 1. Every other case clears the compound drawables, so a rebound view
            // does not keep an icon from an earlier bind.
            if (type == 2) {
                if (item.memberId > 3) {
                    if (item.hasCoupon == 1) {
                        var drawableRight =
                            ContextCompat.getDrawable(
                                context,
                                R.mipmap.icon_circle_card
                            )
                        if (drawableRight != null) {
                            drawableRight?.setBounds(
                                0,
                                0,
                                drawableRight.intrinsicWidth,
                                drawableRight.intrinsicHeight
                            )
                        }
                        title.setCompoundWithIntrinsicBounds(null, null, drawableRight, null)
                    } else {
                        title.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                    }
                } else {
                    title.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
            } else {
                title.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                );
            }


            // msgType 0 is text only, 1 shows the nine-grid of images from urlList, and 2 shows
            // one video thumbnail with a play icon. Any other value leaves fl_image_video as it
            // was.
            when (item.msgType) {
                0 -> {
                    holder.setGone(R.id.fl_image_video, true)
                }
                1 -> {
                    holder.setVisible(R.id.fl_image_video, true)
                    holder.setGone(R.id.fl_Img_priView, true)
                    imageView.visibility = View.VISIBLE
                    // This callback loads each grid cell, and its imageView parameter is the cell,
                    // shadowing the grid. A single image goes through loadSingleImageView so the
                    // cell is sized to the bitmap, while several images load into their cells with
                    // Glide. With type 1, the file at the same index in localMedia is used instead
                    // of the thumbnail URL when that file exists.
                    val dataAdapter = ImageAdapter(urlList!!, {
                            imageView: ImageView,
                            itemImage: String,
                            index: Int,
                            dataSize: Int
                        ->
                        if (dataSize == 1) {
                            if (type == 1) {
                                var singleImgUrl =
                                    AvatarHelper.getCircleFriendIshrinkage(itemImage)
                                if (item.localMedia != null && item.localMedia.isNotEmpty() && FileUtils.isFileExists(
                                        item.localMedia[index]
                                    )
                                ) {
                                    singleImgUrl = item.localMedia[index]
                                }
                                // Using the application context ties the Glide request to the
                                // application's lifecycle rather than the screen's.
                                var mappContext = context.applicationContext
                                loadSingleImageView(
                                    mappContext,
                                    singleImgUrl,
                                    imageView!!
                                )
                            } else {
                                var mappContext = context.applicationContext
                                loadSingleImageView(
                                    mappContext,
                                    AvatarHelper.getCircleIShrinkage(
                                        itemImage
                                    ),
                                    imageView!!
                                )
                            }
                        } else {
                            var img = AvatarHelper.getCircleIShrinkage(itemImage)
                            if (type == 1) {
                                img = AvatarHelper.getCircleFriendIshrinkage(itemImage)
                                if (item.localMedia != null && item.localMedia.isNotEmpty() && FileUtils.isFileExists(
                                        item.localMedia[index]
                                    )
                                ) {
                                    img = item.localMedia[index]
                                }
                            }

                            try {
                                Glide.with(context.applicationContext!!)
                                    .load(img)
                                    .placeholder(R.drawable.common_default_img_no_border_120dp_3x)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .into(imageView!!)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                    imageView?.setAdapter(dataAdapter)
                    // Opens the preview with every entry of urlList converted by
                    // getCircleFriendMeYThrinkage, starting at the tapped index. Local files are
                    // not used here.
                    dataAdapter.setOnItemViewClick { url, index ->
                        var imgList = java.util.ArrayList<String>()
                        for (i in urlList) {
                            imgList.add(AvatarHelper.getCircleFriendMeYThrinkage(i))
                        }

                        ImagePreviewNewActivity.startActivityCircle(
                            context,
                            imgList,
                            index,
                            item
                        )
                    }
                }
                2 -> {
                    holder.setVisible(R.id.fl_image_video, true)
                    imageView.visibility = View.GONE
                    holder.setVisible(R.id.fl_Img_priView, true)
                    holder.setVisible(R.id.ivPlay, true)
                    // split never returns an empty list, so this check also passes for an empty
                    // url.
                    if (urlList.isNotEmpty()) {
                        //先判断本地是否已经有了
                        var imgVideo = AvatarHelper.getCircleIShrinkage(urlList[0])
                        // Unlike the image case, the first local file is used for every type and
                        // without checking that it exists.
                        if (item.localMedia != null && item.localMedia.isNotEmpty()) {
                            imgVideo = item.localMedia[0]
                        }
                        // The thumbnail goes into iv_video, and fl_Img_priView plus the item's
                        // high and wide are passed along with it.
                        GlideUtil.getInstance().loadImageVideo(
                            holder.getView(R.id.iv_video),
                            imgVideo,
                            holder.getView(R.id.fl_Img_priView),
                            item.high,
                            item.wide
                        )
                    }

                }
            }
        }
    }

    /**
     * Puts the item's native express ad into flAdv. Once the item is marked rendered, its cached
     * view is moved into this frame instead of being rendered again. A View can have only one
     * parent, so it is first removed from the row that showed it before. If the item is marked
     * rendered but no view is cached, the frame is left empty. Otherwise a listener is set and
     * render() starts, and the view arrives later in onRenderSuccess.
     */
    fun bindAdvView(position: Int, userNearly: CircleComment, flAdv: FrameLayout) {
        if (userNearly.isAdRendered) {
            flAdv.removeAllViews()
            renderedAdViews[userNearly]?.let { adView ->
                (adView.parent as? ViewGroup)?.removeView(adView)
                flAdv.addView(adView)
            }
            return
        }

        userNearly.ampsNativeAdExpressInfo.setAMPSNativeAdExpressListener(object :
            AMPSNativeAdExpressListener() {
            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                Log.e("AdIntegration", "Ad render onRenderSuccess: $height")
                // Marking the item rendered and caching the view here is what lets the early
                // branch above reuse the view on later binds.
                userNearly.setAdRendered(true)
                renderedAdViews[userNearly] = view
                // Clearing first keeps only one ad view in the frame.
                flAdv.removeAllViews()

                flAdv.addView(view)

            }

            // A failed render leaves the item unrendered, so the next bind of this row sets the
            // listener and calls render again.
            override fun onRenderFail(view: View, msg: String, code: Int) {
                Log.e("AdIntegration", "Ad render failed: $msg")
            }

            override fun onAdShow() {
            }

            override fun onAdClicked() {
            }

            // This removes the item at its current index in data. -1 means the item is no longer
            // in the list, and then nothing is removed.
            override fun onAdClosed(view: View) {
                // indexOf compares items with equals, while renderedAdViews keys them by identity.
                val index = data.indexOf(userNearly)
                if (index != -1) {
                    renderedAdViews.remove(userNearly)
                    data.removeAt(index)
                    notifyItemRemoved(index)
                }
                Log.e("AdIntegration", "Ad render failed: onAdClosed")
            }

        })

        // 调用广告渲染
        userNearly.ampsNativeAdExpressInfo.render()

    }

    /**
     * Loads url as a bitmap and sizes ivImg to fit it, with url also used as the cache signature.
     * On failure, the 90dp value goes to the width and the 60dp value to the height, so the view
     * becomes 90dp wide and 60dp tall.
     */
    fun loadSingleImageView(mContext: Context, url: String, ivImg: ImageView) {

        Glide.with(mContext).asBitmap()
            .signature(ObjectKey(url))
            .placeholder(R.drawable.common_default_img_no_border_120dp_3x)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .load(url)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    val width = ScreenUtil.dip2px(mContext, 60f)
                    val height = ScreenUtil.dip2px(mContext, 90f)
                    val params: ViewGroup.LayoutParams = ivImg.getLayoutParams()
                    params.width = height.toInt()
                    params.height = width.toInt()
                    ivImg.setLayoutParams(params)

                    val params1: ViewGroup.LayoutParams = ivImg.getLayoutParams()
                    params1.width = height.toInt()
                    params1.height = width.toInt()
                    ivImg.setLayoutParams(params1)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    // Shrinks the bitmap size to fit a square of half the screen width, keeping
                    // the aspect ratio, while smaller images keep their size. For example, on a
                    // 1080px screen maxW is 540. A bitmap 1200 wide and 800 tall has height 800
                    // over 540, so the scale is 1.48 and the size becomes 810 by 540. Width 810 is
                    // then over 540, so the scale is 1.5 and the result is 540 by 360.
                    val maxW: Int = ScreenUtil.getScreenWidth(mContext) / 2
                    var imageHeight: Float = resource.height.toFloat()
                    var imageWidth: Float = resource.width.toFloat()
                    if (imageHeight > maxW) {
                        val scale: Float = imageHeight / maxW.toFloat()
                        imageHeight /= scale
                        imageWidth /= scale
                    }
                    if (imageWidth > maxW) {
                        val scale: Float = imageWidth / maxW.toFloat()
                        imageHeight /= scale
                        imageWidth /= scale
                    }
                    val params: ViewGroup.LayoutParams = ivImg.getLayoutParams()
                    params.width = imageWidth.toInt()
                    params.height = imageHeight.toInt()
                    ivImg.setLayoutParams(params)
                    ivImg.setImageBitmap(resource)
                    val params1: ViewGroup.LayoutParams = ivImg.getLayoutParams()
                    params1.width = imageWidth.toInt()
                    params1.height = imageHeight.toInt()
                    ivImg.setLayoutParams(params1)
                }
            })
    }

    /**
     * Formats with two decimal places in the default locale, so some locales print a comma as the
     * decimal separator.
     */
    fun formatDecimalToThreePlaces(decimal: Double): String {
        return String.format("%.2f", decimal)
    }

    /**
     * At 1000 metres and above, the value is shown in kilometres with two decimals, so 1534.0
     * gives "1.53 km". Below that, the raw Double is printed, so 999.5 gives "999.5 m" and 12.0
     * gives "12.0 m".
     */
    fun formatDistance(distanceInMeters: Double): String {
        if (distanceInMeters >= 1000.0) {
            val kilometers = distanceInMeters / 1000.0
            val formattedDistance = formatDecimalToThreePlaces(kilometers)
            return "$formattedDistance km"
        }
        return "$distanceInMeters m"
    }


    /**
     * When there is data, each position reports itself as its view type, so RecyclerView hands a
     * recycled holder back only to the same position. With no data, the base adapter decides.
     */
    override fun getItemViewType(position: Int): Int {

        return if (data.size <= 0) {
            super.getItemViewType(position)
        } else {
            position
        }
    }

    /**
     * The prefix checks are case-sensitive, and null or any other prefix returns false.
     */
    fun isValidHttpUrl(url: String?): Boolean {
        // http 链接直接通过，https 链接还需能解析为 URI
        if (url != null && url.startsWith("http://")) {
            return true
        }
        if (url != null && url.startsWith("https://")) {
            try {
                // Only whether URI parsing throws matters; the parsed object is discarded.
                URI(url)
                return true
            } catch (e: Exception) {
            }
        }
        return false
    }

}
