/*
 * Lets the user pick a nearby place and returns it to the calling screen as the "sqData" extra of
 * the result. initView registers the map service API key, wires the adapter, and starts a nearby
 * search through requestPoiList. Results arrive in the search listener. There, isRefer decides
 * between two cases: rebuild mData from scratch with a preselected first entry, or append a
 * further page. The adapter's choose callback stores the picked item in myPoiItemBean, and the
 * title bar's right button sends that item back as the result.
 */
package com.velrivex.user.circle

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.location.AMapLocationClient
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.ben.MyPoiItemBean
import com.velrivex.user.circle.adapter.SqLocationAp
import com.velrivex.user.databinding.ActivityCircleLocationBinding
import com.luck.picture.lib.widget.TitleBar
import com.sk.baselib.sp.LocationSp
import com.sk.baselib.utils.DialogHelper
import com.zack.common.view.bar.TitleBarCustom

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** 定位：选择附近地址 */
class CircleLocationListActivity : BaseCircleHeadLevelActivity<BaseViewModel, ActivityCircleLocationBinding>() {
    /**
     * Created once in initView and backed by mData, so the search callback only mutates mData and
     * then notifies this adapter.
     */
    private var sqLocationAp: SqLocationAp? = null
    private val mData: ArrayList<MyPoiItemBean> = ArrayList()
    /**
     * Page size and 1-based page number passed to each search query.
     */
    var pageSize = 20
    var pageNum = 1
    /**
     * When true, the next search result replaces mData; when false, it is appended and the
     * load-more state is finished instead of the refresh state.
     */
    var isRefer = true
    /**
     * Item last reported by the adapter's choose callback; stays null until the user picks one,
     * and is returned as-is on confirm.
     */
    private var myPoiItemBean: MyPoiItemBean? = null

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.getRightTextView().text = getString(R.string.string_ok)
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            // Returns whatever is currently selected with RESULT_OK.
            override fun onRightOnClick() {
                val intent = Intent()
                intent.putExtra("sqData", myPoiItemBean)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        mViewBind.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Only the cleared-field case triggers a search: it switches back to replace mode at
            // page 1 so the list is rebuilt.
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    isRefer = true
                    pageNum = 1
                    requestPoiList(s.toString(), pageSize, pageNum)
                }
            }

        })

        mViewBind.recyclerView.layoutManager = LinearLayoutManager(this)
        sqLocationAp = SqLocationAp(R.layout.adapter_sq_location_item, mData)
        sqLocationAp!!.setChooseAddressListener(object : SqLocationAp.ChooseAddressListener {
            override fun chooseData(m: MyPoiItemBean?) {
                myPoiItemBean = m
            }
        })
        mViewBind.recyclerView.adapter = sqLocationAp

        // Both API keys are set from the stored value before the first search, so PoiSearch is
        // built with the key already configured.
        ServiceSettings.getInstance().setApiKey(LocationSp.getInstance(this).apiKey)
        AMapLocationClient.setApiKey(LocationSp.getInstance(this).apiKey)
        requestPoiList(key, pageSize, pageNum)
    }

    /**
     * Pipe-separated keyword list for the initial search. It is initialised when the activity is
     * constructed, so it is ready when initView reads it even though it is declared below.
     */
    private val key = "住宅区|学校|酒店|餐馆|银行|药店|娱乐"

    /** 搜索当前位置周边的 poi */
    private fun requestPoiList(key: String, pageSize: Int, pageNum: Int) {
        DialogHelper.showMessageProgressDialog(this, getString(R.string.string_jzz))
        // City code comes from LocationSp, with "0755" used as its fallback.
        val poiQuery = PoiSearch.Query(key, "", LocationSp.getInstance(this).getKeyCityCode("0755"))
        poiQuery.pageSize = pageSize
        poiQuery.pageNum = pageNum
        try {
            val poiSearch = PoiSearch(this, poiQuery)
            // Limits the search to a 5000-metre radius around the stored latitude/longitude, each
            // defaulting to 0.0 when not stored.
            poiSearch.setBound(
                PoiSearch.SearchBound(
                    LatLonPoint(
                        LocationSp.getInstance(this).getLatitude(0.0f).toDouble(),
                        LocationSp.getInstance(
                            this
                        ).getLongitude(0.0f).toDouble()
                    ), 5000
                )
            )
            poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiSearched(poiResult: PoiResult?, i: Int) {
                    // A missing result or POI list only closes the dialog; mData and the
                    // refresh/load-more indicators are left untouched.
                    if (poiResult == null || poiResult.pois == null) {
                        Log.e("TAG", "onPoiSearched: code $i")
                        DialogHelper.dismissProgressDialog()
                        return
                    }
                    if (isRefer) {
                        mData?.let {
                            it.clear()
                            // The rebuilt list always starts with this preselected entry with
                            // empty address and zero coordinates. For example, a result of 20 POIs
                            // yields 21 rows with row 0 chosen.
                            val myPoiItemBean2 = MyPoiItemBean()
                            myPoiItemBean2.title = getString(R.string.string_address_no)
                            myPoiItemBean2.address = ""
                            myPoiItemBean2.choose = true
                            myPoiItemBean2.lng = 0.0
                            myPoiItemBean2.lat = 0.0
                            it.add(myPoiItemBean2)
                            for (index in poiResult.pois.indices) {
                                val myPoiItemBean = MyPoiItemBean()
                                myPoiItemBean.title = poiResult.pois[index].title
                                myPoiItemBean.address = poiResult.pois[index].snippet
                                myPoiItemBean.choose = false
                                myPoiItemBean.lng =
                                    poiResult.pois[index].latLonPoint.longitude
                                myPoiItemBean.lat =
                                    poiResult.pois[index].latLonPoint.latitude
                                it.add(myPoiItemBean)
                            }
                        }
                        sqLocationAp!!.notifyDataSetChanged()
                        mViewBind.mRefreshLayout.finishRefresh()
                    } else {
                        // Appends the page without a placeholder and with every new row
                        // unselected.
                        poiResult.pois?.let {
                            for (index in 0 until poiResult.pois.size) {
                                val myPoiItemBean = MyPoiItemBean()
                                myPoiItemBean.title = poiResult.pois[index].title
                                myPoiItemBean.address = poiResult.pois[index].snippet
                                myPoiItemBean.choose = false
                                myPoiItemBean.lat = poiResult.pois[index].latLonPoint.latitude
                                myPoiItemBean.lng = poiResult.pois[index].latLonPoint.longitude
                                mData.add(myPoiItemBean)
                            }
                            sqLocationAp!!.notifyDataSetChanged()
                        }

                        mViewBind.mRefreshLayout.finishLoadMore()
                    }
                    DialogHelper.dismissProgressDialog()
                }

                // Single-item lookups are only logged; this listener's real work is in
                // onPoiSearched.
                override fun onPoiItemSearched(poiItem: PoiItem, i: Int) {
                    Log.e("TAG", "onPoiItemSearched: " + poiItem.adName)
                    DialogHelper.dismissProgressDialog()
                }
            })
            poiSearch.searchPOIAsyn()
        } catch (e: AMapException) {
            e.printStackTrace()
            DialogHelper.dismissProgressDialog()
            Log.e("TAG","requestPoiList:------------------ "+e.errorMessage)
        }
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

}
