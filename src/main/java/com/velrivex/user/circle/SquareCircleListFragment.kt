/*
 * Hosts the square feed and guides the user through consent and permission dialogs before posting.
 * On view setup it attaches a child CircleSquareFragment with type 2. Posting runs isPublish (a
 * server check), then showCircleAdd (a bottom menu), then selectCarme or selectCircleImage. Each
 * of these starts CircleAddActivity with request code 1, an openType and type 2, and
 * onActivityResult passes the returned CircleComment to the child feed. The location helpers open
 * the system location settings when the location service is off. Live or cached (LocationSp)
 * coordinates go to NearbyViewModel.
 */
package com.velrivex.user.circle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.velrivex.user.BaseCircleFragment
import com.velrivex.user.R
import com.velrivex.user.circle.viewmodel.CircleHeadViewModel
import com.velrivex.user.circle.viewmodel.NearbyViewModel
import com.velrivex.user.databinding.FragmentSquareListBinding
import com.velrivex.user.utils.ToastHeadUtils
import com.velrivex.user.view.getSerializable
import com.common.lib.bean.CircleComment
import com.common.lib.bean.SquareAdd
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.common.lib.utils.PrefUtil
import com.common.lib.view.BaseCenterDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.im.lib.im.MyApplicationUtils
import com.im.lib.im.pop.BottomBasePop
import com.lxj.xpopup.XPopup
import com.sk.baselib.sp.LocationSp
import com.sk.baselib.utils.LocationUtils
import com.sk.baselib.view.SelectCreamerWindow
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 本地朋友圈
 */
class SquareCircleListFragment : BaseCircleFragment<CircleHeadViewModel, FragmentSquareListBinding>(),
    AMapLocationListener {
    /**
     * Bottom menu built by showCircleAdd, kept in a field so its own select listener can dismiss
     * it.
     */
    var bottomBasePop: BottomBasePop? = null
    private var indexStart: Int = 0
    /**
     * Child feed created by loadSquareList; onHiddenChanged and onActivityResult call into it only
     * when it is non-null.
     */
    var circleListFragment: CircleSquareFragment? = null
    var isLoadFragment = false
    /**
     * Media mode sent as the "openType" extra. It is 0 when the camera/video chooser opens, 1 for
     * R.id.open_zx, 3 for R.id.open_xc and 2 for album images.
     */
    var openType = 0


    /**
     * The base-class loading callbacks are empty, so this fragment shows no loading indicator of
     * its own.
     */
    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }

    /**
     * The feed is attached during view setup, so the child fragment exists before any menu,
     * visibility or result callback refers to it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        loadSquareList()
    }
  /**
   * Built directly on first use rather than obtained from a ViewModel provider, so it belongs to
   * this fragment instance.
   */
  val nearbyViewModel: NearbyViewModel by lazy {
        NearbyViewModel()
    }

    override fun createObserver() {

    }

    override fun lazyLoadData() {
    }



    /**
     * Camera/video chooser, built on the first tap of menu option 0 and reused on later taps.
     */
    var creamerWindow: SelectCreamerWindow? = null


    /**
     * Request code passed to startActivityForResult when the system location settings screen is
     * opened.
     */
    private val REQUEST_CODE_LOCATION_SETTINGS = 1 // 可以是任意整数



    /***
     * 判断是否允许发布内容
     */
    fun isPublish() {
        // The server decides whether posting is allowed. True opens the post menu. False or null
        // shows a refusal toast. A data error shows the server message when there is one, and
        // connection errors are silent.
        HttpMethods.getInstance().getCircleSquarePublish(HttpObserver(object :
            HttpListener<Boolean> {
            override fun onSuccess(bean: Boolean?, msg: String?) {
                if (bean == true) {
                    showCircleAdd()
                } else {
                    ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), getString(R.string.string_square_list))
                }
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
            }

            override fun connectError(e: Throwable?) {
            }
        }, null))
    }

    /***
     * 上传实时定位信息
     */
    fun uploadLocation() {
        // Missing cached values default to 0.0, and a coordinate that is exactly 0 counts as no
        // fix. For example, a stored latitude of 0.0 skips the upload and reloads the feed
        // instead.
        var lon = LocationSp.getInstance(context).getLongitude(0.0f)
        var lat = LocationSp.getInstance(context).getLatitude(0.0f)
        var address  = LocationSp.getInstance(context).getAddress("")
        if (lon != 0.0f && lat != 0.0f) {
            updateLocation(lon.toDouble(),lat.toDouble(), address)
        } else {
            loadSquareList()
        }
    }

     /**
      * The intent is started from the given activity and not from this fragment.
      */
     fun openLocationSettings(activity: Activity) {
        val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK // 添加这个标志
        activity.startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS)
    }

    /**
     * With the location service off, only the settings screen opens and nothing else runs. Without
     * both location permissions, an explanation dialog asks first, and addPemmisions runs only if
     * the user agrees. With both permissions granted, it goes straight to addPemmisions.
     */
    fun isPermissions() {
        if (!LocationUtils.getInstance(requireContext()).isLocationServiceEnabled(mActivity)){
            openLocationSettings(mActivity)
            return
        }
        var QUESTPEMMISIONS = arrayOf<String>(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
        if (!XXPermissions.isGranted(mActivity, QUESTPEMMISIONS)) {
            try {
                var applyDialog = BaseCenterDialog(mActivity).setDialogTitle(getString(R.string.string_tip_title)).setDialogContent(getString(R.string.string_square_add))
                applyDialog?.setResultCallback { result ->
                    applyDialog?.dismiss()
                    if (result) {
                        addPemmisions()
                    }
                }


                // Touching outside does not dismiss the dialog, so the user must answer it
                // explicitly.
                XPopup.Builder(mActivity)
                    .dismissOnTouchOutside(false)
                    .asCustom(applyDialog)
                    .show()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            addPemmisions()
        }

    }

    /***
     * 立即添加定位权限
     */
    fun addPemmisions() {
        // A full grant requests one location fix, with argument 2, and then checks publish rights.
        // A partial grant or a permanent denial shows a toast and opens the app's permission
        // settings page. An ordinary denial does nothing beyond the base callback.
        var QUESTPEMMISIONS = arrayOf<String>(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
        XXPermissions.with(this)
            .permission(QUESTPEMMISIONS)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        LocationUtils.getInstance(mActivity).requestLocationOnce(2)
                        isPublish()
                    } else {
                        ToastHeadUtils.showShort(mActivity, getString(R.string.string_square_add))
                        XXPermissions.startPermissionActivity(
                            mActivity,
                            QUESTPEMMISIONS
                        )
                    }

                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    if (never) {
                        ToastHeadUtils.showShort(mActivity, getString(R.string.string_square_add))
                        XXPermissions.startPermissionActivity(
                            mActivity,
                            QUESTPEMMISIONS
                        )
                    }
                }
            })
    }

    /**
     * 开启权限
     */
    fun getPermissions() {
        // Runs the same location-service check as isPermissions. A full grant saves the location
        // agreement in DataManager and posts "square_sucessful" on EventBus. A partial grant shows
        // a fixed toast. No onDenied override is given, so denial uses the callback's default
        // behaviour.
        if (!LocationUtils.getInstance(requireContext()).isLocationServiceEnabled(mActivity)){
            openLocationSettings(mActivity)
            return
        }
        var QUESTPEMMISIONS = arrayOf<String>(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
        XXPermissions.with(this)
            .permission(QUESTPEMMISIONS)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        DataManager.instance.saveArgeeLocation(true)
                        EventBus.getDefault().post("square_sucessful")

                    } else {
                        ToastHeadUtils.showShort(mActivity,"不授权不能使用")
                    }
                }
            })
    }




    /**
     * Kept in a field so the result callback can dismiss the dialog that showTipDialog built.
     */
    var applyDialog: BaseCenterDialog? = null
    /**
     * 申请定位权限
     */
    fun showTipDialog() {
        // The explanation dialog appears only when the location service is off. Agreeing calls
        // getPermissions, which checks the service again and opens settings if it is still off.
        // When the service is on, permissions are requested at once.
        if (!LocationUtils.getInstance(requireContext()).isLocationServiceEnabled(mActivity)){
            try {
                applyDialog = BaseCenterDialog(mActivity).setDialogTitle(getString(R.string.string_tip_title)).setDialogContent(getString(R.string.string_nearby_tip))
                applyDialog?.setResultCallback { result ->
                    applyDialog?.dismiss()
                    if (result) {
                        getPermissions()
                    }
                }


                XPopup.Builder(mActivity)
                    .dismissOnTouchOutside(false)
                    .asCustom(applyDialog)
                    .show()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            getPermissions()
        }
    }

    /**
     * Each call creates a new CircleSquareFragment with "type" = 2 and adds it to R.id.flcircle.
     * commitAllowingStateLoss lets the add go ahead after state is saved, but the add can then be
     * lost when the state is restored.
     */
    fun loadSquareList(){
        isLoadFragment = true
        circleListFragment = CircleSquareFragment()
        val bundle = Bundle()
        bundle.putInt("type", 2)
        circleListFragment!!.setArguments(bundle)
        childFragmentManager.beginTransaction()
            .add(R.id.flcircle, circleListFragment!!)
            .commitAllowingStateLoss()
    }




    /***
     * 发布动态
     */
    fun showCircleAdd() {
        // Option 0 opens the camera/video chooser and option 1 starts album image selection. The
        // menu is dismissed after either choice.
        val selectResult =arrayOf(getString(R.string.string_video_px), getString(R.string.string_cxxz))
        bottomBasePop = BottomBasePop(mActivity)
            .isShowOk(false, getString(R.string.sure))
            .setStringData(null, selectResult, null)
            .setOnSelectListener { position, _ ->
                when (position) {

                    0 -> {
                        // This value is always replaced in selectCarme before the editor launches.
                        openType = 0
                        if (creamerWindow == null) {
                            // The click handler passes the tapped view's id to selectCarme and
                            // then closes the chooser.
                            creamerWindow = SelectCreamerWindow(mActivity) {
                                    v -> selectCarme(v.id)
                                creamerWindow?.dismiss()
                            }
                            creamerWindow?.show()
                        } else {
                            creamerWindow?.show()
                        }


                    }

                    1 -> {
                        selectCircleImage()
                    }
                }
                // Runs for both options after its branch, so the menu never stays open after a
                // selection.
                bottomBasePop?.dismiss()
            }
            .setOnConfirmListener(object : BottomBasePop.OnConfirmListener {
                override fun onConfirm() {
                }

                override fun onCancel() {
                }
            })
        // isDestroyOnDismiss(true) lets the popup be destroyed on dismissal, and each call builds
        // a fresh BottomBasePop anyway.
        XPopup.Builder(mActivity)
            .isDestroyOnDismiss(true)
            .asCustom(bottomBasePop)
            .show()
    }

    /***
     * 选择调用相机或录视像
     */
    fun selectCarme(v: Int) {
        // Only the ids R.id.open_zx and R.id.open_xc are acted on, and any other id changes
        // nothing.
        if (v == R.id.open_zx) {
            openType = 1
            // The dialog appears when the stored camera consent is 0 or the camera is not granted.
            // Consent is saved as 1 only after the camera is fully granted, and the editor
            // launches right after that.
            if (DataManager.instance.squarecircleListCamrea == 0 || !XXPermissions.isGranted(requireContext(), Permission.CAMERA)) {
                val applyDialog = BaseCenterDialog(requireContext())
                    .setDialogTitle(getString(com.im.lib.im.R.string.string_tip_title))
                    .setDialogContent(getString(com.im.lib.im.R.string.string_tip_recode_photo))
                    .setDialogCanncel(true)
                applyDialog.setResultCallback { isAgree ->
                    applyDialog.dismiss()
                    if (isAgree) {
                        XXPermissions.with(requireContext())
                            .permission(Permission.CAMERA)
                            .request { permissions, all ->
                                if (all) {
                                    DataManager.instance.saveSquarecircleListCamrea(1)
                                    val intent = Intent(mActivity, CircleAddActivity::class.java)
                                    intent.putExtra("openType", openType)
                                    intent.putExtra("type", 2)
                                    startActivityForResult(intent, 1)
                                    creamerWindow?.dismiss()
                                }
                            }
                    }
                }
                XPopup.Builder(requireContext())
                    .asCustom(applyDialog)
                    .show()
                // Returning here stops the direct launch below from also running while the dialog
                // is open.
                return
            }
            // Fast path: consent is recorded and the camera permission is already held.
            val intent = Intent(mActivity, CircleAddActivity::class.java)
            intent.putExtra("openType", openType)
            intent.putExtra("type", 2)
            startActivityForResult(intent, 1)
            creamerWindow?.dismiss()
        }
        if (v == R.id.open_xc) {
            openType = 3
            // The check needs both camera and audio. Agreeing here saves the record consent and
            // launches the editor without making a permission request in this method.
            if (DataManager.instance.squarecircleListRecord == 0 || !XXPermissions.isGranted(requireContext(), Permission.CAMERA,Permission.RECORD_AUDIO)) {
                val applyDialog = BaseCenterDialog(requireContext())
                    .setDialogTitle(getString(R.string.string_tip_title))
                    .setDialogContent(getString(R.string.string_tip_recode_video_circle))
                    .setDialogCanncel(true)
                applyDialog.setResultCallback { isAgree ->
                    applyDialog.dismiss()
                    if (isAgree) {
                        DataManager.instance.saveSquarecircleListRecord(1)
                        val intent = Intent(mActivity, CircleAddActivity::class.java)
                        intent.putExtra("openType", openType)
                        intent.putExtra("type", 2)
                        startActivityForResult(intent, 1)
                        creamerWindow?.dismiss()
                    }
                }
                XPopup.Builder(requireContext())
                    .asCustom(applyDialog)
                    .show()

                // Prevents a second launch through the direct path below.
                return
            }
            val intent = Intent(mActivity, CircleAddActivity::class.java)
            intent.putExtra("openType", openType)
            intent.putExtra("type", 2)
            startActivityForResult(intent, 1)
            creamerWindow?.dismiss()
        }
    }

    /***
     * 选择从相册中上传图片
     */
     fun selectCircleImage() {
        // Follows the same consent pattern, using MANAGE_EXTERNAL_STORAGE and openType 2. The
        // consent flag is set to 1 only after a full grant.
        if (DataManager.instance.squarecircleListImage == 0 || !XXPermissions.isGranted(requireContext(), Permission.MANAGE_EXTERNAL_STORAGE)){
            val applyDialog = BaseCenterDialog(requireContext())
                .setDialogTitle(getString(R.string.string_tip_title))
                .setDialogContent(getString(R.string.string_tip_square_image))
                .setDialogCanncel(true)
            applyDialog.setResultCallback { isAgree ->
                applyDialog.dismiss()
                if (isAgree){
                    XXPermissions.with(requireContext())
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request { permissions, all ->
                            if (all) {
                                DataManager.instance.saveSquarecircleListImage(1)
                                openType = 2
                                val intent =
                                    Intent(mActivity, CircleAddActivity::class.java)
                                intent.putExtra("openType", openType)
                                intent.putExtra("type", 2)
                                startActivityForResult(intent, 1)
                            }
                        }
                }
            }
            XPopup.Builder(requireContext())
                .asCustom(applyDialog)
                .show()

            // The direct launch below runs only when consent is already stored and the permission
            // is held.
            return
        }
       openType = 2
       val intent = Intent(mActivity, CircleAddActivity::class.java)
       intent.putExtra("openType", openType)
       intent.putExtra("type", 2)
       startActivityForResult(intent, 1)
    }

    /**
     * When the fragment becomes visible again, the child banner is refreshed once at least one
     * minute has passed since the stored bannerTime. Using the absolute difference also counts a
     * clock that moved backwards. For example, a difference of 59,999 ms gives 0 minutes and no
     * refresh, while 60,000 ms gives 1 and a refresh. With no stored value (0), it always
     * refreshes.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val bannertime: Long = PrefUtil.getLong(context, CodeApi.bannerTime, 0)
            val time: Long = System.currentTimeMillis()
            if (TimeUnit.MILLISECONDS.toMinutes(Math.abs(time - bannertime))>=1) {
                if (circleListFragment != null && circleListFragment != null) {
                    circleListFragment!!.loadBannerSquare()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Receives string events on the main thread. The branches for the three event names have no
     * statements, so none of these events changes any state here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMainThread(friendInfo: String) {
        if(friendInfo.equals("square_sucessful")){
        }
        if(friendInfo.equals("square_location_no")){
        }
        if(friendInfo.equals("square_location_upload")){
        }

    }

    /**
     * Only request code 1 with result code 1 is handled. The "result" extra is read as a
     * CircleComment and added to the child feed. Null data, a missing extra or a missing child
     * fragment are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Logs every incoming request code under the tag "gps", including codes that are not
        // handled.
        Log.e("gps","onActivityResultonActivityResult "+requestCode)
        if(requestCode==1){
            if(resultCode==1){
                var  circle = data?.getSerializable("result", CircleComment::class.java)
                if(circle!=null){
                    if(circleListFragment!=null)
                     circleListFragment!!.updateAdd(circle)
                }
            }

        }
    }


    /**
     * AMap location callback. Only a reading with errorCode 0 is forwarded, and a null or failed
     * reading is dropped.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                var lon = amapLocation.longitude
                var lat = amapLocation.latitude
                var address = amapLocation.address
                updateLocation(lon, lat, address)
            }
        }
    }

    /***
     * 更新位置信息
     */
    fun updateLocation(longitude: Double, latitude: Double, address: String) {
        // Forwards the coordinates and address unchanged; NearbyViewModel decides what to send.
        nearbyViewModel.updateLocation(longitude, latitude, address)
    }

    /**
     * Uses the same zero check as uploadLocation. With no cached fix, it does nothing rather than
     * reloading the feed.
     */
    fun  updateLocationNext(){

        var lon = LocationSp.getInstance(context).getLongitude(0.0f)
        var lat = LocationSp.getInstance(context).getLatitude(0.0f)
        var address  = LocationSp.getInstance(context).getAddress("")
        if (lon != 0.0f && lat != 0.0f) {
            nearbyViewModel.updateLocationNext(lon.toDouble(),lat.toDouble(), address)
        }


    }


    /**
     * Subscribes to SquareAdd events on the main thread; the body is empty, so they cause no
     * change here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMainThread(squareAdd: SquareAdd) {

    }





}
