/*
 * Shows a merchant profile for the member id passed in the intent. initView wires the back button,
 * a three-column photo grid and tap handlers for the phone, address and photo rows, then asks the
 * view model for the record. The resultAdd observer in createObserver stores the record in
 * completeInfoBean, loads the avatar and shows or hides each contact row depending on whether its
 * field is empty. The phone and address handlers read the stored record, so they depend on that
 * result having arrived. Avatar and album paths are relative and are prefixed with the upload base
 * URL before use.
 */
package com.velrivex.user.circle

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.circle.adapter.VirtualMerchantsAdapter
import com.velrivex.user.circle.viewmodel.VirtualMerchantsModel
import com.velrivex.user.databinding.ActivityInfoVirtualMerchantsBinding
import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.bean.CompleteInfoBean
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.im.lib.im.activity.ImagePreviewNewActivity
import com.luck.picture.lib.widget.TitleBar
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta
import com.renvovan.rainbowchat.utils.IntentFactory
import com.zack.common.view.bar.TitleBarCustom
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

@Route(path = "/circlehead/ActivityVirtualMerchants")
class  ActivityVirtualMerchants :  BaseCircleHeadLevelActivity<VirtualMerchantsModel, ActivityInfoVirtualMerchantsBinding>() {
    /**
     * Member whose record is loaded. It is read from the "memberId" extra, defaults to 0 when the
     * extra is absent, and is sent to getAdById as a Long.
     */
    var  memberId:Int  = 0;

    private lateinit var virtualMerchantsAdapter: VirtualMerchantsAdapter
    /**
     * Assigned only by the resultAdd observer. Both click handlers read it, so they rely on that
     * result having been delivered.
     */
    private  lateinit  var completeInfoBean:CompleteInfoBean

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {}
        })
        memberId = intent.getIntExtra("memberId",0)
        // The adapter starts with no data, and the observer fills it with album paths.
        virtualMerchantsAdapter = VirtualMerchantsAdapter(R.layout.item_virtual_photo,null)
        val layoutManager = GridLayoutManager(this, 3)
        mViewBind.recyclerPhotos.layoutManager = layoutManager
        mViewBind.recyclerPhotos.adapter = virtualMerchantsAdapter
        // Dials the stored mobile number only after CALL_PHONE is granted. An empty number makes
        // the tap do nothing.
        mViewBind.tvPhone.setOnClickListener{
            val  data:CompleteInfoBean = this.completeInfoBean
            if (!TextUtils.isEmpty((data.mobile))){
                XXPermissions.with(this@ActivityVirtualMerchants)
                    .permission("android.permission.CALL_PHONE")
                    .request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissions: MutableList<String>,
                            allGranted: Boolean
                        ) {
                            // Partial grants are ignored. ACTION_DIAL opens the dialer with the
                            // number filled in rather than placing the call.
                            if (allGranted) {
                                val intent = Intent(Intent.ACTION_DIAL)
                                val data = Uri.parse("tel:" + data?.mobile)
                                intent.setData(data)
                                startActivity(intent)
                            }
                        }

                        override fun onDenied(
                            permissions: MutableList<String>,
                            doNotAskAgain: Boolean
                        ) {
                            // Only a permanent denial shows the toast and opens settings. An
                            // ordinary denial is silent, so the next tap asks again.
                            if (doNotAskAgain) {
                                ToastHeadUtils.showShort(this@ActivityVirtualMerchants, "授权失败，请授权后再用")
                                try {
                                    // Permanently denied: send the user to the system permission settings
                                    XXPermissions.startPermissionActivity(
                                        this@ActivityVirtualMerchants,
                                        "android.permission.CALL_PHONE"
                                    )
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    })
            }
        }
        // Opens the location viewer for the stored address. The !! on latitude and longitude means
        // any record with a non-empty address must also carry both coordinates.
        mViewBind.lladdress.setOnClickListener{
            val  data:CompleteInfoBean = this.completeInfoBean
            if (!TextUtils.isEmpty((data.address))){
                val  localmeta: LocationMeta =  LocationMeta()
                localmeta.latitude = data.latitude!!
                localmeta.longitude = data.longitude!!
                localmeta.locationTitle = ""
                localmeta.locationContent = data.address
                startActivity(
                    IntentFactory.createViewLocationActivityIntent(
                        this@ActivityVirtualMerchants, localmeta
                    )
                )
            }

        }
        virtualMerchantsAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Builds a full URL for every album entry so the preview can page through all of
                // them, starting at the tapped position. For albums "a.jpg,b.jpg" and a tap on the
                // second cell, the preview gets two URLs and index 1.
                val picList: ArrayList<String> = ArrayList()
                for (item in virtualMerchantsAdapter.data){
                    picList.add(DataManager.getInstance().appConfig?.getHttpUrl(CodeApi.UPLOADGCTYPE) + item)
                }
                ImagePreviewNewActivity.startActivity(this@ActivityVirtualMerchants, picList, position)
            }

        })
        // Starts the load. The result comes back through resultAdd in createObserver.
        mViewModel.getAdById(memberId.toLong())
    }

    override  fun createObserver() {
        // Each emission replaces the stored record and refreshes every row. Rows whose value is
        // empty are hidden, so no bare label is left on screen.
        mViewModel.resultAdd.observe(this, Observer {
                this.completeInfoBean = it

           // DATA caching keeps the downloaded source bytes on disk, so the avatar is not fetched
           // again on later visits.
           Glide.with(this)
                .load(DataManager.getInstance().appConfig!!.getHttpUrl(CodeApi.UPLOADGCTYPE) +   it.avatar)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(mViewBind.ivAvatar.rc_conversation_portrait)
            mViewBind.tvShopName.text = it.nickName
            // address is checked with isNotEmpty, unlike the other fields, so it is treated as
            // non-null here.
            if(it.address.isNotEmpty()){
                mViewBind.lladdress.visible()
                mViewBind.tvAddress.text = it.address
            }else{
                mViewBind.lladdress.gone()
            }
            if(!it.mobile.isNullOrEmpty()){
                mViewBind.tvPhone.visible()
                mViewBind.tvPhone.text = "联系电话："+it.mobile
            }else{
                mViewBind.tvPhone.gone()
            }
            if(!it.weChat.isNullOrEmpty()){
                mViewBind.tvWechat.visible()
                mViewBind.tvWechat.text = "客服微信："+it.weChat
            }else{
                mViewBind.tvWechat.gone()
            }
            if(!it.accountId.isNullOrEmpty()){
                mViewBind.tvAccount.visible()
                mViewBind.tvAccount.text = "圆头账号："+it.accountId
            }else{
                mViewBind.tvAccount.gone()
            }
            // Albums arrive as one comma-separated string, so "a.jpg,b.jpg" becomes two grid
            // cells. An empty value leaves the current list as it is rather than clearing it.
            if (!TextUtils.isEmpty((it.albums))){
                val   list:List<String> = it.albums.split(",")
                virtualMerchantsAdapter.setList(list)
            }
        })
    }

    /**
     * Both loading callbacks are empty, so no progress indicator appears while the record loads.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

}
