/*
 * Backs the user settings screens with three jobs: uploading an avatar or friend background image,
 * checking the app version and server config, and downloading a new installer. An image upload
 * first fetches upload parameters, then sends the file through OssUploadHelper, and on success
 * stores the new path in the user info held by DataManager. It also writes a UserImage row with a
 * timestamp signature key, which updateImageHead later reads back to reload the avatar. The two
 * config fetches turn version strings into integers, pick an update code and save the config with
 * DataManager. downUpload reads that saved config back, so one of those fetches must have
 * succeeded first.
 */
package com.velrivex.user

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.carhouse.update.bean.AppUpdateBean
import cn.carhouse.update.listener.OnSingleUpdateListener
import cn.carhouse.update.utils.UpdateUtils
import com.bumptech.glide.Glide
import com.common.lib.bean.CompleteInfoBean
import com.common.lib.bean.ConfigBean
import com.common.lib.bean.UploadParamBean
import com.common.lib.bean.UserImage
import com.common.lib.db.BCDBManager
import com.common.lib.event.UpdateHeadImgEvent
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.common.lib.upload.OssUploadHelper
import com.im.lib.im.MyApplicationUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.renvovan.rainbowchat.IMClientManager
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.cache.ImageCacheLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import java.net.URI

class ConfigViewModel :  BaseViewModel() {

    /**
     * Set to true on every outcome of getConfigData, including errors, so it only means the config
     * step has finished, not that it worked.
     */
    val configData=MutableLiveData<Boolean>()

    /**
     * Holds the chosen update code as a string, or an empty string when the request or parsing
     * failed.
     */
    val aboutAppConfigData=MutableLiveData<String>()

    /**
     * Reports whether uploadImage succeeded; updateHeaderImage is set to true only after
     * updateImageHead has reloaded the avatar on the main thread.
     */
    val headerImage=MutableLiveData<Boolean>()
    val updateHeaderImage=MutableLiveData<Boolean>()

    /**
     * Both version LiveData are filled from the same endpoint, with null on any error, so two
     * screens can observe separate results.
     */
    val checkVersionLiveData=MutableLiveData<ConfigBean>()


    val downVersionLiveData=MutableLiveData<ConfigBean>()

    /**
     * A type of 1 picks the friend background upload code, and any other value picks the head
     * upload code. The type is also stored on the UserImage row and decides whether the profile
     * URLs change.
     */
    fun uploadImage(context: Context, filePath:String, type:Int){
        var code= CodeApi.UPLOADHEADTYPE
        if (type==1){
            code=CodeApi.UPLOADFRIENDBG;
        }else{
            code=CodeApi.UPLOADHEADTYPE
        }

        HttpMethods.getInstance().getImgParam(code, 0, HttpObserver(object : HttpListener<UploadParamBean> {
            override fun onSuccess(bean: UploadParamBean?, msg: String?) {
                // The same directory plus file name string is both the upload target and, for
                // avatars, the URL saved into the profile.
                val uoloadPath="${bean?.getFileDir()}${bean?.getFileName()}"
                OssUploadHelper.uploadQcloud(context,bean,uoloadPath,filePath,object :OssUploadHelper.CompletedCallback{
                    override fun onSuccess() {
                        val userinfo:CompleteInfoBean?=DataManager.getInstance().getMyInfo()
                        // Only avatar uploads change the stored profile, and the original URL and
                        // the small URL both get the same path.
                        if (type!=1 && userinfo!=null){
                            userinfo.setOriginalUrl("${bean?.getFileDir()}${bean?.getFileName()}")
                            userinfo.setSmallUrl("${bean?.getFileDir()}${bean?.getFileName()}")
                            DataManager.getInstance().saveMyInfo(userinfo)
                        }
                        // The UserImage row is inserted on the IO dispatcher with the current time
                        // in milliseconds as its signature key, giving every upload a new key.
                        viewModelScope.launch (Dispatchers.IO){
                            val userImage=UserImage()
                            userImage.setMemberId(userinfo?.getMemberId()!!)
                            userImage.setSignatureKey(System.currentTimeMillis().toString())
                            userImage.setType(type)
                            BCDBManager.getInstance(context).userImageDao.insert(userImage)
                        }
                        // This runs without waiting for the insert launched above, so observers
                        // can react before the row is written.
                        headerImage.value=true
                    }

                    override fun onFailure() {
                        headerImage.value=false
                    }

                })
            }

            override fun dataError(code: Int, msg: String?) {
                headerImage.value=false
            }

            override fun connectError(e: Throwable?) {
                headerImage.value=false
            }

        }, null))
    }


    /**
     * None of the callbacks touch any state, so callers get no result from this request.
     */
    fun changeAvatar(){
        HttpMethods.getInstance().changeAvatar(HttpObserver(object : HttpListener<Any>{
            override fun onSuccess(bean: Any?, msg: String?) {

            }

            override fun dataError(code: Int, msg: String?) {

            }

            override fun connectError(e: Throwable?) {

            }

        }, null))
    }

    /**
     * On the IO dispatcher it inserts a new signature row for the user, copies the user's small
     * URL into the friend table row with the same member id, then reads back the type 0 image row.
     * It switches to the main thread only to reload the view and notify others.
     */
    fun updateImageHead(context: Context, rivhead:RoundedImageView?){
        viewModelScope.launch(Dispatchers.IO){
            val myInfo=DataManager.getInstance().getMyInfo()
            // When no user info is stored, nothing runs and updateHeaderImage is never set.
            myInfo?.let {
                val userImage= UserImage()
                userImage.setMemberId(myInfo?.getMemberId()!!)
                userImage.setSignatureKey(System.currentTimeMillis().toString())
                BCDBManager.getInstance(context).userImageDao.insert(userImage)
                BCDBManager.getInstance(context).friendDao.updateFriendSmallUrl(myInfo.getSmallUrl(),myInfo?.getMemberId())
                // The inserted row never calls setType, while this lookup asks for type 0, the
                // value uploadImage stores for an avatar.
                val image=BCDBManager.getInstance(context).userImageDao.getUserImageByMemberId(myInfo?.getMemberId(), 0)
                withContext(Dispatchers.Main){
                    if (rivhead!=null){
                        // The view is cleared first so that a pending load into it does not draw
                        // over the new image.
                        Glide.with(context).clear(rivhead)
                        val userinfo=DataManager.getInstance().getMyInfo()!!
                        ImageCacheLoader.loadAvatarImgWithGlide(context,""+userinfo?.getMemberId(),
                            image.getSignatureKey(),rivhead, 8,
                            R.mipmap.icon_default_person,false,false,true)
                    }
                    // The event and the LiveData update happen even when no view was given.
                    EventBus.getDefault().post(UpdateHeadImgEvent(CodeApi.updateImg))
                    updateHeaderImage.value=true
                }
            }
        }
    }

    /**
     * 升级app
     */
    fun downNewAppVersion(){
        // Uses the same request as checkNewAppVersion and differs only in which LiveData gets the
        // result.
        HttpMethods.getInstance().getcheckVersion(HttpObserver(object : HttpListener<ConfigBean>{
            override fun onSuccess(bean: ConfigBean?, msg: String?) {
                downVersionLiveData.value=bean
            }

            override fun dataError(code: Int, msg: String?) {
                downVersionLiveData.value=null
            }

            override fun connectError(e: Throwable?) {
                downVersionLiveData.value=null
            }

        }, null))
    }

    /**
     * 升级app
     */
    fun checkNewAppVersion(){
        HttpMethods.getInstance().getcheckVersion(HttpObserver(object : HttpListener<ConfigBean>{
            override fun onSuccess(bean: ConfigBean?, msg: String?) {
                checkVersionLiveData.value=bean
            }

            override fun dataError(code: Int, msg: String?) {
                checkVersionLiveData.value=null
            }

            override fun connectError(e: Throwable?) {
                checkVersionLiveData.value=null
            }

        }, null))
    }


    /**
     * Each version drops its dots and is parsed as an integer, so "1.2.3" becomes 123. The code
     * starts as Q_UPDATE_APP, which stays when the current version is below the available one.
     */
    fun uploadAboutApp(context: Context) {
        HttpMethods.getInstance()
            .getUniappConfig(
                "android", "zh_CN", HttpObserver(object : HttpListener<ConfigBean> {
                    override fun onSuccess(configBean: ConfigBean?, msg: String?) {
                        try {
                            val availableVersion = configBean?.appAvailableVersion?.replace(".", "")?.toInt()
                            val newVersion = configBean?.appNewVersion?.replace(".", "")?.toInt()
                            val currentVersion = MyApplicationUtils.getInstances().versionName.replace(".", "").toInt()
                            Log.i("ConfigViewModel", "onCreateView:  availableVersion= $availableVersion---- newVersion=$newVersion" + "currentVersion=" + currentVersion)

                            var codevalue = CodeApi.Q_UPDATE_APP
                            // Take available 120 and new 130. A current 125 or 120 gives
                            // UPDATE_APP. A current 130, or 120 with new 120, gives
                            // UPDATE_APP_NEW. Only UPDATE_APP_NEW is also posted as a sticky event
                            // here.
                            if (currentVersion >=availableVersion!!){
                                if (currentVersion > availableVersion && currentVersion < newVersion!!){
                                    codevalue=CodeApi.UPDATE_APP
                                }else if (currentVersion==availableVersion){
                                    if (newVersion !!> currentVersion){
                                        codevalue=CodeApi.UPDATE_APP
                                    }else{
                                        codevalue =CodeApi.UPDATE_APP_NEW
                                        EventBus.getDefault().postSticky(codevalue)
                                    }
                                }else{
                                    codevalue =CodeApi.UPDATE_APP_NEW
                                    EventBus.getDefault().postSticky(codevalue)
                                }

                            }
                            // When a stored config already has an IM server, that server and its
                            // heartbeat mode replace the fetched values before saving.
                            val appConfig = DataManager.getInstance().getAppConfig()
                            if (appConfig != null && appConfig.imServer != null) {
                                configBean!!.setImServer(appConfig.imServer)
                                configBean.setHearBeatMode(appConfig.hearBeatMode)
                            }
                            DataManager.getInstance().saveAppConfig(configBean!!)
                            aboutAppConfigData.value=""+codevalue
                        } catch (e: Exception) {
                            Log.e("TAG", e.getLocalizedMessage())
                            aboutAppConfigData.value=""
                        }
                    }

                    override fun dataError(code: Int, msg: String?) {
                        aboutAppConfigData.value=""
                    }

                    override fun connectError(e: Throwable?) {
                        aboutAppConfigData.value=""
                    }
                }, null)
            )
    }

    /**
     * 获取配置信息
     */
    fun getConfigData(context: Context){
        HttpMethods.getInstance()
            .getUniappConfig(
                "android", "zh_CN", HttpObserver(object : HttpListener<ConfigBean> {
                    override fun onSuccess(configBean: ConfigBean?, msg: String?) {
                        try {
                            val availableVersion = configBean?.appAvailableVersion?.replace(".", "")?.toInt()
                            val newVersion = configBean?.appNewVersion?.replace(".", "")?.toInt()
                            val currentVersion = MyApplicationUtils.getInstances().versionName.replace(".", "").toInt()
                            Log.i("ConfigViewModel", "onCreateView:  availableVersion= $availableVersion---- newVersion=$newVersion" + "currentVersion=" + currentVersion)

                            // Unlike uploadAboutApp, every branch here posts its code as a sticky
                            // event, so subscribers registered later still receive it.
                            if (currentVersion < availableVersion!!) {
                                EventBus.getDefault().postSticky(CodeApi.Q_UPDATE_APP)
                            } else if (currentVersion > availableVersion && currentVersion < newVersion!!) {
                                EventBus.getDefault().postSticky(CodeApi.UPDATE_APP)
                            } else if (currentVersion == availableVersion) {
                                if (newVersion!! > currentVersion) {
                                    EventBus.getDefault().postSticky(CodeApi.UPDATE_APP)
                                } else {
                                    EventBus.getDefault().postSticky(CodeApi.UPDATE_APP_NEW)
                                }
                            } else {
                                EventBus.getDefault().postSticky(CodeApi.UPDATE_APP_NEW)
                            }
                            val appConfig = DataManager.getInstance().getAppConfig()
                            if (appConfig != null && appConfig.imServer != null) {
                                configBean!!.setImServer(appConfig.imServer)
                                configBean.setHearBeatMode(appConfig.hearBeatMode)
                            }
                            DataManager.getInstance().saveAppConfig(configBean!!)
                            val imServer = URI.create("http://" + configBean.getImServer())
                            val imServerUrl = imServer.host
                            val imServerPort = imServer.port
                            // The client is built from the saved, possibly merged IM server and
                            // heartbeat mode, then registered on the application object for later
                            // use.
                            val mClientManager= IMClientManager(context, imServerUrl, imServerPort, configBean.getHearBeatMode())
                            MyApplication.getInstance(context).setImClientManager(mClientManager)
                            configData.value=true
                        } catch (e: Exception) {
                            Log.e("TAG", e.getLocalizedMessage())
                            // Setting true here too lets the screen go on even when the config or
                            // IM setup failed.
                            configData.value=true
                        }
                    }

                    override fun dataError(code: Int, msg: String?) {

                        configData.value=true
                    }

                    override fun connectError(e: Throwable?) {
                        configData.value=true
                    }
                }, null)
            )
    }

    /**
     * 下载新版本安装包
     */
    fun downUpload(context: Context){
        // Requires an app config saved earlier by getConfigData or uploadAboutApp; if there is
        // none, the non-null assertions throw.
        UpdateUtils(context).apply {
            val appConfig=DataManager.getInstance().getAppConfig()!!
            val appdownloadUrl=appConfig.appDownloadUrl
            val appConfig1=DataManager.getInstance().getAppConfig()!!
            // The version name is reduced to an integer the same way, so "2.1.0" becomes 210, and
            // it goes into AppUpdateBean with a fixed file name.
            val versionVlue=appConfig1.appNewVersion.replace(".", "").toInt()
            val bean =  AppUpdateBean(appdownloadUrl,
                "circleHead.apk", versionVlue)
            val appConfig2=DataManager.getInstance().getAppConfig()!!
            setDescription(appConfig2.appNewVersion)
            // The listener only logs progress and does not update any LiveData.
            setOnUpdateListener( object : OnSingleUpdateListener(){
                override fun onProgress(total: Int, current: Int, progress: Float) {
                    Log.e("TAG", "onProgress: $current----$progress")
                }
            })
            downloadAPK(bean)
        }
    }

    /**
     * 下载新版本安装包
     */
    fun downUploadApp(context: Context,appDownloadUrl:String,appNewVersion:String){
        // Same download as downUpload, but with the URL and version passed in by the caller, so no
        // stored config is needed.
        UpdateUtils(context).apply {
            val versionVlue=appNewVersion.replace(".", "").toInt()
            val bean =  AppUpdateBean(appDownloadUrl,"circleHead.apk", versionVlue)
            setDescription(appNewVersion)
            setOnUpdateListener( object : OnSingleUpdateListener(){
                override fun onProgress(total: Int, current: Int, progress: Float) {
                    Log.e("TAG", "onProgress: $current----$progress")
                }
            })
            downloadAPK(bean)
        }
    }



}
