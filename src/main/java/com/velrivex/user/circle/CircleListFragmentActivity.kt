/*
 * Hosts a CircleListFragment under a custom title bar and lets the user start a new post through
 * CircleAddActivity. The title bar's right action opens a bottom menu. Its first entry opens a
 * camera window that leads to photo or video capture, and its second leads to image picking. Each
 * path checks a flag stored in DataManager and a runtime permission, and if either is missing it
 * first shows an explanatory dialog. Every launch uses request code 1 with the extras openType and
 * type=1, where openType is the shared field set just before the launch. onActivityResult passes
 * the returned CircleComment back to the fragment.
 */
package com.velrivex.user.circle

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.circle.viewmodel.CircleHeadViewModel
import com.velrivex.user.databinding.ActivityCircleListFragmentBinding
import com.velrivex.user.view.getSerializable
import com.common.lib.bean.CircleComment
import com.common.lib.manager.DataManager
import com.common.lib.view.BaseCenterDialog
import com.hjq.permissions.XXPermissions
import com.im.lib.im.pop.BottomBasePop
import com.luck.picture.lib.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.sk.baselib.utils.MobclickAgentUtils
import com.sk.baselib.view.SelectCreamerWindow
import com.renvovan.rainbowchat.utils.MessageInfoType
import com.zack.common.view.bar.TitleBarCustom
import org.greenrobot.eventbus.EventBus

/**
 * The view model and binding types are supplied to the base activity, which provides mViewBind and
 * calls initView and createObserver.
 */
class CircleListFragmentActivity : BaseCircleHeadLevelActivity<CircleHeadViewModel,ActivityCircleListFragmentBinding>() {
    /**
     * Holds the fragment hosted in R.id.flcircle. It is set in initView, and onKeyDown and
     * onActivityResult use it.
     */
    var circleListFragment:CircleListFragment?=null
     /**
      * A new menu is built on every call to showCircleAdd and replaces this reference.
      */
     var bottomBasePop: BottomBasePop? = null
    /**
     * Created lazily on the first camera choice and reused afterwards, so the click callback
     * captured at creation stays the same.
     */
    var  creamerWindow: SelectCreamerWindow? = null
    //1 拍照  2 选图  3 录像
    var openType=0



    override fun initView(savedInstanceState: Bundle?) {

        // The anonymous listener extends TitleBar.OnTitleBarListener and also implements
        // TitleBarCustom.TitleBarOnClickListener. Only the two click callbacks are overridden.
        mViewBind.tcTitle.setonTitleBarOnClickListener(object: TitleBar.OnTitleBarListener(), TitleBarCustom.TitleBarOnClickListener{
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
                showCircleAdd()
            }
        })

        // After the activity is recreated, the fragment manager has already restored the fragment.
        // Looking it up by container id reuses it instead of adding a second copy.
        circleListFragment = supportFragmentManager.findFragmentById(R.id.flcircle) as? CircleListFragment
        if (circleListFragment == null) {
            circleListFragment = CircleListFragment()

            // commitAllowingStateLoss lets the add go through even if the state has already been
            // saved, at the cost of the transaction not being kept in that saved state.
            supportFragmentManager.beginTransaction().add(R.id.flcircle,circleListFragment!!).commitAllowingStateLoss()
        }

        // Any stored circle value other than 0 or -1 posts circle_new once here and is then
        // overwritten with -1.
        if (DataManager.getInstance().circle!=0 && DataManager.getInstance().circle!=-1){
            DataManager.getInstance().saveCircle(-1)
            EventBus.getDefault().post(MessageInfoType.circle_new)
        }
        MobclickAgentUtils.setMobclickAgentMoments(this)
    }

    override fun createObserver() {

    }

    /**
     * If the back key is pressed while the hosted fragment is visible and reports that a video is
     * playing, this returns false without calling super. The superclass's handling of the back key
     * is skipped for that press.
     */
    override fun onKeyDown( keyCode:Int, event: KeyEvent?):Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (circleListFragment!=null&&circleListFragment!!.isVisible){
                if(circleListFragment!!.isVideoPlay()){
                    return false
                }
            }

        }
        return super.onKeyDown(keyCode, event)
    }

    override fun showLoading(message: String) {

    }


    /**
     * Only request code 1 combined with result code 1 is handled. All three launch paths in this
     * class use request code 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode==1&&resultCode==1){
            // The "result" extra is read as a CircleComment. A missing intent or a missing extra
            // leaves temp null, and nothing happens.
            val temp = data?.getSerializable("result", CircleComment::class.java)
            if (temp!=null){
                if (circleListFragment!=null){
                    circleListFragment!!.updateAdd(temp)
                }
            }
        }

    }

    /**
     * Builds a two-entry bottom menu. Position 0 leads to the camera window and position 1 to
     * image selection. The menu is dismissed after either choice.
     */
    fun showCircleAdd() {
        val str = arrayOf(
            getString(R.string.string_video_px),
            getString(R.string.string_cxxz)
        )
            bottomBasePop = BottomBasePop(this@CircleListFragmentActivity)
                .isShowOk(false, getString(R.string.sure))
                .setStringData(null, str, null)
                .setOnSelectListener { position, _ ->
                    when (position) {
                        0 -> {
                            // openType is reset to 0 here. selectCarme then replaces it with 1 or
                            // 3, depending on which view in the camera window was clicked.
                            openType=0
                            if (creamerWindow == null) {
                                // The window reports the clicked view, and its id is passed to
                                // selectCarme. For example, a click on R.id.open_zx follows the
                                // photo path, which ends with openType=1.
                                creamerWindow = SelectCreamerWindow(this) { v ->
                                    selectCarme(v.id)
                                    creamerWindow?.dismiss()
                                }
                                creamerWindow!!.show()
                            } else {
                                creamerWindow?.show()
                            }
                        }
                        1->{
                            selectCircleImage()
                        }

                    }
                    bottomBasePop?.dismiss()

                }
                .setOnConfirmListener(object : BottomBasePop.OnConfirmListener {
                    override fun onCancel() {

                    }

                    override fun onConfirm() {

                    }

                })
            // isDestroyOnDismiss(true) lets XPopup release the popup when it closes. This matches
            // the fresh BottomBasePop that is built on each call.
            XPopup.Builder(this@CircleListFragmentActivity)
                .isDestroyOnDismiss(true)
                .asCustom(bottomBasePop)
                .show()

         }

    /**
     * The two id checks are independent ifs. An id that matches neither, for example, does
     * nothing, and the camera window stays open.
     */
    fun selectCarme(vId: Int) {
        if(vId==R.id.open_zx){
            openType=1
            // The dialog appears when the stored flag is still 0 or CAMERA is not granted. When
            // both are satisfied, CircleAddActivity starts directly.
            if(DataManager.getInstance().circleListCamrea==0 || !XXPermissions.isGranted(this@CircleListFragmentActivity, Manifest.permission.CAMERA)){
                BaseCenterDialog(this)
                    .setDialogTitle(getString(com.im.lib.im.R.string.string_tip_title))
                    .setDialogContent(getString(com.im.lib.im.R.string.string_tip_recode_photo))
                    .setDialogCanncel(true)
                    .apply {
                        // A positive dialog result leads to the CAMERA request. Only when it is
                        // fully granted is the flag stored as 1 and the capture screen opened. A
                        // negative result only closes the dialog.
                        setResultCallback { result ->
                            dismiss()
                            if (result){
                                XXPermissions.with(this@CircleListFragmentActivity)
                                    .permission(Manifest.permission.CAMERA)
                                    .request { permissions, allGranted ->
                                        if (allGranted){
                                            // Storing 1 means later photo choices skip the dialog,
                                            // provided CAMERA is still granted.
                                            DataManager.getInstance().saveCircleListCamrea(1)
                                            val intent = Intent(this@CircleListFragmentActivity, CircleAddActivity::class.java)
                                            intent.putExtra("openType",openType)
                                            intent.putExtra("type",1)
                                            this@CircleListFragmentActivity.startActivityForResult(intent, 1)
                                            creamerWindow?.dismiss()
                                        }
                                    }
                            }
                        }
                    }
                    .let {
                        XPopup.Builder(this)
                            .asCustom(it)
                            .show()
                    }
            }else{
                val intent = Intent(this@CircleListFragmentActivity, CircleAddActivity::class.java)
                intent.putExtra("openType",openType)
                intent.putExtra("type",1)
                startActivityForResult(intent, 1)

                creamerWindow?.dismiss()
            }



        }

        if(vId==R.id.open_xc){
            openType=3
            // The video path requires both CAMERA and RECORD_AUDIO to be granted, together with
            // the stored flag, before it skips the dialog.
            if(DataManager.getInstance().circleListRecord==0|| !XXPermissions.isGranted(this@CircleListFragmentActivity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)){
                BaseCenterDialog(this)
                    .setDialogTitle(getString(R.string.string_tip_title))
                    .setDialogContent(getString(R.string.string_tip_recode_video_circle))
                    .setDialogCanncel(true)
                    .apply {
                        // In this branch, a positive dialog result stores the record flag as 1 and
                        // launches CircleAddActivity with openType=3 right away.
                        setResultCallback { result ->
                            dismiss()
                            if (result){
                                DataManager.getInstance().saveCircleListRecord(1)
                                val intent = Intent(this@CircleListFragmentActivity, CircleAddActivity::class.java)
                                intent.putExtra("openType",openType)
                                intent.putExtra("type",1)
                                this@CircleListFragmentActivity.startActivityForResult(intent, 1)

                                creamerWindow?.dismiss()
                            }
                        }
                    }
                    .let {
                        XPopup.Builder(this)
                            .asCustom(it)
                            .show()
                    }

            }else{
                val intent = Intent(this@CircleListFragmentActivity, CircleAddActivity::class.java)
                intent.putExtra("openType",openType)
                intent.putExtra("type",1)
                startActivityForResult(intent, 1)

                creamerWindow?.dismiss()
            }
        }

    }

    fun selectCircleImage(){
        // Image selection is gated on its own stored flag and on MANAGE_EXTERNAL_STORAGE,
        // following the same dialog-then-request pattern as the photo path.
        if(DataManager.getInstance().circleListImage==0|| !XXPermissions.isGranted(this@CircleListFragmentActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
            BaseCenterDialog(this)
                .setDialogTitle(getString(R.string.string_tip_title))
                .setDialogContent(getString(R.string.string_tip_square_image))
                .setDialogCanncel(true)
                .apply {
                    setResultCallback { result ->
                        dismiss()
                        if (result){
                            XXPermissions.with(this@CircleListFragmentActivity)
                                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                                .request { permissions, allGranted ->
                                    if (allGranted){
                                        DataManager.getInstance().saveCircleListImage(1)
                                        // openType is set to 2 only after the permission is
                                        // granted. If the request is denied, the field keeps its
                                        // earlier value.
                                        openType=2
                                        val intent = Intent(this@CircleListFragmentActivity, CircleAddActivity::class.java)
                                        intent.putExtra("openType",openType)
                                        intent.putExtra("type",1)
                                        this@CircleListFragmentActivity.startActivityForResult(intent, 1)
                                    }
                                }
                        }
                    }
                }
                .let {
                    XPopup.Builder(this)
                        .asCustom(it)
                        .show()
                }
        }else{
            // When the stored flag is set and the permission is already granted, this launches
            // with openType=2 without any dialog.
            openType=2
            val intent = Intent(this@CircleListFragmentActivity, CircleAddActivity::class.java)
            intent.putExtra("openType",openType)
            intent.putExtra("type",1)
            startActivityForResult(intent, 1)
        }
    }

    /**
     * Left empty, like showLoading, so the base class's loading calls show nothing on this screen.
     */
    override fun dismissLoading() {

    }


}
