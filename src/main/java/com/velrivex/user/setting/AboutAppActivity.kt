/*
 * Builds the "about app" screen: it shows the installed version, opens agreement and privacy pages
 * or an external link, and checks for updates through ConfigViewModel. initView wires the clicks
 * and starts an automatic version check, and createObserver routes three LiveData results.
 * checkVersionLiveData toggles the new-version badge, downVersionLiveData (from the manual check
 * button) goes to downApp, and aboutAppConfigData codes go to uploadApp. The EventBus registration
 * made in initView is released in onDestroy.
 */
package com.velrivex.user.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.ConfigViewModel
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityAboutAppBinding
import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.bean.ConfigBean
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.common.lib.network.HttpMethods
import com.common.lib.utils.HttpUtils
import com.hjq.permissions.XXPermissions
import com.im.lib.im.MyApplicationUtils
import com.luck.picture.lib.widget.TitleBar
import com.sk.baselib.pop.UpdateDialog
import com.sk.baselib.utils.AppUtils
import com.zack.common.view.bar.TitleBarCustom
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description 关于应用页面
 * */
@Route(path = "/circlehead/AboutAppActivity")
class AboutAppActivity : BaseCircleHeadLevelActivity<ConfigViewModel, ActivityAboutAppBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // EventBus refuses to register a class with no @Subscribe method, so onMainThread below
        // keeps this registration valid.
        EventBus.getDefault().register(this)
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }
        })
        mViewBind.rlUserInfo.setOnClickListener {
            PrivacyAgreeActivity.starPrivacyAgreeActivity(
                this,
                HttpMethods.getInstance().xy,
                getString(R.string.string_user_xy)
            )
        }
        // Opens the link in whatever app handles ACTION_VIEW; any exception, such as no matching
        // app, is only printed.
        mViewBind.rlgw.setOnClickListener {
            try {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse(HttpUtils.getQrCodeHttp())
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mViewBind.rlQzManager.setOnClickListener {
            PrivacyAgreeActivity.starPrivacyAgreeActivity(
                this,
                HttpMethods.getInstance().ys,
                getString(R.string.string_user_ys)
            )
        }
        // Both views show the same versionName, one with a "Version  " prefix.
        mViewBind.tvLvs.text = "Version  ${MyApplicationUtils.getInstances().versionName}"
        mViewBind.tvLv.text = MyApplicationUtils.getInstances().versionName
        // Manual check: the result arrives on downVersionLiveData and is handled by downApp, which
        // may show a toast or the update dialog.
        mViewBind.rlCheckUp.setOnClickListener {
            mViewModel.downNewAppVersion()
        }
        // Automatic check on open; its result only decides whether the ivnewversion badge is
        // visible.
        mViewModel.checkNewAppVersion()
    }

    /**
     * Sticky String events are delivered on the main thread but ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMainThread(code: String) {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun createObserver() {
        mViewModel.checkVersionLiveData.observe(this) { resp ->
            resp?.let {
                // Versions are compared as digit strings turned into integers, e.g. "2.1.3"
                // becomes 213. When the server sends no version, the badge keeps its current
                // visibility.
                var newVersion = it.appNewVersion?.replace(".", "")?.toInt()
                var nowVersion =
                    MyApplicationUtils.getInstances().versionName.replace(".", "").toInt()
                if (newVersion != null) {
                    if (nowVersion < newVersion) {
                        mViewBind.ivnewversion.visible()
                    } else {
                        mViewBind.ivnewversion.gone()
                    }
                }
            }
        }
        mViewModel.downVersionLiveData.observe(this) { config ->
            config?.let {
                downApp(config)
            }

        }
        // An empty code is ignored; any other code goes to uploadApp, which acts on three specific
        // values.
        mViewModel.aboutAppConfigData.observe(this) { code ->
            if (code.isNotEmpty()) {
                uploadApp(code)
            }
        }
    }

    /**
     * Both loading callbacks have empty bodies, so no loading UI appears on this screen when they
     * are called.
     */
    override fun dismissLoading() {

    }

    override fun showLoading(message: String) {

    }


    //是否是最新的app
    fun downApp(config: ConfigBean) {
        // Example: server "1.0.5" becomes 105 and local "1.0.4" becomes 104; since 104 < 105, the
        // dialog branch runs. A null server version also reaches the dialog branch, because the
        // up-to-date test needs a non-null areaId.
        val areaId: Int? = config.appNewVersion?.replace(".", "")?.toInt()
        val areaMyId: Int =
            MyApplicationUtils.getInstances().versionName.replace(".", "").toInt()
        if (areaId != null && areaMyId >= areaId) {
            //无更新
            ToastHeadUtils.showShort(this, getString(R.string.string_app_new))
            return
        } else {
            var updateDialog: UpdateDialog? = null
            if (updateDialog?.isShowing == true) {
                return
            }
            // The callback gets mustUpdate. When it is false and AppUtils.isChannelGoogle() is
            // false, the app asks for MANAGE_EXTERNAL_STORAGE and, only if everything is granted,
            // downloads from config.appDownloadUrl.
            updateDialog = UpdateDialog(
                this,
                this,
                false,
                config.appNewVersion,
                "优化部分问题"
            ) { mustUpdate ->
                if (!mustUpdate) {
                    if (!AppUtils.isChannelGoogle()) {
                        XXPermissions.with(this)
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request { permissions, all ->
                                if (all) {
                                    mViewModel.downUploadApp(
                                        this@AboutAppActivity,
                                        config.appDownloadUrl,
                                        config.appNewVersion
                                    )
                                }
                            }
                    }
                }
                // The dialog is dismissed after the callback whether mustUpdate is true or false.
                updateDialog!!.dismiss()
            }
            updateDialog?.show()
        }
    }

    //版本更新提示
    fun uploadApp(code: String) {
        // Both dialogs take the label and remark from DataManager's appConfig, so it must be
        // non-null here or the !! throws.
        val version = "v" + DataManager.getInstance()
            .appConfig!!.appNewVersion
        var updateDialog: UpdateDialog? = null
        // Q_UPDATE_APP path: the dialog is built with true, and its callback does not dismiss the
        // dialog itself.
        if (code == CodeApi.Q_UPDATE_APP) {
            if(updateDialog?.isShowing==true){
                return
            }
            updateDialog = UpdateDialog(
                this@AboutAppActivity,
                this@AboutAppActivity,
                true,
                version,
                DataManager.getInstance().appConfig!!.versionRemark
            ) { mustUpdate ->
                if (!mustUpdate) {
                    if (!AppUtils.isChannelGoogle()) {
                        //就地下载更新
                        XXPermissions.with(this)
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request { permissions, all ->
                                if (all) {
                                    // downUpload takes only the activity, unlike downUploadApp in
                                    // downApp, which is given the URL and version.
                                    mViewModel.downUpload(this@AboutAppActivity)
                                }
                            }
                    }
                }
            }
            updateDialog?.show()
            return
        }
        // UPDATE_APP path: the dialog is built with false and dismissed after the callback.
        if (code == CodeApi.UPDATE_APP) {
            if(updateDialog?.isShowing==true){
                return
            }
            updateDialog = UpdateDialog(
                this@AboutAppActivity,
                this@AboutAppActivity,
                false,
                version,
                DataManager.getInstance().appConfig!!.versionRemark
            ) { mustUpdate ->
                if (!mustUpdate) {
                    // Without braces, this if guards only the permission request chain below.
                    if (!AppUtils.isChannelGoogle())
                    //就地下载更新
                        XXPermissions.with(this)
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request { permissions, all ->

                                if (all) {
                                    mViewModel.downUpload(this@AboutAppActivity)
                                }
                            }
                }
                updateDialog!!.dismiss()
            }
            updateDialog?.show()
            return
        }
        // UPDATE_APP_NEW only shows the up-to-date toast; any other code does nothing.
        if (code == CodeApi.UPDATE_APP_NEW) {
            ToastHeadUtils.showShort(this, getString(R.string.string_app_new))
        }
    }
}
