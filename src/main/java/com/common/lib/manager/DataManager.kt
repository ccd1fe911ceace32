/*
 * Keeps the app's per-device state in key-value preferences, reached through PrefUtil with the
 * context from ConfigurationManager, behind one lazily created shared instance. The token, the
 * privacy setting and the app config are written as Gson JSON and also held in memory fields.
 * Their getters parse storage only while the field is null, and later reads return the cached
 * object. User info goes through saveMyInfo, which also derives the stored phone number and the
 * user id and name kept by UserPreferencesUtil. When no JSON is stored, getMyInfo rebuilds a
 * minimal bean from that id and name. Most other members are plain get/save pairs over one key
 * each, and logout blanks the token and the user info together.
 */
package com.common.lib.manager

import android.text.TextUtils
import com.common.lib.bean.CompleteInfoBean
import com.common.lib.bean.ConfigBean
import com.common.lib.bean.PrivacySettingBean
import com.common.lib.bean.RyTokenBean
import com.common.lib.utils.PrefUtil
import com.common.lib.utils.UserPreferencesUtil
import com.google.gson.Gson

/**
 * The constructor is private, so every caller shares the instance built in getInstance, and with
 * it the in-memory caches below.
 */
class DataManager private constructor() {
    /**
     * One Gson instance serves every JSON write and read in this class, so beans are stored and
     * parsed with the same settings.
     */
    private val mGson = Gson()
    /**
     * In-memory copy of the token bean. saveToken fills it directly, and getToken fills it lazily
     * from the "token" key.
     */
    private var mToken: RyTokenBean? = null
    private var completeInfoBean: CompleteInfoBean?=null
    private var AccessToken: String? = null
    private var mAppConfig: ConfigBean? = null
    private var mDeviceId: String? = null
    private var mPrivacySettingBean: PrivacySettingBean? = null
    private var mDbName: String? = null //数据库名称
    var unReadCount :Int?=0
    private var hasUnCreateGroup: Boolean? = false //是否有未完成创建的群
    private var appOff:Long?=0
    private var circleAdd:Int?=0
    /**
     * Reads "privacySetting" only while the cache field is null. Once a parse yields a non-null
     * bean it is kept, and later calls skip storage until savePrivacySetting replaces it.
     */
    fun getPrivacySetting(): PrivacySettingBean? {
        if (mPrivacySettingBean == null) {
            val string =
                PrefUtil.getString(ConfigurationManager.getInstance().context, "privacySetting", "")
            if (string == null) {
                return null
            }
            mPrivacySettingBean = mGson.fromJson(string, PrivacySettingBean::class.java)
        }
        return mPrivacySettingBean
    }

    /**
     * Sets the cache before writing storage, so the next getPrivacySetting returns the new bean
     * without parsing. A null bean is written as an empty string.
     */
    fun savePrivacySetting(bean: PrivacySettingBean?) {
        mPrivacySettingBean = bean
        PrefUtil.putString(
            ConfigurationManager.getInstance().context, "privacySetting", if (bean == null) "" else mGson.toJson(
                bean
            )
        )
    }

    /**
     * Follows the same order as savePrivacySetting: cache first, then storage. Saving null leaves
     * "token" holding an empty string, which getToken and isLogin treat as having no token.
     */
    fun saveToken(bean: RyTokenBean?) {
        mToken = bean

        PrefUtil.putString(
            ConfigurationManager.getInstance().context,
            "token",
            if (bean == null) "" else mGson.toJson(bean)
        )
    }

    fun getToken(): RyTokenBean? {
        if (mToken == null) {
            val string =
                PrefUtil.getString(ConfigurationManager.getInstance().context, "token", "")
            // An empty stored string returns null without setting mToken. Each later call
            // therefore reads storage again until a token is saved.
            if (TextUtils.isEmpty(string)) {
                return null
            }
            mToken = mGson.fromJson(string, RyTokenBean::class.java)
        }
        return mToken
    }
    /**
     * Writes the given member id under "circleAdd", the same key getCircle reads.
     */
    fun saveCircle(memberId:Int){
        PrefUtil.putInt(ConfigurationManager.getInstance().context,"circleAdd",memberId)
    }
    fun  getCircle():Int{
        // Passes -1 as the default for "circleAdd", not the 0 used by the permission getters.
        return PrefUtil.getInt(ConfigurationManager.getInstance().context,"circleAdd",-1)
    }

    /**
     * saveAppOffItime and getAppOffTime share the "appOffTime" key, and the getter passes 0L as
     * its default.
     */
    fun saveAppOffItime(time: Long){
        PrefUtil.putLong(ConfigurationManager.getInstance().context,"appOffTime",time)
    }
    fun getAppOffTime():Long{
        return PrefUtil.getLong(ConfigurationManager.getInstance().context,"appOffTime",0L)
    }

    /**
     * 保存app隐私协议同意
     */
    fun saveArgeePrivate(agree:Boolean){
        // This flag and the two location flags below each use their own key and pass false as the
        // default. Until a save writes true, they read as not agreed.
        PrefUtil.putBoolean(ConfigurationManager.getInstance().context,"isArgeePrivate",agree)
    }
    fun getArgeePrivate(): Boolean {
        return PrefUtil.getBoolean(ConfigurationManager.getInstance().context,"isArgeePrivate",false)
    }

    /**
     * app 隐私协议同意缓存
     */
    fun saveArgeePrivateStr(jsonStr:String){
        // The agreement text is stored and returned as a raw string, and Gson never parses it
        // here.
        PrefUtil.putString(ConfigurationManager.getInstance().context,"agreesStr",jsonStr)
    }
    fun getArgeePrivateStr(): String {
        return PrefUtil.getString(ConfigurationManager.getInstance().context,"agreesStr","")
    }

    /**
     * 保存定位同意
     */
    fun saveArgeeLocation(agree: Boolean) {
        PrefUtil.putBoolean(ConfigurationManager.getInstance().context,"isArgeeLocation",agree)
    }
    fun getArgeeLocation():Boolean{
        return PrefUtil.getBoolean(ConfigurationManager.getInstance().context,"isArgeeLocation",false)
    }
    /**
     * 保存附近的人定位同意
     */
    fun saveArgeeLocationNearby(agree: Boolean) {
        PrefUtil.putBoolean(ConfigurationManager.getInstance().context,"isArgeeLocationNearby",agree)
    }
    fun getArgeeLocationNearby():Boolean{
        return PrefUtil.getBoolean(ConfigurationManager.getInstance().context,"isArgeeLocationNearby",false)
    }


    /**
     * 保存设备标识
     */
    fun saveDeviceID(name: String?) {
        // Writes both the mDeviceId field and the "mDeviceId" key.
        mDeviceId = name
        PrefUtil.putString(ConfigurationManager.getInstance().context, "mDeviceId", name)
    }

    val deviceId: String?
        get() {
            // Reads the "mDeviceId" key from storage on every access, with "" passed as the
            // default.
            return PrefUtil.getString(
                ConfigurationManager.getInstance().context,
                "mDeviceId",
                ""
            )
        }

    //保存手机号
    fun savePhone(name: String?) {
        // When called from saveMyInfo, this receives the number with the area code already
        // stripped. The area code has its own key, "areaCode", written by savePhoneAreaCode.
        PrefUtil.putString(ConfigurationManager.getInstance().context, "mPhone", name)
    }

    val phone: String?
        get() = PrefUtil.getString(ConfigurationManager.getInstance().context, "mPhone", "")


    //保存未成年模式密码
    fun saveTeenModePwd(name: String?) {
        // The teen-mode password is written under "teenModePwd" as the plain string it is given.
        PrefUtil.putString(ConfigurationManager.getInstance().context, "teenModePwd", name)
    }

    fun getTeenModePwd(): String? {
        return PrefUtil.getString(ConfigurationManager.getInstance().context, "teenModePwd", "")
    }


    //未成年人模式状态，默认为1
    fun saveTeenMode(name: String) {
        PrefUtil.putString(ConfigurationManager.getInstance().context, "teenMode", name)
    }

    fun getTeenMode(): String {
        // The mode is kept as a String, so callers compare text values, not numbers.
        return PrefUtil.getString(ConfigurationManager.getInstance().context, "teenMode", "1")
    }

    //保存手机区号
    fun savePhoneAreaCode(name: String?) {
        PrefUtil.putString(ConfigurationManager.getInstance().context, "areaCode", name)
    }

    val phoneAreaCode: String?
        get() {

            return PrefUtil.getString(ConfigurationManager.getInstance().context, "areaCode", "")
        }

    //获取注册权限
    fun getPermissionsRegister(): Int {

        // Every permission getter in this class passes 0 as its default, and each save writes the
        // exact key its getter reads. Key strings are case-sensitive, so renaming one without the
        // other makes the getter fall back to its default.
        return PrefUtil.getInt(
            ConfigurationManager.getInstance().context,
            "permissionsRegister",
            0
        )
    }

    //保存注册权限
    fun savePermissionsRegister(permission: Int) {
        PrefUtil.putInt(
            ConfigurationManager.getInstance().context,
            "permissionsRegister",
            permission
        )
    }

    //获取个人信息权限
    fun getPermissionsInfo(): Int {
        // Uses "permissionsRegisterInfo", a key separate from "permissionsRegister", so the two
        // settings never overwrite each other.
        return PrefUtil.getInt(
            ConfigurationManager.getInstance().context,
            "permissionsRegisterInfo",
            0
        )
    }

    fun savePermissionsInfo(permission: Int) {
        PrefUtil.putInt(
            ConfigurationManager.getInstance().context,
            "permissionsRegisterInfo",
            permission
        )
    }

    fun getPermissionsInfoImage(): Int {
        // Has its own key, "permissionsRegisterInfoImage", distinct from the info and register
        // keys above.
        return  PrefUtil.getInt(ConfigurationManager.getInstance().context, "permissionsRegisterInfoImage", 0)
    }
    fun savePermissionsInfoImage(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "permissionsRegisterInfoImage", permission)
    }



    //获取聊天权限,选择图片
    fun getChatSendImage(): Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "chatSendImage", 0)
    }

    fun saveChatSendImage(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "chatSendImage", permission)
    }


    //接收消息推送通知
    fun getNotifactionChat(): Int {
        // The notification setting is stored as an Int like the permission flags and shares their
        // 0 default.
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "notifactionChat", 0)
    }

    fun saveNotifactionChat(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "notifactionChat", permission)
    }


    //获取聊天权限,拍照
    fun getChatSendCamare(): Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "chatSendCamare", 0)
    }

    fun saveChatSendCamare(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "chatSendCamare", permission)
    }

    //获取聊天权限,选择视频
    fun getChatSendVideo(): Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "chatSendVideo", 0)
    }

    fun saveChatSendVideo(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "chatSendVideo", permission)
    }

    //获取聊天权限，发位置
    fun getChatSendLocation(): Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "chatSendLocation", 0)
    }

    fun saveChatSendLocation(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "chatSendLocation", permission)
    }

    //获取聊天权限,发语音
    fun getChatSendVoice(): Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "chatSendVoice", 0)
    }

    fun saveChatSendVoice(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "chatSendVoice", permission)
    }

    //获取群聊权限,选择图片
    fun getGroupChatSendImage(): Int {
        // Group-chat keys ("chatGroupSendImage" and the "chatSendGroup…" keys) are separate from
        // the one-to-one chat keys, so the two sets of settings are stored independently.
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "chatGroupSendImage", 0)
    }

    fun saveGroupChatSendImage(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "chatGroupSendImage", permission)
    }

    //群聊权限，拍照
    fun getGroupChatSendCamare(): Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "chatSendGroupCamare", 0)
    }

    fun saveGroupChatSendCamare(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "chatSendGroupCamare", permission)
    }

    //广场图片
    fun getSquarecircleListImage():Int {
        // The square, circle and my-circle lists each keep image, camera and record settings under
        // separate keys.
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "squarecircleListImage", 0)
    }
    fun saveSquarecircleListImage(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "squarecircleListImage", permission)
    }
    //圈子图片
    fun getCircleListImage():Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "circleListImage", 0)
    }

    /**
     * 圈子图片
     */
    fun saveCircleListImage(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "circleListImage", permission)
    }

    /**
     * 我的圈子图片
     */
    fun  getMyCircleListImage():Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "myCircleListImage", 0)
    }
    fun saveMyCircleListImage(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "myCircleListImage", permission)
    }
    /**
     * 广场拍照
     */
    fun getSquarecircleListCamrea():Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "squarecircleListCamrea", 0)
    }
    fun saveSquarecircleListCamrea(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "squarecircleListCamrea", permission)
    }

    /**
     * 圈子拍照
     */
    fun getCircleListCamrea():Int {
        // This key starts with an uppercase letter, unlike "circleListImage" and
        // "circleListRecord". Getter and save must keep the same spelling.
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "CircleListCamrea", 0)
    }
    fun saveCircleListCamrea(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "CircleListCamrea", permission)
    }

    /**
     * 我的圈子拍照
     */
    fun getMyCircleListCamrea():Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "MyCircleListCamrea", 0)
    }
    fun saveMyCircleListCamrea(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "MyCircleListCamrea", permission)
    }

    /**
     * 广场录视频
     */
    fun getSquarecircleListRecord():Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "squarecircleListRecord", 0)
    }
    fun saveSquarecircleListRecord(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "squarecircleListRecord", permission)
    }

    /**
     * 圈子录视频
     */
    fun getCircleListRecord():Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "circleListRecord", 0)
    }
    fun saveCircleListRecord(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "circleListRecord", permission)
    }
    /**
     * 我的圈子录视频
     */
    fun getMyCircleListRecord():Int {
        // The key is "MycircleListRecord", with casing that differs from "MyCircleListCamrea". Its
        // save below writes the identical string.
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "MycircleListRecord", 0)
    }

    fun saveMyCircleListRecord(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "MycircleListRecord", permission)
    }

     //获取群聊权限,选择视频
    fun getGroupChatSendVideo(): Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "chatSendGroupVideo", 0)
    }
    fun saveGroupChatSendVideo(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "chatSendGroupVideo", permission)
    }

    fun getGroupChatSendLocation(): Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "chatSendGroupLocation", 0)
    }

    fun saveGroupChatSendLocation(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "chatSendGroupLocation", permission)
    }

    /**
     * "disCamare", "sanCamare" and "circleSquare" each map to one key with a 0 default.
     */
    fun getDisCamare(): Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "disCamare", 0)
    }

    fun saveDisCamare(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "disCamare", permission)
    }

    fun getSanCamare(): Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "sanCamare", 0)
    }

    fun saveSanCamare(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "sanCamare", permission)
    }

    fun getCircleSquare(): Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "circleSquare", 0)
    }

    fun saveCircleSquare(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "circleSquare", permission)
    }


    //群聊权限,发语音
    fun getGroupChatSendVoice(): Int {
        return PrefUtil.getInt(ConfigurationManager.getInstance().context, "chatSendGroupVoice", 0)
    }

    fun saveGroupChatSendVoice(permission: Int) {
        PrefUtil.putInt(ConfigurationManager.getInstance().context, "chatSendGroupVoice", permission)
    }

    /**
     * Accepts only a non-null bean. It sets the cache and then stores the JSON under "appConfig".
     */
    fun saveAppConfig(bean: ConfigBean) {
        mAppConfig = bean
        PrefUtil.putString(ConfigurationManager.getInstance().context, "appConfig",
            mGson.toJson(bean))
    }

    fun saveImgRegister(isFlag: Boolean) {
        PrefUtil.putBoolean(ConfigurationManager.getInstance().context,"saveImgRegister",isFlag)
    }

    /**
     * Uses the same lazy pattern as getPrivacySetting. The parsed config stays cached until
     * saveAppConfig replaces it, and logout leaves it in place.
     */
    fun getAppConfig(): ConfigBean? {
        if (mAppConfig == null) {
            val string = PrefUtil.getString(ConfigurationManager.getInstance().context, "appConfig", "")
            if (string == null) {
                return null
            }
            mAppConfig = mGson.fromJson(string, ConfigBean::class.java)
        }
        return mAppConfig
    }

    fun getLogFileData():String{
       // The generic key "data" holds whatever string putLogFileData last wrote.
       return PrefUtil.getString(ConfigurationManager.getInstance().context,"data","")
    }
    fun putLogFileData(time: String) {
        PrefUtil.putString(ConfigurationManager.getInstance().context,"data",time)
    }

    fun getImgRegister():Boolean {
        // Shares the "saveImgRegister" key with saveImgRegister and passes false as the default.
        return PrefUtil.getBoolean(ConfigurationManager.getInstance().context, "saveImgRegister", false);
    }
    /**
     * 保存签到签到的时间
     */
    fun saveSignDateFormat(date: String) {
        // The date string is stored exactly as given. getSignDateFormat returns it unchanged, with
        // "" passed as the default.
        PrefUtil.putString(ConfigurationManager.getInstance().context,"saveSignDateFormat",date)
    }
    /**
     * 获取签到的时间格式
     */
      fun getSignDateFormat():String?{
        val string =
                PrefUtil.getString(ConfigurationManager.getInstance().context, "saveSignDateFormat", "")
        return  string
    }


    val isLogin: Boolean //是否处于登录状态
        get() {
            val tokenBean = getToken()
            // True only when a token bean exists and its token is non-empty. For example, no
            // stored token gives false, a bean with token "" gives false, and a bean with token
            // "x" gives true.
            return !TextUtils.isEmpty(tokenBean?.token)
        }

    /***
     * 获取token
     */
    fun getTokenStr(): String?{
        // Returns null both when no token bean is stored and when the bean's token is null.
        val tokenBean = getToken()
        return tokenBean?.token
    }

    /**
     * 指定页面保存草稿
     */
    fun  putDraftAndUid(uid:String,content:String){
        // Each uid gets its own key: uid "42" maps to "draft_42". A second put for the same uid
        // overwrites the earlier draft.
        PrefUtil.putString(ConfigurationManager.getInstance().context,"draft_$uid",content)
    }
    /**
     * 指定uid 获取指定页面保存的草稿
     */
    fun  getDraftAndUid(uid:String):String{
        // Reads the same "draft_$uid" key that putDraftAndUid writes, with "" passed as the
        // default.
        return PrefUtil.getString(ConfigurationManager.getInstance().context,"draft_$uid","")
    }
    /**
     * With a bean, this writes the id and the name only where none is stored yet. An existing id
     * or name is kept even if the bean carries different values. With null, both are cleared, so a
     * new id can be recorded only after a null save such as logout.
     */
    fun saveUserIdAndName(bean: CompleteInfoBean?){
        if(bean!=null){
            val userId =  UserPreferencesUtil.getUserId(ConfigurationManager.getInstance().context)
            if(userId==null){
                // The Int memberId is stored as its decimal string, which getMyInfo later turns
                // back into an Int.
                UserPreferencesUtil.saveUserId(ConfigurationManager.getInstance().context, bean.memberId.toString())
            }
            val userName =  UserPreferencesUtil.getUserName(ConfigurationManager.getInstance().context)
            if(userName==null){
                UserPreferencesUtil.saveUserName(ConfigurationManager.getInstance().context,bean.nickName)
            }
        }else{
            UserPreferencesUtil.clearUserId(ConfigurationManager.getInstance().context)
            UserPreferencesUtil.clearUserName(ConfigurationManager.getInstance().context)
        }
    }
    /**
     * 保存用户信息
     */
    fun saveMyInfo(bean: CompleteInfoBean?) {
        // The phone is saved only when telephone is non-empty. Otherwise the previously stored
        // phone is left unchanged.
        if(!TextUtils.isEmpty(bean?.telephone)){
            // 去掉手机号前面的区号
            val res =bean?.telephone?.let { tel -> bean.areaCode?.let { tel.removePrefix(it) } ?: tel }
            savePhone(res)
        }
        // Runs before the JSON write. For a null bean this clears the stored id and name, matching
        // the "my_info" key being blanked just after.
        saveUserIdAndName(bean)
        PrefUtil.putString(
            ConfigurationManager.getInstance().context,
            "my_info",
            if (bean == null) "" else mGson.toJson(bean)
        )
    }

    /**
     * Nothing is cached here, so every call reads and parses "my_info" again.
     */
    fun getMyInfo(): CompleteInfoBean? {
        val string =
            PrefUtil.getString(ConfigurationManager.getInstance().context, "my_info", "")
        if (TextUtils.isEmpty(string)) {
            val userId =  UserPreferencesUtil.getUserId(ConfigurationManager.getInstance().context)
            val userName =  UserPreferencesUtil.getUserName(ConfigurationManager.getInstance().context)
            // The fallback bean sets only memberId and, when a name exists, nickName. Other fields
            // keep CompleteInfoBean's defaults. If the stored id is not a decimal Int, such as
            // "abc", toInt throws NumberFormatException.
            if(userId!=null){
                     val bean = CompleteInfoBean()
                     bean.memberId=userId.toInt()
                     if(userName!=null){
                         bean.nickName=userName.toString()
                     }
                 return bean
            }
            return null
        }
        // When "my_info" holds JSON, the stored id and name are not consulted at all.
        return mGson.fromJson(string, CompleteInfoBean::class.java)
    }

    /**
     * First the token cache and key are emptied, then saveMyInfo(null) clears the user id, the
     * name and "my_info", and finally "AccessToken" is blanked. The stored phone, app config,
     * privacy setting and permission flags are left as they were.
     */
    fun logout() {
        saveToken(null)
        saveMyInfo(null)
        PrefUtil.putString(ConfigurationManager.getInstance().context, "AccessToken", "")
    }

    // Property forms of the getters above, as the Kotlin callers read them
    @get:JvmName("myInfoValue") val myInfo: CompleteInfoBean? get() = getMyInfo()
    @get:JvmName("appConfigValue") val appConfig: ConfigBean? get() = getAppConfig()
    @get:JvmName("appOffTimeValue") val appOffTime: Long get() = getAppOffTime()
    @get:JvmName("argeeLocationValue") val argeeLocation: Boolean get() = getArgeeLocation()
    @get:JvmName("argeeLocationNearbyValue") val argeeLocationNearby: Boolean get() = getArgeeLocationNearby()
    @get:JvmName("circleValue") val circle: Int get() = getCircle()
    @get:JvmName("circleListCamreaValue") val circleListCamrea: Int get() = getCircleListCamrea()
    @get:JvmName("circleListImageValue") val circleListImage: Int get() = getCircleListImage()
    @get:JvmName("circleListRecordValue") val circleListRecord: Int get() = getCircleListRecord()
    @get:JvmName("circleSquareValue") val circleSquare: Int get() = getCircleSquare()
    @get:JvmName("myCircleListCamreaValue") val myCircleListCamrea: Int get() = getMyCircleListCamrea()
    @get:JvmName("myCircleListImageValue") val myCircleListImage: Int get() = getMyCircleListImage()
    @get:JvmName("myCircleListRecordValue") val myCircleListRecord: Int get() = getMyCircleListRecord()
    @get:JvmName("permissionsInfoValue") val permissionsInfo: Int get() = getPermissionsInfo()
    @get:JvmName("permissionsInfoImageValue") val permissionsInfoImage: Int get() = getPermissionsInfoImage()
    @get:JvmName("permissionsRegisterValue") val permissionsRegister: Int get() = getPermissionsRegister()
    @get:JvmName("squarecircleListCamreaValue") val squarecircleListCamrea: Int get() = getSquarecircleListCamrea()
    @get:JvmName("squarecircleListImageValue") val squarecircleListImage: Int get() = getSquarecircleListImage()
    @get:JvmName("squarecircleListRecordValue") val squarecircleListRecord: Int get() = getSquarecircleListRecord()
    /**
     * Like the other properties here, this delegates to the function on each read, so it reflects
     * the latest stored value.
     */
    @get:JvmName("teenModeValue") val teenMode: String get() = getTeenMode()
    @get:JvmName("teenModePwdValue") val teenModePwd: String? get() = getTeenModePwd()
    // Function forms of the properties above, as the Kotlin callers call them
    @JvmName("phoneOf") fun getPhone(): String? = phone
    /**
     * This is the reverse case: the phoneAreaCode property already compiles to getPhoneAreaCode,
     * so the function takes the JVM name phoneAreaCodeOf. Both return the same stored value.
     */
    @JvmName("phoneAreaCodeOf") fun getPhoneAreaCode(): String? = phoneAreaCode

    companion object {
        const val TAG = "DataManager"

        @Volatile
        private var sInstance: DataManager? = null
        /**
         * The instance property below also calls this. Its getter is renamed to instanceValue so
         * its JVM name does not clash with getInstance.
         */
        fun getInstance(): DataManager {
            if (sInstance == null) {
                synchronized(this) {
                    // The second check inside the lock stops two threads that both saw null from
                    // each building their own DataManager.
                    if (sInstance == null) {
                        sInstance = DataManager()
                    }
                }
            }
            // Not null here, because the block above assigns sInstance whenever it was null.
            return sInstance!!
        }

        // The form the Kotlin callers read (DataManager.instance).
        @get:JvmName("instanceValue")
        val instance: DataManager
            get() = getInstance()
    }
}
