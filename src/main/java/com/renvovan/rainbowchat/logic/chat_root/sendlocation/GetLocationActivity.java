/*
 * Lets the user pick a place on an AMap map, and then either returns it at once (pick mode, type
 * 1) or first screenshots the map, uploads the image and returns the place with the uploaded
 * image's name (send mode). Once location permission is granted, the first own-location fix starts
 * a nearby POI search around it, moves the camera there and places the own-location marker. After
 * that, the user can change the list in three ways: a drag of the map re-reads the address at the
 * map center, a tap on a row moves the camera to that place, and a pick on the search screen runs
 * a new nearby search around it. All of these paths write into the list held by the POI list UI
 * wrapper and then select row 0. The isSearchData flag decides whether a finished camera move was
 * made by the user and should refresh the list.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.common.lib.bean.UploadParamBean;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.upload.OssUploadHelper;
import com.common.lib.utils.OSSCompletedCallback;
import com.selsatec.android.ToolKits;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.gyf.immersionbar.ImmersionBar;
import com.im.lib.im.R;
import com.sk.baselib.sp.LocationSp;
import com.sk.baselib.utils.LocationUtils;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.GetLocationPOIListAdapter;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.GetLocationPOIListUIWrapper;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.GetMyselfLocationWrapper;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationOnItemClickLisenter;
import com.renvovan.rainbowchat.permission2.PermissionManager;
import com.renvovan.rainbowchat.utils.BroadcastToolKits;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * initListeners reads mAMap, both wrappers and the views, so it depends on initViews having
 * assigned them first.
 */
public class GetLocationActivity extends DataLoadableActivity {
	private static final String TAG = GetLocationActivity.class.getSimpleName();
	private RelativeLayout rlnotlocation;
	private CheckBox check_location;
	/**
	 * False means the next finished camera move was started by code (own-location fix, row tap,
	 * search pick) and must not reverse-geocode; onCameraChangeFinish sets it back to true after
	 * every move, and a map tap also sets it.
	 */
	private boolean isSearchData = false;
	/** 选定好的位置信息相应的PoiItem对象（相当于POI点描述信息bean） */
	private PoiItem currentSelectedPoiItem;

	/** Poi搜索的条件 */
	private PoiSearch.Query mQuery;
	/** Poi搜索的入口 */
	private PoiSearch mPoiSearch;
	// == 异步相关功能实现部分 ===============================================
	private GetMyselfLocationWrapper getMyselfLocationWrapper;
	/**
	 * Holds the POI list data and its adapter; the POI and reverse-geocode listeners both fill
	 * getListDatas() from here and then select row 0.
	 */
	private GetLocationPOIListUIWrapper getLocationPOIListUIWrapper;

	// == 地图相关UI元素定义 ==================================================
	private MapView mMapView;
	private AMap mAMap;
	private ObjectAnimator mCentPinAnimator;
	private Button mIvSearch, mBtnOK;
	private LinearLayout	rlSearch;

	/** 我的当前所在位置图标 */
	private ImageView mIvBackMySelfLocation;
	/** 地图中央的位置图标 */
	private ImageView mIvCenterPin;
	/**
	 * Zoom level used by moveMapCamera; it starts at 14 and takes the camera's zoom after each
	 * user drag, so jumping to a row keeps the level the user last chose.
	 */
	private float zoom = 14;
	/**
	 * 1 selects pick mode (OK returns a LocationMeta at once and the "no location" row is shown);
	 * any other value selects send mode, which saves and uploads a map preview before returning.
	 */
	private int type = 0;
	/** 记录搜索当前页*/
	private int searchNowPageNum;
	/** 记录搜索所有页*/
	private int  searchAllPageNum;

	/**
	 * Created on the first fix by refleshDefaultLocationMark and moved on later fixes; it is
	 * hidden while the map screenshot is taken so it stays out of the preview.
	 */
	private Marker mMyselfLocationMarker;

	// all listeners ...
	private View.OnClickListener mOnClickListener;
	private GeocodeSearch.OnGeocodeSearchListener mMyOnGeocodeSearchListener;
	private MyOnPoiSearchLintener mMyOnPoiSearchListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.white)
				.keyboardEnable(false)
				.statusBarDarkFont(true)
				.init();

		// The granted callback calls getMyselfLocationWrapper.startLocation() and the denied one
		// writes to getLocationPOIListUIWrapper, so both wrappers must already exist when either
		// callback runs.
		initPermission();
	}

	@Override
	public void onResume() {
		super.onResume();
		// MapView needs the activity lifecycle passed on to it; onPause, onSaveInstanceState and
		// onDestroy below do the same for their own calls.
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location updates are stopped before the map view and the wrapper are torn down.
		getMyselfLocationWrapper.stopLocation();

		// 销毁地图控件
		mMapView.onDestroy();
		mPoiSearch = null;

		getMyselfLocationWrapper.onDestroy();
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		this.customeTitleBarResId = R.id.chatting_get_location_activity_titleBar;
		setContentView(R.layout.chatting_get_location_activity2);

		type = getIntent().getIntExtra("type", 0);
		getCustomeTitleBar().getMainLayout().setBackgroundColor(getResources().getColor(R.color.white));
		setTitle(getString(R.string.select_location_text));

		mIvSearch = getCustomeTitleBar().getLeftGeneralButton();
		mBtnOK = getCustomeTitleBar().getRightGeneralButton();

		// The key and both privacy flags are set on AMapLocationClient here, before the location
		// wrapper below is built; the AMap location SDK expects the privacy calls before a client
		// is used.
		AMapLocationClient.setApiKey(LocationSp.getInstance(this).getApiKey());

		// 将AmapLocation SDK隐私政策合规声明的两个接口进行对应的调用
		AMapLocationClient.updatePrivacyShow(this, true, true);
		AMapLocationClient.updatePrivacyAgree(this, true);

		boolean location = LocationUtils.getInstance(this).isLocationServiceEnabled(this);
		if (!location) {
			// Opens the system location settings when location services are off; that screen
			// returns with request code 1, which onActivityResult does not handle and sends to its
			// default branch.
			openLocationSettings();
		}

		mBtnOK.setVisibility(View.VISIBLE);
		WidgetUtils.setMargins(mBtnOK, 0, 0, WidgetUtils.dip2px(this, 15), 0);
		WidgetUtils.setHeight(mBtnOK, WidgetUtils.dip2px(this, 32));

		_setOkButtonEnable(false);

		rlSearch = (LinearLayout) findViewById(R.id.rlSearch);
		rlnotlocation = findViewById(R.id.rlnotlocation);
		check_location = findViewById(R.id.check_location);

		//设置地图
		mMapView = findViewById(R.id.chatting_get_location_activity_map);

		mIvBackMySelfLocation = findViewById(R.id.chatting_get_location_activity_iv_back_myself_location);
		mIvCenterPin = findViewById(R.id.chatting_get_location_activity_iv_center_pin);

		//if 如果是选择新位置信息
		if (type == 1) {
			mBtnOK.setText(getString(R.string.string_ok));
			rlnotlocation.setVisibility(View.VISIBLE);
		} else {
			mBtnOK.setText(getString(R.string.send_locataion));
			rlnotlocation.setVisibility(View.GONE);
		}

		//获得定位业务的包装对象
		this.getLocationPOIListUIWrapper = new GetLocationPOIListUIWrapper(this) {
			@Override
			protected void afterAdapterSetSelectPosition() {
				// Runs after the adapter's selection changes: a negative position means no row is
				// chosen, which ticks the "no location" checkbox; the OK button styling follows
				// the same test.
				int currentSelP = getAddressListAdapter().getSelectPositon();
				if(currentSelP >= 0) {
					check_location.setChecked(false);
				} else {
					check_location.setChecked(true);
				}

				_setOkButtonEnable(currentSelP >= 0);
			}
		};

		this.getMyselfLocationWrapper = new GetMyselfLocationWrapper(this, true) {
			@Override
			protected void whenLocationSucess() {
				try {
					// If the search setup throws AMapException, only the stack trace is printed,
					// and the camera move and marker update in doWhenMyselfLocationSucess are
					// skipped.
					doWhenMyselfLocationSucess();
				} catch (AMapException e) {
					e.printStackTrace();
				}
			}

			@Override
			protected void showHint(String content) {
				getLocationPOIListUIWrapper.showHintContent(content);
			}
		};

		// The saved state has to reach MapView.onCreate before getMap() is called on it.
		mMapView.onCreate(savedInstanceState);
		mAMap = mMapView.getMap();
		mAMap.getUiSettings().setZoomControlsEnabled(false);
		mAMap.getUiSettings().setMyLocationButtonEnabled(false);
		mAMap.getUiSettings().setScaleControlsEnabled(true);
		mAMap.setMyLocationEnabled(false);
		mAMap.getUiSettings().setTiltGesturesEnabled(true);

		// The pin rises 80 px and drops back over 800 ms, showing that the center point was
		// re-read after a drag.
		mCentPinAnimator = ObjectAnimator.ofFloat(mIvCenterPin, "translationY", 0F, -80F, 0F);
		mCentPinAnimator.setDuration(800);

		rlnotlocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks the adapter to reset its selection; in pick mode, pressing OK with no
				// selected row returns an empty LocationMeta.
				getLocationPOIListUIWrapper.getAddressListAdapter().notifyDataSetChangedAndResetSelection();
			}
		});
	}

	void openLocationSettings() {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
	}

	private int REQUEST_CODE_LOCATION_SETTINGS = 1;

	@Override
	protected void initListeners() {
		//设置地图视角变化监听事件
		mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {

			}

			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {
				// 第一次定位数据加载成功后，才处理地图的移动
				if (getMyselfLocationWrapper.getCurrentLocation() != null && cameraPosition != null) {
					//是否需要获取地址数据
					if (isSearchData) {
						mIvBackMySelfLocation.setImageResource(R.drawable.chatting_location_gps_black);
						zoom = cameraPosition.zoom;
						LatLng latLng = cameraPosition.target;
						doGetAddressListByLatLong(latLng.latitude, latLng.longitude);

						startCenterPinAnimator();
					}
				}

				// The flag is set again after each finished move, so one code-driven move skips
				// exactly one reload. Example: a row tap sets false, the camera animates, the
				// finish is skipped and the flag becomes true; the next user drag then
				// reverse-geocodes the new center.
				if (!isSearchData) {
					isSearchData = true;
				}
			}
		});

		mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				isSearchData = true;
			}
		});

		//感兴趣的地点搜索回调
		mMyOnPoiSearchListener = new MyOnPoiSearchLintener();

		//经纬度搜索（逆地理）回调
		this.mMyOnGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {

			@Override
			public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
				Log.w(GetLocationActivity.TAG, ">>>>>>>>>>> onRegeocodeSearched 返回了，i=" + i);

				// 1000 is the AMap success code, the same value the POI listener checks as
				// CODE_AMAP_SUCCESS.
				if (i == 1000) {
					if (regeocodeResult != null) {
						getLocationPOIListUIWrapper.showContent(GetLocationPOIListUIWrapper.ContentType.data);

						//返回此地址的信息
						currentSelectedPoiItem = com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationUtils.changeToPoiItem(regeocodeResult);

						List<PoiItem> datas = getLocationPOIListUIWrapper.getListDatas();
						if (datas != null)
							datas.clear();

						datas.addAll(regeocodeResult.getRegeocodeAddress().getPois());

						//将当前定位点设为结果的第一个数据
						if (currentSelectedPoiItem != null)
							datas.add(0, currentSelectedPoiItem);
						getLocationPOIListUIWrapper.notifyDataSetChanged();

						getLocationPOIListUIWrapper.getAddressListAdapter().setSelectPosition(0);
					} else {
						getLocationPOIListUIWrapper.showHintContent("返回的结果为空");
					}
				} else {
					getLocationPOIListUIWrapper.showHintContent(com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationUtils.getSearchResponseErrorCodeDesc(i));
				}
			}

			@Override
			public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
			}
		};

		//获取适配器里定义的接口回调
		getLocationPOIListUIWrapper.getAddressListAdapter().setOnItemClickLisenter(new LocationOnItemClickLisenter() {
			@Override
			public void onItemClick(int position) {
				try {
					// Clearing the flag keeps the camera animation to the tapped POI from
					// reverse-geocoding and rebuilding the list under the user's choice.
					isSearchData = false;
					mIvBackMySelfLocation.setImageResource(R.drawable.chatting_location_gps_black);
					PoiItem poiItem = getLocationPOIListUIWrapper.getListDatas().get(position);
					moveMapCamera(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
				} catch (Exception e) {
					Log.w(GetLocationActivity.TAG, e);
					Toast.makeText(GetLocationActivity.this, "未知错误！", Toast.LENGTH_LONG).show();
				}
			}
		});

		mOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				getLocationPOIListUIWrapper.getListDatas();

				//= 如果是搜索栏被点击
				if (v.getId() == R.id.rlSearch) {
					Intent intent = new Intent(GetLocationActivity.this, SearchLocationActivity.class);
					intent.putExtra("type", type);
					// onActivityResult matches request code 1012; the search screen gets the same
					// mode value.
					startActivityForResult(intent, 1012);
				}
				//= 如果是回到我所在的位置（滚动位置到我位置）图标被点击
				else if (v.getId() == R.id.chatting_get_location_activity_iv_back_myself_location) {
					mIvBackMySelfLocation.setImageResource(R.drawable.chatting_location_gps_red);

					// With no fix yet, a new location request starts and whenLocationSucess
					// finishes the work; otherwise the cached fix is used again right away.
					if (getMyselfLocationWrapper.getCurrentLocation() == null) {
						getMyselfLocationWrapper.startLocation();
					} else {
						try {
							doWhenMyselfLocationSucess();
						} catch (AMapException e) {
							e.printStackTrace();
						}
					}
				}
				//= 如果是标题栏右侧的确定按钮被点击
				else if (v.getId() == R.id.widget_title_right_generalBtn) {
					GetLocationPOIListAdapter p = getLocationPOIListUIWrapper.getAddressListAdapter();
					if (type == 1) {
						LocationMeta selectedLm;
						// A negative position means no row is selected.
						if (p.getSelectPositon() < 0) {
							//当前没有选择定位信息的情况下，发送空的定位信息
							selectedLm = new LocationMeta();
						} else {
							selectedLm = p.getSelectedItem();
						}
						Intent intent = new Intent();
						intent.putExtra("selected_location", selectedLm);
						GetLocationActivity.this.setResult(Activity.RESULT_OK, intent);

						finish();
					} else {

						Log.w(TAG, "【位置截图】AAAAAA");

						// In send mode nothing happens while no row is selected.
						final LocationMeta lm = p.getSelectedItem();
						if (lm == null)
							return;

						//--------------------------- 地图预览图保存逻辑开始 --------
						// 生成文件名
						String fileName = com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationUtils.generateLocationPreviewFileName();
						// The local preview file name is stored first; it is replaced by the
						// uploaded object's name only after the upload succeeds.
						lm.setPrewviewImgFileName(fileName);

						if (fileName != null) {
							//生成地图预览图
							mMyselfLocationMarker.setVisible(false);

							mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
								@Override
								public void onMapScreenShot(Bitmap bitmap) {
								}

								@Override
								public void onMapScreenShot(Bitmap bitmap, int status) {
									Log.w(TAG, "【位置截图】BBBBB");

									// 保存截图
									Object[] saveResult = com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationUtils.saveMapScreenShot(bitmap, status, lm.getLocationTitle(), fileName);
									if (saveResult != null) {
										boolean savedOK = (Boolean) saveResult[0];
										final File screenShotSavedFile = (File) saveResult[1];
										if (savedOK) {
											if (screenShotSavedFile != null) {
												// The saved file's name is broadcast before the
												// upload starts.
												BroadcastToolKits.locationMsgPreviewImgUploaded_SEND(GetLocationActivity.this, screenShotSavedFile.getName());

												//============================ VVVVVVVVVV 预览图上传逻辑开始 VVVVVVVVVV ================================================================================
												HttpMethods.Companion.getInstance().getImgParam(CodeApi.UPLOADCHATTYPE, 0, new HttpObserver<>(new HttpListener<UploadParamBean>() {
													@Override
													public void connectError(Throwable e) {
														mMyselfLocationMarker.setVisible(true);
														Toast.makeText(GetLocationActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
													}

													@Override
													public void dataError(int state, String message) {
														mMyselfLocationMarker.setVisible(true);
														Toast.makeText(GetLocationActivity.this, message, Toast.LENGTH_LONG).show();
													}

													@Override
													public void onSuccess(UploadParamBean uploadParamBean, String message) {
														if (uploadParamBean != null) {
															// The remote name is fileDir + "android_chat" +
															// current millis + ".jpg"; for example, a fileDir of
															// "chat/" at millis 123 gives
															// "chat/android_chat123.jpg".
															String fileNewName = uploadParamBean.getFileDir() + "android_chat" + System.currentTimeMillis() + ".jpg";
															OssUploadHelper.uploadPortrait(MyApplication.getInstance2(), uploadParamBean, fileNewName, screenShotSavedFile.getAbsolutePath(), new OSSCompletedCallback() {
																@Override
																public void onSuccess() {
																	// Only a finished upload sets the result and closes
																	// the screen. connectError, dataError and onFailure
																	// show the own-location marker again and a toast, and
																	// the activity stays open for another try.
																	lm.setPrewviewImgFileName(fileNewName);

																	Intent intent = new Intent();
																	intent.putExtra("selected_location", lm);
																	GetLocationActivity.this.setResult(Activity.RESULT_OK, intent);

																	//----------------------------------------
																	Log.w(GetLocationActivity.TAG, "【位置截图】DDDDDD-x");
																	finish();
																	Log.w(GetLocationActivity.TAG, "【位置截图】EEEEEE-x");
																}

																@Override
																public void onFailure() {
																	mMyselfLocationMarker.setVisible(true);
																	Toast.makeText(GetLocationActivity.this, "上传失败", Toast.LENGTH_LONG).show();
																}
															});
														}
													}
												}, null));
												//============================ ^^^^^^^^^^ 预览图上传逻辑结束 ^^^^^^^^^ ================================================================================
											} else {
												Log.w(TAG, "【位置截图-onMapScreenShot】saveMapScreenShot()方法返回的File对象是空，预览图上传无法继续。");
											}
										} else {
											Log.w(TAG, "【位置截图-onMapScreenShot】截图保存文件失败，预览图上传无法继续。");
										}
									} else {
										Log.w(TAG, "【位置截图-onMapScreenShot】saveMapScreenShot()方法的返回结果为空，预览图上传无法继续。");
									}
								}
							});
						}
						//--------------------------- 地图预览图保存逻辑结束 --------
					}
				}
			}
		};
		rlSearch.setOnClickListener(mOnClickListener);
		mIvBackMySelfLocation.setOnClickListener(mOnClickListener);
		mBtnOK.setOnClickListener(mOnClickListener);
	}

	private void initPermission() {
		// The first observer runs on grant: it records the consent and starts locating. The second
		// runs on denial and receives the denied permissions as a List.
		PermissionManager.requestPermission_LOCATION(this,
				new Observer() {
					@Override
					public void update(Observable o, Object arg) {
						DataManager.Companion.getInstance().saveArgeeLocation(true);
						//获取我的位置，开始定位
						getMyselfLocationWrapper.startLocation();
					}
				}, new Observer() {
					@Override
					public void update(Observable o, Object arg) {
						List<String> reason = (List<String>) arg;
						// The app name and the list of denied permissions are passed as the format
						// arguments of the permission-settings hint.
						String createDesc = MessageFormat.format($$(R.string.rb_permission_setting_content), ToolKits.getAppName(GetLocationActivity.this), reason);
						getLocationPOIListUIWrapper.showHintContent(createDesc);
					}
				}
		);
	}

	/**
	 * 根据用户指定的关键字为查询、指定的城市和范围进行查询。
	 *
	 * @param pLatlng
	 * @param keyword
	 * @param city
	 * @throws AMapException
	 */
	protected void doGetAddressListBySearchQuery(boolean isRefresh, String keyword, String city, LatLonPoint pLatlng) throws AMapException {
		// An empty type and an empty keyword combined with a bound give a search for places around
		// the point.
		mQuery = new PoiSearch.Query(keyword, "", city);
		// keyWord表示搜索字符串，
		// 第二个参数表示POI搜索类型，
		// 第三个参数表示POI搜索区域（城市）
		mQuery.setPageSize(60);// 设置每页最多返回多少条poiitem
		// A refresh restarts at page 0; any other call asks for the next page. Example: after a
		// reported page count of 3, the calls that are not refreshes ask for pages 1, 2 and 3, and
		// the fourth returns early.
		if (isRefresh) {
			searchNowPageNum = 0;
		} else {
			searchNowPageNum++;
		}

		if (searchNowPageNum > searchAllPageNum){
			return;
		}
		mQuery.setPageNum(searchNowPageNum);// 设置查询的页码

		// A new PoiSearch is made for each call; the shared listener is told whether this is a
		// refresh, so it knows whether to clear the list.
		mPoiSearch = new PoiSearch(this, mQuery);
		this.mMyOnPoiSearchListener.IsReflsh(isRefresh);
		mPoiSearch.setOnPoiSearchListener(this.mMyOnPoiSearchListener);
		//设置搜索范围
		if (pLatlng != null)
			mPoiSearch.setBound(new PoiSearch.SearchBound(pLatlng, 10000, true));
		mPoiSearch.searchPOIAsyn();// 异步搜索

		// The list area shows progress until a search listener replaces it with data or a hint.
		getLocationPOIListUIWrapper.showContent(GetLocationPOIListUIWrapper.ContentType.progress);
	}

	/**
	 * @param latitude
	 * @param longitude
	 */
	private void doGetAddressListByLatLong(double latitude, double longitude) {
		GeocodeSearch geocodeSearch = null;
		try {
			geocodeSearch = new GeocodeSearch(this);
		} catch (AMapException e) {
			e.printStackTrace();
		}
		// Looks up the address and nearby POIs within 3000 m of the point, in AMap coordinates.
		RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 3000, GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
		geocodeSearch.setOnGeocodeSearchListener(this.mMyOnGeocodeSearchListener);

		getLocationPOIListUIWrapper.showContent(GetLocationPOIListUIWrapper.ContentType.progress);
	}

	private void doWhenMyselfLocationSucess() throws AMapException {
		AMapLocation currentLo = getMyselfLocationWrapper.getCurrentLocation();

		// Cleared so that the camera move made below does not reverse-geocode.
		isSearchData = false;

		//把定位信息也设进选中的定位信息对象
		currentSelectedPoiItem = com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationUtils.changeToPoiItem(currentLo);

		//===================================
		//用刚获得的位置信息进行地理位置的关键字搜索（周边关键字搜索）
		doGetAddressListBySearchQuery(true, "", currentLo.getCity(), new LatLonPoint(currentLo.getLatitude(), currentLo.getLongitude()));

		//===================================
		//移动地图定位到我所在的经纬度
		moveMapCamera(currentLo.getLatitude(), currentLo.getLongitude());

		// The marker is created on the first call and only moved after that.
		refleshDefaultLocationMark(currentLo.getLatitude(), currentLo.getLongitude());
	}

	class MyOnPoiSearchLintener implements PoiSearch.OnPoiSearchListener {
		/**
		 * Set through IsReflsh just before each search starts; because one listener instance
		 * serves every search, the value from the latest call applies.
		 */
		private boolean isReflsh;

		public void IsReflsh(boolean isReflsh) {
			this.isReflsh = isReflsh;
		}

		@Override
		public void onPoiItemSearched(PoiItem poiItem, int i) {
		}

		@Override
		public void onPoiSearched(PoiResult result, int rCode) {
			if (rCode == AMapException.CODE_AMAP_SUCCESS) {
				if (result != null && result.getQuery() != null) {  // 搜索poi的结果
					//记录搜索结果的总页数
					searchAllPageNum = result.getPageCount();
					// mQuery is replaced on every search, so results of older queries are ignored
					// here.
					if (result.getQuery().equals(mQuery)) {  // 是否是同一条

						getLocationPOIListUIWrapper.showContent(GetLocationPOIListUIWrapper.ContentType.data);

						List<PoiItem> pois = getLocationPOIListUIWrapper.getListDatas();

						// A refresh clears the list and puts currentSelectedPoiItem at row 0; a
						// next-page result is added after the existing rows.
						if (isReflsh && pois != null) {
							pois.clear();
							//把"我的位置"信息放在第一个
							if (currentSelectedPoiItem != null)
								pois.add(0, currentSelectedPoiItem);
						}

						pois.addAll(result.getPois());

						//刷新列表并选中第一项
						if (getLocationPOIListUIWrapper.getAddressListAdapter() != null) {
							getLocationPOIListUIWrapper.notifyDataSetChanged();
							getLocationPOIListUIWrapper.getAddressListAdapter().setSelectPosition(0);
						}
					}
				} else {
					getLocationPOIListUIWrapper.showHintContent("没有返回正确的结果");
				}
			} else {
				getLocationPOIListUIWrapper.showHintContent(com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationUtils.getSearchResponseErrorCodeDesc(rCode));
			}
		}
	}

	private void startCenterPinAnimator() {
		// A bounce that is still running is not restarted, so quick drags play at most one bounce
		// at a time.
		if (mCentPinAnimator != null && !mCentPinAnimator.isRunning())
			mCentPinAnimator.start();
	}

	/**
	 * 移动地图定位到指定的经纬度
	 *
	 * @param lati
	 * @param longt
	 */
	private void moveMapCamera(double lati, double longt) {
		if (mAMap != null) {
			// Keeps the current zoom value, which user drags update.
			mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lati, longt), zoom));
		}
	}

	private void refleshDefaultLocationMark(double pLati, double pLongt) {
		// 重新刷新下定位图标的位置
		if (mMyselfLocationMarker == null) {
			// The anchor puts the position at the icon's horizontal center, 60% of the way down
			// the icon.
			mMyselfLocationMarker = mAMap.addMarker(new MarkerOptions().position(new LatLng(pLati, pLongt))
					.anchor(0.5f, 0.6f).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chatting_location_current_flag_icon)))
					.draggable(true));
		}
		mMyselfLocationMarker.setPosition(new LatLng(pLati, pLongt));
	}

	/*
	 * 重置确定按钮的样式
	 */
	private void _resetOkButton() {
		mBtnOK.setBackgroundResource(R.drawable.common_btn_red_2018);
		mBtnOK.setTextColor(getResources().getColor(R.color.white));
	}

	/*
	 * 设置确定按钮的样式
	 */
	private void _setOkButtonEnable(boolean pEnable) {
		// Both branches apply the same red background and white text.
		if (pEnable) {
			mBtnOK.setBackgroundResource(R.drawable.common_btn_red_2018);
			mBtnOK.setTextColor(getResources().getColor(R.color.white));
			mBtnOK.setEnabled(true);
		} else {
			_resetOkButton();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result without a data Intent is ignored; request code 1 from the location settings
		// screen goes to the default branch.
		if (data != null) {
			switch (requestCode) {
				//地址选择结果
				case 1012:
					try {
						// The picked place becomes the bound of the search, but the city comes
						// from the current own-location fix (none before a first fix).
						currentSelectedPoiItem = data.getParcelableExtra("searchInfo");
						// Null when the search screen returned no "searchInfo" extra; the list and
						// camera then stay as they are.
						if (currentSelectedPoiItem != null) {
							//===================================
							isSearchData = false;
							//用选中的位置信息进行地理位置的关键字搜索（周边关键字搜索）
							doGetAddressListBySearchQuery(true, "", getMyselfLocationWrapper.getCurrentLocation() != null ? getMyselfLocationWrapper.getCurrentLocation().getCity() : "", currentSelectedPoiItem.getLatLonPoint());

							//===================================
							//移动地图定位到选中位置的经纬度
							moveMapCamera(currentSelectedPoiItem.getLatLonPoint().getLatitude(), currentSelectedPoiItem.getLatLonPoint().getLongitude());
						}
					} catch (Exception e) {
						Log.w(GetLocationActivity.TAG, e);
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected DataFromServer queryData(String... arg0) {
		// Data for this screen comes from the AMap callbacks, and this base-class query returns
		// null.
		return null;
	}

	@Override
	protected void refreshToView(Object pDataFromServer) {

	}
}
