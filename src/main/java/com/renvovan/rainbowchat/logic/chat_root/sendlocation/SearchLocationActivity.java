/*
 * Runs a place search screen on top of the AMap PoiSearch library and returns the tapped PoiItem
 * to the caller. Each edit of the search box resets to page 1 and starts a search. When the "type"
 * extra is 1, the search is a keyword query limited to the last known city and a 50 km bound.
 * Otherwise it is a nearby search whose results are merged with a nationwide search. Async
 * callbacks share mList, currentPage and mQuery, and fill the RecyclerView inside a
 * SmartRefreshLayout whose load-more footer requests the next page.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.im.lib.im.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.SearchLocationListAdapter;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationOnItemClickLisenter;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationSPUtils;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchLocationActivity extends DataLoadableActivity{
    private final String TAG = SearchLocationActivity.class.getSimpleName();



    /** 进度提示条，当需要异步加载数据时用它告诉用户程序正在忙 */
    private ImageView mProgressView;
    /** 进度提示条显示动画 */
    private Animation mProgressViewAnimation;

    /**
     * Shared callback for every search started by doGetAddressListBySearchQuery. It is created in
     * initListeners, so that method must not run before initListeners.
     */
    private PoiSearch.OnPoiSearchListener mOnPoiSearchListener;
    private View mLayoutOfNoData;
    private TextView mHintViewOfNoData;
    private Button mIvBack;
    private EditText mEtSearch;

    private SearchLocationListAdapter mSearchAddressAdapter;
    /**
     * Backing list of results. The same instance is handed to the adapter in initViews and again
     * through setList, and callbacks clear or append to it in place.
     */
    private List<PoiItem> mList ;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout srlayout;
    private Gson gson ;

    /**
     * POI搜索
     */
    private PoiSearch mPoiSearch;
    /**
     * POI搜索参数
     */
    private PoiSearch.Query mQuery;
    /**
     * Last known position, restored in onResume from a JSON copy kept in LocationSPUtils under
     * "locationInfo". It stays null when nothing was saved or parsing failed, and the searches
     * then go without city or centre point.
     */
    public AMapLocation location;

    /**
     * Page size for paged queries and also the list length at which load-more is enabled.
     */
    private final int PAGE_SIZE = 25;
    /**
     * 1-based page number sent with the next query. It is reset to 1 by each text change and
     * raised by one on each load-more. Callbacks treat page 1 as a fresh result set and later
     * pages as appended ones.
     */
    private int currentPage = 1;

    /**
     * Search mode read from the launching intent's "type" extra. 1 selects the city-limited
     * keyword search, and any other value, including the default 0, selects the
     * nearby-plus-nationwide search.
     */
    private int type =0;

    @Override
    protected void onResume() {
        super.onResume();
        // Only restores when no location is held yet. It uses the gson instance created in
        // initViews, and a malformed JSON string is logged and leaves location null.
        if(location==null){
            String locationInfoJson = LocationSPUtils.getString(this,"locationInfo");
            if(!TextUtils.isEmpty(locationInfoJson)){
                try {
                    location = gson.fromJson(locationInfoJson,AMapLocation.class);
                }catch (Exception e){
                    Log.w(TAG, e);
                }

            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPoiSearch != null) {
            mPoiSearch=null;
        }
    }


    @Override
    protected DataFromServer queryData(String... dataParams) {
        // Searches are driven by PoiSearch callbacks rather than this hook, so it returns no data.
        return null;
    }

    @Override
    protected void refreshToView(Object dataOfQueryResult) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {


        setContentView(R.layout.chatting_get_location_search_activity);



        mIvBack = findViewById(R.id.chatting_location_search_activity_iv_back);
        mEtSearch = findViewById(R.id.chatting_location_search_activity_et_search);
        mRecyclerView = findViewById(R.id.chatting_location_search_activity_recyclerview);

        // The loading animation is started and cleared by showContent together with the visibility
        // of mProgressView.
        mProgressViewAnimation = AnimationUtils.loadAnimation(SearchLocationActivity.this, R.anim.widget_loading_big1);
        mProgressView = findViewById(R.id.chatting_location_search_activity_progress_view);
        mLayoutOfNoData = findViewById(R.id.chatting_location_search_activity_nodata_LL);
        mHintViewOfNoData =  findViewById(R.id.chatting_location_search_activity_nodata_hintView);

        srlayout = findViewById(R.id.srlayout);
        mList = new ArrayList<>();

        mSearchAddressAdapter = new SearchLocationListAdapter(this,mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mSearchAddressAdapter);

        gson = new Gson();

        // Focuses the search box and asks for the soft keyboard to stay visible so typing can
        // start at once. A failure here is only logged.
        try {
            mEtSearch.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }catch (Exception e){
            Log.w(TAG, e);
        }
        Intent intent = getIntent();
        // A missing extra yields 0, which falls into the non-type-1 search path.
        type = intent.getIntExtra("type",0);
    }

    @Override
    protected void initListeners() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against the listener being attached to another view, and closes without
                // setting a result.
                if(v.getId()== R.id.chatting_location_search_activity_iv_back){
                    finish();
                }
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s!=null){
                    // An emptied box clears the results and the adapter keyword, but does not
                    // cancel any search already in flight. Stale callbacks are filtered by the
                    // mQuery and keyword checks in the listeners.
                    if(s.length()==0){
                        mList.clear();
                        mSearchAddressAdapter.setList(mList,"");
                    }else{

                        // Type 1 passes the saved city and a centre point; both are "" or null
                        // when location is unknown.
                        if(1==type){
                            currentPage = 1;
                            doGetAddressListBySearchQuery(s.toString(), location!=null ? location.getCity() : "", location!=null ? new LatLonPoint(location.getLatitude(), location.getLongitude()) : null);
                        }else{

                            //根据经纬度构建距离中心点当前距离范围的地理位置对象
                            LatLonPoint centerPoint = null;
                            if(location!=null){
                                centerPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                            }

                            // The nearby path always passes an empty city. Its centre point is
                            // null when no location was restored.
                            currentPage = 1;
                            try {
                                doAddressListBySearchBound(s.toString(),"",centerPoint);
                            } catch (AMapException e) {
                                // AMapException from building the PoiSearch is rethrown unchecked,
                                // so it propagates out of the text watcher.
                                throw new RuntimeException(e);
                            }
                        }

                    }
                }
            }
        });
        mSearchAddressAdapter.setOnItemClickLisenter(new LocationOnItemClickLisenter() {
            @Override
            public void onItemClick(int position) {
                // position indexes mList, which is the list the adapter was given, so the tapped
                // row maps to the same PoiItem.
                PoiItem poiItem = mList.get(position);
                if(poiItem!=null){
                    //设置选择的位置之后销毁
                    Intent resultIntent = new Intent();
                    // The caller receives the chosen PoiItem under "searchInfo" with RESULT_OK,
                    // and the screen then closes.
                    resultIntent.putExtra("searchInfo", poiItem);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }
        });
        srlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more in both modes goes through doGetAddressListBySearchQuery with the
                // current text. The city is only set for type 1, and that method only applies the
                // 50 km bound for type 1.
                currentPage+=1;
                LatLonPoint centerPoint = null;
                if(location!=null){
                    centerPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                }
                doGetAddressListBySearchQuery(mEtSearch.getText().toString(),(type==1 && location!=null) ? location.getCity() : "",centerPoint);
            }
        });

        mOnPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // Stops the load-more footer before any early exit so it never stays spinning.
                srlayout.finishLoadMore();
                if (rCode == 1000) {
                    if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                        // mQuery is replaced on every new search, so a response for an older query
                        // fails this equals check and is dropped.
                        if (poiResult.getQuery().equals(mQuery)) {// 是否是同一条
                            showContent(ContentType.data);

                            // Page 1 replaces the list; later pages keep previous results and
                            // append.
                            if(currentPage==1){
                                mList.clear();
                            }

                            List<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                            if (!poiItems.isEmpty()) {
                                mList.addAll(poiResult.getPois());

                                if(mSearchAddressAdapter!=null){
                                    if(currentPage==1){
                                        mSearchAddressAdapter.setList(mList,mEtSearch.getText().toString().trim());
                                        mRecyclerView.smoothScrollToPosition(0);
                                    }else{
                                        // The new items occupy the tail of mList. For example, a
                                        // size of 50 after adding 25 notifies 25 inserts starting
                                        // at index 25.
                                        mSearchAddressAdapter.notifyItemRangeInserted(mList.size()-poiResult.getPois().size(), poiResult.getPois().size());
                                    }
                                }

                                //动态设置是否可以上拉加载更多数据
                                if(mList.size() >= PAGE_SIZE){
                                    // Load-more is enabled once mList holds at least PAGE_SIZE
                                    // items. For example, a first page of 25 enables it, while a
                                    // first page of 12 disables it.
                                    srlayout.setEnableLoadMore(true);
                                }else{
                                    srlayout.setEnableLoadMore(false);
                                }
                            } else {
                                // An empty later page leaves the existing rows and hint untouched.
                                // Only an empty first page shows the no-result hint.
                                if(currentPage == 1){
                                    showHintContent("\u6ca1\u6709\u627e\u5230\u60a8\u60f3\u8981\u7684\u4f4d\u7f6e");
                                }
                            }
                        }
                    } else {
                        if(currentPage == 1) {
                            showHintContent("\u6ca1\u6709\u8fd4\u56de\u6b63\u786e\u7684\u7ed3\u679c");
                        }
                    }
                } else {
                    // Non-success codes are turned into text by LocationUtils, and only for the
                    // first page, so a failed load-more keeps the rows already shown.
                    if(currentPage == 1) {
                        showHintContent(LocationUtils.getSearchResponseErrorCodeDesc(rCode));
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        };


    }

    protected void doAddressListBySearchBound(String keyWord, String city, LatLonPoint centerPoint) throws AMapException {
        // 第一个参数是关键词，第二个是分类，第三个是城市
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", city);
        // The nearby query fetches up to 50 items from page 1 in a single request. Paging of this
        // flow continues only through the nationwide query.
        query.setPageSize(50); // 设置每页最多返回50条数据
        query.setPageNum(1);
        // 创建搜索对象
        PoiSearch poiSearch = new PoiSearch(this, query);

        // 设置搜索范围：单位为米，如 50000 米表示周边 50 公里
        poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 50000,true));

        // 设置 POI 搜索监听器
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // 解析结果
                List<PoiItem> localResults = new ArrayList<>();
                // rCode 1000 with a non-null POI list is the only case treated as local results.
                // Every other outcome leaves localResults empty and logs a message chosen by code.
                if (rCode == 1000 && result != null && result.getPois() != null) {
                    localResults = result.getPois();  // result.getPois() 即为周边搜索结果
                    Log.d("POI_SEARCH", "\u672c\u5730\u641c\u7d22\u6210\u529f\uff0c\u83b7\u53d6\u5230" + localResults.size() + "\u6761\u6570\u636e");
                } else {
                    String errorMsg;
                    switch (rCode) {
                        case 1001:
                            errorMsg = "\u672c\u5730\u641c\u7d22\u5931\u8d25: KEY\u9519\u8bef";
                            break;
                        case 1002:
                            errorMsg = "\u672c\u5730\u641c\u7d22\u5931\u8d25: \u7f51\u7edc\u8fde\u63a5\u5931\u8d25";
                            break;
                        case 1003:
                            errorMsg = "\u672c\u5730\u641c\u7d22\u5931\u8d25: \u7f51\u7edc\u8d85\u65f6";
                            break;
                        case 2000:
                            errorMsg = "\u672c\u5730\u641c\u7d22\u5931\u8d25: \u65e0\u641c\u7d22\u7ed3\u679c";
                            break;
                        default:
                            errorMsg = "\u672c\u5730\u641c\u7d22\u5931\u8d25: \u672a\u77e5\u9519\u8bef(" + rCode + ")";
                            break;
                    }
                    Log.e("POI_SEARCH", errorMsg);
                }
                // 即使本地搜索失败，也执行全国搜索
                try {
                    // The nationwide search runs whatever the local outcome was, so the UI is
                    // updated only from its callback.
                    startNationalSearch(keyWord, localResults);
                } catch (AMapException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                // 周边搜索一般不会回调此方法
            }
        });
        // 异步发起搜索
        poiSearch.searchPOIAsyn();
    }


    /**
     * 合并本地和全国搜索结果，去重（依据 PoiItem 的唯一标识 getPoiId()）
     */
    private List<PoiItem> mergeResults(List<PoiItem> localResults, List<PoiItem> nationalResults) {
        // Keeps local results first and drops any item whose poiId was already added. For example,
        // local [A, B] and national [B, C] give [A, B, C]. HashSet.add returns false for a
        // repeated id, including a second null id.
        Set<String> poiIdSet = new HashSet<>();
        List<PoiItem> mergedList = new ArrayList<>();

        // 添加本地搜索结果
        for (PoiItem item : localResults) {
            if (poiIdSet.add(item.getPoiId())) {
                mergedList.add(item);
            }
        }
        // 添加全国搜索结果，去重
        for (PoiItem item : nationalResults) {
            if (poiIdSet.add(item.getPoiId())) {
                mergedList.add(item);
            }
        }
        return mergedList;
    }

    /**
     * 执行全国性 POI 搜索，然后合并结果
     * @param keyWord 关键字
     * @param localResults 本地搜索结果
     */
    private void startNationalSearch(String keyWord, List<PoiItem> localResults) throws AMapException {

        // 全国范围搜索，city 为空表示全国
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", "");
        // Paged like the keyword search, so load-more pages of this flow share currentPage and
        // PAGE_SIZE.
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(currentPage);

        PoiSearch poiSearch = new PoiSearch(this, query);

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult nationalResult, int rCode) {
                // Finishes the load-more footer before the staleness check so the footer is
                // stopped even for discarded responses.
                srlayout.finishLoadMore();
                // The keyword captured when this search started is compared with the current box
                // text. A response for text that has since changed is ignored, since this flow
                // does not use mQuery.
                if (!keyWord.equals(mEtSearch.getText().toString())) {
                    return;
                }
                if (rCode == 1000) {
                    if (nationalResult != null && nationalResult.getQuery() != null) {// 搜索poi的结果

                        showContent(ContentType.data);

                        // Clearing happens before the emptiness check, so an empty first page
                        // leaves mList empty when the hint is shown.
                        if(currentPage ==1){
                            mList.clear();
                        }

                        List<PoiItem> poiItems = nationalResult.getPois();// 取得当前页的poiitem数据
                        // On page 1, local results alone are enough to show a list even when the
                        // nationwide page is empty.
                        if (!poiItems.isEmpty() || (currentPage == 1 && !localResults.isEmpty())) {

                            if(currentPage == 1){
                                // Only page 1 merges local results; later pages append national
                                // items as they come, without deduplication against earlier rows.
                                mList.addAll(mergeResults(localResults, nationalResult.getPois()));
                            }else{
                                mList.addAll(nationalResult.getPois());
                            }

                            if(mSearchAddressAdapter!=null){
                                if(currentPage==1){
                                    mSearchAddressAdapter.setList(mList,mEtSearch.getText().toString().trim());
                                    mRecyclerView.smoothScrollToPosition(0);
                                }else{
                                    // Same tail-range notification as the keyword path, using the
                                    // size of the national page just appended.
                                    mSearchAddressAdapter.notifyItemRangeInserted(mList.size()-nationalResult.getPois().size(), nationalResult.getPois().size());
                                }
                            }

                            //动态设置是否可以上拉加载更多数据
                            if(mList.size() >= 25){
                                // The threshold is written as a literal but matches PAGE_SIZE, so
                                // both flows enable load-more under the same rule.
                                srlayout.setEnableLoadMore(true);
                            }else{
                                srlayout.setEnableLoadMore(false);
                            }
                        } else {
                            // Unlike the neighbouring branches, this hint is not limited to page
                            // 1.
                            showHintContent("\u6ca1\u6709\u627e\u5230\u60a8\u60f3\u8981\u7684\u4f4d\u7f6e");
                        }
                    } else {
                        if(currentPage == 1) {
                            showHintContent("\u6ca1\u6709\u8fd4\u56de\u6b63\u786e\u7684\u7ed3\u679c");
                        }
                    }
                } else {
                    if(currentPage == 1) {
                        showHintContent(LocationUtils.getSearchResponseErrorCodeDesc(rCode));
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();

        // The progress view is shown after the async call is issued. It is then replaced by data
        // or a hint from the callback.
        if(currentPage == 1){
            showContent(ContentType.progress);
        }
    }

    protected void doGetAddressListBySearchQuery(String keyWord, String city, LatLonPoint centerPoint) {

        //关键字搜索
        mQuery = new PoiSearch.Query(keyWord, "", city);
        mQuery.setPageSize(PAGE_SIZE);
        // Page size and number come from the shared fields, so load-more requests the page that
        // currentPage was just raised to.
        mQuery.setPageNum(currentPage);

        try {
            // A failed construction is only logged here, and mPoiSearch keeps its previous value.
            mPoiSearch = new PoiSearch(this, mQuery);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // All queries from this method share mOnPoiSearchListener, which tells them apart by
        // comparing with mQuery.
        mPoiSearch.setOnPoiSearchListener(mOnPoiSearchListener);
        // The 50 km bound around the saved position is applied only in type 1 and only when a
        // position is known.
        if(centerPoint!=null && (type==1)){
            //根据经纬度构建距离中心点当前距离范围的地理位置对象
            PoiSearch.SearchBound bound = new PoiSearch.SearchBound(centerPoint, 50000, true);
            //设置查询范围
            mPoiSearch.setBound(bound);
        }

        mPoiSearch.searchPOIAsyn();

        // The progress view replaces the list only for a fresh search. Load-more relies on the
        // footer instead.
        if(currentPage == 1){
            showContent(ContentType.progress);
        }
    }




    /**
     * 显示指定的提示信息.
     *
     * @param msg 要显示的提示信息
     */
    public void showHintContent(String msg) {
        // Sets the text before switching so the no-data layout appears with the new message.
        setNoDataHint(msg);
        showContent(ContentType.noData);
    }

    /**
     * ContentLayout显示内容类型。
     *
     */
    private enum ContentType {
        /** 真实的可用数据 */
        data,
        /** 无数据 */
        noData,
        /** 进度条 */
        progress
    }

    /**
     * 显示不同的ContentLayout内容。
     *
     * @param ctype
     *            内容类型
     */
    public void showContent(ContentType ctype) {
        // Each case shows exactly one of the list, the progress view and the no-data layout. The
        // progress animation runs only while the progress view is visible.
        switch (ctype) {
            case data: {
                srlayout.setVisibility(View.VISIBLE);

                mProgressView.setVisibility(View.GONE);
                mProgressView.clearAnimation();

                mLayoutOfNoData.setVisibility(View.GONE);
                break;
            }

            case noData: {
                srlayout.setVisibility(View.GONE);

                mProgressView.setVisibility(View.GONE);
                mProgressView.clearAnimation();

                mLayoutOfNoData.setVisibility(View.VISIBLE);
                break;
            }

            case progress: {
                srlayout.setVisibility(View.GONE);

                mProgressView.setVisibility(View.VISIBLE);
                mProgressView.startAnimation(mProgressViewAnimation);

                mLayoutOfNoData.setVisibility(View.GONE);
                break;
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the ImmersionBar status bar colour with dark icons and keeps the layout clear of
        // system bars. keyboardEnable is false, so ImmersionBar does not adjust the layout for the
        // keyboard.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_f5_f5_f5)
                .keyboardEnable(false)
                .statusBarDarkFont(true).init();
    }

    public void setNoDataHint(String msg) {
        mHintViewOfNoData.setText(msg);
    }


}
