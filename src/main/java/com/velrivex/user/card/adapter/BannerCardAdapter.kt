/*
 * Binds CardBean items to banner pages that use item_card_banner and picks, by bannerType, either
 * a coupon card or a plain image. A click on any page navigates through ARouter: to the card list
 * by default, or to the route held in scheme. mOnSubViewClickListener is exposed for callers, but
 * bindData never calls it.
 */
package com.velrivex.user.card.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.velrivex.user.R
import com.common.lib.bean.CardBean
import com.common.lib.utils.GlideUtil
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerCardAdapter: BaseBannerAdapter<CardBean>(){
    var mOnSubViewClickListener: OnSubViewClickListener? = null

    public interface OnSubViewClickListener {
        abstract fun onViewClick(view: View, position: Int)
    }

    override fun bindData(
        holder: BaseViewHolder<CardBean?>,
        data: CardBean?,
        position: Int,
        pageSize: Int
    ) {
        val llBanner: LinearLayout = holder.findViewById(R.id.llbanner)
        val ivImg: ImageView =holder.findViewById(R.id.ivimg)
        val flContent: FrameLayout = holder.findViewById(R.id.flcontent)
        val tvMoney :TextView = holder.findViewById(R.id.tvmoney)
        val tvMoneyJ :TextView = holder.findViewById(R.id.tvmoneyj)
        val tvAply :TextView = holder.findViewById(R.id.tvtx)
        val tvName :TextView = holder.findViewById(R.id.tvname)
        val tvNtime :TextView = holder.findViewById(R.id.tvntime)
        // A null or empty scheme and the value "couponList" both open the card list; any other
        // scheme is used as the ARouter path, e.g. "/circlehead/X" opens that route.
        llBanner!!.setOnClickListener { view ->
                if( TextUtils.isEmpty(data?.scheme)){
                    ARouter.getInstance().build("/circlehead/CardListActivity").navigation()
                }else{
                    if(data?.scheme.equals("couponList")){
                        //优惠券列表
                        ARouter.getInstance().build("/circlehead/CardListActivity").navigation()
                    }else{
                        ARouter.getInstance().build(data?.scheme).navigation()
                    }

                }


        }
        if(data!=null){
            // bannerType 0 shows the coupon text and hides the image, and 1 shows only the image
            // loaded from bannerUrl. Any other value changes no visibility, so a recycled page
            // keeps its earlier state.
            if(data?.bannerType==0){
                flContent.visibility=View.VISIBLE
                ivImg.visibility=View.GONE
                tvMoneyJ.text=data?.originalPrice
                tvAply.text= data?.apply

                tvName.text=data?.couponName
                tvNtime.text="有效期至:"+ data?.validity
            }else if(data?.bannerType==1){
                 flContent.visibility=View.GONE
                ivImg.visibility=View.VISIBLE
                GlideUtil.getInstance().loadImage(ivImg,data?.bannerUrl)
            }
        }



    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_card_banner
    }

}
