/*
 * Declares the Retrofit description of the HTTP endpoints the app calls, one abstract method per
 * request, each returning an RxJava Observable of BasicResponse around the parsed payload. Two
 * route styles share the interface. Every "index.php?r=..." method is a form-encoded POST that
 * puts a platform field plus its own fields in the body, while most "/v1/server/..." methods send
 * their values as URL query parameters, even on POST, and leave the body empty. Paths starting
 * with "/" resolve against the host root of the Retrofit base URL, while paths without it, such as
 * "index.php?r=..." or "v1/server/...", resolve inside the base URL's directory. The upload
 * methods take the whole target URL and a ready-built multipart body from the caller.
 */
package com.common.lib.network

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
import com.common.lib.bean.LaunchConfigBean
import com.common.lib.bean.LaunchListBean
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
import com.common.lib.bean.ProductTn
import com.common.lib.bean.Prohibit
import com.common.lib.bean.Rank
import com.common.lib.bean.RankCircle
import com.common.lib.bean.RechargeWallet
import com.common.lib.bean.RechargeWalletNew
import com.common.lib.bean.RecommendDiscoverBean
import com.common.lib.bean.RedPacket
import com.common.lib.bean.RedStatus
import com.common.lib.bean.RegisterImgUrlBean
import com.common.lib.bean.ResouceBean
import com.common.lib.bean.RyTokenBean
import com.common.lib.bean.ShortVideoBean
import com.common.lib.bean.SquareMemberBean
import com.common.lib.bean.SystemConfigBean
import com.common.lib.bean.SystemTime
import com.common.lib.bean.SystemVoListBean
import com.common.lib.bean.TokenBean
import com.common.lib.bean.UpdateImgParams
import com.common.lib.bean.UploadParamBean
import com.common.lib.bean.UrlListBean
import com.common.lib.bean.UserBean
import com.common.lib.bean.UserDataUrlBean
import com.common.lib.bean.VaptchaInitBean
import com.common.lib.bean.VipConfig
import com.common.lib.bean.VipMenu
import com.common.lib.bean.VipProduct
import com.common.lib.bean.WalletDetail
import com.common.lib.bean.WalletInfo

import io.reactivex.rxjava3.core.Observable

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface Api {
    /**
     * 关注用户
     */
    @FormUrlEncoded
    @POST("index.php?r=plugin/short/api/ue/handle-concern")
    fun follow(@Field("platform") platform: String, @Field("by_user_id") by_user_id: Long, @Field("type") type: Int) : Observable<BasicResponse<OperatorVideoBean>>

    /**
     * Posts to the short-video praise route with the video id under short_id and an Int type. With
     * platform "p", short_id 42 and type 1, the form body is platform=p&short_id=42&type=1. The
     * Long id is written as its full decimal text, so even ids above 2^53 keep every digit, which
     * would not hold if the id passed through a double. The reply is parsed as OperatorVideoBean,
     * the same payload type that follow and submitComment use.
     */
    @FormUrlEncoded
    @POST("index.php?r=plugin/short/api/short/handle-praise")
    fun likeVideo(@Field("platform") platform: String, @Field("short_id") short_id: Long, @Field("type") type: Int) : Observable<BasicResponse<OperatorVideoBean>>

    /**
     * The comment text travels as a form field, so Retrofit percent-encodes any character outside
     * the form-safe set, including non-ASCII text, and the caller must not pre-encode it or it
     * will be encoded twice. parent_id is a String and is written exactly as the caller gives it;
     * the method does not check it. short_id is a Long, as in likeVideo, so callers holding the
     * video id from one call can pass it to the other unchanged.
     */
    @FormUrlEncoded
    @POST("index.php?r=plugin/short/api/short-comment/submit-comment")
    fun submitComment(@Field("platform") platform: String, @Field("short_id") short_id: Long, @Field("comment_text") comment_text: String, @Field("parent_id") parent_id: String) : Observable<BasicResponse<OperatorVideoBean>>

    /**
     * Selects comments by level, root_id and short_id and parses the reply as a PageInfoBean of
     * CommentBean, a paged wrapper, unlike the video list routes that return a bare ArrayList. The
     * method has no page field, so any page position must come from somewhere other than this
     * request's parameters. root_id is a String while short_id is a Long; both end up as plain
     * decimal or verbatim text in the form body.
     */
    @FormUrlEncoded
    @POST("index.php?r=plugin/short/api/short-comment/get-comment-list")
    fun getCommentList(@Field("platform") platform: String, @Field("level") level: Int, @Field("root_id") root_id: String, @Field("short_id") short_id: Long) : Observable<BasicResponse<PageInfoBean<CommentBean>>>

    /**
     * Form-encodes platform, comment_id and type and POSTs them to "/v1/server/config/get", the
     * same path that getUniappConfig reads with a GET and query parameters. Because the path
     * starts with "/", it resolves against the host root rather than against the directory that
     * the "index.php?r=..." routes use. Whatever comes back is parsed as BasicResponse of
     * ConfigBean, so callers receive a config-shaped payload from this method.
     */
    @FormUrlEncoded
    @POST("/v1/server/config/get")
    fun likeComment(@Field("platform") platform: String, @Field("comment_id") comment_id: Long, @Field("type") type: Int) : Observable<BasicResponse<ConfigBean>>

    /**
     * Fetches the followed-users video feed one page at a time. Paging is driven only by the page
     * number the caller sends; the interface keeps no cursor or state, so repeating a page number
     * repeats the same request. The element type, ShortVideoBean, matches getShortList and
     * getSameCityVideos, so one caller-side list type can hold results from all three feeds.
     */
    @FormUrlEncoded
    @POST("index.php?r=plugin/short/api/short/get-user-focus")
    fun getFollowVideos(@Field("platform") platform: String, @Field("page") page: Int) : Observable<BasicResponse<ArrayList<ShortVideoBean>>>

    /**
     * Takes the same two fields as getFollowVideos and differs from it only in the route, so
     * switching between the general feed and the followed feed is a one-method change in the
     * caller with no change to the arguments. The result is a bare ArrayList of ShortVideoBean,
     * with no total or page metadata around it, so a caller can only infer the end of the feed
     * from the list it gets back.
     */
    @FormUrlEncoded
    @POST("index.php?r=plugin/short/api/short/get-short-list")
    fun getShortList(@Field("platform") platform: String, @Field("page") page: Int) : Observable<BasicResponse<ArrayList<ShortVideoBean>>>

    /**
     * Longitude and latitude are Strings and are written into the form body exactly as given,
     * unlike discoverMap and discoverLocation, which take Doubles and let Retrofit call toString.
     * For example, a caller that formats 12.5 as "12.50" sends "12.50" here, while a Double 12.5
     * passed to discoverMap is sent as "12.5". No range or number check is applied on the client
     * side, so any text the caller passes reaches the server.
     */
    @FormUrlEncoded
    @POST("index.php?r=plugin/short/api/short/get-same-short")
    fun getSameCityVideos(@Field("platform") platform: String, @Field("page") page: Int, @Field("longitude") longitude: String, @Field("latitude") latitude: String) : Observable<BasicResponse<ArrayList<ShortVideoBean>>>

    @FormUrlEncoded
    @POST("index.php?r=api/user/get-user-center")
    fun getMyInfo(@Field("platform") platform: String) : Observable<BasicResponse<UserBean>>

    /**
     * type is a String here, while likeVideo and follow take an Int type. After form encoding the
     * two are indistinguishable: passing "1" here produces type=1 in the body, just as the Int 1
     * does there. The reply payload is Any, so nothing beyond the BasicResponse wrapper is typed,
     * and callers reading fields from it get whatever generic structure the configured converter
     * builds.
     */
    @FormUrlEncoded
    @POST("index.php?r=plugin/short/api/short/handle-top-del")
    fun topDelVideo(@Field("platform") platform: String, @Field("short_id") short_id: Long, @Field("type") type: String) : Observable<BasicResponse<Any>>

    /**
     * Needs only platform and the Long short_id and returns an untyped payload, like topDelVideo.
     * Because it is a POST with form fields, the id goes in the request body and not in the URL,
     * and the route's own "r" value stays in the query string that the relative path already
     * carries.
     */
    @FormUrlEncoded
    @POST("index.php?r=plugin/short/api/short/handle-transiter")
    fun transferVideo(@Field("platform") platform: String, @Field("short_id") short_id: Long) : Observable<BasicResponse<Any>>

    /**
     * Requests the launch list with nothing but the platform field and parses it into an ArrayList
     * of LaunchListBean. Like every "index.php?r=..." method, the path has no leading slash, so it
     * is resolved inside the directory of the Retrofit base URL. With a base URL whose path is
     * /api/, the request goes to /api/index.php with r set to the route.
     */
    @FormUrlEncoded
    @POST("index.php?r=api/launch/get-launch-list")
    fun getLaunchList(@Field("platform") platform: String) : Observable<BasicResponse<ArrayList<LaunchListBean>>>

    /**
     * Same request shape as getLaunchList, platform only, but the reply is parsed as a single
     * LaunchConfigBean instead of a list. The two launch routes are separate calls; nothing in the
     * interface ties one to the other or fixes an order between them, so callers that need both
     * must combine the Observables themselves.
     */
    @FormUrlEncoded
    @POST("index.php?r=api/launch/get-launch-config")
    fun getLaunchConfig(@Field("platform") platform: String) : Observable<BasicResponse<LaunchConfigBean>>

    /**
     * Reads a SystemConfigBean from the account-config route. It is a separate endpoint from
     * getUniappConfig, which reads a ConfigBean from "/v1/server/config/get" with device and
     * language query parameters, so the two kinds of configuration are fetched and parsed
     * independently.
     */
    @FormUrlEncoded
    @POST("index.php?r=api/account-config/get-system-config")
    fun getSystemConfig(@Field("platform") platform: String) : Observable<BasicResponse<SystemConfigBean>>

    /**
     * Ends the session on the "index.php?r=..." side. The "/v1/server/login/out" route is a
     * different method, loginOut, with no platform field and no body fields at all. Calling one
     * does not call the other; the interface leaves it to callers to decide which logout route, or
     * whether both, a sign-out needs.
     */
    @FormUrlEncoded
    @POST("index.php?r=api/user/logout")
    fun logout(@Field("platform") platform: String) : Observable<BasicResponse<Any>>

    /**
     * The Kotlin parameter newPassword is sent under the form name new_password, and the
     * verification code under code, so renaming Kotlin parameters is harmless but changing the
     * annotation strings changes what the server receives. All four values, phone and password
     * included, go in the form body rather than the URL, so they do not appear in the request
     * line.
     */
    @FormUrlEncoded
    @POST("index.php?r=api/login/forget-password")
    fun forgetPassword(@Field("platform") platform: String, @Field("phone") phone: String, @Field("new_password") newPassword: String, @Field("code") code: String) : Observable<BasicResponse<Any>>

    /**
     * Logs in with just the phone number and the platform field and parses the reply as a
     * TokenBean, the same payload type as the query-based register method. No password or code
     * field is sent, unlike forgetPassword and setPassword on the same login route family.
     */
    @FormUrlEncoded
    @POST("index.php?r=api/login/sign-key-login")
    fun oneKeyLogin(@Field("platform") platform: String, @Field("phone") phone: String) : Observable<BasicResponse<TokenBean>>

    /**
     * This createProduct overload sends only productTag and tradeType. Kotlin picks it for a
     * two-argument call such as createProduct("t", 2), which produces the body
     * productTag=t&tradeType=2. Because the number field is absent from this overload, it is left
     * out of the body entirely, not sent empty. Unlike the "index.php?r=..." routes, it carries no
     * platform field.
     */
    @FormUrlEncoded
    @POST("/v1/server/order/goAllPay/create")
    fun createProduct(@Field("productTag") productTag: String,@Field("tradeType") tradeType: Int) : Observable<BasicResponse<ProductTn>>

    /**
     * Three-argument overload on the same order-create path, adding a number field between
     * productTag and tradeType. A call such as createProduct("t", "5", 2) resolves here and sends
     * productTag=t&number=5&tradeType=2. number is a String, so it is written verbatim, leading
     * zeros included: "007" stays "007". Both overloads parse the reply as ProductTn.
     */
    @FormUrlEncoded
    @POST("/v1/server/order/goAllPay/create")
    fun createProduct(@Field("productTag") productTag: String,@Field("number") number: String,@Field("tradeType") tradeType: Int) : Observable<BasicResponse<ProductTn>>

    /**
     * Posts a single orderNum field to the pay path and parses the payload as a plain String. It
     * does not take the ProductTn from createProduct as an argument; the caller has to extract and
     * pass the order number itself. Leaving orderNum out is impossible at compile time because the
     * parameter is non-null.
     */
    @FormUrlEncoded
    @POST("/v1/server/order/goAllPay/pay")
    fun seacheProduct( @Field("orderNum") orderNum: String) : Observable<BasicResponse<String>>

    /**
     * The Kotlin parameter is named code but the form field is auth_code, so the server sees
     * platform and auth_code. Renaming the Kotlin parameter leaves the request unchanged; editing
     * the annotation string changes it. The reply payload is untyped Any.
     */
    @FormUrlEncoded
    @POST("index.php?r=api/user/bind-msg")
    fun bindInviteCode(@Field("platform") platform: String, @Field("auth_code") code: String) : Observable<BasicResponse<Any>>

    /**
     * 更改登录密码
     */
    @FormUrlEncoded
    @POST("/v1/server/member/change/passwd/smsCode")
    fun changPasswd(@Field("smsCode") smsCode: String, @Field("newPasswd") newPasswd: String) : Observable<BasicResponse<Any>>

    /**
     * 查询vip配置列表
     */
    @GET("/v1/server/vip/list")
    fun vipList() : Observable<BasicResponse<ArrayList<VipConfig>>>

    /**
     * 查询所有vip权益
     */
    @GET("/v1/server/vip/rights")
    fun vipVipMenuList() : Observable<BasicResponse<ArrayList<VipMenu>> >

    /**
     *获取名片
     */
    @GET("/v1/server/member/getCardUrl")
    fun getCardUrl(
        @Query("findMemberId") memberId: Int
    ): Observable<BasicResponse<String>>

    /**
     *查询已屏蔽
     */
    @GET("/v1/server/member/blocked/list")
    fun getBlockedList(
    ): Observable<BasicResponse<ArrayList<FriendVoListDTO>>>


    /**
     *vip下单
     */
    @POST("/v1/server/order/vip/create")
    fun createVipOrder(
        @Query("configId") configId: String,
        @Query("payType") payType: Int
    ): Observable<BasicResponse<OrderVip>>

    /**
     *金币下单
     */
    @POST("/v1/server/order/coin/create")
    fun createCoinOrder(
        @Query("configId") configId: String,
        @Query("payType") payType: Int
    ): Observable<BasicResponse<OrderVip>>

    /**
     *couponpay
     */
    @POST("/v1/server/order/coupon/create")
    fun createCouponOrder(
        @Query("couponId") couponId: String,
        @Query("payType") payType: Int
    ): Observable<BasicResponse<OrderVip>>

    /**
     *couponlist
     */
    @GET("/v1/server/coupon/list")
    fun getCouponList(
        @Query("status") status: Int
    ): Observable<BasicResponse<ArrayList<CardBean>>>

    /**
     *核销优惠券
     */
    @POST("/v1/server/coupon/writeOff")
    fun postCouponWriteOff(
        @Query("couponCode") couponCode: String
    ): Observable<BasicResponse<CardBean>>

    /**
     *有效优惠券列表
     */
    @GET("/v1/server/coupon/validCoupons")
    fun getValidCouponsList(
    ): Observable<BasicResponse<ArrayList<CardBean>>>

    /**
     * GET with one businessId query parameter. Because it is a String, Retrofit percent-encodes it
     * into the query rather than using toString on a number, so an id containing spaces or "&"
     * still arrives as one value. The result shares the ArrayList of CardBean type with
     * getValidCouponsList and getCouponList, so one coupon list model serves all three.
     */
    @GET("/v1/server/coupon/validCouponsByBusinessId")
    fun getValidCouponsByBusinessIdr(
        @Query("businessId") businessId: String
    ): Observable<BasicResponse<ArrayList<CardBean>>>

    /**
     * Takes no parameters, so every subscription sends the identical GET and any difference
     * between results comes from the server. The reply is an ArrayList of CardBean, the same
     * element type as the other coupon lists.
     */
    @GET("/v1/server/coupon/banner")
    fun getValidCouponsBanner(
    ): Observable<BasicResponse<ArrayList<CardBean>>>

    /**
     *vip商品
     */
    @GET("/v1/server/product/vip/product")
    fun getVipProduct(
    ): Observable<BasicResponse<ArrayList<VipProduct>>>

    /**
     *removeBlack
     */
    @POST("/v1/server/member/black/remove")
    fun blackRemove(
        @Query("blackId") blackId: Int
    ): Observable<BasicResponse<BlackFriendVoListDTO>>

    /**
     *addBlack
     */
    @POST("/v1/server/member/black/add")
    fun addBlack(
        @Query("blackId") blackId: Int
    ): Observable<BasicResponse<BlackFriendVoListDTO>>

    /**
     *delGroup
     */
    @POST("/v1/server/group/dismiss")
    fun groupDismiss(
        @Query("groupId") groupId: Int
    ): Observable<BasicResponse<Any>>

    /**
     *changeSex
     */
    @POST("/v1/server/member/change/sex")
    fun changeSex(
        @Query("sex") sex: String
    ): Observable<BasicResponse<Any>>

    /**
     *changeBirthday
     */
    @POST("/v1/server/member/change/birthday")
    fun changeBirthday(
        @Query("birthday") birthday: String
    ): Observable<BasicResponse<Any>>

    /**
     *注销账号申请
     */
    @GET("/v1/server/write/off/apply")
    fun offApply(
    ): Observable<BasicResponse<ResouceBean>>

    /**
     *撤销注销账号申请
     */
    @GET("/v1/server/write/off/cancel")
    fun cancelOffApply(
    ): Observable<BasicResponse<Any>>

    /**
     *changeAddress
     */
    @POST("/v1/server/member/change/address")
    fun changeAddress(
        @Query("address") address: String
    ): Observable<BasicResponse<Any>>

    /**
     *设置密码
     */
    @FormUrlEncoded
    @POST("index.php?r=api/login/set-password")
    fun setPassword(@Field("platform") platform: String, @Field("phone") phone: String, @Field("password") newPassword: String) : Observable<BasicResponse<Any>>

    /**
     *changeNickName
     */
    @POST("/v1/server/member/change/nickName")
    fun changeNickName(
        @Query("nickName") nickName: String
    ): Observable<BasicResponse<Any>>


    /**
     *acceptFriend
     */
    @POST("/v1/server/friend/accept")
    fun acceptFriend(
        @Query("friendId") friendId: Int, @Query("remarkName") remarkName: String,@Query("message") message: String
    ): Observable<BasicResponse<NewFriendVoListDTO>>


    /**
     *rejectFriend
     */
    @POST("/v1/server/friend/reject")
    fun rejectFriend(
        @Query("friendId") friendId: Int,@Query("message") message: String
    ): Observable<BasicResponse<NewFriendVoListDTO>>


    /**
     *applyAudit
     */
    @POST("/v1/server/group/apply/audit")
    fun applyAudit(
        @Query("groupId") groupId: Int, @Query("inviteMemberId") inviteMemberId: Int,@Query("memberId") memberId: Int, @Query("status") status: Int
    ): Observable<BasicResponse<Any>>


    /**
     *changeAccountId
     */
    @POST("/v1/server/member/change/accountId")
    fun changeAccountId(
        @Query("accountId") accountId: String
    ): Observable<BasicResponse<Any>>

    /**
     *changePassword
     */
    @POST("/v1/server/member/change/passwd")
    fun changePassword(
        @Query("oldPasswd") oldPasswd: String,
        @Query("newPasswd") newPasswd: String
    ): Observable<BasicResponse<Any>>

    /**
     *changeSignature
     */
    @POST("/v1/server/member/change/signature")
    fun changeSignature(
        @Query("signature") signature: String
    ): Observable<BasicResponse<Any>>

    /**
     *changeTelePhone
     */
    @POST("/v1/server/member/change/telephone")
    fun changeTelePhone(
        @Query("areaCode") areaCode: String, @Query("telephone") telephone: String, @Query("newSmsCode") newSmsCode: String, @Query("smsCode") smsCode: String
    ): Observable<BasicResponse<Any>>


    /**
     *changeAvatar
     */
    @GET("/v1/server/member/change/avatar")
    fun changeAvatar(
        ):   Observable<BasicResponse<Any>>


    /**
     *changeAccount
     */
    @FormUrlEncoded
    @POST("/v1/server/good/number/changAccountNumber")
    fun changeAccount(
        @Field("number") number: String
    ):   Observable<BasicResponse<Any>>

    /**
     *bindAlipay
     */
    @POST("/v1/server/wallet/bindAlipay")
    fun bindAlipay(
        @Query("code") code: String
    ):   Observable<BasicResponse<Any>>


    /**
     *blockInfo
     */
    @POST("/v1/server/login/blockInfo")
    fun blockInfo(
        @Query("areaCode") areaCode: String, @Query("phone") phone: String
    ):   Observable<BasicResponse<Prohibit>>


    /**
     *blockRechargeInfo
     */
    @GET("/v1/server/login/blockRechargeInfo")
    fun blockRechargeInfo(
    ):   Observable<BasicResponse<ArrayList<VipConfig>>>


    /**
     *blockToRecharge
     */
    @POST("/v1/server/login/blockToRecharge")
    fun blockToRecharge(
        @Query("memberId") memberId: String,@Query("configId") configId: String, @Query("payType") payType: Int
    ):   Observable<BasicResponse<OrderVip>>


    /**
     * 靓号列表
     */
    @GET("/v1/server/good/number/more")
    fun getAccountNumberList(
        @Query("numberType") numberType: String,
        @Query("pageNum") pageNum: Int
    ): Observable<BasicResponse<ArrayList<AccountNumber>>>

    /**
     * 搜索
     */
    @GET("/v1/server/good/number/search")
    fun getGoodSearch(
        @Query("number") number: String,
        @Query("pageNum") pageNum: Int
    ): Observable<BasicResponse<ArrayList<AccountNumber>>>


    /**
     * 查询我已购买的靓号
     */
    @GET("/v1/server/good/number/getMemberGoodNumberVoList")
    fun getAccountNumberMyList(
        @Query("pageNum") pageNum: Int
    ): Observable<BasicResponse<ArrayList<AccountNumber>>>


    /**
     * 特殊靓号列表
     */
    @GET("/v1/server/good/number/list")
    fun getGoodProductList(
    ):   Observable<BasicResponse<ArrayList<AccountNumberType>>>


    /**
     * 查询广告 /v1/server/ad/list
     */
    @GET("/v1/server/ad/list")
    fun adList(): Observable<BasicResponse<ArrayList<AdList>>>

    /**
     * 系统时间
     */
    @GET("/v1/server/qrCode/getTime")
    fun getTime(): Observable<BasicResponse<SystemTime>>

    /**
     * 授权群扫码进群
     */
    @POST("/v1/server/qrCode/verify")
    fun postVerify(
        @Query("memberId") memberId: Long?,
        @Query("groupId") groupId: Long?,
        @Query("time") time: Long
    ): Observable<BasicResponse<Any>>

    /**
     * groupId is nullable. When it is null, Retrofit leaves the groupId parameter out entirely
     * instead of sending an empty value.
     */
    @POST("/v1/server/group/changeAllQrCode")
    fun postChangeAllQrCode(
        @Query("groupId") groupId: Long?,
        @Query("allowQrCode") allowQrCode: Int
    ): Observable<BasicResponse<Any>>


    /**
     * groupId is a non-null Int here, while postChangeAllQrCode takes Long?, so the same group id
     * needs a different conversion for each call.
     */
    @POST("/v1/server/group/changeQrCodeDay")
    fun postChangeQrCodeDay(
        @Query("groupId") groupId: Int,
        @Query("qrCodeDay") qrCodeDay: Int
    ): Observable<BasicResponse<Any>>


    @POST("/v1/server/group/kickList")
    fun removeGroupKickList(
        @Query("groupId") groupId: Int,
        @Query("memberIdList") memberIdList: List<Int>
    ): Observable<BasicResponse<List<Int>>>


    /**
     * 注册接口
     */
    @POST("/v1/server/register/info")
    fun register(
        @Query("areaCode") areaCode: String,
        @Query("deviceNumber") deviceNumber: String,
        @Query("deviceSystem") deviceSystem:Int,
        @Query("passwd") passwd:String,
        @Query("smsCode") smsCode:String,
        @Query("telephone") telephone:String,
        @Query("language") language:String
    ):  Observable<BasicResponse<TokenBean>>

    /**
     * Shares the register path with register but takes an arbitrary map, so the caller decides
     * which keys are sent. Each entry becomes a URL query parameter of the POST, and each key and
     * value is percent-encoded. Retrofit throws IllegalArgumentException if the map is null or
     * holds a null key or value. HashMap iteration order decides parameter order, which is not
     * fixed. Only the declared type, CompleteInfoBean here and TokenBean in register, changes how
     * the reply is parsed.
     */
    @POST("/v1/server/register/info")
    fun registerNew(@QueryMap map: HashMap<String,String>):  Observable<BasicResponse<CompleteInfoBean>>

    /**
     * Posts to the same sendSms path as sendCode, which fixes the query names to telephone,
     * server, token, scene and language, whereas this map form lets the caller send any key set.
     * Map entries are percent-encoded into the URL and never placed in a body. A null map, key or
     * value makes Retrofit throw IllegalArgumentException before any request is sent.
     */
    @POST("/v1/server/code/sendSms")
    fun sendSmsNew(@QueryMap maps: HashMap<String,String>):  Observable<BasicResponse<Any>>
    /**
     * 验证手机号是否存在
     */
    @GET("v1/server/register/is")
    fun checkPhone(@Query("areaCode")areaCode: String, @Query("telephone")telephone: String, @Query("language")language: String, @Query("type")type: Int):  Observable<BasicResponse<Any>>


    /**
     * 完善用戶資料
     */
    @POST("/v1/server/register/complete")
    fun completeInfo(
        @Body requestBody: MultipartBody,
    ):  Observable<BasicResponse<CompleteInfoBean>>

    /**
     * 验证码登录
     */
    @POST("/v1/server/login/smsCode")
    @FormUrlEncoded
    fun loginSmsCode(@FieldMap map: HashMap<String,String>): Observable<BasicResponse<CompleteInfoBean>>



    /**
     * 账号密码登录
     */
    @POST("/v1/server/login/passwd")
    @FormUrlEncoded
    fun loginNew(@FieldMap map: HashMap<String,String>): Observable<BasicResponse<CompleteInfoBean>>

    /**
     * 充值列表
     */
    @GET("/v1/server/wallet/list")
    fun getWalletRechargeList(): Observable<BasicResponse<ArrayList<RechargeWallet>>>

    /**
     * 提现
     */
    @GET("/v1/server/wallet/withdrawList")
    fun getWithdrawList(): Observable<BasicResponse<RechargeWalletNew>>

    /**
     * 获取支付宝授权地址
     */
    @GET("/v1/server/wallet/getAlipayUrl")
    fun getAlipayUrl(): Observable<BasicResponse<String>>

    /**
     * 群禁言状态变更
     */
    @POST("/v1/server/group/changeGroupBan")
    fun changeGroupBan(
        @Query("groupId") groupId: Int,
        @Query("banStats") banStats: Int
    ): Observable<BasicResponse<Any>>

    /**
     * 群允许添加状态变更
     */
    @POST("/v1/server/group/changeAllowAddStats")
    fun changeGroupBanAllowAddStats(
        @Query("groupId") groupId: Int,
        @Query("allowAddStats") allowAddStats: Int
    ): Observable<BasicResponse<Any>>

    /**
     * upadteGroupHead
     */
    @POST("/v1/server/group/changeAvatarUrl")
    fun changeAvatarUrl(
        @Query("groupId") groupId: Int,
        @Query("originalUrl") originalUrl: String,@Query("smallUrl") smallUrl: String
    ): Observable<BasicResponse<Any>>
    /**
     * 修改群昵称
     */
    @GET("/v1/server/group/changeNickName")
    fun changeNickName(
        @Query("groupId") groupId: Int,
        @Query("nickName") nickName: String
    ): Observable<BasicResponse<Any>>

    /**
     *setting
     */
    @POST("/v1/server/member/setting/change")
    fun settingChange(@Query("accountStats") accountStats: Int,@Query("addGroupStats") addGroupStats: Int,@Query("addMicrocodeStats") addMicrocodeStats: Int,
    @Query("addNameCardStats") addNameCardStats: Int,@Query("friendStats") friendStats: Int,
    @Query("groupStats") groupStats: Int,@Query("locStats") locStats: Int,@Query("nickStats") nickStats: Int,
    @Query("phoneStats") phoneStats: Int,@Query("processStats") processStats: Int,@Query("circleNoShow") circleNoShow: Int,@Query("friendLevel") friendLevel: Int): Observable<BasicResponse<Any>>
    /**
     *common  check
     */
    @POST("/v1/server/register/checkName")
    fun checkName(@QueryMap maps: HashMap<String,String>):  Observable<BasicResponse<Any>>
    /**
     * 修改入群审核
     */
    @POST("/v1/server/group/changeNeedAudit")
    fun changeNeedAudit(
        @Query("groupId") groupId: Int,
        @Query("needAudit") needAudit: Int
    ): Observable<BasicResponse<Any>>

    /**
     * 修改群名称
     */
    @POST("/v1/server/group/changeGroupName")
    fun changeGroupName(
        @Query("groupId") groupId: Int,
        @Query("groupName") groupName: String
    ): Observable<BasicResponse<Any>>

    /**
     * 修改群vip等级
     */
    @POST("/v1/server/group/changeVipLevel")
    fun changeVipLevel(
        @Query("groupId") groupId: Int,
        @Query("vipLevel") vipLevel: Int
    ): Observable<BasicResponse<Any>>

    /**
     * 修改群公告
     */
    @POST("/v1/server/group/changeBulletin")
    fun changeGroupGg(
        @Query("groupId") groupId: Int,
        @Query("bulletin") bulletin: String
    ): Observable<BasicResponse<Any>>

    /**
     * 查询广告
     */
    @POST("/v1/server/square/getAdById")
    fun getAdById(
        @Query("memberId") memberId: Long
    ): Observable<BasicResponse<CompleteInfoBean>>

    /**
     * 广场动态查询
     */
    @GET("/v1/server/circle/square/member/id")
    fun commentCircleList(
        @Query("id") id: Int
    ): Observable<BasicResponse<SquareMemberBean>>

    /**
     * 朋友圈动态查询
     */
    @GET("/v1/server/circle/message/member/id")
    fun commentCircleFriendList(
        @Query("id") id: Int
    ): Observable<BasicResponse<SquareMemberBean>>

    /**
     * 踢人
     */
    @POST("/v1/server/group/kick")
    fun groupKick(
        @Query("groupId") groupId: Int,
        @Query("kickId") kickId: Int
    ): Observable<BasicResponse<Any>>

    /**
     * 返回所有单聊好友关系
     */
    @GET("/v1/server/friend/list")
    fun getFriendAll(
    ):   Observable<BasicResponse<ArrayList<FriendVoListDTO>>>


    /**
     * 分页返回单聊好友关系
     */
    @GET("/v1/server/friend/list")
    fun getFriendAll(
        @Query("maxId") maxId: Int, @Query("limit") limit: Int
    ):   Observable<BasicResponse<FriendsAllBean>>

    /**
     * 查询对方关系
     */
    @GET("/v1/server/friend/get")
    fun getFriend(@Query("friendId") friendId: List<Int>):   Observable<BasicResponse<List<FriendVoListDTO>>>

    /**
     * 添加收藏
     */
    @POST("/v1/server/collect/add")
    fun collectAdd(@Query("collectBody") collectBody: String,@Query("collectMemberId") collectMemberId: Int,@Query("collectType") collectType: Int):   Observable<BasicResponse<MyCollectBean>>

    /**
     * 删除收藏
     */
    @POST("/v1/server/collect/remove")
    fun collectRemove(@Query("idList") idList: List<Int>):   Observable<BasicResponse<Any>>

    /**
     * 查询附近的人
     */
    @GET("v1/server/discover/map")
    fun getDiscoverMap(@Query("sex") sex: Int,@Query("longitude") longitude: Double,@Query("latitude") latitude: Double): Observable<BasicResponse<LinkedHashSet<RecommendDiscoverBean>>>

    /**
     * 发现附近群
     */
    @GET("/v1/server/discover/group")
    fun discoverGroup(@Query("page") page: Int):   Observable<BasicResponse<ArrayList<CreateGroupBean>>>

    /**
     *融云查询群
     */
    @GET("/v1/server/group/rongcloud/get")
    fun getRongCloud(@Query("rongGroupId") rongGroupId: String):   Observable<BasicResponse<CreateGroupBean>>

    /**
     *查询群
     */
    @GET("/v1/server/group/get")
    fun getGroup(@Query("groupId") groupId: Int):   Observable<BasicResponse<CreateGroupBean>>
    /**
     *查询群
     */
    @GET("/v1/server/group/get/v2")
    fun getGroupv2(@Query("groupId") groupId: Int):   Observable<BasicResponse<CreateGroupBean>>


    /**
     *去创建群
     */
    @POST("/v1/server/group/create")
    fun createGroup(@Query("groupName") groupName: String):   Observable<BasicResponse<CreateGroupBean>>

    /**
     *扫码进群
     */
    @POST("/v1/server/group/microcode/join")
    fun microcodeJoin(@Query("groupId") groupId: Int,@Query("codeMemberId") codeMemberId: Int):   Observable<BasicResponse<Any>>


    /**
     *创建群
     */
    @POST("/v1/server/group/createPublic")
    fun createGroupPublic(@Query("groupName") groupName: String,
                          @Query("vipLevel") vipLevel: Int,
                          @Query("longitude") longitude: Double,
                          @Query("latitude") latitude: Double,
                          @Query("address") address: String):   Observable<BasicResponse<CreatePublic>>

    /**
     * 转让群
     */
    @POST("/v1/server/group/transfer")
    fun groupTransfer(@Query("groupId") groupId: Int, @Query("transferMemberId") transferMemberId: Int):   Observable<BasicResponse<Any>>

    /**
     * 获取群头像上传参数
     */
    @GET("/v1/server/upload/group/param")
    fun groupParam(@Query("groupId") groupId: Int):   Observable<BasicResponse<UpdateImgParams>>

    /**
     * 获取后台配置
     */
    @GET("/v1/server/config/get")
    fun getUniappConfig(@Query("device") device: String, @Query("language") language: String): Observable<BasicResponse<ConfigBean>>

    /**
     * 检查版本
     */
    @GET("/v1/server/config/checkVersion")
    fun getcheckVersion(): Observable<BasicResponse<ConfigBean>>

    /**
     * 获取用户头像上传参数
     */
    @GET("/v1/server/upload/member/param")
    fun getMemberParam(): Observable<BasicResponse<UpdateImgParams>>

    /**
     * 查询成员列表
     */
    @GET("/v1/server/member/list")
    fun memberList(
    ): Observable<BasicResponse<MemberListBean>>

    /**
     * 查询群成员
     */
    @GET("/v1/server/group/members/groupMemberVo")
    fun getMemberList(
        @Query("groupId") groupId: Int,
        @Query("memberIdList") memberList: ArrayList<Int>
    ): Observable<BasicResponse<ArrayList<GroupMemberVo>>>

    /**
     * 查询群成员
     */
    @GET("/v1/server/group/time/groupMemberVo")
    fun getMemberTimeList(
        @Query("maxId") maxId: Int,
        @Query("limit") limit: Int,
        @Query("groupIdList") groupIdList: ArrayList<Int>
    ): Observable<BasicResponse<ArrayList<GroupMemberVo>>>

    /**
     * 查询群成员
     */
    @GET("/v1/server/group/time/groupMemberVo")
    fun getMemberTime(
        @Query("groupId") groupId: Int,
        @Query("startTimeStamp") startTimeStamp: Long,
    ): Observable<BasicResponse<ArrayList<GroupMemberVo>>>

    /**
     * 查询群成员及禁言列表
     */
    @GET("/v1/server/group/members/black")
    fun getMemberAndBlack(
        @Query("groupId") groupId: Int
    ): Observable<BasicResponse<GroupMemberBlackBean>>

    /**
     * 群列表
     */
    @GET("/v1/server/group/list")
    fun getGroupAll(
    ): Observable<BasicResponse<ArrayList<CreateGroupBean>>>


    /**
     * 新加入的群列表
     */
    @GET("/v1/server/group/newJoinlist")
    fun getGroupJoinListAll(
    ): Observable<BasicResponse<ArrayList<CreateGroupBean>>>

    /**
     * 查询文件上传参数
     */
    @GET("/v1/server/upload/param/v2")
    fun getFIleParam(
        @Query("type") type: Int, @Query("groupId") groupId: Int
    ): Observable<BasicResponse<UploadParamBean>>

    @POST
    fun avatarGroup(@Url url: String, @Header("signDateFormat") time: String, @Header("groupId") groupId: Int, @Header("memberId") memberId: Int,  @Body requestBody: MultipartBody):  Observable<BasicResponse<UserDataUrlBean>>

    /**
     * Same upload mechanics as avatarGroup, a caller-supplied URL, a signDateFormat header and a
     * prebuilt multipart body, but with no groupId or memberId header. uploadFiles and uploadImg
     * do send memberId, so moving a caller from one upload method to another changes which headers
     * reach the server. The reply is parsed as UserDataUrlBean.
     */
    @POST
    fun avatarMember(@Url url: String, @Header("signDateFormat") time: String, @Body requestBody: MultipartBody):  Observable<BasicResponse<UserDataUrlBean>>
    /**
     * 上传文件
     */
    @POST
    fun uploadFiles(@Url url: String, @Header("signDateFormat") time: String, @Header("memberId") memberId: Int,  @Body requestBody: MultipartBody):  Observable<BasicResponse<UrlListBean>>

    /**
     * 获取表情包
     */
    @GET("/v1/server/memes/list")
    fun getEmojiList(
    ): Observable<BasicResponse<ArrayList<CustomEmoji>>>

    /**
     * 添加自定义表情包
     */
    @POST("/v1/server/memes/add")
    fun getFIleAddEmoji(
        @Query("url") url: String, @Query("md5") md5: String, @Query("width") width: String, @Query("height") height: String
    ): Observable<BasicResponse<CustomEmoji>>

    /**
     * 消息转发
     */
    @POST("/v1/server/msg/share/pf")
    fun getForwardPf(
        @Query("pf") pf: String, @Query("msgType") msgType: Int, @Query("type") type: Int
    ): Observable<BasicResponse<ArrayList<ChatMessage>>>

    /**
     * 删除自定义表情包
     */
    @POST("/v1/server/memes/remove")
    fun getFIleRemoveEmoji(
        @Query("ids") ids: String
    ): Observable<BasicResponse<Any>>

    /**
     * 发送群头像变更通知
     */
    @POST("/v1/server/group/sendChangeGroupAvatarInfo")
    fun getChangeGroupHead(
        @Query("groupId") groupId: Int
    ): Observable<BasicResponse<Any>>

    /**
     * 系统账号列表
     */
    @GET("/v1/server/member/system/list")
    fun getFriendSystemAll(
    ):   Observable<BasicResponse<ArrayList<SystemVoListBean>>>

    /**
     * 黑名单列表
     */
    @GET("/v1/server/member/black/list")
    fun getFriendBlackAll(
    ):   Observable<BasicResponse<ArrayList<BlackFriendVoListDTO>>>


    /**
     * 删除好友
     */
    @POST("/v1/server/friend/delFriend")
    fun delFriend(
        @Query("friendIds") friendIds: String
    ):   Observable<BasicResponse<Any>>


    /**
     * 删除广播
     */
    @POST("/v1/server/broadcast/del")
    fun delBroadCast(
        @Query("maxId") maxId: Int
    ):   Observable<BasicResponse<Any>>

    /**
     * addComment
     */
    @POST("/v1/server/circle/comment/add")
    fun addComment(
        @Query("id") id: String,
        @Query("toMemberId") toMemberId: Int,
        @Query("content") content: String
    ): Observable<BasicResponse<CommentList>>

    /**
     * addSquareComment
     */
    @POST("/v1/server/square/comment/add")
    fun addSquareComment(
        @Query("scmId") scmId: String,
        @Query("toMemberId") toMemberId: Int,
        @Query("content") content: String
    ): Observable<BasicResponse<CommentList>>
    /**
     * addSquareCommentNew
     */
    @POST("/v1/server/square/comment/add")
    fun addSquareCommentNew(
        @Query("id") scmId: String,
        @Query("toMemberId") toMemberId: Int,
        @Query("content") content: String
    ): Observable<BasicResponse<CommentList>>

    /**
     * failBack delGroupNewHistory
     */
    @POST("/v1/server/offline/group/newGroupDel")
    fun delGroupNewHistory(
        @Query("groupId") groupId: Int,
        @Query("maxHistoryId") maxHistoryId: Long
    ): Observable<BasicResponse<Any>>


    /**
     * failBack delNewSingHistory
     */
    @POST("/v1/server/offline/single/newSingleDel")
    fun delNewSingHistory(
        @Query("maxHistoryId") maxHistoryId: Long
    ): Observable<BasicResponse<Any>>


    /**
     * 测试
     */
    @POST("/v1/server/offline/group/test")
    fun postTest(
        @Query("content") content: String, @Query("messageType") msgType: Int,@Query("groupId") groupId: Int
    ): Observable<BasicResponse<Any>>

    /**
     * get驗證碼（登录）
     */
    @POST("/v1/server/code/sendSmsNew/login")
    fun sendSmsNewLogin(
    ): Observable<BasicResponse<Any>>

    /**
     * get驗證碼（首頁）
     */
    @POST("/v1/server/code/sendLogin")
    fun sendLogin(
    ): Observable<BasicResponse<Any>>


    /**
     * selfUnblock
     */
    @GET("/v1/server/login/selfUnblock")
    fun selfUnblock(
        @Query("memberId") memberId: Int
    ):   Observable<BasicResponse<Any>>


    /**
     * postAdvertiser
     */
    @POST("/v1/server/advertiser/auth/add")
    fun postAdvertiser(@QueryMap maps: HashMap<String,String>):  Observable<BasicResponse<MerchantRegister>>

    /**
     * 校验本机号码
     */
    @FormUrlEncoded
    @POST("index.php?r=api/login/check-sec-verify")
    fun checkVerify(@Field("platform") platform: String, @Field("token") token: String, @Field("optoken") optoken: String, @Field("operator") operator: String): Observable<BasicResponse<CheckVerifyBean>>
    /**
     * getCircleSquarePublish
     */
    @GET("/v1/server/square/publish")
    fun getCircleSquarePublish():   Observable<BasicResponse<Boolean>>

    /**
     * 广场列表
     */
    @GET("/v1/server/circle/square/list")
    fun squareListCircle(@Query("pageNum") pageNum: Int,@Query("pageSize") pageSize: Int):  Observable<BasicResponse<List<MessageListBean>>>

    /**
     * getSquareListTest
     */
    @POST("/v1/server/circle/square/add")
    fun squareListAddTest():  Observable<BasicResponse<Any>>

    /**
     * squarelist
     */
    @GET("/v1/server/circle/square/list")
    fun squareList(@Query("scmId") scmId: Int,@Query("sex") sex: Int):  Observable<BasicResponse<Any>>

    /**
     *敏感词
     */
    @FormUrlEncoded
    @POST("/v1/server/friend/mass/key")
    fun massKey(@Field("content") content: String,@Field("messageType") messageType: Int):   Observable<BasicResponse<Any>>

    /**
     * 群发敏感词
     */
    @FormUrlEncoded
    @POST("/v1/server/friend/option/mass/key")
    fun massQfKey(@Field("content") content: String,@Field("messageType") messageType: Int, @Field("memberIds") userIdList: String):   Observable<BasicResponse<Any>>

    /**
     * 朋友圈评论查询
     */
    @GET("/v1/server/circle/message/list")
    fun messageList(@Query("fcmId") fcmId: Int,@Query("sex") sex: Int): Observable<BasicResponse<List<MessageListBean>>>

    /**
     * 消息评论查询
     */
    @GET("/v1/server/circle/message/member/list")
    fun memberList(@Query("friendId") friendId: Int, @Query("id") id: Int):  Observable<BasicResponse<List<MessageListBean>>>

    /**
     * circleList
     */
    @GET("/v1/server/member/circle/list")
    fun postCircleList():  Observable<BasicResponse<ArrayList<CompleteInfoBean>>>

    /**
     *messageDetails
     */
    @GET("/v1/server/circle/comment/all/list")
    fun getMessageDetailsFriend(@Query("commentId") commentId: Int):  Observable<BasicResponse<List<MessgeDetailsBean>>>


    /**
     *messageDetails
     */
    @GET("/v1/server/circle/square/comment/all/list")
    fun getMessageDetailsGc(@Query("commentId") commentId: Int):  Observable<BasicResponse<List<MessgeDetailsBean>>>

    /**
     * circleAdd
     */
    @POST("/v1/server/member/circle/add")
    fun postCircleAdd(@Query("memberId") memberId: Long):  Observable<BasicResponse<Any>>

    /**
     * circleLikeAdd
     */
    @POST("/v1/server/circle/like/add")
    fun postLikeAdd(@Query("id") id: String):  Observable<BasicResponse<Any>>

    /**
     * sq_circleAdd
     */
    @POST("/v1/server/square/like/add")
    fun postSqLikeAdd(@Query("id") id: String):  Observable<BasicResponse<Any>>

    /**
     * sq_circleAddNew
     */
    @POST("/v1/server/square/like/add")
    fun postSquareLikeAdd(@Query("scmId") id: String):  Observable<BasicResponse<Any>>

    /**
     * 发布朋友圈
     */
    @POST("/v1/server/circle/add")
    fun postCircleAdd(
        @QueryMap maps: HashMap<String,String>
    ): Observable<BasicResponse<CircleComment>>

    /**
     * 发布广场
     */
    @POST("/v1/server/square/add")
    fun postCircleSquareAdd(
        @QueryMap maps: HashMap<String,String>
    ): Observable<BasicResponse<CircleComment>>

    /**
     *addMessage
     */
    @POST("/v1/server/circle/message/add")
    fun addMessageSq(@Query("commentStats") commentStats: Int,
                     @Query("content") content: String,
                     @Query("duration") duration: Int,
                     @Query("high") high: Int,
                     @Query("wide") wide: Int,
                     @Query("location") location: String,
                     @Query("latitude") latitude: Double,
                     @Query("longitude") longitude: Double,
                     @Query("msgType") msgType: Int,
                     @Query("urlList") urlList: List<String>,
                     @Query("noShowIds") noShowIds: String,
    ): Observable<BasicResponse<Any>>


    /**
     * 朋友圈详情
     */
    @GET("/v1/server/circle/detail/id")
    fun getCommentCircleList(
        @Query("id") id: String
    ): Observable<BasicResponse<CircleComment>>

    /**
     * CircleListMemberListFriend
     */
    @GET("/v1/server/circle/member/list")
    fun getMemberCircleList(
        @Query("fcmId") fcmId: String, @Query("friendId") friendId: String
    ): Observable<BasicResponse<ArrayList<CircleComment>>>

    /**
     * 广场详情
     */
    @GET("/v1/server/square/detail/id/V2")
    fun getCommentSquareCircleList(
        @Query("id") id: String
    ): Observable<BasicResponse<CircleComment>>

    /**
     * circleList
     */
    @GET("/v1/server/circle/list")
    fun getCircleList(
        @Query("fcmId") fcmId: String
    ): Observable<BasicResponse<ArrayList<CircleComment>>>

    /**
     * squareCircleList
     */
    @GET("/v1/server/square/list/V2")
    fun getCircleSquareList(
        @Query("pageNum") pageNum: String
    ): Observable<BasicResponse<ArrayList<CircleComment>>>

    /**
     * sq_circleListRemove
     */
    @POST("/v1/server/square/remove")
    fun removeSquareCircle(
        @Query("scmId") scmId: String
    ): Observable<BasicResponse<Any>>

    /**
     * removeMessage
     */
    @POST("/v1/server/circle/message/remove")
    fun messageRemove(
        @Query("fcmId") fcmId: Int
    ): Observable<BasicResponse<Any>>

    /**
     * 移除位置
     */
    @POST("/v1/server/discover/remove")
    fun removeLoc(
    ): Observable<BasicResponse<Any>>


    /**
     * 上报位置
     */
    @POST("/v1/server/discover/location")
    fun discoverLocation(@Query("longitude") longitude: Double,
                         @Query("latitude") latitude: Double,
                         @Query("address") landmark: String
    ): Observable<BasicResponse<Any>>

    /**
     * 上报位置
     */
    @POST("/v1/server/discover/location")
    fun discoverLocation(@Query("longitude") longitude: Double,
                         @Query("latitude") latitude: Double,
                         @Query("address") landmark: Double
    ):  Observable<BasicResponse<Any>>

    /**
     * 附近地图
     */
    @GET("/v1/server/discover/map")
    fun discoverMap(@Query("sex") sex: Int,
                    @Query("longitude") longitude: Double,
                    @Query("latitude") latitude: Double,
    ): Observable<BasicResponse<ArrayList<CompleteInfoBean>>>

    /**
     * discover推荐
     */
    @GET("/v1/server/discover/recommend")
    fun discoverRecommend(@Query("page") page: Int,
                          @Query("sex") sex: Int
    ): Observable<BasicResponse<List<RecommendDiscoverBean>>>

    /**
     * discover
     */
    @GET("/v1/server/discover/nearby")
    fun discoverNearby(@Query("page") page: Int,
                       @Query("sex") sex: Int
    ): Observable<BasicResponse<ArrayList<CompleteInfoBean>>>

    /**
     * msgModel
     */
    @POST("/v1/server/offline/single/chatHistory")
    fun postChatHistory(@Query("fpIds") historyIds: ArrayList<String>
    ): Observable<BasicResponse<Any>>

    /**
     * msgModel
     */
    @POST("/v1/server/msg/group/offline/history/pf")
    fun messageHistoryMove(@Query("pf") pf: String
    ): Observable<BasicResponse<Any>>

    /**
     * msgModel
     */
    @GET("/v1/server/offline/single/newSingleList/report")
    fun postReportOffline(@Query("historyIds") historyIds: ArrayList<Long>
    ): Observable<BasicResponse<Any>>

    /**
     * sq_circleRemove
     */
    @POST("/v1/server/square/like/remove")
    fun removeSquareLike(
        @Query("id") id: String
    ): Observable<BasicResponse<Any>>

    /**
     * sq_circleRemove
     */
    @POST("/v1/server/square/like/remove")
    fun removeSquareLikeAdd(
        @Query("scmId") id: String
    ): Observable<BasicResponse<Any>>


    /**
     * 删除广场评论
     */
    @POST("/v1/server/square/comment/remove")
    fun removeSquareComment(
        @Query("id") id: Int
    ): Observable<BasicResponse<Any>>

    /**
     * 删除朋友圈评论
     */
    @POST("/v1/server/circle/comment/remove")
    fun removeComment(
        @Query("id") id: Int
    ): Observable<BasicResponse<Any>>

    /**
     * upadteHead
     */
    @POST
    fun uploadImg(@Header("signDateFormat") time: String, @Header("memberId") memberId: Int, @Url url:String, @Body requestBody: MultipartBody): Observable<BasicResponse<RegisterImgUrlBean>>

    /**
     * 上报推送token
     */
    @POST("/v1/server/token/push")
    fun pushToken(
        @Query("token") token: String,
        @Query("pushType") pushType: Int,
    ): Observable<BasicResponse<Any>>


    /**
     * 更改头像上传url
     */
    @FormUrlEncoded
    @POST("v1/server/member/change/avatar")
    fun putImageUrl(@Field("originalUrl") originalUrl: String
    ): Observable<BasicResponse<Any>>

    /**
     * circleRemove
     */
    @POST("/v1/server/circle/remove")
    fun removeCircle(
        @Query("id") id: String
    ): Observable<BasicResponse<Any>>

    /**
     * circleRemove
     */
    @POST("/v1/server/member/circle/remove")
    fun postCircleRemove(@Query("memberId") memberId: Long):  Observable<BasicResponse<Any>>

    /**
     * 点赞列表
     */
    @GET("/v1/server/circle/like/list")
    fun likeList(@Query("fcmId") fcmId: Int):   Observable<BasicResponse<List<LikeListBean>>>

    /**
     * 评论列表
     */
    @GET("/v1/server/circle/comment/list")
    fun commentList(@Query("fcmId") fcmId: Int, @Query("id") id: Int):   Observable<BasicResponse<List<CommentAddBean>>>

    /**
     * 添加点赞
     */
    @POST("/v1/server/circle/like/add")
    fun addLike(@Query("fcmId") fcmId: Int): Observable<BasicResponse<LikeCommAddBean>>

    /**
     * 取消点赞
     */
    @POST("/v1/server/circle/like/remove")
    fun removeLikeAdd(@Query("id") fcmId: String): Observable<BasicResponse<Any>>

    /**
     * 添加点赞
     */
    @POST("/v1/server/circle/square/like/add")
    fun addSquareLike(@Query("scmId") fcmId: Int): Observable<BasicResponse<LikeCommAddBean>>

    /**
     * 删除点赞
     */
    @POST("/v1/server/circle/square/like/remove")
    fun removeSquareLike(@Query("scmId") fcmId: Int): Observable<BasicResponse<LikeCommAddBean>>


    /**
     * 删除点赞
     */
    @POST("/v1/server/circle/like/remove")
    fun removeLike(@Query("fcmId") fcmId: Int): Observable<BasicResponse<LikeCommAddBean>>

    /**
     * 解除禁言
     */
    @POST("/v1/server/group/removeBlack")
    fun removeGroupBlack(@Query("groupId") groupId: Int,
                         @Query("memberIdList") idList: List<Int>,): Observable<BasicResponse<Any>>

    /**
     * 退群
     */
    @POST("/v1/server/group/quit")
    fun quit(@Query("groupId") groupId: Int,): Observable<BasicResponse<Any>>

    /**
     * 添加禁言
     */
    @POST("/v1/server/group/addBlack")
    fun addGroupBlack(@Query("groupId") groupId: Int,
                      @Query("memberIdList") idList: List<Int>,
                      @Query("nameList") nameList: List<String>,
    ): Observable<BasicResponse<Any>>

    /**
     * 删除管理
     */
    @POST("/v1/server/group/admin/remove")
    fun removeAdminGroup(@Query("groupId") groupId: Int,
                         @Query("memberIdList") idList: List<Int>,
                         @Query("nameList") nameList: List<String>,
    ): Observable<BasicResponse<Any>>

    /**
     * 添加管理
     */
    @POST("/v1/server/group/admin/add")
    fun addAdminGroup(@Query("groupId") groupId: Int,
                      @Query("memberIdList") idList: List<Int>,
                      @Query("nameList") nameList: List<String>,
    ): Observable<BasicResponse<Any>>

    /**
     * 邀请
     */
    @POST("/v1/server/group/join")
    fun groupJoin(@Query("groupId") groupId: Int,
                  @Query("memberIds") idList: List<Int>,
    ): Observable<BasicResponse<JoinGroupBack>>

    /**
     * 邀请
     */
    @POST("/v1/server/group/invite/join")
    fun inviteJoin(@Query("groupId") groupId: Int,
                   @Query("inviteMemberId") inviteMemberId: Int,
    ): Observable<BasicResponse<Any>>

    /**
     * 邀请好友
     */
    @FormUrlEncoded
    @POST("/v1/server/friend/invite")
    fun friendInvite(@Field("addType") addType: Int,
                     @Field("friendId") friendId: Int,
                     @Field("remarkName") remarkName: String,
                     @Field("message") message: String,
                     @Field("groupId") groupId: Int
    ): Observable<BasicResponse<FriendVoListDTO>>

    /**
     * 单聊历史信息
     */
    @GET("/v1/server/offline/single/newSingleList")
    fun getSingleHistory(
        @Query("maxHistoryId") maxHistoryId: Long,
    ): Observable<BasicResponse<OffHistoryMsgNew>>

    /**
     * 群离线历史信息
     */
    @POST("/v1/server/offline/group/newPfDel")
    fun getNewpfGroup(
        @Query("pf") maxHistoryId: String,
    ): Observable<BasicResponse<ArrayList<Int>>>

    /**
     * 群离线历史信息
     */
    @GET("/v1/server/offline/group/newGrouplist")
    fun getNewGroupHistory(
        @Query("groupId") groupId: Int,
        @Query("maxHistoryId") maxHistoryId: Long,
    ): Observable<BasicResponse<OffHistoryMsgNew>>

    /**
     * 群离线历史信息
     */
    @GET("/v1/server/msg/group/offline/history/list")
    fun getGroupHistory(
        @Query("maxHistoryId") maxHistoryId: Int,
    ): Observable<BasicResponse<ArrayList<OffHistoryMsg>>>

    /**
     * 单聊历史信息
     */
    @GET("/v1/server/msg/offline/history/list")
    fun getHistory(
        @Query("maxHistoryId") maxHistoryId: Int,
    ): Observable<BasicResponse<ArrayList<OffHistoryMsg>>>

    /**
     * 获取融云token
     */
    @GET("/v1/server/token/get")
    fun getRyToken(
    ): Observable<BasicResponse<RyTokenBean>>

    /**
     * RefershFriendBe
     */
    @GET("/v1/server/friend/beRefresh")
    fun friendBeRefresh(
    ): Observable<BasicResponse<ClearFriend>>

    /**
     * RefershFriend
     */
    @GET("/v1/server/friend/refresh")
    fun friendRefresh(
    ): Observable<BasicResponse<ClearFriend>>

    /**
     * 广播查询
     */
    @GET("/v1/server/broadcast/list")
    fun getBroadCast(
    ): Observable<BasicResponse<ArrayList<BroadcastOffine>>>

    /**
     * 清理单聊离线消息
     */
    @POST("/v1/server/offline/single/clear")
    fun delClearSingle(
        @Query("friendId") friendId: Int,
    ): Observable<BasicResponse<ClearMessage>>

    /**
     * 清理群离线消息
     */
    @POST("/v1/server/offline/group/clear")
    fun delClearGroupId(
        @Query("groupId") groupId: Int,
    ): Observable<BasicResponse<ClearMessage>>

    /**
     * 删除被踢群记录
     */
    @POST("/v1/server/group/kick/del")
    fun delKickGroup(
        @Query("groupId") groupId: Int,
    ): Observable<BasicResponse<Any>>

    /**
     * 单聊离线删除
     */
    @POST("/v1/server/msg/offline/history/del")
    fun delHistory(
        @Query("maxHistoryId") maxHistoryId: Int,
    ): Observable<BasicResponse<Any>>

    /**
     * 群离线删除
     */
    @POST("/v1/server/msg/group/offline/history/del")
    fun delGroupHistory(
        @Query("maxHistoryId") maxHistoryId: Int,
    ): Observable<BasicResponse<Any>>

    /**
     * 置顶列表
     */
    @GET("/v1/server/conversation/top/list")
    fun  getConversationTop(
        @Query("maxId") maxId: Int,
    ): Observable<BasicResponse<ArrayList<ConversatonList>>>

    /**
     * 移除置顶
     */
    @POST("/v1/server/conversation/top/del")
    fun  delConversationTop(
        @Query("conversationId") conversationId: Int,
        @Query("conversationType") conversationType: Int,
    ): Observable<BasicResponse<Any>>

    /**
     * 添加置顶
     */
    @POST("/v1/server/conversation/top/add")
    fun  addConversationTop(
        @Query("conversationId") conversationId: Int,
        @Query("conversationType") conversationType: Int,
    ): Observable<BasicResponse<Any>>

    /**
     * 免打扰列表
     */
    @GET("/v1/server/conversation/dnd/list")
    fun  getConversation(
        @Query("maxId") maxId: Int,
    ): Observable<BasicResponse<ArrayList<ConversatonList>>>

    /**
     * 移除免打扰
     */
    @POST("/v1/server/conversation/dnd/del")
    fun  delConversationDnD(
        @Query("conversationId") conversationId: Int,
        @Query("conversationType") conversationType: Int,
    ): Observable<BasicResponse<Any>>

    /**
     * 添加免打扰
     */
    @POST("/v1/server/conversation/dnd/add")
    fun  addConversationDnD(
        @Query("conversationId") conversationId: Int,
        @Query("conversationType") conversationType: Int,
    ): Observable<BasicResponse<Any>>

    /**
     * 删除好友
     */
    @POST("/v1/server/friend/delete")
    fun  deleteFriend(
        @Query("friendId") friendId: Int,
    ): Observable<BasicResponse<Any>>

    /**
     * 修改好友备注
     */
    @POST("/v1/server/friend/remark")
    fun  remarkName(
        @Query("friendId") friendId: Int,
        @Query("remarkName") remarkName: String,
    ): Observable<BasicResponse<Any>>

    /**
     * 举报添加
     */
    @POST("/v1/server/complain/add")
    fun addComplain(@Query("complainType") complainType: Int,
                    @Query("content") content: String,
                    @Query("toId") toId: String,
                    @Query("toType") toType: Int,
                    @Query("urlList") urlList: List<String>
    ): Observable<BasicResponse<Any>>

    /**
     * 发送红包
     */
    @POST("/v1/server/redPacket/send")
    fun sendRedPacket(
        @QueryMap map: HashMap<String,String>
    ): Observable<BasicResponse<RedPacket>>

    /**
     * 打开红包
     */
    @POST("/v1/server/redPacket/open")
    fun openRedPacket(
        @Query("packetId")  packetId: String,
    ):   Observable<BasicResponse<RedPacket>>

    /**
     * 查看红包
     */
    @GET("/v1/server/redPacket/receiveInfo")
    fun redPacketReceiveInfo(
        @Query("packetId")  packetId: String,
    ):   Observable<BasicResponse<RedPacket>>

    /**
     * 查看红包状态
     */
    @GET("/v1/server/redPacket/status")
    fun redPacketStatus(
        @Query("packetId")  packetId: String,
    ):   Observable<BasicResponse<RedStatus>>

    /**
     * 认证钱包
     */
    @POST("/v1/server/wallet/realName")
    fun walletRealName(
        @Query("realName") realName: String, @Query("cardNo") cardNo: String
    ):  Observable<BasicResponse<Any>>

    /**
     * 钱包详情
     */
    @GET("/v1/server/wallet/details")
    fun getWalletDetails(
        @Query("type") type: Int,
        @Query("pageNum")  pageNum: Int,
    ):   Observable<BasicResponse<ArrayList<WalletDetail>>>

    /**
     * get钱包余额
     */
    @GET("/v1/server/wallet/get")
    fun getWallet(
    ):   Observable<BasicResponse<WalletInfo>>

    /**
     * 提现
     */
    @POST("/v1/server/wallet/withdraw")
    fun uploadWithdraw(
        @Query("configId")  configId: String,
    ):   Observable<BasicResponse<Any>>

    /**
     * 获取用户信息
     */
    @GET("/v1/server/login/get")
    fun getUserInfo(
    ):   Observable<BasicResponse<CompleteInfoBean>>

    /**
     * 自动登录获取用户信息
     */
    @GET("/v1/server/login/auto/get")
    fun getUserTokenInfo(
    ):   Observable<BasicResponse<CompleteInfoBean>>

    /**
     * vip排行
     */
    @GET("/v1/server/vip/rankTop")
    fun getRankTopList(
    ): Observable<BasicResponse<ArrayList<Rank>>>

    /**
     * vip排行
     */
    @GET("/v1/server/vip/rankList")
    fun getRankList(
    ): Observable<BasicResponse<RankCircle>>

    /**
     * 退出登录
     */
    @POST("/v1/server/login/out")
    fun loginOut(
    ): Observable<BasicResponse<Any>>

    /**
     * vaptcha 验证
     */
    @GET("/v1/server/vaptcha/describe")
    fun checkvaptcha(
        @QueryMap maps: HashMap<String,String>
    ):  Observable<BasicResponse<Any>>

    /**
     * vaptcha 初始化
     */
    @GET("/v1/server/vaptcha/init")
    fun vaptchaInit(
        @Query("telephone") telephone: String,
        @Query("language") language: String
    ):  Observable<BasicResponse<VaptchaInitBean>>

    /**
     * 发送验证码
     */
    @POST("/v1/server/code/sendSms")
    fun sendCode(
        @Query("telephone") telephone: String,
        @Query("server") server: String,
        @Query("token") token: String,
        @Query("scene") scene: Int,
        @Query("language") language: String
    ):  Observable<BasicResponse<Any>>

    /**
     * 校验验证码
     */
    @POST("/v1/server/code/checkSmsCode")
    fun checkSmsCode(
        @Query("smsCode") smsCode: String
    ):  Observable<BasicResponse<Any>>

    /**
     * 收藏列表
     */
    @GET("/v1/server/collect/list")
    fun getCollectAll(
    ):  Observable<BasicResponse<ArrayList<MyCollectBean>>>

    /**
     *查找用户
     */
    @GET("/v1/server/member/find")
    fun findMember(@Query("phone") phone: String):   Observable<BasicResponse<List<FriendVoListDTO>>>

    // 根据id查询加好友
    @GET("/v1/server/member/findMemberId")
    fun findMemberId(@Query("findMemberId") memberId: Int):   Observable<BasicResponse<FriendVoListDTO>>

    // 根据用户id查询
    @GET("/v1/server/member/findMemberId")
    fun findUserId(@Query("findMemberId") userId: String):   Observable<BasicResponse<FriendVoListDTO>>

}
