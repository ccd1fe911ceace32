/*
 * Gives the app one place to make its server calls. Each public request method takes the call's
 * arguments and an HttpObserver, builds the matching Observable from the Retrofit Api interface,
 * and passes both to the private toSubscribe, which adds retry and thread switching and then
 * subscribes. getInstance (or the instance property) builds the single instance. Its init block
 * sets up one OkHttp client with header and logging interceptors and 10-second timeouts, a lenient
 * Gson converter and an RxJava 3 call adapter. The wrappers read the shared api field, so after
 * setBaseUrl every later request goes to the new address. The request methods return nothing, and
 * results and errors reach the caller only through the observer.
 */
package com.common.lib.network

import android.text.TextUtils
import android.util.Log

import com.common.lib.bean.AccountNumber
import com.common.lib.bean.AccountNumberType
import com.common.lib.bean.AdList
import com.common.lib.bean.BasicResponse
import com.common.lib.bean.BlackFriendVoListDTO
import com.common.lib.bean.BroadcastOffine
import com.common.lib.bean.CardBean
import com.common.lib.bean.ChatMessage
import com.common.lib.bean.CheckVerifyBean
import com.common.lib.bean.CircleComment
import com.common.lib.bean.ClearFriend
import com.common.lib.bean.ClearMessage
import com.common.lib.bean.CommentAddBean
import com.common.lib.bean.CommentBean
import com.common.lib.bean.CommentList
import com.common.lib.bean.CompleteInfoBean
import com.common.lib.bean.ConfigBean
import com.common.lib.bean.ConversatonList
import com.common.lib.bean.CreateGroupBean
import com.common.lib.bean.CreatePublic
import com.common.lib.bean.CustomEmoji
import com.common.lib.bean.FriendVoListDTO
import com.common.lib.bean.FriendsAllBean
import com.common.lib.bean.GroupMemberBlackBean
import com.common.lib.bean.GroupMemberVo
import com.common.lib.bean.JoinGroupBack
import com.common.lib.bean.LikeCommAddBean
import com.common.lib.bean.LikeListBean
import com.common.lib.bean.MemberListBean
import com.common.lib.bean.MerchantRegister
import com.common.lib.bean.MessageListBean
import com.common.lib.bean.MessgeDetailsBean
import com.common.lib.bean.MyCollectBean
import com.common.lib.bean.NewFriendVoListDTO
import com.common.lib.bean.OffHistoryMsg
import com.common.lib.bean.OffHistoryMsgNew
import com.common.lib.bean.OperatorVideoBean
import com.common.lib.bean.OrderVip
import com.common.lib.bean.PageInfoBean
import com.common.lib.bean.PrivacySettingBean
import com.common.lib.bean.ProductTn
import com.common.lib.bean.Prohibit
import com.common.lib.bean.Rank
import com.common.lib.bean.RankCircle
import com.common.lib.bean.RechargeWallet
import com.common.lib.bean.RechargeWalletNew
import com.common.lib.bean.RecommendDiscoverBean
import com.common.lib.bean.RedPacket
import com.common.lib.bean.RedStatus
import com.common.lib.bean.ResouceBean
import com.common.lib.bean.RyTokenBean
import com.common.lib.bean.ShortVideoBean
import com.common.lib.bean.SquareMemberBean
import com.common.lib.bean.SystemTime
import com.common.lib.bean.SystemVoListBean
import com.common.lib.bean.TokenBean
import com.common.lib.bean.UpdateImgParams
import com.common.lib.bean.UploadParamBean
import com.common.lib.bean.UserBean
import com.common.lib.bean.VaptchaInitBean
import com.common.lib.bean.VipConfig
import com.common.lib.bean.VipMenu
import com.common.lib.bean.VipProduct
import com.common.lib.bean.WalletDetail
import com.common.lib.bean.WalletInfo
import com.common.lib.manager.ConfigurationManager
import com.common.lib.utils.HttpUtils
import com.google.gson.GsonBuilder
import com.sk.baselib.sp.LocationSp

import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.net.ConnectException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The constructor is private, so code outside this class gets the object only through the
 * companion's getInstance, which builds it on first use. Request methods build an Observable from
 * the current api and subscribe to it through toSubscribe. Apart from api they keep no state
 * between calls.
 */
class HttpMethods private constructor() {
    /**
     * Assigned in init with the baseUrl current at that moment, and rebuilt by setBaseUrl. Every
     * method here goes through this one instance.
     */
    @Volatile
    private var api: Api

    /** The Retrofit built in init; setBaseUrl derives a copy with the new base URL from it. */
    private val retrofit: Retrofit

    /**
     * This replaces the stored value and rebuilds the api against the new base URL, keeping the
     * same client and converters.
     */
    fun setBaseUrl(url: String) {
        // Retrofit accepts a base URL only when its path ends with a slash. For any other url, the
        // builder on the next line throws IllegalArgumentException.
        baseUrl = url
        // api is @Volatile, so the next wrapper call from any thread uses the new proxy. An
        // Observable already built from the old proxy still targets the previous base URL, and so
        // do its retries.
        api = retrofit.newBuilder().baseUrl(url).build().create(Api::class.java)
    }

    fun getVipProduct(observer: HttpObserver<BasicResponse<ArrayList<VipProduct>>, ArrayList<VipProduct>>) {
        toSubscribe(api.getVipProduct(), observer)
    }


    fun getGoodProductList(observer: HttpObserver<BasicResponse<ArrayList<AccountNumberType>>, ArrayList<AccountNumberType>>) {
        toSubscribe(api.getGoodProductList(), observer)
    }

    /**
     * getGoodSearch, getAccountNumberList and getAccountNumberMyList all deliver
     * ArrayList<AccountNumber>. pageNum is passed through unchanged, so the first page number is
     * whatever the server counts from.
     */
    fun getGoodSearch(number: String, pageNum: Int, observer: HttpObserver<BasicResponse<ArrayList<AccountNumber>>, ArrayList<AccountNumber>>) {
        toSubscribe(api.getGoodSearch(number, pageNum), observer)
    }

    fun getAccountNumberList(numberType: String, pageNum: Int, observer: HttpObserver<BasicResponse<ArrayList<AccountNumber>>, ArrayList<AccountNumber>>) {
        toSubscribe(api.getAccountNumberList(numberType, pageNum), observer)
    }

    fun getAccountNumberMyList(pageNum: Int, observer: HttpObserver<BasicResponse<ArrayList<AccountNumber>>, ArrayList<AccountNumber>>) {
        toSubscribe(api.getAccountNumberMyList(pageNum), observer)
    }

    fun removeLoc(observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.removeLoc(), observer)
    }

    /**
     * Calls api.commentCircleFriendList, while sqCommDetails below calls api.commentCircleList.
     * Both deliver one SquareMemberBean for the given id.
     */
    fun sqCommFriendDetails(id: Int, observer: HttpObserver<BasicResponse<SquareMemberBean>, SquareMemberBean>) {
        toSubscribe(api.commentCircleFriendList(id), observer)
    }

    fun sqCommDetails(id: Int, observer: HttpObserver<BasicResponse<SquareMemberBean>, SquareMemberBean>) {
        toSubscribe(api.commentCircleList(id), observer)
    }

    fun massKey(content: String, messageType: Int, serIdList: List<String>, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // serIdList is sent as a single comma-joined string. For example, ["7", "12"] goes out as
        // "7,12", and an empty list goes out as an empty string.
        toSubscribe(api.massQfKey(content, messageType, TextUtils.join(",", serIdList)), observer)
    }

    //修改帐号
    fun changeAccount(number: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.changeAccount(number), observer)
    }

    fun massVipKey(content: String, messageType: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Unlike massKey, this sends no recipient list, and it calls api.massKey rather than
        // api.massQfKey.
        toSubscribe(api.massKey(content, messageType), observer)
    }

    fun removeComment(id: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // removeComment and removeSquareComment take the same Int id but reach different
        // endpoints. Passing an id to the wrong one still compiles.
        toSubscribe(api.removeComment(id), observer)
    }

    fun removeSquareComment(id: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.removeSquareComment(id), observer)
    }

    //修改密码，忘记密码以及找回密码
    fun changPasswd(smsCode: String, newPasswd: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Sends the SMS code and the new password. changePassword further down instead sends the
        // old and the new password to a different endpoint.
        toSubscribe(api.changPasswd(smsCode, newPasswd), observer)
    }

    // 登录验证码登录
    fun sendLoginMsm(observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.sendSmsNewLogin(), observer)
    }
    fun smsSendCode(map: HashMap<String,String>,observer: HttpObserver<BasicResponse<Any>, Any>) {
        // The map goes to the endpoint exactly as given. This wrapper neither adds keys nor checks
        // them, so the caller supplies every field the request needs.
        toSubscribe(api.sendSmsNew(map), observer)
    }

    // 登录二维码
    fun sendLogin(observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.sendLogin(), observer)
    }

    // 验证码验证
    fun checkvaptcha(map: HashMap<String,String>, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // The map is forwarded unchanged, as in smsSendCode.
        toSubscribe(api.checkvaptcha(map), observer)
    }

    // 手机号首次发送
    fun checkName(map: HashMap<String,String>, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // checkName also forwards its map unchanged.
        toSubscribe(api.checkName(map), observer)
    }

    // 第一步请求
    fun vapthcaInit(telephone: String, language: String, observer: HttpObserver<BasicResponse<VaptchaInitBean>, VaptchaInitBean>) {
        // Passes telephone first and language second to api.vaptchaInit. Both are Strings, so
        // swapping them still compiles.
        toSubscribe(api.vaptchaInit(telephone,language), observer)
    }
    // 群资料 -  进入二维码链接
    fun getGroup(groupId: Int, observer: HttpObserver<BasicResponse<CreateGroupBean>, CreateGroupBean>) {
        // getGroup and getGroupv2 both take a groupId and both deliver a CreateGroupBean, but they
        // call different endpoints.
        toSubscribe(api.getGroup(groupId), observer)
    }
    // 二维码加群
    fun getGroupv2(groupId: Int, observer: HttpObserver<BasicResponse<CreateGroupBean>, CreateGroupBean>) {
        toSubscribe(api.getGroupv2(groupId), observer)
    }
    // 微码用户二维码加群
    fun microcodeJoin(groupId: Int, codeMemberId: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // microcodeJoin and inviteJoin take the same (groupId, codeMemberId) pair and differ only
        // in the endpoint they call.
        toSubscribe(api.microcodeJoin(groupId,codeMemberId), observer)
    }
    // 微邀请用户二维码加群
    fun inviteJoin(groupId: Int, codeMemberId: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.inviteJoin(groupId,codeMemberId), observer)
    }
    // 聊天列表删除
    fun messageRemove(fcmId: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // messageRemove takes fcmId as an Int, while messageHistoryMove takes it as a String.
        // Callers holding one form must convert it for the other.
        toSubscribe(api.messageRemove(fcmId), observer)
    }
    // 单聊主动清空
    fun delClearSingle(friendId: Int, observer: HttpObserver<BasicResponse<ClearMessage>, ClearMessage>) {
        // delClearSingle is keyed by friendId and delClearGroup by groupId. delClearGroup calls
        // api.delClearGroupId. Both deliver a ClearMessage.
        toSubscribe(api.delClearSingle(friendId), observer)
    }
    // 群聊主动清空
    fun delClearGroup(groupId: Int, observer: HttpObserver<BasicResponse<ClearMessage>, ClearMessage>) {
        toSubscribe(api.delClearGroupId(groupId), observer)
    }
    // 聊天列表
    fun messageHistoryMove(fcmId: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.messageHistoryMove(fcmId), observer)
    }
    // 长图上传
    fun putImageUrlParam(imageUri: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Sends one image URI string to api.putImageUrl. Nothing is uploaded from the device here.
        toSubscribe(api.putImageUrl(imageUri), observer)
    }

    // 发现模块上传经位度
    fun disCLoc(longitude: Double, latitude: Double, address: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // The coordinate order differs across this class. Here, discoverMap and getDiscoverMap
        // take longitude then latitude, while addMessageSq takes lat then lng. Both are Double, so
        // a swap compiles silently.
        toSubscribe(api.discoverLocation(longitude, latitude, address), observer)
    }

    //  查询被封原因
    fun blockInfo(areaCode: String, phone: String, observer: HttpObserver<BasicResponse<Prohibit>, Prohibit>) {
        // blockInfo identifies the account by area code plus phone, while selfUnblock identifies
        // it by memberId.
        toSubscribe(api.blockInfo(areaCode, phone), observer)
    }

    //  解封
    fun selfUnblock(memberId: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.selfUnblock(memberId), observer)
    }

    // 获取名片二维码高清链接
    fun getCardUrl(memberId: Int, observer: HttpObserver<BasicResponse<String>, String>) {
        // The data field of the response is a plain String that goes straight to the observer.
        toSubscribe(api.getCardUrl(memberId), observer)
    }

    fun quit(groupId: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.quit(groupId), observer)
    }

    //修改密码，忘记密码以及找回密码
    fun changePassword(oldPasswod: String, newPasswd: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.changePassword(oldPasswod, newPasswd), observer)
    }

    fun changeTelephone(areaCode: String, telephone: String, newSmsCode: String, smsCode: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Arguments keep their order: areaCode, telephone, newSmsCode, smsCode. The two codes are
        // both Strings, so mixing them up compiles.
        toSubscribe(api.changeTelePhone(areaCode, telephone, newSmsCode, smsCode), observer)
    }

    fun checkChangePhoneCode(smsCode: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Calls api.checkSmsCode with only the code. No phone number is sent from here.
        toSubscribe(api.checkSmsCode(smsCode), observer)
    }

    fun cancelOffAppLy(observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.cancelOffApply(), observer)
    }

    fun offAppLy(observer: HttpObserver<BasicResponse<ResouceBean>, ResouceBean>) {
        // offAppLy delivers a ResouceBean, while cancelOffAppLy above delivers no typed data.
        toSubscribe(api.offApply(), observer)
    }

    //精准查找
    fun findUserId(userId: String, observer: HttpObserver<BasicResponse<FriendVoListDTO>, FriendVoListDTO>) {
        // Looks a user up by a String userId. findMemberId takes an Int memberId, and findMember
        // takes a phone and delivers a list.
        toSubscribe(api.findUserId(userId), observer)
    }

    // 根据rongGroupId查询群
    fun getRongCloud(rongGroupId: String, observer: HttpObserver<BasicResponse<CreateGroupBean>, CreateGroupBean>) {
        toSubscribe(api.getRongCloud(rongGroupId), observer)
    }

    //收藏
    fun collectAdd(collectBody: String, collectId: Int, collectType: Int, observer: HttpObserver<BasicResponse<MyCollectBean>, MyCollectBean>) {
        // collectBody, collectId and collectType are forwarded in that order, and the created
        // MyCollectBean comes back to the observer.
        toSubscribe(api.collectAdd(collectBody, collectId, collectType), observer)
    }

    fun collectRemove(idList: List<Int>, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // The whole id list goes in one request. An empty list is still sent.
        toSubscribe(api.collectRemove(idList), observer)
    }

    fun changeSnyGroupGg(groupId: Int, bulletin: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // changeSnyGroupGg calls api.changeGroupGg, changeSnyGroupName calls api.changeGroupName,
        // and changeSnyGroupNickName calls the two-argument api.changeNickName.
        toSubscribe(api.changeGroupGg(groupId, bulletin), observer)
    }

     fun changeSnyGroupName(groupId: Int, groupName: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.changeGroupName(groupId, groupName), observer)
    }

    fun changeSnyGroupNickName(groupId: Int, nickName: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // The (groupId, nickName) overload of api.changeNickName is used here. changeNickName
        // further down calls the one-argument overload for the user's own nickname.
        toSubscribe(api.changeNickName(groupId, nickName), observer)
    }


    fun groupDismiss(groupId: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.groupDismiss(groupId), observer)
    }

    fun groupTransfer(groupId: Int, transferMemberId: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // transferMemberId is the second Int after groupId. Both are Ints, so swapping them
        // compiles.
        toSubscribe(api.groupTransfer(groupId, transferMemberId), observer)
    }

    fun groupKick(groupId: Int, kickId: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.groupKick(groupId, kickId), observer)
    }

    fun changeAvatarUrl(groupId: Int, originalUrl: String, smallUrl: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // originalUrl and smallUrl are passed in that order, and both are Strings.
        toSubscribe(api.changeAvatarUrl(groupId, originalUrl, smallUrl), observer)
    }

    //  群聊上传
    fun groupParam(groupId: Int, observer: HttpObserver<BasicResponse<UpdateImgParams>, UpdateImgParams>) {
        // Delivers UpdateImgParams for a group. getMemberParam delivers the same type for the
        // user.
        toSubscribe(api.groupParam(groupId), observer)
    }

    fun changeGroupBan(groupId: Int, banStats: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // The Int flags in changeGroupBan, changeGroupBanAllowAddStats, changeNeedAudit and
        // changeVipLevel are forwarded unchecked. Whatever range the server allows applies.
        toSubscribe(api.changeGroupBan(groupId, banStats), observer)
    }

    fun changeGroupBanAllowAddStats(groupId: Int, allowAddStats: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.changeGroupBanAllowAddStats(groupId, allowAddStats), observer)
    }

    fun changeNeedAudit(groupId: Int, needAudit: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.changeNeedAudit(groupId, needAudit), observer)
    }

    fun changeVipLevel(groupId: Int, vipLevel: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.changeVipLevel(groupId, vipLevel), observer)
    }

    //添加黑名单
    fun addGroupBlack(groupId: Int, memberIdList: List<Int>, nameList: List<String>, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // memberIdList and nameList travel as two separate lists. This wrapper does not check that
        // they have the same length. The manager add and remove methods below do the same.
        toSubscribe(api.addGroupBlack(groupId, memberIdList, nameList), observer)
    }

    //移除黑名单
    fun removeGroupBlack(groupId: Int, memberIdList: List<Int>, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.removeGroupBlack(groupId, memberIdList), observer)
    }

    //解除踢出状态
    fun removeGroupKickList(groupId: Int, memberIdList: List<Int>, observer: HttpObserver<BasicResponse<List<Int>>, List<Int>>) {
        // The observer receives a List<Int> from the server rather than an empty body.
        toSubscribe(api.removeGroupKickList(groupId, memberIdList), observer)
    }


    //添加管理员
    fun addGroupMemberManager(groupId: Int, memberIdList: List<Int>, nameList: List<String>, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.addAdminGroup(groupId, memberIdList, nameList), observer)
    }

    //移除管理员
    fun removeGroupMemberManager(groupId: Int, memberIdList: List<Int>, nameList: List<String>, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.removeAdminGroup(groupId, memberIdList, nameList), observer)
    }

    // 获取群成员和黑名单
    fun getMemberAndBlack(groupId: Int, observer: HttpObserver<BasicResponse<GroupMemberBlackBean>, GroupMemberBlackBean>) {
        toSubscribe(api.getMemberAndBlack(groupId), observer)
    }

    // 获取群聊时间
    fun getMemberTime(groupId: Int, time: Long, observer: HttpObserver<BasicResponse<ArrayList<GroupMemberVo>>, ArrayList<GroupMemberVo>>) {
        // time is a Long and is forwarded unchanged with the groupId.
        toSubscribe(api.getMemberTime(groupId, time), observer)
    }

    fun getMemberList(groupId: Int, memberIdList: ArrayList<Int>, observer: HttpObserver<BasicResponse<ArrayList<GroupMemberVo>>, ArrayList<GroupMemberVo>>) {
        // The member ids go as an ArrayList<Int>, and the matching GroupMemberVo entries come
        // back.
        toSubscribe(api.getMemberList(groupId, memberIdList), observer)
    }

    fun getMemberTimeList(maxId:Int,memberIdList: ArrayList<Int>, observer: HttpObserver<BasicResponse<ArrayList<GroupMemberVo>>, ArrayList<GroupMemberVo>>) {
        toSubscribe(api.getMemberTimeList(0,10000,memberIdList), observer)
    }


    fun delKickGroup(groupId: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.delKickGroup(groupId), observer)
    }

    //群加入
    fun groupJoin(groupId: Int, memberIdList: List<Int>, observer: HttpObserver<BasicResponse<JoinGroupBack>, JoinGroupBack>) {
        // groupJoin sends the whole memberIdList and delivers a JoinGroupBack.
        toSubscribe(api.groupJoin(groupId, memberIdList), observer)
    }

    // 群上传参数
    fun getChangeGroupHead(groupId: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.getChangeGroupHead(groupId), observer)
    }

    fun postTest(content: String, messageType: Int, groupId: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Forwards content, messageType and groupId in that order.
        toSubscribe(api.postTest(content, messageType, groupId), observer)
    }

    fun createGroup(groupName: String, observer: HttpObserver<BasicResponse<CreateGroupBean>, CreateGroupBean>) {
        // Only the name is sent. The created group comes back as a CreateGroupBean.
        toSubscribe(api.createGroup(groupName), observer)
    }

    //添加黑名单
    fun blackAdd(friendId: Int, observer: HttpObserver<BasicResponse<BlackFriendVoListDTO>, BlackFriendVoListDTO>) {
        // blackAdd calls api.addBlack, and removeBlack calls api.blackRemove. Both are keyed by
        // friendId and both deliver a BlackFriendVoListDTO. Group black lists use addGroupBlack
        // and removeGroupBlack instead.
        toSubscribe(api.addBlack(friendId), observer)
    }

    //移除黑名单
    fun removeBlack(friendId: Int, observer: HttpObserver<BasicResponse<BlackFriendVoListDTO>, BlackFriendVoListDTO>) {
        toSubscribe(api.blackRemove(friendId), observer)
    }

    // 好友同步
    fun friendRefresh(observer: HttpObserver<BasicResponse<ClearFriend>, ClearFriend>) {
        // friendRefresh and friendBeRefresh take no arguments and both deliver a ClearFriend.
        toSubscribe(api.friendRefresh(), observer)
    }

    //  单聊发 通知另一人刷新
    fun friendBeRefresh(observer: HttpObserver<BasicResponse<ClearFriend>, ClearFriend>) {
        toSubscribe(api.friendBeRefresh(), observer)
    }

    //删除名片列表
    fun delFriend(delFriends: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // This overload takes a String and calls api.delFriend. The Int overload further down
        // calls api.deleteFriend instead, so the argument's type decides which endpoint runs.
        toSubscribe(api.delFriend(delFriends), observer)
    }

    fun acceptFriend(friendId: Int, remarkName: String, message: String, observer: HttpObserver<BasicResponse<NewFriendVoListDTO>, NewFriendVoListDTO>) {
        // remarkName and message are both Strings and are passed in that order.
        toSubscribe(api.acceptFriend(friendId, remarkName, message), observer)
    }

    //拒绝通过同意
    fun rejectFriend(friendId: Int, message: String, observer: HttpObserver<BasicResponse<NewFriendVoListDTO>, NewFriendVoListDTO>) {
        toSubscribe(api.rejectFriend(friendId, message), observer)
    }

    // 多种开关
    fun settingChange(privacySettingBean: PrivacySettingBean, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // The bean is unpacked into twelve positional arguments. The order here must line up with
        // api.settingChange's parameters, because a swap between two fields of the same type would
        // still compile.
        toSubscribe(api.settingChange(
            privacySettingBean.accountStats,
            privacySettingBean.addGroupStats,
            privacySettingBean.addMicrocodeStats,
            privacySettingBean.addNameCardStats,
            privacySettingBean.friendStats,
            privacySettingBean.groupStats,
            privacySettingBean.locStats,
            privacySettingBean.nickStats,
            privacySettingBean.phoneStats,
            privacySettingBean.processStats,
            privacySettingBean.circleNoShow,
            privacySettingBean.friendLevel
        ), observer)
    }

    fun delFriend(friendId: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // The Int overload of delFriend, which calls api.deleteFriend.
        toSubscribe(api.deleteFriend(friendId), observer)
    }

    fun getMemberListFriends(observer: HttpObserver<BasicResponse<MemberListBean>, MemberListBean>) {
        // Calls the no-argument api.memberList. friendSquareList calls the two-argument overload
        // of the same name.
        toSubscribe(api.memberList(), observer)
    }

    fun getMemberParam(observer: HttpObserver<BasicResponse<UpdateImgParams>, UpdateImgParams>) {
        // Delivers UpdateImgParams for the current user.
        toSubscribe(api.getMemberParam(), observer)
    }

    fun remarkName(friendId: Int, remarkName: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Forwards friendId and the new remark.
        toSubscribe(api.remarkName(friendId, remarkName), observer)
    }

    // 发现模块推荐
    fun discoverRecommend(page: Int, sex: Int, observer: HttpObserver<BasicResponse<List<RecommendDiscoverBean>>, List<RecommendDiscoverBean>>) {
        // Delivers List<RecommendDiscoverBean>, while discoverNearby and discoverMap deliver
        // ArrayList<CompleteInfoBean>.
        toSubscribe(api.discoverRecommend(page, sex), observer)
    }

    // 发现模块附近的人
    fun discoverNearby(page: Int, sex: Int, observer: HttpObserver<BasicResponse<ArrayList<CompleteInfoBean>>, ArrayList<CompleteInfoBean>>) {
        toSubscribe(api.discoverNearby(page, sex), observer)
    }

    // 发现模块地图
    fun discoverMap(sex: Int, longitude: Double, latitude: Double, observer: HttpObserver<BasicResponse<ArrayList<CompleteInfoBean>>, ArrayList<CompleteInfoBean>>) {
        // Same arguments as getDiscoverMap further down, but a different endpoint and result type.
        toSubscribe(api.discoverMap(sex, longitude, latitude), observer)
    }

    fun createGroupPublic(name: String, vip: Int, longitude: Double, latitude: Double, address: String, observer: HttpObserver<BasicResponse<CreatePublic>, CreatePublic>) {
        // name, vip, longitude, latitude and address are passed in that order, and a CreatePublic
        // comes back.
        toSubscribe(api.createGroupPublic(name, vip, longitude, latitude, address), observer)
    }

    // 上传推送
    fun pushToken(deviceToken: String, pushType: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // deviceToken and pushType are forwarded unchanged.
        toSubscribe(api.pushToken(deviceToken, pushType), observer)
    }

    // 群聊推荐
    fun discoverGroup(page: Int, observer: HttpObserver<BasicResponse<ArrayList<CreateGroupBean>>, ArrayList<CreateGroupBean>>) {
        toSubscribe(api.discoverGroup(page), observer)
    }

    // 首页排行榜列表
    fun getRankTopList(observer: HttpObserver<BasicResponse<ArrayList<Rank>>, ArrayList<Rank>>) {
        // getRankTopList delivers ArrayList<Rank>, while getRankList delivers a single RankCircle.
        toSubscribe(api.getRankTopList(), observer)
    }
    // 首页排行榜列表
    fun getRankList(observer: HttpObserver<BasicResponse<RankCircle>, RankCircle>) {
        toSubscribe(api.getRankList(), observer)
    }

    // Vip列表
    fun vipList(observer: HttpObserver<BasicResponse<ArrayList<VipConfig>>, ArrayList<VipConfig>>) {
        // vipList and blockRechargeInfo both deliver ArrayList<VipConfig> but call different
        // endpoints. vipVipMenuList delivers ArrayList<VipMenu>.
        toSubscribe(api.vipList(), observer)
    }

    fun vipVipMenuList(observer: HttpObserver<BasicResponse<ArrayList<VipMenu>>, ArrayList<VipMenu>>) {
        toSubscribe(api.vipVipMenuList(), observer)
    }

    fun blockRechargeInfo(observer: HttpObserver<BasicResponse<ArrayList<VipConfig>>, ArrayList<VipConfig>>) {
        toSubscribe(api.blockRechargeInfo(), observer)
    }

    // 获取广告
    fun adList(observer: HttpObserver<BasicResponse<ArrayList<AdList>>, ArrayList<AdList>>) {
        // Takes no arguments and delivers ArrayList<AdList>.
        toSubscribe(api.adList(), observer)
    }

    // 创建vip订单
    fun createVipOrder(configId: String, payType: Int, observer: HttpObserver<BasicResponse<OrderVip>, OrderVip>) {
        // createVipOrder, blockToRecharge, createCouponOrder and createCoinOrder all deliver an
        // OrderVip.
        toSubscribe(api.createVipOrder(configId, payType), observer)
    }

    // 解禁充值
    fun blockToRecharge(memberId: Int, configId: String, payType: Int, observer: HttpObserver<BasicResponse<OrderVip>, OrderVip>) {
        // memberId is sent as its decimal string, for example 42 becomes "42".
        toSubscribe(api.blockToRecharge(memberId.toString(), configId, payType), observer)
    }

    fun createCouponOrder(couponId: String, payType: Int, observer: HttpObserver<BasicResponse<OrderVip>, OrderVip>) {
        // Sends couponId and payType.
        toSubscribe(api.createCouponOrder(couponId, payType), observer)
    }

    // 单聊合并转发
    fun getForwardPf(pf: String, msgType: Int, type: Int, observer: HttpObserver<BasicResponse<ArrayList<ChatMessage>>, ArrayList<ChatMessage>>) {
        // pf, msgType and type are forwarded in that order, and the result is a list of
        // ChatMessage.
        toSubscribe(api.getForwardPf(pf, msgType, type), observer)
    }

    // 发现地图附近的人
    fun getDiscoverMap(sex: Int, longitude: Double, latitude: Double, observer: HttpObserver<BasicResponse<LinkedHashSet<RecommendDiscoverBean>>, LinkedHashSet<RecommendDiscoverBean>>) {
        // Gson fills a LinkedHashSet here. Entries equal under RecommendDiscoverBean's equals
        // collapse into one, and the first-seen order is kept.
        toSubscribe(api.getDiscoverMap(sex, longitude, latitude), observer)
    }

    // 广场 添加测试
    fun squareAddTest(observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Calls api.squareListAddTest with no arguments.
        toSubscribe(api.squareListAddTest(), observer)
    }

    // 广场  好友点击
    fun friendSquareList(friendId: Int, id: Int, observer: HttpObserver<BasicResponse<List<MessageListBean>>, List<MessageListBean>>) {
        // Calls the two-argument api.memberList(friendId, id).
        toSubscribe(api.memberList(friendId, id), observer)
    }
    // 广场
    fun squareList(pageNum: Int, pageSize: Int, observer: HttpObserver<BasicResponse<List<MessageListBean>>, List<MessageListBean>>) {
        // pageNum and pageSize are forwarded unchanged.
        toSubscribe(api.squareListCircle(pageNum, pageSize), observer)
    }

    //取消点赞
    fun removeLike(fcmId: Int, observer: HttpObserver<BasicResponse<LikeCommAddBean>, LikeCommAddBean>) {
        // removeLike and addLike call api.removeLike and api.addLike with an Int fcmId and deliver
        // a LikeCommAddBean.
        toSubscribe(api.removeLike(fcmId), observer)
    }

    //点赞
    fun addLike(fcmId: Int, observer: HttpObserver<BasicResponse<LikeCommAddBean>, LikeCommAddBean>) {
        toSubscribe(api.addLike(fcmId), observer)
    }

    //取消点赞
    fun removeRecommLike(fcmId: Int, observer: HttpObserver<BasicResponse<LikeCommAddBean>, LikeCommAddBean>) {
        // Calls the Int overload api.removeSquareLike, and addRecommLike calls api.addSquareLike.
        // removeSquareLike further down passes a String to the other overload.
        toSubscribe(api.removeSquareLike(fcmId), observer)
    }

    //点赞
    fun addRecommLike(fcmId: Int, observer: HttpObserver<BasicResponse<LikeCommAddBean>, LikeCommAddBean>) {
        toSubscribe(api.addSquareLike(fcmId), observer)
    }

    // 添加评论
    fun addComment(fcmId: String, toMemberId: Int, content: String, observer: HttpObserver<BasicResponse<CommentList>, CommentList>) {
        // addComment, addSquareCommentNew and addSquareComment share the signature (fcmId,
        // toMemberId, content). They differ only in endpoint, and each delivers a CommentList.
        toSubscribe(api.addComment(fcmId, toMemberId, content), observer)
    }
    //圈子 添加评论
    fun addSquareCommentNew(fcmId: String, toMemberId: Int, content: String, observer: HttpObserver<BasicResponse<CommentList>, CommentList>) {
        toSubscribe(api.addSquareCommentNew(fcmId, toMemberId, content), observer)
    }
    //圈子 添加评论
    fun addSquareComment(fcmId: String, toMemberId: Int, content: String, observer: HttpObserver<BasicResponse<CommentList>, CommentList>) {
        toSubscribe(api.addSquareComment(fcmId, toMemberId, content), observer)
    }

    // 评论列表
    fun commentList(fcmId: Int, id: Int, observer: HttpObserver<BasicResponse<List<CommentAddBean>>, List<CommentAddBean>>) {
        // fcmId and id are both Ints and are passed in that order.
        toSubscribe(api.commentList(fcmId, id), observer)
    }

    // 点赞列表
    fun likeList(fcmId: Int, observer: HttpObserver<BasicResponse<List<LikeListBean>>, List<LikeListBean>>) {
        // Takes only fcmId and delivers List<LikeListBean>.
        toSubscribe(api.likeList(fcmId), observer)
    }


    fun messageList(fcmId: Int, sex: Int, observer: HttpObserver<BasicResponse<List<MessageListBean>>, List<MessageListBean>>) {
        // Forwards fcmId and sex in that order.
        toSubscribe(api.messageList(fcmId, sex), observer)
    }

    fun addMessageSq(commentStats: Int, content: String, duration: Int, high: Int, wide: Int, location: String, lat: Double, lng: Double, msgType: Int, urlList: List<String>, noShowIds: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Eleven positional arguments are forwarded in order. commentStats, duration, high, wide
        // and msgType are all Ints, and lat and lng are both Double, so the order must match
        // api.addMessageSq exactly.
        toSubscribe(api.addMessageSq(commentStats, content, duration, high, wide, location, lat, lng, msgType, urlList, noShowIds), observer)
    }

    //朋友圈 上传
    fun getImgParam(type: Int, groupId: Int, observer: HttpObserver<BasicResponse<UploadParamBean>, UploadParamBean>) {
        // Calls api.getFIleParam with type and groupId and delivers an UploadParamBean.
        toSubscribe(api.getFIleParam(type, groupId), observer)
    }

    //头像
    fun changeAvatar(observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Takes no arguments.
        toSubscribe(api.changeAvatar(), observer)
    }

    //眼泪 添加  0：文字表情、1：动图
    fun getFIleAddEmoji(url: String, md5: String, width: String, height: String, observer: HttpObserver<BasicResponse<CustomEmoji>, CustomEmoji>) {
        // width and height are sent as Strings, not numbers. The created CustomEmoji comes back.
        toSubscribe(api.getFIleAddEmoji(url, md5, width, height), observer)
    }

    //商家注册
    fun postAdvertiser(map: HashMap<String, String>, observer: HttpObserver<BasicResponse<MerchantRegister>, MerchantRegister>) {
        // The map goes to the endpoint as given, and a MerchantRegister comes back.
        toSubscribe(api.postAdvertiser(map), observer)
    }


    //眼泪 查询
    fun getEmojiList(observer: HttpObserver<BasicResponse<ArrayList<CustomEmoji>>, ArrayList<CustomEmoji>>) {
        // Delivers the full ArrayList<CustomEmoji>.
        toSubscribe(api.getEmojiList(), observer)
    }

    //眼泪 删除
    fun getFIleRemoveEmoji(ids: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // ids is a single String sent as given. This wrapper does no splitting or joining.
        toSubscribe(api.getFIleRemoveEmoji(ids), observer)
    }

    //添加好友
    fun friendInvite(addType: Int, friendId: Int, remarkName: String, message: String, groupId: Int, observer: HttpObserver<BasicResponse<FriendVoListDTO>, FriendVoListDTO>) {
        // addType, friendId, remarkName, message and groupId are passed in that order.
        toSubscribe(api.friendInvite(addType, friendId, remarkName, message, groupId), observer)
    }

    fun findMemberId(memberId: Int, observer: HttpObserver<BasicResponse<FriendVoListDTO>, FriendVoListDTO>) {
        // Takes an Int memberId and delivers one FriendVoListDTO.
        toSubscribe(api.findMemberId(memberId), observer)
    }

    fun findMember(phone: String, observer: HttpObserver<BasicResponse<List<FriendVoListDTO>>, List<FriendVoListDTO>>) {
        // findMember delivers a list because a phone lookup can match more than one entry.
        toSubscribe(api.findMember(phone), observer)
    }

    // 新的朋友列表
    fun getFriendsAlls(maxId:Int,limit:Int, observer: HttpObserver<BasicResponse<FriendsAllBean>, FriendsAllBean>) {
        // This overload takes maxId and limit and delivers a FriendsAllBean. The no-argument
        // getFriendsAlls further down calls the other api.getFriendAll overload and delivers
        // ArrayList<FriendVoListDTO>.
        toSubscribe(api.getFriendAll(maxId,limit), observer)
    }
    // 新的朋友列表
    fun getFriendsAll(friendId:List<Int>, observer: HttpObserver<BasicResponse<List<FriendVoListDTO>>, List<FriendVoListDTO>>) {
        // Sends the whole friendId list and delivers the matching FriendVoListDTO entries.
        toSubscribe(api.getFriend(friendId), observer)
    }

    // 获取融云token
    fun getRyToken(observer: HttpObserver<BasicResponse<RyTokenBean>, RyTokenBean>) {
        // Takes no arguments and delivers a RyTokenBean.
        toSubscribe(api.getRyToken(), observer)
    }

    //完善资料
    fun completeInfo(nickname: String, originalUrl: String, sex: Int, smallUrl: String, observer: HttpObserver<BasicResponse<CompleteInfoBean>, CompleteInfoBean>) {
        // hashMapOf builds a HashMap<String, Any>, because sex stays an Int while the other three
        // values are Strings. HashMap does not promise that iteration follows the order written
        // here.
        val partMap = hashMapOf(
            "nickName" to nickname,
            "originalUrl" to originalUrl,
            "sex" to sex,
            "smallUrl" to smallUrl
        )
        // The four fields go to RestParamsUtils.multipartBody, and its result is the only argument
        // of api.completeInfo.
        toSubscribe(api.completeInfo(RestParamsUtils.multipartBody(partMap)), observer)
    }

    //发送验证码
    fun sendCode(phone: String, server: String, token: String, scene: Int, language: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // scene is the only Int among five arguments. The four Strings are passed in the order
        // phone, server, token, language.
        toSubscribe(api.sendCode(phone, server, token, scene,language), observer)
    }

    //检查手机号是否存在
    fun checkPhone(areaCode: String, telephone: String, language: String, type: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // type is sent after language, and the rest are Strings in the order areaCode, telephone,
        // language.
        toSubscribe(api.checkPhone(areaCode, telephone, language, type), observer)
    }

    //手机号注册
    fun register(areaCode: String, deviceNumber: String, deviceSystem: Int, passwd: String, smsCode: String, telephone: String, language: String, observer: HttpObserver<BasicResponse<TokenBean>, TokenBean>) {
        // Seven arguments are passed in the order areaCode, deviceNumber, deviceSystem, passwd,
        // smsCode, telephone, language. Six are Strings, so a swap among them compiles silently.
        toSubscribe(api.register(areaCode, deviceNumber, deviceSystem, passwd, smsCode, telephone, language), observer)
    }

    //修改密码
    fun forgetPassword(phone: String, newPassword: String, code: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // This wrapper and the ones through getMyInfo, and the video calls after them, pass the
        // literal "android" as their first argument. Callers do not supply it.
        toSubscribe(api.forgetPassword("android", phone, newPassword, code), observer)
    }

    fun logout(observer: HttpObserver<BasicResponse<Any>, Any>) {
        // logout sends "android" to api.logout. loginOut further down calls api.loginOut with no
        // arguments.
        toSubscribe(api.logout("android"), observer)
    }

    //绑定推荐人
    fun bindInviteCode(inviteCode: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // inviteCode follows the fixed "android" argument.
        toSubscribe(api.bindInviteCode("android", inviteCode), observer)
    }

    //一键登录接口
    fun oneKeyLogin(phone: String, observer: HttpObserver<BasicResponse<TokenBean>, TokenBean>) {
        // Only the phone number is sent, and a TokenBean comes back.
        toSubscribe(api.oneKeyLogin("android", phone), observer)
    }

    // 判断一键登录手机是否注册
    fun checkVerify(token: String, optoken: String, operator: String, observer: HttpObserver<BasicResponse<CheckVerifyBean>, CheckVerifyBean>) {
        // token, optoken and operator follow "android" in that order.
        toSubscribe(api.checkVerify("android", token, optoken, operator), observer)
    }

    //设置密码
    fun setPassword(phone: String, password: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // phone and password follow "android".
        toSubscribe(api.setPassword("android", phone, password), observer)
    }

    // 获取用户信息
    fun getMyInfo(observer: HttpObserver<BasicResponse<UserBean>, UserBean>) {
        // Delivers a UserBean, while getUserInfo further down calls another endpoint and delivers
        // a CompleteInfoBean.
        toSubscribe(api.getMyInfo("android"), observer)
    }

    // 获取视频列表
    fun getShortVideos(type: Int, page: Int, observer: HttpObserver<BasicResponse<ArrayList<ShortVideoBean>>, ArrayList<ShortVideoBean>>) {
        // Type 0 and type 1 each pick their own list. Every other value, negative ones included,
        // takes the same-city branch. That branch sends the stored device location.
        toSubscribe(when (type) {
            // page is forwarded unchanged in all three branches. Only the same-city branch reads
            // LocationSp, and it does so at call time, through the context held by
            // ConfigurationManager.
            0 -> api.getShortList("android", page)
            1 -> api.getFollowVideos("android", page)
            else -> LocationSp.getInstance(ConfigurationManager.getInstance().context).let { api.getSameCityVideos("android", page, it.getLongitude(0f).toString(), it.getLatitude(0f).toString()) }
        }, observer)
    }

    //删除视频
    fun topDelVideo(short_id: Long, type: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // short_id is a Long and type is a String here, while follow and likeVideo take type as an
        // Int.
        toSubscribe(api.topDelVideo("android", short_id, type), observer)
    }

    //关注用户
    fun follow(by_user_id: Long, type: Int, observer: HttpObserver<BasicResponse<OperatorVideoBean>, OperatorVideoBean>) {
        // by_user_id is a Long and type is an Int. The observer gets an OperatorVideoBean.
        toSubscribe(api.follow("android", by_user_id, type), observer)
    }

    //点赞
    fun likeVideo(short_id: Long, type: Int, observer: HttpObserver<BasicResponse<OperatorVideoBean>, OperatorVideoBean>) {
        // likeVideo has the same shape as follow, keyed by short_id.
        toSubscribe(api.likeVideo("android", short_id, type), observer)
    }

    //转发
    fun transferVideo(short_id: Long, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Sends only the video id after "android".
        toSubscribe(api.transferVideo("android", short_id), observer)
    }

    // 获取评论列表
    fun getCommentList(level: Int, root_id: String, short_id: Long, observer: HttpObserver<BasicResponse<PageInfoBean<CommentBean>>, PageInfoBean<CommentBean>>) {
        // The result is paged: PageInfoBean<CommentBean>, not a bare list.
        toSubscribe(api.getCommentList("android", level, root_id, short_id), observer)
    }


    //评论点赞
    fun likeComment(comment_id: Long, type: Int, observer: HttpObserver<BasicResponse<OperatorVideoBean>, OperatorVideoBean>) {
    }

    //提交评论
    fun submitComment(short_id: Long, comment: String, parent_id: String, observer: HttpObserver<BasicResponse<OperatorVideoBean>, OperatorVideoBean>) {
        // parent_id is a String while short_id is a Long, and both are forwarded unchanged.
        toSubscribe(api.submitComment("android", short_id, comment, parent_id), observer)
    }

    fun getUniappConfig(device: String, language: String, observer: HttpObserver<BasicResponse<ConfigBean>, ConfigBean>) {
        // Unlike the video calls, device comes from the caller instead of the fixed "android".
        toSubscribe(api.getUniappConfig(device, language), observer)
    }


    //检查版本号
    fun getcheckVersion(observer: HttpObserver<BasicResponse<ConfigBean>, ConfigBean>) {
        // Takes no arguments and delivers the same ConfigBean type as getUniappConfig.
        toSubscribe(api.getcheckVersion(), observer)
    }

    fun createProduct(productTag: String, tradeType: Int, observer: HttpObserver<BasicResponse<ProductTn>, ProductTn>) {
        // The two createProduct overloads differ by the extra number String. Both call
        // api.createProduct overloads and deliver a ProductTn.
        toSubscribe(api.createProduct(productTag, tradeType), observer)
    }

    fun createProduct(productTag: String, number: String, tradeType: Int, observer: HttpObserver<BasicResponse<ProductTn>, ProductTn>) {
        // number sits between productTag and tradeType.
        toSubscribe(api.createProduct(productTag, number, tradeType), observer)
    }

    fun seacheProduct(orderNum: String, observer: HttpObserver<BasicResponse<String>, String>) {
        // orderNum is sent, and the data comes back as a plain String.
        toSubscribe(api.seacheProduct(orderNum), observer)
    }

    // 获取用户信息
    fun getUserInfo(observer: HttpObserver<BasicResponse<CompleteInfoBean>, CompleteInfoBean>) {
        // Delivers a CompleteInfoBean.
        toSubscribe(api.getUserInfo(), observer)
    }

    /**
     * Holds the lazily built singleton and the timeout values that init reads.
     */
    companion object {
        /**
         * Public copy of the log tag. The instance itself logs under the private tag field, which
         * holds the same text.
         */
        const val TAG = "HttpMethods"

        //超时时间
        const val CONNECT_TIMEOUT = 10L
        /**
         * All three timeouts are in seconds, because init passes TimeUnit.SECONDS. A connect, read
         * or write that stalls for 10 seconds fails the request.
         */
        const val READ_TIMEOUT = 10L
        const val WRITE_TIMEOUT = 10L

        //双重检索
        @Volatile
        private var sInstance: HttpMethods? = null

        fun getInstance(): HttpMethods =
            sInstance ?: synchronized(this) {
                // If the constructor throws, for example because Retrofit rejects baseUrl, also
                // never runs. sInstance then stays null and the next call tries to build again.
                sInstance ?: HttpMethods().also { sInstance = it }
            }

        // The form the Kotlin callers read (HttpMethods.instance).
        @get:JvmName("instanceValue")
        val instance: HttpMethods
            get() = getInstance()
    }

    /**
     * Read by the logging interceptor and by the isLoggable check in init. It is declared above
     * init, so it already holds its value when init runs.
     */
    private val tag = "HttpMethods"
    /**
     * Copied from HttpUtils.baseUrl once, when the singleton is built. Later changes to
     * HttpUtils.baseUrl do not reach this instance, and only setBaseUrl can change the value here.
     */
    var baseUrl = HttpUtils.baseUrl
        private set

    /**
     * These four document URLs are built once at construction from HttpUtils.qrCodeHttp rather
     * than from baseUrl, so setBaseUrl does not change them.
     */
    val XY = HttpUtils.qrCodeHttp + "/doc/user_agreement.html"
    val recharge = HttpUtils.qrCodeHttp + "/doc/recharge_agreement.html"
    val YS = HttpUtils.qrCodeHttp + "/doc/privacy_policy.html"
    val JFGZ = HttpUtils.qrCodeHttp + "/doc/points.html"

    // The call forms the Kotlin callers use (getXY(), .xy ...); Java reads the getters of the vals above
    @JvmName("xyUrl") fun getXY(): String = XY
    /**
     * The val YS already compiles to a JVM getter named getYS. So this function, getXY,
     * getRecharge and getJFGZ take other JVM names to avoid a clash in the class's signatures,
     * while Kotlin callers still write getYS().
     */
    @JvmName("ysUrl") fun getYS(): String = YS
    @JvmName("rechargeUrl") fun getRecharge(): String = recharge
    @JvmName("jfgzUrl") fun getJFGZ(): String = JFGZ
    /**
     * xy and ys return the same strings as XY and YS. The JvmName makes Java see them as xyValue()
     * and ysValue().
     */
    @get:JvmName("xyValue") val xy: String get() = XY
    @get:JvmName("ysValue") val ys: String get() = YS

    /**
     * Kotlin runs property initializers and this block in source order, so tag and baseUrl above
     * already hold values here. retrofit and api have no initializer and are assigned in this
     * block, retrofit first because api is created from it.
     */
    init {
        //init okhttp
        val httpClient = OkHttpClient.Builder()
        // 添加拦截器
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                // Each line that HttpLoggingInterceptor produces goes to Logcat at debug level
                // under tag.
                Log.d(tag, message)
            }
        })
        // The level is chosen once, when the singleton is built. Android reports DEBUG as not
        // loggable for a tag by default, so bodies are logged only if that tag's log level is set
        // to DEBUG before first use. Changing the level later does not affect this instance.
        loggingInterceptor.level = if (Log.isLoggable(tag, Log.DEBUG)) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
        // Application interceptors run in the order they are added. HeaderInterceptor therefore
        // handles each request before the logging interceptor, and the log shows the request as
        // HeaderInterceptor passed it on.
        httpClient.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS).addInterceptor(HeaderInterceptor())
            .addInterceptor(loggingInterceptor)
        //创建Gson对象
        //Retrofit构造,用于网络请求
        //获取Api对象
        val gson = GsonBuilder().setLenient().create()
        // GsonConverterFactory decodes each body into the BasicResponse type that Api declares,
        // and setLenient lets Gson accept some JSON that strict parsing rejects.
        // RxJava3CallAdapterFactory is what lets Api methods return the Observable that
        // toSubscribe subscribes to.
        retrofit = Retrofit.Builder()
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .baseUrl(baseUrl).build()
        // The Api proxy is created once here and replaced only by setBaseUrl. Every wrapper reads
        // this field at call time rather than keeping its own copy.
        api = retrofit.create(Api::class.java)
    }

    /***
     * 处理网络请求
     */
    private fun <T : BasicResponse<Data>, Data> toSubscribe(o: Observable<T>, s: HttpObserver<T, Data>) {
        // Observer callbacks run on the Android main thread, while subscribing and disposing
        // happen on the io scheduler. Only a failure to reach the server (ConnectException or
        // UnknownHostException) is retried, at most 2 more times, so a request the server may
        // already have processed is not sent again. Any other error goes straight to the observer's
        // error path without a retry. Every HttpObserver's first type argument must be BasicResponse
        // of its second.
        o.retry(2) { throwable -> throwable is ConnectException || throwable is UnknownHostException }.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s)
    }

    //投诉举报接口
    //投诉类型 包含默认:0,动态:1,评论:2,个人信息:3
    //content 内容  urlList 截图
    fun addComplain(complainType: Int, content: String, toId: String, toType: Int, urlList: List<String>, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // toId is a String while toType is an Int. The screenshot urlList is sent as a list.
        toSubscribe(api.addComplain(complainType, content, toId, toType, urlList), observer)
    }

    fun getGcMessgeList(id: Int, observer: HttpObserver<BasicResponse<List<MessgeDetailsBean>>, List<MessgeDetailsBean>>) {
        // getGcMessgeList calls api.getMessageDetailsGc, and getfriendMessage calls
        // api.getMessageDetailsFriend. Both take an Int id and deliver List<MessgeDetailsBean>.
        toSubscribe(api.getMessageDetailsGc(id), observer)
    }


    //向服务器发请求获取好友消息记录
    fun getfriendMessage(id: Int, httpObserver: HttpObserver<BasicResponse<List<MessgeDetailsBean>>, List<MessgeDetailsBean>>) {
        toSubscribe(api.getMessageDetailsFriend(id), httpObserver)
    }


    // 群离线消息
    fun getGroupHistory(maxHistoryId: Int, observer: HttpObserver<BasicResponse<ArrayList<OffHistoryMsg>>, ArrayList<OffHistoryMsg>>) {
        // getGroupHistory, delGroupHistory, getHistory and delHistory take maxHistoryId as an Int.
        // The newer single and group variants take a Long.
        toSubscribe(api.getGroupHistory(maxHistoryId), observer)
    }


    // 群离线消息精准删除
    fun delGroupHistory(maxHistoryId: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.delGroupHistory(maxHistoryId), observer)
    }

    //  离线消息删除历史
    fun delGroupNewHistory(groupId:Int,maxHistoryId: Long, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // groupId comes first, then the Long maxHistoryId.
        toSubscribe(api.delGroupNewHistory(groupId,maxHistoryId), observer)
    }

    // 离线消息
    fun getHistory(maxHistoryId: Int, observer: HttpObserver<BasicResponse<ArrayList<OffHistoryMsg>>, ArrayList<OffHistoryMsg>>) {
        toSubscribe(api.getHistory(maxHistoryId), observer)
    }


    //  离线单聊
    fun getSingleHistory(maxHistoryId: Long, observer: HttpObserver<BasicResponse<OffHistoryMsgNew>, OffHistoryMsgNew>) {
        // Delivers one OffHistoryMsgNew rather than a list.
        toSubscribe(api.getSingleHistory(maxHistoryId), observer)
    }

    //  离线补充群聊
    fun getGroupNewHistory(groupId:Int , maxHistoryId: Long, observer: HttpObserver<BasicResponse<OffHistoryMsgNew>, OffHistoryMsgNew>) {
        // Calls api.getNewGroupHistory with groupId and a Long maxHistoryId.
        toSubscribe(api.getNewGroupHistory(groupId,maxHistoryId), observer)
    }

    //  新的离线群聊列表
    fun getNewpfGroup(pf: String, observer: HttpObserver<BasicResponse<ArrayList<Int>>, ArrayList<Int>>) {
        // Sends pf and delivers a list of Int ids.
        toSubscribe(api.getNewpfGroup(pf), observer)
    }

    // 离线消息精准删除
    fun delHistory(maxHistoryId: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.delHistory(maxHistoryId), observer)
    }

    // 离线消息精准删除
    fun delNewSingHistory(maxHistoryId: Long, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // delNewSingHistory takes a Long maxHistoryId, while delHistory takes an Int.
        toSubscribe(api.delNewSingHistory(maxHistoryId), observer)
    }

    // 拉取广播信息
    fun getBroadCast(observer: HttpObserver<BasicResponse<ArrayList<BroadcastOffine>>, ArrayList<BroadcastOffine>>) {
        // Takes no arguments and delivers ArrayList<BroadcastOffine>.
        toSubscribe(api.getBroadCast(), observer)
    }

    // 拉取置顶和消息免打扰
    fun getConversation(observer: HttpObserver<BasicResponse<ArrayList<ConversatonList>>, ArrayList<ConversatonList>>) {
        // getConversation and getConversationTop both pass a fixed 0. Callers cannot change it.
        toSubscribe(api.getConversation(0), observer)
    }

    fun getConversationTop(observer: HttpObserver<BasicResponse<ArrayList<ConversatonList>>, ArrayList<ConversatonList>>) {
        toSubscribe(api.getConversationTop(0), observer)
    }

    // 拉取黑名单列表
    fun getBlockedList(observer: HttpObserver<BasicResponse<ArrayList<FriendVoListDTO>>, ArrayList<FriendVoListDTO>>) {
        // Takes no arguments and delivers ArrayList<FriendVoListDTO>.
        toSubscribe(api.getBlockedList(), observer)
    }

    //  广播删除
    fun delBroadCast(maxId: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Deletes by the single Int maxId.
        toSubscribe(api.delBroadCast(maxId), observer)
    }

    // 添加置顶和消息免打扰
    fun addConversationDnD(conversationId: Int, conversationType: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // The DnD and Top add and remove methods all take (conversationId, conversationType) as
        // Ints and differ only in endpoint.
        toSubscribe(api.addConversationDnD(conversationId, conversationType), observer)
    }


    // 删除置顶和消息免打扰
    fun delConversationDnD(conversationId: Int, conversationType: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.delConversationDnD(conversationId, conversationType), observer)
    }


    // 添加置顶和消息免打扰
    fun addConversationTop(conversationId: Int, conversationType: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.addConversationTop(conversationId, conversationType), observer)
    }


    // 删除置顶和消息免打扰
    fun delConversationTop(conversationId: Int, conversationType: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.delConversationTop(conversationId, conversationType), observer)
    }


    // 退出
    fun loginOut(observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Calls api.loginOut with no arguments, unlike logout, which sends "android".
        toSubscribe(api.loginOut(), observer)
    }

    // 获取所有好友资料
    fun getFriendsAlls(observer: HttpObserver<BasicResponse<ArrayList<FriendVoListDTO>>, ArrayList<FriendVoListDTO>>) {
        // The no-argument overload of getFriendsAlls, calling the matching api.getFriendAll
        // overload.
        toSubscribe(api.getFriendAll(), observer)
    }

    // 获取所有群聊列表
    fun getGroupAll(observer: HttpObserver<BasicResponse<ArrayList<CreateGroupBean>>, ArrayList<CreateGroupBean>>) {
        // getGroupAll and getGroupJoinListAll both deliver ArrayList<CreateGroupBean> from
        // different endpoints.
        toSubscribe(api.getGroupAll(), observer)
    }

    // 获取所有我已加入群聊
    fun getGroupJoinListAll(observer: HttpObserver<BasicResponse<ArrayList<CreateGroupBean>>, ArrayList<CreateGroupBean>>) {
        toSubscribe(api.getGroupJoinListAll(), observer)
    }

    //是否显示我的收藏
    fun getCollectAll(observer: HttpObserver<BasicResponse<ArrayList<MyCollectBean>>, ArrayList<MyCollectBean>>) {
        // Takes no arguments and delivers ArrayList<MyCollectBean>.
        toSubscribe(api.getCollectAll(), observer)
    }

    // 好友通知消息
    fun getFriendSystemAll(observer: HttpObserver<BasicResponse<ArrayList<SystemVoListBean>>, ArrayList<SystemVoListBean>>) {
        // Delivers ArrayList<SystemVoListBean>.
        toSubscribe(api.getFriendSystemAll(), observer)
    }

    fun getFriendBlackAll(observer: HttpObserver<BasicResponse<ArrayList<BlackFriendVoListDTO>>, ArrayList<BlackFriendVoListDTO>>) {
        // Delivers ArrayList<BlackFriendVoListDTO>.
        toSubscribe(api.getFriendBlackAll(), observer)
    }


    // 离线消息记录
    fun postReportOffline(historyIds: ArrayList<Long>, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // postReportOffline sends Long ids, while postChatHistory sends String ids.
        toSubscribe(api.postReportOffline(historyIds), observer)
    }

    // 离线消息记录
    fun postChatHistory(historyIds: ArrayList<String>, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.postChatHistory(historyIds), observer)
    }

    //    js  请求参数
    fun getTime(observer: HttpObserver<BasicResponse<SystemTime>, SystemTime>) {
        // Delivers a SystemTime.
        toSubscribe(api.getTime(), observer)
    }

    //    js 数据
    fun postVerify(memberId: Long?, groupId: Long?, time: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // time is parsed with toLong before any request is made. "1700" becomes 1700L, but a
        // non-numeric or empty string throws NumberFormatException on the caller's thread, and the
        // observer is never subscribed. memberId and groupId may be null and are forwarded as
        // null.
        toSubscribe(api.postVerify(memberId, groupId, time.toLong()), observer)
    }

    //  关闭所有二维码  allowQrCode 0 允许 1 不允许
    fun postChangeAllQrCode(groupId: Long?, allowQrCode: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // groupId is a nullable Long here, while postChangeQrCodeDay takes a non-null Int.
        toSubscribe(api.postChangeAllQrCode(groupId, allowQrCode), observer)
    }

    //  关闭当天二维码  qrCodeDay 0 允许 1 不允许
    fun postChangeQrCodeDay(groupId: Int, qrCodeDay: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // groupId and qrCodeDay are both Ints, passed in that order.
        toSubscribe(api.postChangeQrCodeDay(groupId, qrCodeDay), observer)
    }

    //    加入好友黑名单
    fun postCircleAdd(memberId: Long, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // This overload takes a Long memberId. The postCircleAdd overload further down takes a map
        // and delivers a CircleComment.
        toSubscribe(api.postCircleAdd(memberId), observer)
    }

    //    移除友黑名单
    fun postCircleRemove(memberId: Long, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Takes a Long memberId.
        toSubscribe(api.postCircleRemove(memberId), observer)
    }


    fun removeCircle(id: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // removeCircle and removeSquareCircle both take a String id and differ only in endpoint.
        toSubscribe(api.removeCircle(id), observer)
    }

    //    移除圈子
    fun removeSquareCircle(id: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.removeSquareCircle(id), observer)
    }


    //   审核数据 applyAudit  审核编号
    fun applyAudit(groupId: Int, inviteMemberId: Int, memberId: Int, status: Int, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Four Ints are passed in the order groupId, inviteMemberId, memberId, status, so a swap
        // between them compiles.
        toSubscribe(api.applyAudit(groupId, inviteMemberId, memberId, status), observer)
    }

    //    黑名单好友 list
    fun postCircleList(observer: HttpObserver<BasicResponse<ArrayList<CompleteInfoBean>>, ArrayList<CompleteInfoBean>>) {
        // Takes no arguments and delivers ArrayList<CompleteInfoBean>.
        toSubscribe(api.postCircleList(), observer)
    }


    fun loginNew(map: HashMap<String, String>, observer: HttpObserver<BasicResponse<CompleteInfoBean>, CompleteInfoBean>) {
        // loginNew, loginSmsCode and registerNew each forward their map unchanged and deliver a
        // CompleteInfoBean.
        toSubscribe(api.loginNew(map), observer)
    }

    //    验证码登录
    fun loginSmsCode(map: HashMap<String, String>, observer: HttpObserver<BasicResponse<CompleteInfoBean>, CompleteInfoBean>) {
        // As in loginNew, the map is sent as given.
        toSubscribe(api.loginSmsCode(map), observer)
    }

    //    注册
    fun registerNew(map: HashMap<String, String>, observer: HttpObserver<BasicResponse<CompleteInfoBean>, CompleteInfoBean>) {
        // registerNew also sends its map as given.
        toSubscribe(api.registerNew(map), observer)
    }

    //    修改昵称
    fun changeNickName(nickname: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // The one-argument api.changeNickName overload. The profile setters here and after each
        // send one String.
        toSubscribe(api.changeNickName(nickname), observer)
    }

    //    修改accountId
    fun changeAccountId(accountId: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Sends one accountId String.
        toSubscribe(api.changeAccountId(accountId), observer)
    }


    //    修改性别
    fun changeSex(sex: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // sex is sent as a String here, while completeInfo sends it as an Int.
        toSubscribe(api.changeSex(sex), observer)
    }

    //    修改生日
    fun changeBirthday(birthday: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // birthday is sent as the caller formats it. No date parsing happens here.
        toSubscribe(api.changeBirthday(birthday), observer)
    }

    //    修改签名
    fun changeSignature(signature: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Sends one signature String.
        toSubscribe(api.changeSignature(signature), observer)
    }

    //    修改地址
    fun changeAddress(address: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Sends one address String.
        toSubscribe(api.changeAddress(address), observer)
    }


    //朋友圈 comment fcmId string  留言 content string
    fun postCircleAdd(map: HashMap<String, String>, observer: HttpObserver<BasicResponse<CircleComment>, CircleComment>) {
        // The map overload of postCircleAdd. It goes to api.postCircleAdd(map) and delivers a
        // CircleComment.
        toSubscribe(api.postCircleAdd(map), observer)
    }


    //朋友圈 comment fcmId string  留言 content string
    fun postCircleSquareAdd(map: HashMap<String, String>, observer: HttpObserver<BasicResponse<CircleComment>, CircleComment>) {
        // Same shape as the map postCircleAdd, with a different endpoint.
        toSubscribe(api.postCircleSquareAdd(map), observer)
    }

    //   临时获取好友
    fun getAdById(memberId: Long, observer: HttpObserver<BasicResponse<CompleteInfoBean>, CompleteInfoBean>) {
        // memberId is a Long, and a CompleteInfoBean comes back.
        toSubscribe(api.getAdById(memberId), observer)
    }


    //    是否显示我的朋友圈
    fun getCircleSquarePublish( observer: HttpObserver<BasicResponse<Boolean>, Boolean>) {
        // The response data is a Boolean.
        toSubscribe(api.getCircleSquarePublish(), observer)
    }

    //获取朋友圈数据  请求the 朋友圈顶部id s
    fun getCircleList(fcmId: String, observer: HttpObserver<BasicResponse<ArrayList<CircleComment>>, ArrayList<CircleComment>>) {
        // getCircleList takes fcmId as a String and delivers ArrayList<CircleComment>.
        toSubscribe(api.getCircleList(fcmId), observer)
    }

    //    圈子发现
    fun getCircleSquareList(pageNum: String, observer: HttpObserver<BasicResponse<ArrayList<CircleComment>>, ArrayList<CircleComment>>) {
        // pageNum is a String here, unlike the Int page numbers elsewhere in this class.
        toSubscribe(api.getCircleSquareList(pageNum), observer)
    }

    //朋友圈详情  fcm_id
    fun getMemberCircleList(fcmId: String, friendId: String, observer: HttpObserver<BasicResponse<ArrayList<CircleComment>>, ArrayList<CircleComment>>) {
        // fcmId and friendId are both Strings, passed in that order.
        toSubscribe(api.getMemberCircleList(fcmId, friendId), observer)
    }

    //朋友圈评论列表 commentId
    fun getCommentCircleList(fcmId: String, observer: HttpObserver<BasicResponse<CircleComment>, CircleComment>) {
        // getCommentCircleList and getCommentSquareCircleList deliver one CircleComment each, from
        // different endpoints.
        toSubscribe(api.getCommentCircleList(fcmId), observer)
    }

    //朋友圈评论列表 commentId
    fun getCommentSquareCircleList(fcmId: String, observer: HttpObserver<BasicResponse<CircleComment>, CircleComment>) {
        toSubscribe(api.getCommentSquareCircleList(fcmId), observer)
    }

    //朋友圈点赞 cmt_id  x
    fun postLikeAdd(fcmId: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // postLikeAdd, postSqLikeAdd and postSquareLikeAdd all take a String fcmId and differ only
        // in endpoint.
        toSubscribe(api.postLikeAdd(fcmId), observer)
    }
    //搜索点赞 cmt_id  x
    fun postSqLikeAdd(fcmId: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.postSqLikeAdd(fcmId), observer)
    }
  //搜索点赞 cmt_id  x
    fun postSquareLikeAdd(fcmId: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.postSquareLikeAdd(fcmId), observer)
    }

    //朋友圈取消点赞  cmt_id  x
    fun removeLikeAdd(fcmId: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // The String-keyed removals: removeLikeAdd, removeSquareLike (String overload) and
        // removeSquareLikeAdd.
        toSubscribe(api.removeLikeAdd(fcmId), observer)
    }

    //朋友圈取消点赞  cmt_id  x
    fun removeSquareLike(fcmId: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.removeSquareLike(fcmId), observer)
    }


    //朋友圈取消点赞  cmt_id  x
    fun removeSquareLikeAdd(fcmId: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        toSubscribe(api.removeSquareLikeAdd(fcmId), observer)
    }

    // 获取钱包
    fun getWallet(observer: HttpObserver<BasicResponse<WalletInfo>, WalletInfo>) {
        // Delivers a WalletInfo.
        toSubscribe(api.getWallet(), observer)
    }

    //充值列表
    fun getWalletRechargeList(observer: HttpObserver<BasicResponse<ArrayList<RechargeWallet>>, ArrayList<RechargeWallet>>) {
        // getWalletRechargeList delivers ArrayList<RechargeWallet>, while getWithdrawList delivers
        // a single RechargeWalletNew.
        toSubscribe(api.getWalletRechargeList(), observer)
    }

    fun getWithdrawList(observer: HttpObserver<BasicResponse<RechargeWalletNew>, RechargeWalletNew>) {
        toSubscribe(api.getWithdrawList(), observer)
    }

    //    求支付宝绑定链接
    fun getAlipayUrl(observer: HttpObserver<BasicResponse<String>, String>) {
        // The data is the binding link as a String. bindAlipay then sends the resulting code.
        toSubscribe(api.getAlipayUrl(), observer)
    }

    //    根据code绑定
    fun bindAlipay(code: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Sends only the code String.
        toSubscribe(api.bindAlipay(code), observer)
    }


    //    请求提现
    fun uploadWithdraw(configId: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // Sends only configId.
        toSubscribe(api.uploadWithdraw(configId), observer)
    }

    fun getWalletDetails(type: Int, pageNum: Int, observer: HttpObserver<BasicResponse<ArrayList<WalletDetail>>, ArrayList<WalletDetail>>) {
        // type and pageNum are both Ints, passed in that order.
        toSubscribe(api.getWalletDetails(type, pageNum), observer)
    }

    fun walletRealName(realName: String, cardNo: String, observer: HttpObserver<BasicResponse<Any>, Any>) {
        // realName and cardNo are both Strings, passed in that order.
        toSubscribe(api.walletRealName(realName, cardNo), observer)
    }

    //红包发送
    fun sendRedPacket(mapRed: HashMap<String, String>, observer: HttpObserver<BasicResponse<RedPacket>, RedPacket>) {
        // The packet's fields travel in the map unchanged, and the created RedPacket comes back.
        toSubscribe(api.sendRedPacket(mapRed), observer)
    }

    // 开红包 packetId 红包id
    fun openRedPacket(packetId: String, observer: HttpObserver<BasicResponse<RedPacket>, RedPacket>) {
        // openRedPacket and redPacketReceiveInfo take the same packetId and both deliver a
        // RedPacket.
        toSubscribe(api.openRedPacket(packetId), observer)
    }

    //    packetId 红包id
    fun redPacketReceiveInfo(packetId: String, observer: HttpObserver<BasicResponse<RedPacket>, RedPacket>) {
        // Same packetId and result type as openRedPacket, but a different endpoint.
        toSubscribe(api.redPacketReceiveInfo(packetId), observer)
    }

    // 红包状态异常捕获 packetId 红包id
    fun redPacketStatus(packetId: String, observer: HttpObserver<BasicResponse<RedStatus>, RedStatus>) {
        // Delivers a RedStatus for packetId.
        toSubscribe(api.redPacketStatus(packetId), observer)
    }


    //创建配置订单
    fun createCoinOrder(configId: String, payType: Int, observer: HttpObserver<BasicResponse<OrderVip>, OrderVip>) {
        // Sends configId and payType and delivers an OrderVip.
        toSubscribe(api.createCoinOrder(configId, payType), observer)
    }

    //使用券  获得可用优惠券
    fun getValidCouponsBanner( observer: HttpObserver<BasicResponse<ArrayList<CardBean>>, ArrayList<CardBean>>) {
        // Takes no arguments and delivers ArrayList<CardBean>.
        toSubscribe(api.getValidCouponsBanner(), observer)
    }

    //使用券  获得可用优惠券
    fun getCouponList(status: Int, observer: HttpObserver<BasicResponse<ArrayList<CardBean>>, ArrayList<CardBean>>) {
        // status is forwarded unchanged as an Int.
        toSubscribe(api.getCouponList(status), observer)
    }

    fun getValidCouponsByBusinessIdr(businessId: String, observer: HttpObserver<BasicResponse<ArrayList<CardBean>>, ArrayList<CardBean>>) {
        // businessId is a String, and the result is ArrayList<CardBean>.
        toSubscribe(api.getValidCouponsByBusinessIdr(businessId), observer)
    }
    fun postCouponWriteOff(couponCode: String, observer: HttpObserver<BasicResponse<CardBean>, CardBean>) {
        // Delivers a single CardBean for the couponCode.
        toSubscribe(api.postCouponWriteOff(couponCode), observer)
    }
    fun getValidCouponsList(observer: HttpObserver<BasicResponse<ArrayList<CardBean>>, ArrayList<CardBean>>) {
        // Takes no arguments and delivers ArrayList<CardBean>.
        toSubscribe(api.getValidCouponsList(), observer)
    }

}
