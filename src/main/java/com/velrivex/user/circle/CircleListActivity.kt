/*
 * Shows a paged list of circle posts, opens a post's detail on tap, and starts the add-post screen
 * through a camera, video or image route. Pages come from the view model's circleList with an id
 * cursor, and the listCircle observer replaces or appends rows depending on fcmId, so fcmId must
 * be set before each request. The add button opens a bottom pop whose choice sets openType, checks
 * a stored DataManager flag plus runtime permissions, and launches CircleAddActivity with request
 * code 1. A post sent back with result code 1 is inserted at the top of the list.
 */
package com.velrivex.user.circle

import com.lxj.xpopup.interfaces.OnSelectListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.circle.adapter.CircleListAdapter
import com.velrivex.user.circle.viewmodel.CircleHeadViewModel
import com.velrivex.user.databinding.ActivityCircleListBinding
import com.velrivex.user.view.getSerializable
import com.common.lib.bean.CircleComment
import com.common.lib.manager.DataManager
import com.common.lib.view.BaseCenterDialog
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.im.lib.im.pop.BottomBasePop
import com.luck.picture.lib.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.sk.baselib.view.SelectCreamerWindow
import com.zack.common.view.bar.TitleBarCustom

class CircleListActivity : BaseCircleHeadLevelActivity<CircleHeadViewModel, ActivityCircleListBinding>()  {
    /**
     * Paging cursor shared by the refresh, load-more and observer code: 0 means the next result
     * replaces the list, any other value means it is appended. For example, after a load-more from
     * a last row with id "57" it holds 57.
     */
    var fcmId:Int = 0
    /**
     * Route chosen for the add screen, sent as the "openType" extra: 1 for the open_zx button, 3
     * for open_xc, 2 for the image choice, 0 while the camera window is open.
     */
    var openType=0
    var circleAdapter :CircleListAdapter? =null
    var bottomBasePop: BottomBasePop? = null
    var creamerWindow : SelectCreamerWindow? = null
    /**
     * Sent unchanged as the "type" extra each time a row opens CircleDetailActivity.
     */
    var type=3
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {

            }

        })
        // The adapter is built before loadData runs, so the first observer callback always has an
        // adapter to fill.
        circleAdapter =CircleListAdapter(R.layout.adapter_circle_list,1,this@CircleListActivity)
        mViewBind.rllist.layoutManager = LinearLayoutManager(this@CircleListActivity)
        mViewBind.rllist.adapter = circleAdapter
        (mViewBind.rllist.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =false

        mViewBind.ivadd.setOnClickListener {
            showCircleAdd()
        }
        // fcmId is still 0 here, so the first page is requested with "0" and its result replaces
        // the list.
        loadData()
          circleAdapter?.run {
              // Only the fl_Img_priView view inside each row reports child clicks; taps elsewhere
              // in the row go to the item listener below.
              addChildClickViewIds(R.id.fl_Img_priView)
              setOnItemChildClickListener(object : OnItemChildClickListener{
                  override fun onItemChildClick(
                      adapter: BaseQuickAdapter<*, *>,
                      view: View,
                      position: Int
                  ) {
                      var circleComment = circleAdapter!!.data[position]
                  }
              });

              // Opens the detail screen for the tapped row, passing that row's id as "fcid".
              setOnItemClickListener(object : OnItemClickListener{
                  override fun onItemClick(
                      adapter: BaseQuickAdapter<*, *>,
                      view: View,
                      position: Int
                  ) {
                      val intent = Intent(this@CircleListActivity, CircleDetailActivity::class.java)
                      intent.putExtra("fcid", circleAdapter?.data?.get(position)?.id)
                      // the adapter's type is sent, not the activity's
                      intent.putExtra("type", type)
                      startActivity(intent)
                  }

              })

          }

        mViewBind.srflayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(p0: RefreshLayout) {
                // Resetting the cursor first makes the observer replace the list instead of
                // appending the fresh first page.
                fcmId = 0
                mViewModel.circleList(this@CircleListActivity,"0")
                // The refresh indicator is closed as soon as the request is made, not when the
                // data arrives.
                mViewBind.srflayout.finishRefresh()
            }

            override fun onLoadMore(p0: RefreshLayout) {
                // Load-more is only requested when more than one row is shown; with zero or one
                // row no request is made, and the indicator is still closed below.
                if (circleAdapter?.data?.size!!>1){
                    // the id of the last loaded item is the cursor for the next page
                    circleAdapter?.data?.get(circleAdapter?.data?.size!!-1)?.id?.let {

                        // Storing the cursor before the request makes the observer append the
                        // page, since fcmId is then non-zero.
                        fcmId = it.toInt()
                        mViewModel.circleList(this@CircleListActivity,it)
                    }

                }
                // Closed right away whether or not a page was requested.
                mViewBind.srflayout.finishLoadMore()


            }

        })

    }
    /**
     * Requests the page after the current cursor; used once at startup, when the cursor is 0.
     */
    fun loadData(){
        mViewModel.circleList(this@CircleListActivity,fcmId.toString())
    }
    override fun onBackPressed() {
       super.onBackPressed()
    }

    fun showCircleAdd(){
        // Two choices: position 0 opens the camera window, position 1 goes to the image route.
        val selectData = arrayOf(getString(R.string.string_video_px),getString(R.string.string_cxxz))
        bottomBasePop = BottomBasePop(this@CircleListActivity).isShowOk(false,getString(R.string.sure)).let {
            it.setStringData( null, selectData, null).setOnSelectListener(object :OnSelectListener{
                override fun onSelect(position: Int, text: String) {
                    when {
                        position===0->{
                            openType =0
                            // The camera window is made once, on first choice, with a listener
                            // that sends the clicked button's id to selectCarme; later choices
                            // reuse it and only call show.
                            if (creamerWindow==null){
                                creamerWindow  = SelectCreamerWindow (this@CircleListActivity,object : View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        selectCarme(v?.getId()!!)
                                        creamerWindow?.dismiss()
                                    }

                                })
                            }else{
                                creamerWindow?.show()
                            }

                        }
                        position===1->{
                            selectCircleImage()

                        }


                    }
                    // The bottom pop is dismissed after either choice.
                    bottomBasePop?.dismiss()
                }
            }).setOnConfirmListener(object : BottomBasePop.OnConfirmListener {
                override fun onConfirm() {
                }

                override fun onCancel() {
                }
            })
        }
        // A new BottomBasePop is built on each call, so it is set to be destroyed on dismiss.
        XPopup.Builder(this@CircleListActivity)
            .isDestroyOnDismiss(true)//对于只使用一次的弹窗，推荐设置这个
            .asCustom(bottomBasePop) .show()
    }
    /**
     * Takes the id of the button clicked in the camera window; open_zx and open_xc each launch
     * CircleAddActivity with request code 1, either at once or after a confirm dialog.
     */
    fun selectCarme(id: Int) {
        if (id == R.id.open_zx) {
            openType = 1
            // A stored flag of 0 means the user has not yet passed the confirm dialog; it is set
            // to 1 only after CAMERA is granted through that dialog.
            val cam = DataManager.getInstance().circleListCamrea
            // Both the stored flag and a current CAMERA grant are needed to skip the dialog; if
            // the permission was revoked later, the dialog is shown again.
            if (cam != 0 && XXPermissions.isGranted(this@CircleListActivity, Permission.CAMERA)
            ) {

                val intent = Intent(this@CircleListActivity, CircleAddActivity::class.java)
                intent.putExtra("openType", openType)
                startActivityForResult( intent, 1)
                creamerWindow?.dismiss()
            } else {
                val dialog =
                    BaseCenterDialog(this@CircleListActivity).setDialogTitle(getString(com.im.lib.im.R.string.string_tip_title))
                        .setDialogContent(getString(com.im.lib.im.R.string.string_tip_recode_photo))
                        .setDialogCanncel(true)
                dialog.setResultCallback { issure ->
                    dialog.dismiss()
                    if (issure) {
                        // Confirming the dialog requests CAMERA; the flag is saved and the add
                        // screen opened only when every requested permission is granted, and
                        // nothing happens on denial.
                        XXPermissions.with(this@CircleListActivity)
                            .permission(Permission.CAMERA)
                            .request { permissions, allGranted ->
                                if (allGranted) {
                                    DataManager.getInstance().saveCircleListCamrea(1)
                                    val intent = Intent(this@CircleListActivity, CircleAddActivity::class.java)
                                    intent.putExtra("openType", openType)
                                    startActivityForResult( intent, 1)
                                    creamerWindow?.dismiss()
                                }
                            }
                    }
                }

                XPopup.Builder(this@CircleListActivity)
                    .asCustom(dialog)
                    .show()
            }
        }
        if (id == R.id.open_xc) {
            openType = 3
            // Skips the dialog only when the stored record flag is non-zero and both CAMERA and
            // RECORD_AUDIO are granted.
            var is_video: Boolean =
                DataManager.getInstance().circleListRecord != 0 && XXPermissions.isGranted(
                    this@CircleListActivity, Permission.CAMERA, Permission.RECORD_AUDIO
                )
            if (is_video) {
                val intent = Intent(this@CircleListActivity, CircleAddActivity::class.java)
                intent.putExtra("openType", openType)
                startActivityForResult( intent, 1)
                creamerWindow?.dismiss()
            } else {
                val dialog = BaseCenterDialog(this@CircleListActivity)
                dialog.setDialogTitle(getString(R.string.string_tip_title))
                dialog.setDialogContent(getString(R.string.string_tip_recode_video_circle))
                dialog.setDialogCanncel(true)
                dialog.setResultCallback { issure ->
                    dialog.dismiss()
                    if (issure) {
                        // Confirming here saves the flag and opens the add screen at once, with no
                        // permission request in this callback.
                        DataManager.getInstance().saveCircleListRecord(1)
                        val intent = Intent(this@CircleListActivity, CircleAddActivity::class.java)
                        intent.putExtra("openType", openType)
                        startActivityForResult( intent, 1)
                        creamerWindow?.dismiss()
                    }
                }

                XPopup.Builder(this@CircleListActivity)
                    .asCustom(dialog)
                    .show()
            }
        }
    }
    fun selectCircleImage(){
        // The image route needs the stored image flag and the MANAGE_EXTERNAL_STORAGE grant;
        // otherwise a confirm dialog leads to the permission request.
        val bifile = DataManager.getInstance().circleListImage != 0 && XXPermissions.isGranted(
            this@CircleListActivity,Permission.MANAGE_EXTERNAL_STORAGE)
        if (bifile) {
            openType = 2
            val intent = Intent(this@CircleListActivity, CircleAddActivity::class.java)
            intent.putExtra("openType", openType)
            startActivityForResult(intent, 1)
        } else {
            val dialog = BaseCenterDialog(this@CircleListActivity)
            dialog.setDialogTitle(getString(R.string.string_tip_title))
            dialog.setDialogContent(getString(R.string.string_tip_square_image))
            dialog.setDialogCanncel(true)
            dialog.setResultCallback { issure ->
                dialog.dismiss()
                if (issure) {
                    XXPermissions.with(this@CircleListActivity)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request { permissions, allGranted ->
                            if(allGranted){
                                DataManager.getInstance().saveCircleListImage(1)
                                // openType is set again inside the callback because the dialog
                                // path reaches here without passing the assignment above.
                                openType = 2
                                val intent = Intent(this@CircleListActivity, CircleAddActivity::class.java)
                                intent.putExtra("openType", openType)
                                startActivityForResult(intent, 1)
                            }
                        }

                }
            }

            XPopup.Builder(this@CircleListActivity)
                .asCustom(dialog)
                .show()
        }
    }
    override fun createObserver() {
        mViewModel.listCircle.observe(this) {
            // An empty result leaves the current rows untouched and only sets the empty-state
            // layout.
            if(it.isNotEmpty()){

                // A cursor of 0 (first load or refresh) replaces all rows; any other cursor
                // appends the page after the rows already shown.
                if (fcmId===0){
                    circleAdapter?.setList(it)
                }else{
                    circleAdapter?.addData(it)
                }
            }else{

                circleAdapter?.setEmptyView(R.layout.empt_layout_circle)
            }

        }
    }
    /**
     * Left empty, so no loading indicator is drawn by this screen.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the add screen (request code 1) that also carry result code 1 are
        // handled; others are ignored.
        if (requestCode===1&& resultCode===1){
            var circleComment :CircleComment? =null
            if (data != null) {
                // The new post is read from the "result" extra; a missing intent or extra leaves
                // it null and the list unchanged.
                circleComment=getSerializable(data, "result", CircleComment::class.java)
            }
             if (circleComment!=null){
                 // The new post goes in at the head of the list in place. When rows are already
                 // shown only that row is announced, and the list scrolls up so the post is visible without a reload.
                 circleAdapter?.addData(0,circleComment)
                 mViewBind.rllist.smoothScrollToPosition(0);
             }
        }
    }

}
