/*
 * Sends the circle and square requests through HttpMethods and reports each outcome by setting one
 * of the MutableLiveData fields, which the screens observe. Failures usually post an empty
 * placeholder, such as an empty list, a new CircleComment, false, "0" or 0, and show a toast only
 * when dataError carries a message. Successful list and detail replies are not posted directly:
 * synDataBase and synDataMyBase launch IO coroutines on viewModelScope that hand the data to
 * worker functions. The extension functions at the end read BCDBManager DAOs on the calling
 * dispatcher and switch to Dispatchers.Main before setting LiveData. Many requests share one
 * LiveData, so an observer of likeData, delCircle or resultAdd cannot tell which request produced
 * a value.
 */
package com.velrivex.user.circle.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.bean.BasicResponse
import com.common.lib.bean.CircleCommBean
import com.common.lib.bean.CircleComment
import com.common.lib.bean.CircleCommentTime
import com.common.lib.bean.CommentList
import com.common.lib.bean.FriendVoListDTO
import com.common.lib.bean.MerchantRegister
import com.common.lib.bean.Rank
import com.common.lib.bean.RankCircle
import com.common.lib.network.CodeApi
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.common.lib.db.BCDBManager
import com.im.lib.im.MyApplicationUtils
import com.luck.picture.lib.entity.LocalMedia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The callbacks below assign LiveData.value directly, and LiveData allows that only on the main
 * thread. The extension workers instead wrap their assignments in withContext(Dispatchers.Main).
 */
class CircleHeadViewModel : BaseViewModel() {
    var uploadUrl = MutableLiveData<ArrayList<String>>()
    var uploadUrlJob = MutableLiveData<ArrayList<String>>()
    var qrcodeImage = MutableLiveData<Boolean>()
    var resultAdd = MutableLiveData<CircleComment>()

    var listCircle = MutableLiveData<ArrayList<CircleComment>>()
    var circleDetail = MutableLiveData<CircleComment>()
    /**
     * likeData is set by postLikeAdd, postSqLikeAdd and postSquareLikeAdd. It is true on success
     * even when the reply has no body, and false on any failure.
     */
    var likeData = MutableLiveData<Boolean>()
    /**
     * unlikeData is shared the same way by removeLikeAdd, removeSquareLike and
     * removeSquareLikeAdd.
     */
    var unlikeData = MutableLiveData<Boolean>()
    /**
     * addCommentList is shared by the three add-comment methods. Failure posts a new, empty
     * CommentList, while a successful reply without a body posts null.
     */
    var addCommentList = MutableLiveData<CommentList>()
    /**
     * delComment holds the deleted comment id on success and 0 on failure, for both the circle and
     * the square deletion.
     */
    var delComment = MutableLiveData<Int>()
    /**
     * delCircle holds the id passed to delCircle or delSquareCircle on success and the string "0"
     * on failure.
     */
    var delCircle = MutableLiveData<String>()
    var myListCircle = MutableLiveData<ArrayList<CircleCommentTime>>()

    /**
     * circleCommentList is written by getCircleMessageWork and by updateCircleSquareMessage, so
     * circle and square lists arrive on the same LiveData.
     */
    var circleCommentList = MutableLiveData<List<CircleCommBean>>()
    /**
     * circleCommentListMore receives the filtered read lists from both read-more workers.
     */
    var circleCommentListMore = MutableLiveData<List<CircleCommBean>>()

    /**
     * listCircleDb is filled only from the local database by getCircleFirstDbWork. It is never
     * posted null, because a null DAO result becomes an empty list.
     */
    var listCircleDb = MutableLiveData<ArrayList<CircleComment>>()

    /**
     * listSqureCircle is only set here on failure, by getCircleSquareList and getCouponCircleList.
     * Successful replies go through synDataBase.
     */
    var listSqureCircle = MutableLiveData<ArrayList<CircleComment>>()
    /**
     * myListCircleNew is set directly only on failure or on a reply with no body from
     * getMemberCircleListNew.
     */
    var myListCircleNew = MutableLiveData<ArrayList<CircleComment>>()

    /**
     * listRankList and listRank are set here only on failure. Successful replies are processed on
     * IO by loadRankTopList and loadRankNicknames.
     */
    var listRankList = MutableLiveData<ArrayList<Rank>>()
    var listRank = MutableLiveData<RankCircle>()
    var businessUrl = MutableLiveData<String>()


    /**
     * postAdvertiserData is null after a dataError, after a connectError, or after a success whose
     * bean is null, so null alone does not mean the request failed.
     */
    var postAdvertiserData = MutableLiveData<MerchantRegister?>()
    fun uploadFileImage(context: Context, files: List<LocalMedia>) {
        // Fresh collections are created on every call, so two uploads running at once do not share
        // their result lists.
        val imgSrc = ArrayList<String>()
        val map = HashMap<Int, String>()
        // The upload parameters are requested first with UPLOADGCTYPE. The files, the collections
        // and this ViewModel are passed to UploadFileImageListener, which continues once that
        // reply arrives.
        HttpMethods.getInstance().getImgParam(CodeApi.UPLOADGCTYPE, 0, HttpObserver(
            UploadFileImageListener(
                files, context, map, imgSrc, this
            ), null
        ))
    }

    /**
     * The context parameter is not used. The map is sent as is to postAdvertiser, and no toast is
     * shown on failure.
     */
    fun postAdvertiser(context: Context, map: HashMap<String, String>) {
        HttpMethods.getInstance().postAdvertiser(map, HttpObserver(object :
            HttpListener<MerchantRegister> {
            override fun onSuccess(bean: MerchantRegister?, msg: String?) {
                postAdvertiserData.value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                postAdvertiserData.value = null
            }

            override fun connectError(e: Throwable?) {
                postAdvertiserData.value = null
            }
        }, null))

    }

    /**
     * Unlike uploadFileImage, this requests parameters with UPLOADEMOJITYPE and passes a single
     * file path. The rest of the work is done by UploadBusinessImageListener once the parameters
     * arrive.
     */
    fun uploadBusinessImage(context: Context, filePath: String) {
        HttpMethods.getInstance().getImgParam(
            CodeApi.UPLOADEMOJITYPE, 0, HttpObserver(
                UploadBusinessImageListener(
                    context, filePath, this
                ), null
            )
        )
    }

    /**
     * Uses the same UPLOADGCTYPE parameter request as uploadFileImage, but
     * UploadFileImageJobListener receives neither a context nor the index map.
     */
    fun uploadFileImageJob(context: Context, files: List<LocalMedia>) {
        var imgSrc = ArrayList<String>()
        HttpMethods.getInstance().getImgParam(CodeApi.UPLOADGCTYPE, 0, HttpObserver(
            UploadFileImageJobListener(
                files, imgSrc, this
            ), null
        ))
    }

    /**
     * The observer gets back the same id on success, which lets the screen find the post to
     * remove. A connectError is silent, with no toast.
     */
    fun delCircle(id: String) {
        HttpMethods.getInstance().removeCircle(id, HttpObserver(object :
            HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                delCircle.value = id
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                delCircle.value = "0"
            }

            override fun connectError(e: Throwable?) {
                delCircle.value = "0"
            }
        }, null))
    }

    /**
     * Reports through delCircle as well, so a screen observing it handles circle and square
     * deletions alike.
     */
    fun delSquareCircle(id: String) {
        HttpMethods.getInstance().removeSquareCircle(id, HttpObserver(object :
            HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                delCircle.value = id
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                delCircle.value = "0"
            }

            override fun connectError(e: Throwable?) {
                delCircle.value = "0"
            }
        }, null))
    }

    /**
     * Mirrors delCircle for comments. The id is echoed to delComment on success, and 0 is posted
     * on failure.
     */
    fun delComment(id: Int) {
        HttpMethods.getInstance().removeComment(id, HttpObserver(object :
            HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                delComment.value = id
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                delComment.value = 0
            }

            override fun connectError(e: Throwable?) {
                delComment.value = 0
            }
        }, null))
    }

    /**
     * Same as delComment but calls removeSquareComment. The result goes to the same delComment
     * LiveData.
     */
    fun delCommentSquareComment(id: Int) {
        HttpMethods.getInstance().removeSquareComment(id, HttpObserver(object :
            HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                delComment.value = id
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                delComment.value = 0
            }

            override fun connectError(e: Throwable?) {
                delComment.value = 0
            }
        }, null))
    }

    /**
     * Posts the server's CommentList, which may be null, to addCommentList.
     */
    fun addComment(fcmId: String, toMemberId: Int, content: String) {
        HttpMethods.getInstance()
            .addComment(fcmId, toMemberId, content, HttpObserver(object :
                HttpListener<CommentList> {
                override fun onSuccess(bean: CommentList?, msg: String?) {
                    addCommentList.value = bean
                }

                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    addCommentList.value = CommentList()
                }

                override fun connectError(e: Throwable?) {
                    addCommentList.value = CommentList()
                }
            }, null))
    }

    /**
     * Same handling as addComment but calls addSquareCommentNew.
     */
    fun addSquareCommentNew(fcmId: String, toMemberId: Int, content: String) {
        HttpMethods.getInstance()
            .addSquareCommentNew(fcmId, toMemberId, content, HttpObserver(object :
                HttpListener<CommentList> {
                override fun onSuccess(bean: CommentList?, msg: String?) {
                    addCommentList.value = bean
                }

                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    addCommentList.value = CommentList()
                }

                override fun connectError(e: Throwable?) {
                    addCommentList.value = CommentList()
                }
            }, null))
    }

    /**
     * Same handling again through addSquareComment. All three write addCommentList.
     */
    fun addSquareComment(fcmId: String, toMemberId: Int, content: String) {
        HttpMethods.getInstance()
            .addSquareComment(fcmId, toMemberId, content, HttpObserver(object :
                HttpListener<CommentList> {
                override fun onSuccess(bean: CommentList?, msg: String?) {
                    addCommentList.value = bean
                }

                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    addCommentList.value = CommentList()
                }

                override fun connectError(e: Throwable?) {
                    addCommentList.value = CommentList()
                }
            }, null))
    }

    /**
     * isLivedata defaults to true and is passed unchanged through synDataBase to
     * synDataBaseListWork.
     */
    fun circleList(context: Context, fcmId: String, isLivedata: Boolean = true) {
        HttpMethods.getInstance().getCircleList(fcmId, HttpObserver(object :
            HttpListener<ArrayList<CircleComment>> {
            override fun onSuccess(bean: ArrayList<CircleComment>?, msg: String?) {
                // listCircle is set here only on failure or a reply with no body. On success the
                // list is handed to synDataBase together with fcmId and isLivedata.
                if (bean != null) synDataBase(context, bean, fcmId, isLivedata) else listCircle.value = ArrayList()
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                listCircle.value = ArrayList()
            }

            override fun connectError(e: Throwable?) {
                listCircle.value = ArrayList()
            }
        }, null))
    }

    /**
     * The context is needed only by loadRankTopList. The nullable bean is passed on without a null
     * check.
     */
    fun getRankTopList(context: Context) {
        HttpMethods.getInstance().getRankTopList(HttpObserver(object :
            HttpListener<ArrayList<Rank>> {

            override fun onSuccess(bean: ArrayList<Rank>?, msg: String?) {
                // Launching on viewModelScope cancels the processing if the ViewModel is cleared
                // before it finishes.
                viewModelScope.launch(Dispatchers.IO) {
                    loadRankTopList(
                        bean, context
                    )
                }
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                listRankList.value = ArrayList()
            }

            override fun connectError(e: Throwable?) {
                listRankList.value = ArrayList()
            }
        }, null))
    }

    /**
     * Follows the same pattern as getRankTopList, but the reply is a single RankCircle. Failure
     * posts an empty RankCircle.
     */
    fun getRankList(context: Context) {
        HttpMethods.getInstance().getRankList(HttpObserver(object :
            HttpListener<RankCircle> {

            override fun onSuccess(bean: RankCircle?, msg: String?) {
                viewModelScope.launch(Dispatchers.IO) {
                    loadRankNicknames(
                        bean, context
                    )
                }
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                listRank.value = RankCircle()
            }

            override fun connectError(e: Throwable?) {
                listRank.value = RankCircle()
            }
        }, null))
    }

    /**
     * A successful reply without a body posts nothing, unlike circleList, which posts an empty
     * list in that case.
     */
    fun getCircleSquareList(context: Context, fcmId: String, isLivedata: Boolean = true) {
        HttpMethods.getInstance().getCircleSquareList(fcmId, HttpObserver(object :
            HttpListener<ArrayList<CircleComment>> {


            override fun onSuccess(bean: ArrayList<CircleComment>?, msg: String?) {
                if (bean != null) {

                    // Goes through the same list overload of synDataBase as circleList, with fcmId
                    // and isLivedata passed on.
                    synDataBase(context, bean, fcmId, isLivedata)
                }
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                listSqureCircle.value = ArrayList()
            }

            override fun connectError(e: Throwable?) {
                listSqureCircle.value = ArrayList()
            }
        }, null))
    }


    /**
     * Fetches from the same getMemberCircleList endpoint as getMemberCircleList. On success the
     * list goes to synDataMyBase, which receives fcmId but not friendId.
     */
    fun getMemberCircleListNew(context: Context, fcmId: String, friendId: String) {
        HttpMethods.getInstance().getMemberCircleList(fcmId, friendId, HttpObserver(object :
            HttpListener<ArrayList<CircleComment>> {
            override fun onSuccess(bean: ArrayList<CircleComment>?, msg: String?) {
                if (bean != null) synDataMyBase(context, bean, fcmId) else myListCircleNew.value = ArrayList()
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                myListCircleNew.value = ArrayList()
            }

            override fun connectError(e: Throwable?) {
                myListCircleNew.value = ArrayList()
            }

        }, null))
    }

    /**
     * All result handling is in MemberCircleListListener, which also receives friendId. The
     * context argument is not used here.
     */
    fun getMemberCircleList(context: Context, fcmId: String, friendId: String) {
        HttpMethods.getInstance().getMemberCircleList(
            fcmId, friendId, HttpObserver(
                MemberCircleListListener(
                    fcmId, friendId, this
                ), null
            )
        )
    }


    // 查看详情
    fun getCommentCircleList(context: Context, fcmId: String) {
        // Requests the detail by fcmId and reports it through circleDetail.
        HttpMethods.getInstance().getCommentCircleList(fcmId, HttpObserver(object :
            HttpListener<CircleComment> {
            override fun onSuccess(bean: CircleComment?, msg: String?) {
                // Unlike getCommentSquareCircleList, the detail is not posted to circleDetail
                // here. On success it goes to the single-item synDataBase; circleDetail is set
                // directly only on failure or a reply with no body.
                if (bean != null) synDataBase(context, bean) else circleDetail.value = CircleComment()

            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                circleDetail.value = CircleComment()
            }

            override fun connectError(e: Throwable?) {
                circleDetail.value = CircleComment()
            }

        }, null))
    }

    /**
     * Before posting, it builds likeListUser from likeObjList, copying only memberId and vipLevel.
     * For example, a likeObjList with two entries gives two FriendVoListDTO objects with just
     * those two fields set.
     */
    fun getCommentSquareCircleList(context: Context, fcmId: String) {
        HttpMethods.getInstance().getCommentSquareCircleList(fcmId, HttpObserver(object :
            HttpListener<CircleComment> {
            override fun onSuccess(bean: CircleComment?, msg: String?) {
                // isNullOrEmpty is true for a null bean as well as a null or empty list, so the !!
                // below is reached only when the bean and its list both exist.
                if (!bean?.likeObjList.isNullOrEmpty()) {
                    val list: ArrayList<FriendVoListDTO> = arrayListOf<FriendVoListDTO>()
                    for (item in bean?.likeObjList!!) {
                        val friendVoListDTO: FriendVoListDTO = FriendVoListDTO()
                        friendVoListDTO.memberId = item.memberId
                        friendVoListDTO.vipLevel = item.vipLevel
                        list.add(friendVoListDTO)
                    }
                    // Replaces any likeListUser that came in the reply. With an empty or null
                    // likeObjList, the original value is kept.
                    bean?.likeListUser = list
                }
                // A null bean is posted as null here, while dataError and connectError post an
                // empty CircleComment.
                circleDetail.value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                circleDetail.value = CircleComment()
            }

            override fun connectError(e: Throwable?) {
                circleDetail.value = CircleComment()
            }

        }, null))
    }


    /**
     * The context parameter is not used. The result depends only on which callback fires, not on
     * the reply body.
     */
    fun postLikeAdd(context: Context, fcmId: String) {
        HttpMethods.getInstance().postLikeAdd(fcmId, HttpObserver(object :
            HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                likeData.value = true
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                likeData.value = false
            }

            override fun connectError(e: Throwable?) {
                likeData.value = false
            }
        }, null))
    }

    /**
     * Same as postLikeAdd but calls postSqLikeAdd. It writes the shared likeData.
     */
    fun postSqLikeAdd(context: Context, fcmId: String) {
        HttpMethods.getInstance().postSqLikeAdd(fcmId, HttpObserver(object :
            HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                likeData.value = true
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                likeData.value = false
            }

            override fun connectError(e: Throwable?) {
                likeData.value = false
            }
        }, null))
    }

    /**
     * Same as postLikeAdd but calls postSquareLikeAdd. It writes the shared likeData.
     */
    fun postSquareLikeAdd(context: Context, fcmId: String) {
        HttpMethods.getInstance().postSquareLikeAdd(fcmId, HttpObserver(object :
            HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                likeData.value = true
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                likeData.value = false
            }

            override fun connectError(e: Throwable?) {
                likeData.value = false
            }
        }, null))
    }

    /**
     * Mirrors postLikeAdd for unliking. It writes unlikeData.
     */
    fun removeLikeAdd(context: Context, fcmId: String) {
        HttpMethods.getInstance().removeLikeAdd(fcmId, HttpObserver(object :
            HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                unlikeData.value = true
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                unlikeData.value = false
            }

            override fun connectError(e: Throwable?) {
                unlikeData.value = false
            }
        }, null))
    }

    /**
     * Calls removeSquareLike and writes the shared unlikeData.
     */
    fun removeSquareLike(context: Context, fcmId: String) {
        HttpMethods.getInstance().removeSquareLike(fcmId, HttpObserver(object :
            HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                unlikeData.value = true
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                unlikeData.value = false
            }

            override fun connectError(e: Throwable?) {
                unlikeData.value = false
            }
        }, null))
    }

    /**
     * Calls removeSquareLikeAdd and writes the shared unlikeData.
     */
    fun removeSquareLikeAdd(context: Context, fcmId: String) {
        HttpMethods.getInstance().removeSquareLikeAdd(fcmId, HttpObserver(object :
            HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                unlikeData.value = true
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                unlikeData.value = false
            }

            override fun connectError(e: Throwable?) {
                unlikeData.value = false
            }
        }, null))
    }

    /**
     * Passes this ViewModel to synDataMyBaseWork so the worker can set LiveData once the data is
     * processed.
     */
    fun synDataMyBase(context: Context, bean: ArrayList<CircleComment>, fcmId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            synDataMyBaseWork(
                bean, context, fcmId, this@CircleHeadViewModel
            )
        }
    }

    /**
     * The single-item overload used by getCommentCircleList for a detail reply.
     */
    fun synDataBase(context: Context, item: CircleComment) {
        viewModelScope.launch(Dispatchers.IO) {
            synDataBaseWork(context, item, this@CircleHeadViewModel)
        }
    }

    /**
     * The list overload used by circleList, getCircleSquareList and getCouponCircleList.
     */
    fun synDataBase(context: Context, bean: ArrayList<CircleComment>, fcmId: String, isLivedata: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            synDataBaseListWork(
                bean, context, fcmId, isLivedata, this@CircleHeadViewModel
            )
        }
    }


    /**
     * Runs getCircleMessageWork on IO. That worker in turn starts updateCircle with type 1.
     */
    fun getCircleMessage(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            getCircleMessageWork(context)
        }
    }

    /**
     * Runs loadCircleSquareMessage on IO.
     */
    fun getCircleSquareMessage(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            loadCircleSquareMessage(context)

        }
    }

    /**
     * list holds the items already shown. The worker drops any database row with a matching id.
     */
    fun getAllCircleReadMore(context: Context, list: List<CircleCommBean>) {
        viewModelScope.launch(Dispatchers.IO) {
            getAllCircleReadMoreWork(context, list)
        }
    }

    /**
     * Square counterpart of getAllCircleReadMore. Its result also goes to circleCommentListMore.
     */
    fun getCircleReadSquareAllListReadMore(context: Context, list: List<CircleCommBean>) {
        viewModelScope.launch(Dispatchers.IO) {
            getCircleReadSquareAllListReadMoreWork(context, list)
        }
    }

    /**
     * Loads circleAll from the database without any network request.
     */
    fun getCircleFirstDb(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            getCircleFirstDbWork(context)
        }
    }


    /**
     * circleType is 1 when called from getCircleMessageWork and 2 when called from
     * updateCircleSquareMessage.
     */
    fun updateCircle(context: Context, circleType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            updateCircleWork(context, circleType)
        }
    }

    /**
     * The explicit type arguments declare an observer that takes a BasicResponse wrapping a
     * CircleComment and hands the CircleComment to the listener.
     */
    fun addCircle(map: HashMap<String, String>) {
        HttpMethods.getInstance().postCircleAdd(map,
            HttpObserver<BasicResponse<CircleComment>, CircleComment>(object :
                HttpListener<CircleComment> {
                override fun onSuccess(bean: CircleComment?, msg: String?) {
                    resultAdd.value = bean
                }

                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    resultAdd.value = CircleComment()
                }

                override fun connectError(e: Throwable?) {
                    resultAdd.value = CircleComment()
                }

            }, null))
    }

    /**
     * Calls postCircleSquareAdd and posts to the same resultAdd as addCircle.
     */
    fun addCircleSquareAdd(map: HashMap<String, String>) {
        HttpMethods.getInstance().postCircleSquareAdd(map,
            HttpObserver(object :
                HttpListener<CircleComment> {
                override fun onSuccess(bean: CircleComment?, msg: String?) {
                    resultAdd.value = bean
                }

                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    resultAdd.value = CircleComment()
                }

                override fun connectError(e: Throwable?) {
                    resultAdd.value = CircleComment()
                }

            }, null))
    }

    /**
     * Calls the same getCircleSquareList endpoint as getCircleSquareList, with the same success
     * and failure handling and the same LiveData.
     */
    fun getCouponCircleList(context: Context, fcmId: String, isLivedata: Boolean = true) {
        HttpMethods.getInstance().getCircleSquareList(fcmId, HttpObserver(object :
            HttpListener<ArrayList<CircleComment>> {


            override fun onSuccess(bean: ArrayList<CircleComment>?, msg: String?) {

                if (bean != null) {
                    synDataBase(context, bean, fcmId, isLivedata)
                }
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                listSqureCircle.value = ArrayList()
            }

            override fun connectError(e: Throwable?) {
                listSqureCircle.value = ArrayList()
            }
        }, null))
    }

}

/**
 *  从数据库中获取动态数据
 *
 */
suspend fun CircleHeadViewModel.getCircleFirstDbWork(context: Context) {
    // The DAO is read on the calling dispatcher, which is IO when called through getCircleFirstDb,
    // and the result is posted afterwards on Main.
    val listCircle = BCDBManager.getInstance(context).circleCommentDao.circleAll
    withContext(Dispatchers.Main) {
        // A null DAO result becomes an empty list, so observers of listCircleDb never receive null
        // from here.
        if (listCircle != null) {
            listCircleDb.value = listCircle as ArrayList<CircleComment>?
        } else {
            listCircleDb.value = ArrayList()
        }
    }
}

/**
 *  接收动态
 *
 */
suspend fun CircleHeadViewModel.getCircleMessageWork(context: Context) {
    //从数据库中获取数据
    var listCircle = BCDBManager.getInstance(context).circleCommDao.circleAllList
    // Falls back to the read list when the unread list is null or empty. For example, if
    // circleAllList is empty and circleReadAllList has 5 rows, those 5 are posted.
    if (listCircle == null || listCircle.isEmpty()) {
        listCircle = BCDBManager.getInstance(context).circleCommDao.circleReadAllList
    }
    withContext(Dispatchers.Main) {
        // updateCircle only launches its work, so the list posted next is the snapshot read before
        // that update. circleCommentList is set without waiting for updateCircleWork to finish.
        updateCircle(context, 1)
        circleCommentList.value = listCircle
    }
}

/**
 *  获取动态列表ReadAll 的更多数据的读取
 *
 */
suspend fun CircleHeadViewModel.getAllCircleReadMoreWork(context: Context, list: List<CircleCommBean>) {
    // The safe cast with an elvis fallback turns a null DAO result into an empty mutable list, so
    // the iterator below always has a list to walk.
    val listCircle =
            BCDBManager.getInstance(context).circleCommDao.circleReadAllList as MutableList<CircleCommBean>? ?: mutableListOf()
    withContext(Dispatchers.Main) {
        // The filtering runs inside the Main context. Each row is compared with every id in list,
        // so the cost grows with both sizes.
        val iterator = listCircle.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // With an empty list nothing is removed, and the whole read list is posted.
            if (list.isNotEmpty()) {
                for (item in list) {
                    if (next.id == item.id) {
                        // Removes through the iterator so the list can be changed while it is
                        // walked. For example, rows with ids [1,2,3,4] and list ids [2,4] leave
                        // [1,3].
                        iterator.remove()
                        // One match is enough to drop the row, so the remaining ids in list are
                        // not checked.
                        break
                    }
                }
            }
        }
        circleCommentListMore.value = listCircle
    }
}

// 获取广场 ReadSquareAll 的更多数据的读取
suspend fun CircleHeadViewModel.getCircleReadSquareAllListReadMoreWork(context: Context, list: List<CircleCommBean>) {
    // Same filtering as getAllCircleReadMoreWork, but it reads circleReadSquareAllList.
    val listCircle = BCDBManager.getInstance(context).circleCommDao.circleReadSquareAllList as MutableList<CircleCommBean>? ?: mutableListOf()
    withContext(Dispatchers.Main) {
        val iterator = listCircle.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (list.isNotEmpty()) {
                for (item in list) {
                    if (next.id == item.id) {
                        iterator.remove()
                        break
                    }
                }
            }
        }
        // Posts to the same circleCommentListMore as the circle read-more worker.
        circleCommentListMore.value = listCircle
    }
}

/**
 *  获取 广场动态
 *
 */
suspend fun CircleHeadViewModel.updateCircleSquareMessage(context: Context, listCircle: List<CircleCommBean>) {
    // Being a suspend function, it must be called from a coroutine. The list is posted as given,
    // after updateCircle has been started with type 2.
    withContext(Dispatchers.Main) {
        updateCircle(context, 2)
        circleCommentList.value = listCircle
    }
}
