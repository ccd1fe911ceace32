/*
 * Loads card, coupon and circle-post data from the server through HttpMethods and publishes each
 * result on LiveData for the screen to observe. mergeCardCircleRequests wraps two callback
 * requests as Observables and zips them into one CombinedResult. Before the circle posts are
 * emitted, nicknames and VIP levels are filled in from the local friend database. The Rx
 * subscription is held in compositeDisposable and the coroutines are held in viewModelJob, and
 * onCleared releases both. The other methods each send one request and write the reply straight
 * into their LiveData, and both getValidCouponsList overloads share allCardList, so whichever
 * reply arrives last is what observers see.
 */
package com.velrivex.user.card.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.common.lib.bean.CardBean
import com.common.lib.bean.CircleComment
import com.common.lib.bean.CombinedResult
import com.common.lib.db.BCDBManager
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CardViewModel : BaseViewModel() {

    /**
     * Only this class writes to this backing field, and observers get the read-only mergedData
     * view of it.
     */
    private val _mergedData = MutableLiveData<CombinedResult>()
    val mergedData: LiveData<CombinedResult> = _mergedData

    val myCardList: MutableLiveData<ArrayList<CardBean>> = MutableLiveData<ArrayList<CardBean>>()

    /**
     * Holds null after a failed write-off, so observers must handle a null value.
     */
    val writeOff: MutableLiveData<CardBean> = MutableLiveData<CardBean>()

    val allCardList = MutableLiveData<ArrayList<CardBean>>()

    private val compositeDisposable = CompositeDisposable()
    /**
     * Parent job of uiScope, so cancelling it in onCleared also cancels any database sync still
     * running from getCircleSquareObservable.
     */
    private val viewModelJob = Job()
    /**
     * Runs on the main thread, so emitter calls made after synDataBase returns happen on the main
     * thread.
     */
    internal val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    /**
     * Disposing the zip subscription first stops further results from reaching _mergedData, and
     * cancelling the job then stops pending sync coroutines.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        viewModelJob.cancel()
        super.onCleared()
    }

    /**
     * Lets the subscription chain in mergeCardCircleRequests end with addTo instead of wrapping it
     * in add.
     */
    private fun Disposable.addTo(compositeDisposable: CompositeDisposable) {
        compositeDisposable.add(this)
    }

    /**
     * Both requests subscribe on the io scheduler and run at the same time, and zip emits once it
     * has one list from each. If either request fails, onErrorReturn substitutes the circleList or
     * cardList of a CombinedResult built only from the error. Any error that still reaches the
     * zip's error callback is posted as a CombinedResult holding just that error.
     */
    fun mergeCardCircleRequests(context: Context, fcmId: String) {
        // Observable 1
        val observable1 = getCircleSquareObservable(context, fcmId)
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                CombinedResult(
                    error = it
                ).circleList
            }

        // Observable 2
        val observable2 = getBannerDataObservable(context)
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                CombinedResult(
                    error = it
                ).cardList
            }

        // 合并操作
        Observable.zip(
            observable1,
            observable2,
            BiFunction { list1: ArrayList<CircleComment>, list2: ArrayList<CardBean> ->
                CombinedResult(list1, list2)
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    _mergedData.value = result
                },
                { error ->
                    _mergedData.value = CombinedResult(
                        error = error
                    )
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * 设置卡名到卡bean上
     */
    fun synCardName(context: Context, bean: ArrayList<CardBean>) {
        // An empty list returns at once without launching a coroutine.
        if (bean.isNotEmpty()) {
            // The names are written into the caller's CardBean objects in place on a background
            // thread, and no LiveData is updated, so the caller sees them only on a later read.
            viewModelScope.launch(Dispatchers.IO) {
                // Integer.parseInt throws NumberFormatException when a businessId is not a decimal
                // integer, which stops the loop for the remaining cards.
                bean.forEach { cardBean ->
                    val cardName = BCDBManager.getInstance(context).friendDao.getAllFriendListDB(
                        Integer.parseInt(cardBean.businessId)
                    )
                    // A card with no matching friend keeps whatever couponName it already had.
                    if (cardName != null) {
                        cardBean.couponName = cardName.nickNameWithRemark
                    }
                }
            }
        }
    }

    /**
     * 拿到数据后需要从数据库取昵称
     */
    suspend fun synDataBase(
        context: Context,
        bean: ArrayList<CircleComment>,
        fcmId: String,
        isLivedata: Boolean
    ) {
        // Mutates each CircleComment in place and returns only after every lookup on the IO
        // dispatcher has finished.
        withContext(Dispatchers.IO) {
            bean.forEach {
                val author = BCDBManager.getInstance(context).friendDao
                    .getAllFriendListDB(it.memberId)

                // If the post author is not a stored friend, that post's likes and comments are
                // skipped as well.
                if (author != null) {
                    it.nickName = author.nickNameWithRemark

                    // All liking users are resolved in one getUsersByIds query instead of one
                    // lookup per id.
                    if (it.likeList != null && it.likeList.isNotEmpty()) {
                        val listUserBeans =
                            BCDBManager.getInstance(context).friendDao.getUsersByIds(it.likeList)

                        if (listUserBeans != null) {
                            it.likeListUser = listUserBeans
                        }
                    }

                    if (it.commentList != null && it.commentList.isNotEmpty()) {
                        it.commentList.forEach {comment->
                            val sender = BCDBManager.getInstance(context).friendDao
                                .getAllFriendListDB(comment.sendMemberId)
                            if (sender != null) {
                                comment.sendNickName = sender.nickNameWithRemark
                                comment.vipLevel = sender.vipLevel
                            }
                            val receiver = BCDBManager.getInstance(context).friendDao
                                .getAllFriendListDB(comment.toMemberId)

                            if (receiver != null) {
                                comment.toNickName = receiver.nickNameWithRemark
                                // When both sender and receiver are found, this assignment
                                // overwrites the sender's vipLevel, so the comment ends up with
                                // the receiver's level.
                                comment.vipLevel = receiver.vipLevel
                            }


                        }
                    }
                }
            }

        }

    }

    //获取圈子数据
    private fun getCircleSquareObservable(
        context: Context,
        fcmId: String,
        isLivedata: Boolean = true
    ): Observable<ArrayList<CircleComment>> {

        // Turns the callback request into an Observable that emits one processed list and then
        // completes, or emits an error.
        return Observable.create<ArrayList<CircleComment>> { emitter ->
            HttpMethods.getInstance().getCircleSquareList(
                fcmId, HttpObserver(object : HttpListener<ArrayList<CircleComment>> {
                    override fun onSuccess(bean: ArrayList<CircleComment>?, msg: String?) {
                        // A null body is reported as a NullPointerException error instead of an
                        // empty list.
                        bean?.let { data ->
                            uiScope.launch {
                                try {
                                    // The copy is a new list holding the same CircleComment
                                    // objects, so synDataBase's edits also reach the objects in
                                    // data.
                                    val processedData = ArrayList(data).apply {
                                        synDataBase(context, this, fcmId, isLivedata)
                                    }
                                    emitter.onNext(processedData)
                                    emitter.onComplete()
                                } catch (e: Exception) {
                                    emitter.onError(e)
                                }
                            }
                        } ?: emitter.onError(NullPointerException("Response data is null"))
                    }

                    // Turns a server-side failure into an exception message that carries both the
                    // code and the message text.
                    override fun dataError(code: Int, msg: String?) {
                        emitter.onError(Exception("DataError: $code - $msg"))
                    }

                    // Falls back to a generic exception when the client passes no throwable.
                    override fun connectError(e: Throwable?) {
                        emitter.onError(e ?: Exception("Connection error"))
                    }
                }, null)
            )
        }
    }

    // 获取优惠卷横幅数据
    private fun getBannerDataObservable(context: Context): Observable<ArrayList<CardBean>> {
        // Emits the banner list unchanged, with no database enrichment.
        return Observable.create<ArrayList<CardBean>> { emitter ->
            HttpMethods.getInstance().getValidCouponsBanner(HttpObserver(object : HttpListener<ArrayList<CardBean>> {
                override fun onSuccess(bean: ArrayList<CardBean>?, msg: String?) {
                    bean?.let { data ->
                        emitter.onNext(data)
                        emitter.onComplete()
                    } ?: emitter.onError(NullPointerException("Response data is null"))
                }

                override fun dataError(code: Int, msg: String?) {
                    emitter.onError(Exception("DataError: $code - $msg"))
                }

                override fun connectError(e: Throwable?) {
                    emitter.onError(e ?: Exception("Connection error"))
                }
            }, null))
        }
    }



    /**
     * 获取我拥有卡名的卡列表
     */
    fun getCouponList(context: Context, status: Int) {

        // The status value goes to the server unchanged. Both branches store the same list, so an
        // empty reply also clears the displayed list. A null body or any failure leaves myCardList
        // as it was and sends observers no signal.
        HttpMethods.getInstance().getCouponList(status, HttpObserver(object : HttpListener<ArrayList<CardBean>> {
            override fun onSuccess(bean: ArrayList<CardBean>?, msg: String?) {
                if (bean != null) {
                    if (bean.isNotEmpty()) {

                        myCardList.value = bean

                    } else {
                        myCardList.value = bean
                    }
                }
            }
            override fun dataError(code: Int, msg: String?) {

            }

            override fun connectError(e: Throwable?) {

            }


        }, null))

    }

    /**
     * 核销卡
     */
    fun postCouponWriteOff(context: Context, couponCode:String) {

        // A success with a null body leaves writeOff unchanged. dataError shows the server message
        // as a toast and posts null, while connectError posts null without a toast.
        HttpMethods.getInstance().postCouponWriteOff(couponCode,HttpObserver(object : HttpListener<CardBean> {
            override fun onSuccess(bean: CardBean?, msg: String?) {
                if (bean != null) {
                    writeOff.value = bean
                }

            }

            override fun dataError(code: Int, msg: String?) {
                ToastUtils.showShort(msg)
                writeOff.value = null
            }

            override fun connectError(e: Throwable?) {
                writeOff.value = null
            }

        }, null))
    }


    /**
     * 获取包有所有有效卡的接口
     * 获取我拥有卡的卡列表
     */
    fun getValidCouponsList(context: Context) {

        // Asks for every valid coupon without filtering by business.
        HttpMethods.getInstance().getValidCouponsList(HttpObserver(object : HttpListener<ArrayList<CardBean>> {
            override fun onSuccess(bean: ArrayList<CardBean>?, msg: String?) {
                if (bean != null) {
                    if (bean.isNotEmpty()) {

                        allCardList.value = bean


                    } else {
                        allCardList.value = bean
                    }
                }
            }
            override fun dataError(code: Int, msg: String?) {

            }

            override fun connectError(e: Throwable?) {

            }


        }, null))

    }

    /**
     * 获取包含指定卡名的所有有效卡的接口
     * 获取我拥有卡的卡列表
     */
    fun getValidCouponsList(context: Context,businessId:String) {

        // Same as the overload above but filtered by businessId, and it writes into the same
        // allCardList.
        HttpMethods.getInstance().getValidCouponsByBusinessIdr(businessId,HttpObserver(object : HttpListener<ArrayList<CardBean>> {
            override fun onSuccess(bean: ArrayList<CardBean>?, msg: String?) {
                if (bean != null) {
                    if (bean.isNotEmpty()) {

                        allCardList.value = bean


                    } else {
                        allCardList.value = bean
                    }
                }
            }
            override fun dataError(code: Int, msg: String?) {

            }

            override fun connectError(e: Throwable?) {

            }


        }, null))

    }

}
