/*
 * Shows the chat home screen's conversation list in a swipeable RecyclerView, fed by the
 * AlarmsProvider data list that AlarmsListAdapter.createListData dedupes and returns. Loads go
 * through the activity-scoped AlarmsViewModel: on view creation, on resume, when the page becomes
 * visible, and on several EventBus string events. Each emission of its alarms LiveData runs
 * setChangAdapter, which dedupes and re-sorts the adapter's list in place (pinned, then drafts,
 * then newest) before notifying. Other EventBus events switch the title between connection-status
 * text and the app name, refresh VIP/ad badges through a payload, or jump between unread rows.
 * Swipe menus pin, unpin or delete a row, taps open the matching chat or screen, and the title-bar
 * plus icon opens a popup for group creation, friend search or QR scanning.
 */
package com.renvovan.rainbowchat.logic.alarm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.EventAdType;
import com.common.lib.bean.EventVipLevel;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMention;
import com.common.lib.bean.UserImage;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.utils.DialogUtils;
import com.common.lib.utils.LogUtil;
import com.common.lib.view.BaseCenterDialog;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.widget.ARecyclerViewAdapter;
import com.selsatec.android.widget.DataLoadableFragment;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.example.qrcode.ScannerNewActivity;
import com.hjq.permissions.XXPermissions;
import com.im.lib.im.MyApplicationUtils;
import com.im.lib.im.R;
import com.im.lib.im.pop.CreateGroupPop;
import com.im.lib.im.utils.ConvesationUtils;
import com.im.lib.im.utils.DisplayUtil;
import com.im.lib.im.utils.MessageQueueUtils;
import com.im.lib.im.utils.WrapContentLinearLayoutManager;
import com.im.lib.im.viewmodel.QcodeViewModel;
import com.luck.picture.lib.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.sk.baselib.MergerStatus;
import com.sk.baselib.pop.MessagePopupWindow;
import com.sk.baselib.utils.UiUtils;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.alarm.impl.AlarmsViewModel;
import com.renvovan.rainbowchat.logic.alarm.impl.NetConnectionFaildHintWrapper;
import com.renvovan.rainbowchat.logic.alarm.model.AlarmDto;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity;
import com.renvovan.rainbowchat.logic.chat_group.GroupChattingNewActivity;
import com.renvovan.rainbowchat.logic.chat_root.face.EmojiUtil;
import com.renvovan.rainbowchat.permission2.PermissionManager;
import com.renvovan.rainbowchat.search.SearchAllActivity;
import com.renvovan.rainbowchat.utils.BroadcastToolKits;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;
import com.renvovan.rainbowchat.utils.ToolKits;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Fragment that owns the list view, its adapter and all subscriptions; as a View.OnClickListener
 * it is attached only to the title-bar right icon, and onClick checks for that id.
 */
public class AlarmsFragment extends DataLoadableFragment implements View.OnClickListener {
    private MergerStatus mergerStatus;
    private AlarmsListAdapter listAdapter;
    private static final String TAG = "AlarmsFragment";
    // 上下文菜单：当前时间列表中某AlarmDto项被长按后的 “从列表中删除” 菜单项ID
    final private int CONTEXT_MENU_ID_DELETE$ALARMS_FOR_LIST_VIEW = 1;
    final private int CONTEXT_MENU_ID_ALWAYSTOP$ALARMS_FOR_LIST_VIEW = 2;
    final private int CONTEXT_MENU_ID_CANCEL$ALWAYSTOP$ALARMS_FOR_LIST_VIEW = 3;
    final private int CONTEXT_MENU_ID_SETUP$HAS$READ_FOR_LIST_VIEW = 4;
    final private int CONTEXT_MENU_ID_SETUP$UN$READ_FOR_LIST_VIEW = 5;
    // 用于 “时间列表浮动上下文菜单” 的显示位置使用
    final private Point floatMenuShowPoint_forListView = new Point();
    // 界面上涉及到的UI组件
    private SwipeRecyclerView listView;
    private WrapContentLinearLayoutManager layoutManager = null;
    /**
     * Empty-state container. dataSetChanged shows it and hides the list when the adapter list is
     * empty, and does the reverse when there are rows.
     */
    private LinearLayout llNoAlarms = null;
    /**
     * Built in _initOtherUI from this fragment and the root view. The network-change LiveData
     * observer calls its refreshUI, skipping the call while it is still null.
     */
    private NetConnectionFaildHintWrapper netConnectionFaildHintWrapper = null;

    /**
     * Recreated on every tap of the title-bar plus icon. The click listener inside dismisses
     * through this field, so it always refers to the popup shown last.
     */
    private MessagePopupWindow mMessagePopupWindow;

    /**
     * Shared with other fragments of the same activity; onActivityResult passes the scanned text
     * to its postVerify together with the host activity.
     */
    private QcodeViewModel qcodeViewModel;

    /**
     * 注意：仅限于长按操作的行为，防止页面发送行数据发生变化，针对id和position对应不上进行去匹配
     */
    private int currentLongPressedItemIndex = -1;

    // 广播接收器：好友备注修改完成后的通知消息
    private BroadcastReceiver friendRemarkChangedBR = null;

    /**
     * Set by a swipe-menu delete or a DELETEFRIEND event. The next setChangAdapter or ONLINE_GROUP
     * refresh then calls notifyDataSetChanged instead of notifyItemRangeChanged and clears the
     * flag. A range change only rebinds existing positions and cannot report that the row count
     * went down.
     */
    private boolean isDelConversion = false;

    /**
     * Name-entry popup for a new group. Its load callback dismisses it and passes the typed title
     * to createGroup.
     */
    private CreateGroupPop groupPop;

    /**
     * Earlier VIP event compared by onMainActivityVipLevel. When level and member id both match
     * it, the event is ignored; while the field is null, every event refreshes the matching row.
     */
    EventVipLevel eventVipOldLevel;
    /**
     * Earlier ad-type event, compared the same way by the EventAdType handler: a full match skips
     * the refresh, and null refreshes every time.
     */
    EventAdType eventAdType;

    /** 列表项局部刷新vip等级用的payload标识 */
    protected String vipLevelChange = "vipLevelChange";

    /**
     * 加载列表数据用的ViewModel（activity级别共享）
     */
    private AlarmsViewModel viewModel4Alarms;


    /**
     * 页面对用户可见时重新加载会话列表数据。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // listAdapter is only created in _initListView, so this check skips a reload when
        // visibility changes before the view is built. viewModel4Alarms is set earlier, in
        // onCreateAfter.
        if (listAdapter != null && isVisibleToUser) {
            Log.i(TAG, "@@@@ AA-setUserVisibleHint已被调用，马上开始 loadAlarmsData... " + System.currentTimeMillis());
            viewModel4Alarms.loadAlarmsData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads through the shared ViewModel on every resume, alongside the visibility-triggered
        // load and the one-shot load in _initExtraDatas.
        viewModel4Alarms.loadAlarmsData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retains this fragment instance across activity recreation. Fields such as
        // isDelConversion and the ViewModel references survive while initViews builds a new view
        // tree.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("tests", "onActivityCreated");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i("tests", "onSaveInstanceState");
    }

    /**
     * Both ViewModels are taken from the host activity's ViewModelProvider, so other fragments of
     * that activity get the same instances. initViews, the observers and the EventBus handlers
     * below all dereference viewModel4Alarms, so it has to be assigned here first.
     */
    @Override
    public void onCreateAfter() {
        /** 使用activity级别的ViewModel，与同一activity下的其它fragment共享 */
        qcodeViewModel = new ViewModelProvider(requireActivity()).get(QcodeViewModel.class);
        /** 列表内容加载功能页面专用的 ViewModel对象获取 */
        viewModel4Alarms = new ViewModelProvider(requireActivity()).get(AlarmsViewModel.class);
    }


    /**
     * Title label that doubles as the connection-status display. onMainActivityClose switches it
     * between the app name and the connecting or receiving texts.
     */
    TextView tv_title_center;

    @Override
    protected int contentLayout() {
        return R.layout.main_alarms_fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflaer, ViewGroup parent) {
        View view = super.initViews(inflaer, parent);
        // 要显示的空界面
        llNoAlarms = view.findViewById(R.id.main_alarms_list_noAlarmsLL);
        ImageView iv_title_left = view.findViewById(R.id.iv_title_left);
        ImageView iv_title_right = view.findViewById(R.id.iv_title_right);
        iv_title_left.setVisibility(View.GONE);
        tv_title_center = view.findViewById(R.id.tv_title_center);
        // The app name is shown at once only when the IM core has finished login init and is
        // connected to the server. Otherwise the connecting text stays until a socket event or the
        // delayed reset below replaces it.
        if (ClientCoreSDK.getInstance().isLoginHasInit() && ClientCoreSDK.getInstance().isConnectedToServer()) {
            tv_title_center.setText("" + getString(R.string.app_name));
        } else {
            tv_title_center.setText("" + this.getResources().getString(R.string.app_socket_ing));
        }
        // Fallback after 1000 * 60 = 60000 ms. If the title still holds non-empty text different
        // from the app name (for example a connecting text from an event with no success
        // follow-up), it is reset to the app name. An empty title is left alone.
        tv_title_center.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(tv_title_center.getText().toString()) && !tv_title_center.getText().toString().equals(MyApplicationUtils.getInstance().getString(R.string.app_name))) {
                    tv_title_center.setText("" + MyApplicationUtils.getInstance().getString(R.string.app_name));
                }
            }
        }, 1000 * 60);
        mergerStatus = view.findViewById(R.id.mergerStatus);
        iv_title_right.setImageResource(R.mipmap.icon_msg_add);
        // Routes the plus icon to this fragment's onClick, which opens the create-group /
        // add-friend / scan popup for the iv_title_right id.
        iv_title_right.setOnClickListener(this);
        // 初始化列表控件
        _initListView(view);
        // 初始化额外的数据
        _initExtraDatas();
        // 初始化其它界面的ui
        _initOtherUI(view);
        // 初化广播接收器
        _initBroadCastReciever();
        // 初始化数据观察者
        _initLiveDataObserver();
        // Registered only after the list, adapter, ViewModel observers and title view exist,
        // because every subscriber below dereferences listAdapter or tv_title_center.
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivity(UserImage bean) {
        // Any UserImage event rebinds every current row with no payload, so avatars and names are
        // reloaded across the whole list. The event's content is not inspected.
        listAdapter.notifyItemRangeChanged(0, listAdapter.getListData().size());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivity(AlarmDto bean) {
        // A non-null AlarmDto event only acts as a trigger; its fields are unused. The adapter is
        // handed the provider's current data list through setListDataNotify.
        if (null != bean) {
            ArrayListObservable<AlarmDto> alarmsData = MyApplication.getInstance(requireActivity()).getIMClientManager().getAlarmsProvider().getAlarmsData();
            listAdapter.setListDataNotify(alarmsData.getDataList());
        }
    }

    /** 好友vip等级变化时刷新对应会话项 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivityVipLevel(EventVipLevel vipLevel) {
        // Scans the adapter list for the first friend-chat row whose dataId equals the event's
        // memberId as a string. Only that row is rebound with the vipLevelChange payload, and the
        // payload bind re-reads VIP level and ad type from the friend database. Example: memberId
        // 1057 matches a friend row with dataId "1057", while a group row with the same id is
        // skipped by the type check.
        try {
            if (null != eventVipOldLevel) {
                // The refresh is skipped only when both the VIP level and the member id equal the
                // stored earlier event; either one differing refreshes the row.
                if (vipLevel.getVipLevel() != eventVipOldLevel.getVipLevel() || vipLevel.getMemberId() != eventVipOldLevel.getMemberId()) {
                    for (int i = 0; i < listAdapter.getListData().size(); i++) {
                        if (listAdapter.getListData().get(i).getAlarmType() == AlarmsProvider.ALARM_TYPE_FRIEND_CHAT) {
                            if (listAdapter.getListData().get(i).getDataId().equals(String.valueOf(vipLevel.getMemberId()))) {
                                listAdapter.notifyItemChanged(i, vipLevelChange);
                                break;
                            }
                        }
                    }
                }

            } else {
                // With no earlier event to compare against, the matching friend row is refreshed
                // unconditionally.
                for (int i = 0; i < listAdapter.getListData().size(); i++) {
                    if (listAdapter.getListData().get(i).getAlarmType() == AlarmsProvider.ALARM_TYPE_FRIEND_CHAT) {
                        if (listAdapter.getListData().get(i).getDataId().equals(String.valueOf(vipLevel.getMemberId()))) {
                            listAdapter.notifyItemChanged(i, vipLevelChange);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 好友广告类型变化时刷新对应会话项 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivityVipLevel(EventAdType adType) {
        // Same single-row lookup as the VIP handler, keyed on the ad-type event's memberId. It
        // reuses the vipLevelChange payload because that payload's bind path applies both VIP
        // level and ad type from the friend record.
        try {
            if (null != eventAdType) {
                if (adType.getAdType() != eventAdType.getAdType() || adType.getMemberId() != eventAdType.getMemberId()) {
                    for (int i = 0; i < listAdapter.getListData().size(); i++) {
                        if (listAdapter.getListData().get(i).getAlarmType() == AlarmsProvider.ALARM_TYPE_FRIEND_CHAT) {
                            if (listAdapter.getListData().get(i).getDataId().equals(String.valueOf(adType.getMemberId()))) {
                                listAdapter.notifyItemChanged(i, vipLevelChange);
                                break;
                            }
                        }
                    }
                }
            } else {
                for (int i = 0; i < listAdapter.getListData().size(); i++) {
                    if (listAdapter.getListData().get(i).getAlarmType() == AlarmsProvider.ALARM_TYPE_FRIEND_CHAT) {
                        if (listAdapter.getListData().get(i).getDataId().equals(String.valueOf(adType.getMemberId()))) {
                            listAdapter.notifyItemChanged(i, vipLevelChange);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivityClose(String type) {
        // String events drive both the title and the status code passed to setIsAppStatus. Socket
        // failure and login start show the connecting text with 1, LOADGROUPING shows the
        // receiving text with 3, login success shows the app name with 2, and LOADGROUP shows the
        // app name with 4 after one second. Other strings reload, clear, dedupe or jump through
        // the list, and unmatched strings do nothing. Everything runs in one try, so an exception
        // in any branch is only printed.
        try {
            if (type.equals("NET_SOCKET_FAIL")) {
                tv_title_center.setText("连接中...");
                MyApplication.getInstance(getContext()).setIsAppStatus(1);
            } else if (type.equals(CodeApi.DELETEFRIEND)) {
                // Only sets the flag; the list changes later, when the next refresh runs with a
                // full notifyDataSetChanged.
                isDelConversion = true;
            } else if (type.equals("LOADGROUPING")) {
                tv_title_center.setText("接收中...");
                MyApplication.getInstance(getContext()).setIsAppStatus(3);
            } else if (type.equals("socket_login")) {
                tv_title_center.setText("连接中...");
                MyApplication.getInstance(getContext()).setIsAppStatus(1);
            } else if (type.equals("socket_login_success")) {
                tv_title_center.setText("" + MyApplicationUtils.getInstance().getString(R.string.app_name));
                MyApplication.getInstance(getContext()).setIsAppStatus(2);
                // Guarded because the handler can fire on any posted string, and viewModel4Alarms
                // is assigned only in onCreateAfter.
                if (null != viewModel4Alarms) {
                    viewModel4Alarms.loadAlarmsDataOnce();
                }
            } else if (type.equals("LOADGROUP")) {
                // Title reset, status 4, the one-shot reload and the queued-message handling are
                // all delayed by 1000 ms on the title view's handler.
                tv_title_center.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.LogE("tiems 时间 LOADGROUP  " + System.currentTimeMillis());
                        tv_title_center.setText("" + MyApplicationUtils.getInstance().getString(R.string.app_name));
                        MyApplication.getInstance(getContext()).setIsAppStatus(4);
                        if (null != viewModel4Alarms) {
                            viewModel4Alarms.loadAlarmsDataOnce();
                        }
                        MessageQueueUtils.INSTANCE.handlerMessage(MyApplication.getInstance(getContext()).getApplicationContext());
                    }
                }, 1000);

            } else if (type.equals(CodeApi.ALARMSLOAD)) {
                // Empties the provider's alarm data, runs createListData so the provider list goes
                // through its in-place dedup, and then redraws every row.
                MyApplication.getInstance(getContext()).getIMClientManager().getAlarmsProvider().clearAlarmData();
                listAdapter.createListData();
                listAdapter.notifyDataSetChanged();
            } else if (type.equals(CodeApi.ALARMSLOADHISTORY)) {
                // After history loading, both the list and the unread totals are reloaded.
                if (null != viewModel4Alarms) {
                    viewModel4Alarms.loadAlarmsDataOnce();
                    viewModel4Alarms.loadAlarmsUnread();
                }
            } else if (type.equals(CodeApi.ONLINE_GROUP)) {
                //比较去除重复
                LinkedHashSet<AlarmDto> alarmsDto = new LinkedHashSet<>(listAdapter.getListData());
                // The set built just above from the adapter list keeps the first of each equal
                // AlarmDto (by equals/hashCode) in its original order. Clearing and refilling the
                // same list object keeps the adapter pointing at its list.
                listAdapter.getListData().clear();
                listAdapter.getListData().addAll(alarmsDto);
                // On an empty list, get(0) throws IndexOutOfBoundsException. The method's catch
                // absorbs it, so the notify below does not run for that event.
                Log.e("finalI", "viewModel4Alarms getAlarmsLiveData  " + listAdapter.getListData().get(0).getFlagNum());
                if (isDelConversion) {
                    isDelConversion = false;
                    listAdapter.notifyDataSetChanged();
                } else {
                    listAdapter.notifyItemRangeChanged(0, listAdapter.getListData().size());
                }

            } else if (type.equals(CodeApi.dobleClcick)) {
                // Each such event moves the list to the next unread conversation after the first
                // one on screen, wrapping around to the top.
                moveDoublePosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于初始化LiveData的观察者
     */
    private void _initLiveDataObserver() {
        // The observers use the fragment itself, not its view, as lifecycle owner, so they stay
        // active for the fragment's whole life rather than one view's. The network listener is
        // registered directly with NetworkUtils and is not tied to any lifecycle here.
        Log.i(TAG, "@@@@3【AlarmsViewModel】AlarmsFragment中的_initLiveDataObserver，被调用了？？？？？？");
        viewModel4Alarms.getAlarmsLiveData().observe(this, list -> {
            // The emitted list itself is not read. The emission only triggers showContent and a
            // dedupe-and-sort of the adapter's current list in setChangAdapter.
            showContent();
            // Stops after showContent when the adapter has no list, e.g. when createListData found
            // no IM client manager or no provider.
            if (null == listAdapter.getListData()) {
                return;
            }
            Log.i(TAG, "@@@@3【AlarmsViewModel】AlarmsFragment中的_initLiveDataObserver，被调用了？？？？？？ getAlarmsLiveDatagetAlarmsLiveData + getListDatagetListData  " + listAdapter.getListData().size() + " alarmsData.size() ");
            setChangAdapter();//计算未读和置顶不同的排序
        });
        /** 网络状态有变化时刷新提示UI */
        viewModel4Alarms.getNetConnectionChangeLiveData().observe(this, connection -> {
            if (null != netConnectionFaildHintWrapper) {
                netConnectionFaildHintWrapper.refreshUI();
            }
            Log.i(TAG, "@@@@3【AlarmsViewModel】AlarmsFragment中的getNetConnectionChangeLiveData.observe，被调用了？？？？？？");
        });
        // 监听网络状态有变化时通知 NetConnectionChangeLiveData
        NetworkUtils.registerNetworkStatusChangedListener(new NetworkUtils.OnNetworkStatusChangedListener() {
            // Both callbacks post null only to trigger the observer above. postValue delivers it
            // on the main thread, so these callbacks can come from any thread.
            @Override
            public void onDisconnected() {
                viewModel4Alarms.getNetConnectionChangeLiveData().postValue(null);
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                viewModel4Alarms.getNetConnectionChangeLiveData().postValue(null);
            }
        });
    }

    /**
     * Rebuilds the adapter's list in place: it copies the list, keeps the first of equal rows,
     * sorts, then clears and refills the original list. The method is synchronized on the
     * fragment, so two overlapping calls cannot interleave their clear and addAll. Sort order is
     * pinned first, then within the same pin state rows with a non-empty draft, then newer dates.
     * Example: pinned date 100, unpinned with draft date 50 and unpinned without draft date 300
     * end up in that order.
     */
    public synchronized void setChangAdapter() {
        // A copy is sorted because the adapter's own list is cleared below before the sorted rows
        // go back in; sorting the original would leave nothing to copy from after the clear.
        CopyOnWriteArrayList<AlarmDto> dataList = new CopyOnWriteArrayList<>(listAdapter.getListData());
        CopyOnWriteArrayList<AlarmDto> uniqueAlarms = new CopyOnWriteArrayList<>();
        // Filter duplicates
        for (AlarmDto alarm : dataList) {
            if (uniqueAlarms.isEmpty()) {
                uniqueAlarms.add(alarm);
            } else if (!uniqueAlarms.contains(alarm)) {
                uniqueAlarms.add(alarm);
            }
        }
        // Sorting the list
        uniqueAlarms.sort((o1, o2) -> {
            // Handle null checks if necessary
            if (o1 == null || o2 == null) {
                return -1;
            }
            // First sort by alwaysTop status
            if (o1.isAlwaysTop() && !o2.isAlwaysTop()) {
                return -1; // o1 comes first
            }
            if (!o1.isAlwaysTop() && o2.isAlwaysTop()) {
                return 1; // o2 comes first
            }
            // If both alwaysTop status are the same, items with a draft come first
            String draftOne = DataManager.Companion.getInstance().getDraftAndUid(o1.getDataId());
            String draftTwo = DataManager.Companion.getInstance().getDraftAndUid(o2.getDataId());
            // Drafts are read from DataManager by dataId on every comparison, so the order
            // reflects the drafts saved at sort time. A null or empty draft counts as none.
            boolean oneHasDraft = (draftOne != null && !draftOne.isEmpty());
            boolean twoHasDraft = (draftTwo != null && !draftTwo.isEmpty());
            if (oneHasDraft && !twoHasDraft) {
                return -1;
            } else if (!oneHasDraft && twoHasDraft) {
                return 1;
            } else {
                // If both have no draft or both have a draft, compare by date (descending order)
                long dateComparison = Long.compare(o2.getDate(), o1.getDate());
                // Swapping the arguments gives newest first. Example: o1 date 200 and o2 date 100
                // give Long.compare(100, 200) = -1, so o1 sorts before o2.
                if (dateComparison != 0) {
                    // Long.compare only returns -1, 0 or 1, so the cast to int keeps the sign
                    // exactly.
                    return (int) dateComparison; // Convert long to int for comparison
                } else {
                    return 0;
                }
            }
        });
        listAdapter.getListData().clear();
        listAdapter.getListData().addAll(uniqueAlarms);
        // After a deletion the row count changed, so a full notify is needed. Otherwise only
        // positions 0..size-1 are rebound, which relies on the count matching what the
        // RecyclerView already shows.
        if (isDelConversion) {
            isDelConversion = false;
            listAdapter.notifyDataSetChanged();
        } else {
            listAdapter.notifyItemRangeChanged(0, listAdapter.getListData().size());
        }
    }

    /**
     * Static helper that works on the observable's data list and never touches the adapter. Pinned
     * rows keep their input order and go first. Unpinned rows are sorted newest first and
     * appended, all in a new list. Unlike setChangAdapter it ignores drafts, does no dedup and
     * does not modify the input list.
     */
    public static List<AlarmDto> sortAlarms(ArrayListObservable<AlarmDto> alarmsArrayList) {
        ArrayList<AlarmDto> list = alarmsArrayList.getDataList();

        List<AlarmDto> setAlwaysTop = new ArrayList<>(); // Separate list for alwaysTop alarms
        List<AlarmDto> nonAlwaysTopAlarms = new ArrayList<>(); // List for non-alwaysTop alarms

        // Separate alarms based on isAlwaysTop
        for (AlarmDto alarm : list) {
            if (alarm.isAlwaysTop()) {
                setAlwaysTop.add(alarm); // Add to the alwaysTop list
            } else {
                nonAlwaysTopAlarms.add(alarm); // Add to the non-alwaysTop list
            }
        }

        // reversed() turns ascending getDate into newest first. Collections.sort is stable, so
        // unpinned rows with equal dates keep their input order.
        Collections.sort(nonAlwaysTopAlarms, Comparator.comparingLong(AlarmDto::getDate).reversed());
        List<AlarmDto> finalList = new ArrayList<>(setAlwaysTop);
        finalList.addAll(nonAlwaysTopAlarms);
        return finalList;
    }

    /**
     * 列表控件初始化。
     *
     * @param parent
     */
    private void _initListView(View parent) {
        listView = parent.findViewById(R.id.main_alarms_list_listView);
        // Tells RecyclerView that adapter changes do not change the list view's own size, so item
        // updates skip a full re-layout of the parent.
        listView.setHasFixedSize(true);

        // Vertical divider between rows, using the drawable main_alarms_listview_divider_new.
        DividerItemDecoration bdDecoration = new DividerItemDecoration(c(), DividerItemDecoration.VERTICAL);
        bdDecoration.setDrawable(ContextCompat.getDrawable(c(), R.drawable.main_alarms_listview_divider_new));
        listView.addItemDecoration(bdDecoration);

        // 【1】提供一个线性Layout管理器（必须提供）
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(c());
        listView.setLayoutManager(manager);

        // 侧滑菜单：置顶/取消置顶、删除
        listView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(@NonNull SwipeMenu leftMenu, @NonNull SwipeMenu rightMenu, int viewType) {

                // viewType as passed by SwipeRecyclerView is used directly as the index into the
                // adapter list. The row's pinned preference (isChatMsgTopOpen on its dataId) picks
                // the unpin or pin label for the first menu item.
                AlarmDto amd = listAdapter.getListData().get(viewType);
                if (amd == null) return;
                boolean isTop = PreferencesToolkits.isChatMsgTopOpen(getContext(), amd.getDataId() + "");
                String strTop = isTop ? getString(R.string.string_del_top) : getString(R.string.string_top);

                // Two right-side items, each 70dp wide: index 0 is the pin/unpin toggle, index 1
                // is delete. onItemClick below dispatches on exactly these indexes.
                rightMenu.addMenuItem(new SwipeMenuItem(getContext())
                        .setBackgroundColor(getResources().getColor(R.color.main_theme_color))//设置条目背景色 传入颜色码
                        .setTextColor(getResources().getColor(R.color.white))//设置文字颜色 传入颜色码
                        .setHeight(-1)//设置条目布局高度 传入像素值 ViewGroup.LayoutParams.MATCH_PARENT或ViewGroup.LayoutParams.WRAP_CONTENT
                        .setText(strTop)
                        .setWidth(DisplayUtil.INSTANCE.dip2px(getContext(), 70)));
                rightMenu.addMenuItem(new SwipeMenuItem(getContext())
                        .setBackgroundColor(getResources().getColor(R.color.red_bg))
                        .setHeight(-1)//设置条目布局高度 传入像素值 ViewGroup.LayoutParams.MATCH_PARENT或ViewGroup.LayoutParams.WRAP_CONTENT
                        .setTextColor(getResources().getColor(R.color.white))//设置文字颜色 传入颜色码
                        .setText(getString(R.string.string_del))
                        .setWidth(DisplayUtil.INSTANCE.dip2px(getContext(), 70)));
            }
        });
        listView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(@NonNull SwipeMenuBridge menuBridge, int adapterPosition) {
                // getPosition is the index of the tapped item inside the swipe menu (0 pin toggle,
                // 1 delete). adapterPosition is the row.
                int direction = menuBridge.getPosition();
                currentLongPressedItemIndex = adapterPosition;
                // Rows past the end, e.g. after the list shrank while the menu was open, only
                // close the menu.
                if (currentLongPressedItemIndex > listAdapter.getListData().size() - 1) {
                    menuBridge.closeMenu();
                    return;
                }
                AlarmDto amd = listAdapter.getListData().get(currentLongPressedItemIndex);
                if (direction == 0) {
                    // ConvesationUtils calls this back with a Boolean: true rebinds only the
                    // swiped row, false triggers a one-shot reload of the whole list. It reads
                    // currentLongPressedItemIndex when the callback runs, not when it was created.
                    Observer reloadListObserver = new Observer() {
                        @Override
                        public void update(final Observable observable, Object data) {
                            boolean State = (boolean) data;
                            if (State) {
                                listAdapter.notifyItemChanged(currentLongPressedItemIndex);
                            } else {
                                viewModel4Alarms.loadAlarmsDataOnce();
                            }
                        }
                    };
                    // The stored pinned preference decides between removing and adding the pin.
                    // The type argument is 0 for friend chats and 1 for every other row type, and
                    // dataId must parse as an int, otherwise Integer.valueOf throws
                    // NumberFormatException.
                    if (PreferencesToolkits.isChatMsgTopOpen(getContext(), amd.getDataId() + "")) {
                        if (amd.getAlarmType() == AlarmsProvider.ALARM_TYPE_FRIEND_CHAT) {
                            ConvesationUtils.delConversationTop(Integer.valueOf(amd.getDataId()), 0, amd.getTitle(), reloadListObserver);
                        } else {
                            ConvesationUtils.delConversationTop(Integer.valueOf(amd.getDataId()), 1, amd.getTitle(), reloadListObserver);
                        }
                    } else {
                        if (amd.getAlarmType() == AlarmsProvider.ALARM_TYPE_FRIEND_CHAT) {
                            ConvesationUtils.addConversationTop(Integer.valueOf(amd.getDataId()), 0, amd.getTitle(), reloadListObserver);
                        } else {
                            ConvesationUtils.addConversationTop(Integer.valueOf(amd.getDataId()), 1, amd.getTitle(), reloadListObserver);
                        }
                    }
                } else if (direction == 1) {
                    /** 系统类消息条目不可删除 */
                    if (null != amd && AlarmsProvider.isSystemDefineAlarm(amd.getAlarmType())) {
                        // System-defined rows show a toast and return here, before the closeMenu
                        // call at the end of this method.
                        WidgetUtils.showToast(c(), $$(R.string.main_alarms_list_view_cant_delete_systemdefine), WidgetUtils.ToastType.INFO);
                        return;
                    } else {
                        // Nothing is removed until the confirmation dialog reports true. The
                        // callback runs later, after list refreshes may have re-sorted the rows,
                        // which is why it looks the row up again by object.
                        DialogUtils.INSTANCE.showDialog(getActivity(), getString(R.string.string_tip_title), getString(R.string.main_alarms_list_view_delete_item_hint), new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean aBoolean) {
                                if (aBoolean) {
                                    // The row picked in the menu, wherever a re-sort has moved it
                                    // while this dialog was open.
                                    currentLongPressedItemIndex = listAdapter.getListData().indexOf(amd);
                                    // Its unread count is cleared before the row is removed; after
                                    // the removal the same index reads whatever row has moved into
                                    // that slot.
                                    if (currentLongPressedItemIndex >= 0 && currentLongPressedItemIndex < listAdapter.getListData().size()) {
                                        AlarmDto amd = listAdapter.getListData().get(currentLongPressedItemIndex);
                                        if (null != amd) {
                                            // The unread count of the row being deleted is reset
                                            // to 0 (with the final flag true) and the unread
                                            // totals are reloaded before the row is removed.
                                            MyApplication.getInstance(c()).getIMClientManager().getAlarmsProvider().resetFlagNum(amd.getAlarmType(), amd.getDataId(), 0, true);
                                            viewModel4Alarms.loadAlarmsUnread();
                                        }
                                    }
                                    // The index passed may be -1 if the row left the list while
                                    // the dialog was open; removeAlarm receives it as is, together
                                    // with the adapter.
                                    MyApplication.getInstance(c()).getIMClientManager().getAlarmsProvider().removeAlarm(c(), listAdapter, currentLongPressedItemIndex, true);
                                    // Makes the next setChangAdapter or ONLINE_GROUP refresh use a
                                    // full notifyDataSetChanged, since the row count went down.
                                    isDelConversion = true;
                                }
                                return null;
                            }
                        });
                    }
                }
                // Runs for pin toggles and delete requests alike. The delete dialog is
                // asynchronous, so the menu closes right away, before the user confirms.
                menuBridge.closeMenu();
            }
        });
        /** 初始化列表的adapter */
        listAdapter = new AlarmsListAdapter(a(), createOnItemClickListener(), creteOnLongClickListener());

        // The adapter was created just above with the tap and long-press listeners built further
        // down. The swipe callbacks registered earlier only read listAdapter when a menu is built
        // or tapped, which happens after this point.
        listView.setAdapter(listAdapter);

        // 搜索入口
        parent.findViewById(R.id.rlSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SearchAllActivity.class);
                startActivity(intent);
            }
        });

        //切换数据时避免点击切换功能闪烁问题
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        // After change animations are turned off, the animator is removed entirely, so no change,
        // add, move or remove animation runs on the frequent range rebinds.
        listView.setItemAnimator(null);
    }

    /**
     * 初始化布局外的其它界面ui。
     *
     * @param parent parent
     */
    private void _initOtherUI(View parent) {
        // Network-failure hint bound to this fragment and the root view. The network-change
        // LiveData observer refreshes it.
        netConnectionFaildHintWrapper = new NetConnectionFaildHintWrapper(this, parent);
    }


    /**
     * 初始化额外数据：首次加载会话列表数据。
     */
    protected void _initExtraDatas() {
        // One-shot load when the view is built. The socket login-success, LOADGROUP,
        // ALARMSLOADHISTORY events and the unpin-failure callback call the same method again.
        viewModel4Alarms.loadAlarmsDataOnce();
    }


    /**
     * 初化广播接收器。
     */
    protected void _initBroadCastReciever() {
        friendRemarkChangedBR = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String friendUid = intent.getStringExtra("friend_uid");
                String friendNicknameWithRemark = intent.getStringExtra("friend_nickname_with_remark");
                Log.i(TAG, "【好友备注更新】收到 (friendUid=" + friendUid + "，friendNicknameWithRemark=" + friendNicknameWithRemark + ") 已修改完成的广播通知！");

                // 刷新聊天记录列表中对应好友的会话项，因为可能修改了好友备注
                int pos = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getAlarmIndex(AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, friendUid);
                // getAlarmIndex returns -1 when the friend has no conversation row. Otherwise only
                // that position is rebound, so the full bind reloads the name including the new
                // remark.
                if (pos != -1) {
                    listAdapter.notifyItemChanged(pos);
                    Log.i(TAG, "【好友备注更新】当前列表item ui显示刷新成功！");
                }
            }
        };
        // Registered with this exact receiver object so onDestroyView can unregister the same
        // instance.
        BroadcastToolKits.friendRemarkChanged_REGISTER(c(), friendRemarkChangedBR);
    }

    @Override
    public void onDestroyView() {
        // Undoes the broadcast and EventBus registrations made while building the view. A rebuilt
        // view (this fragment is retained) can then register again; EventBus rejects a second
        // register of the same subscriber.
        BroadcastToolKits.friendRemarkChanged_UNREGISTER(c(), friendRemarkChangedBR);
        Log.i(TAG, "Alarms-AlarmsGragment中： onDestroyView()被调用了！！！！！");
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 记录手指按下时的屏幕坐标，供浮动菜单显示位置使用。
     *
     * @param ev
     * @return 同父参数说明
     * @see #floatMenuShowPoint_forListView
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN updates the stored raw screen point. Every event is still passed on to
        // the superclass, so this override never consumes touches.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            floatMenuShowPoint_forListView.x = (int) ev.getRawX();
            floatMenuShowPoint_forListView.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 创建列表项长按事件监听器.
     *
     * @return
     */
    private ARecyclerViewAdapter.OnLongClickListener creteOnLongClickListener() {
        // Both branches return true, so the long press always counts as handled. Only a position
        // the adapter reports as valid is stored in currentLongPressedItemIndex.
        return position -> {
            if (!listAdapter.checkIndexValid(position)) {
                return true;
            } else {
                currentLongPressedItemIndex = position;
                return true;
            }
        };
    }

    /**
     * 创建列表项点击事件监听器.
     *
     * @return
     */
    private ARecyclerViewAdapter.OnItemClickListener createOnItemClickListener() {
        // Dispatches on the row's alarm type. Friend requests open the verification list. Guest
        // chats open the normal chat when the uid is in the roster and the temporary chat
        // otherwise. Friend and group chats open their chat screens with the unread count as
        // "unNumber". The Q&A row opens a help web page, and any other type shows a toast.
        return i -> {
            final AlarmDto amd = listAdapter.getItem(i);
            if (amd == null) return;
            //用户点击好友验证提醒项
            if (amd.getAlarmType() == AlarmsProvider.ALARM_TYPE_ADD_FRIEND_REQUEST) {
                Intent toIntent = IntentFactory.createVerificationRemindersActivityIntent(a());
                startActivity(toIntent);
            } else if (amd.getAlarmType() == AlarmsProvider.ALARM_TYPE_GUEST_CHAT) {
                final String friendUid = amd.getDataId();
                String friendNickName = amd.getTitle();
                if (friendUid != null) {
                    if (MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().isUserInRoster2(friendUid)) {
                        // 已是好友：启动普通聊天界面
                        startActivity(IntentFactory.createChatIntent(a(), friendUid));
                    } else {
                        // 启动临时聊天界面（注意参数和好友间聊天的区分）
                        startActivity(IntentFactory.createTempChatIntent(a(), friendUid, friendNickName));
                    }
                }
            } else if (amd.getAlarmType() == AlarmsProvider.ALARM_TYPE_FRIEND_CHAT) {
                // Returns without opening anything when UiUtils.isNormalClick rejects this tap on
                // the list.
                if (!UiUtils.isNormalClick(listView)) {
                    return;
                }
                String friendUid1 = amd.getDataId();
                if (friendUid1 != null) {
                    // The friend record is looked up on a worker thread, and the chat activity is
                    // started on the UI thread. It opens when the record exists, or, with no
                    // record, when the current user's memberId equals CodeApi.memberIdKF; in that
                    // case the row title goes along as "nameTitle". In every other case the tap
                    // does nothing.
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            FriendVoListDTO friendVoListDTO = BCDBManager.getInstance(getContext()).getFriendDao().getAllFriendListDB(Integer.valueOf(friendUid1));
                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (friendVoListDTO != null) {
                                        Intent intent = new Intent(getContext(), FriendChattingNewActivity.class);
                                        intent.putExtra("__selected$friend__", friendUid1);
                                        intent.putExtra("__startupRealTimeVoiceBeCallingForInit__", false);
                                        intent.putExtra("unNumber", amd.getFlagNum());
                                        startActivity(intent);
                                    } else if (DataManager.Companion.getInstance().getMyInfo().getMemberId() == CodeApi.memberIdKF) {
                                        Intent intent = new Intent(getContext(), FriendChattingNewActivity.class);
                                        intent.putExtra("__selected$friend__", friendUid1);
                                        intent.putExtra("nameTitle", amd.getTitle());
                                        intent.putExtra("__startupRealTimeVoiceBeCallingForInit__", false);
                                        intent.putExtra("unNumber", amd.getFlagNum());
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    });
                }
            } else if (amd.getAlarmType() == AlarmsProvider.ALARM_TYPE_GROUP_CHAT) {
                if (!UiUtils.isNormalClick(listView)) {
                    return;
                }
                String groupId = amd.getDataId();
                String groupName = amd.getTitle();
                if (groupId != null && groupName != null) {
                    Intent toIntent = new Intent(getActivity(), GroupChattingNewActivity.class);
                    toIntent.putExtra("__gid__", groupId);
                    toIntent.putExtra("__gname__", groupName);
                    toIntent.putExtra("unNumber", amd.getFlagNum());
                    toIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清空聊天界面之上的所有界面
                    startActivity(toIntent);
                }
            } else if (amd.getAlarmType() == AlarmsProvider.ALARM_TYPE_QNA) {
                // 使用帮助页面
                startActivity(IntentFactory.createCommonWebActivity2Intent(a(),
                        ToolKits.isChinese_SimplifiedChinese()
                                ? "http://help.example:8080/rainbowchat_pro/clause/qna_cn.html"
                                : "http://help.example:8080/rainbowchat_pro/clause/qna.html",
                        $$(R.string.main_alarms_list_view_qna_title), true));
            } else {
                WidgetUtils.showToast(a(), "无效的会话类型！");
            }
        };

    }

    @Override
    public void onClick(View v) {
        /**
         * 首页点击右上角加号的回调
         */
        if (v.getId() == R.id.iv_title_right) {

            // A new popup is built per tap, with one listener for its three entries. Each tap
            // dismisses the popup at the end, including the create-group entry that already
            // dismissed it.
            mMessagePopupWindow = new MessagePopupWindow(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /** 创建群聊 */
                    if (view.getId() == R.id.create_group) {
                        mMessagePopupWindow.dismiss();
                        groupPop = new CreateGroupPop(getContext());
                        if (groupPop != null) {
                            groupPop.setOnUpdateListener(new CreateGroupPop.OnLoadListener() {
                                @Override
                                public void load(String title) {
                                    groupPop.dismiss();
                                    // Closes the name popup first, then sends the entered title to
                                    // the server through createGroup.
                                    createGroup(title);
                                }
                            });
                        }
                        groupPop.openPopWindow(Gravity.CENTER);
                    }
                    /** 添加好友 */
                    if (view.getId() == R.id.add_friends) {
                        ARouter.getInstance().build("/live/address_search_friend").navigation();
                    }
                    /** 扫一扫 */
                    if (view.getId() == R.id.add_room) {
                        // An explanatory dialog appears first when the stored camera flag is 0 or
                        // the camera permission is not granted. Confirming goes on to loadScanner,
                        // and cancelling only closes the dialog. With both conditions satisfied
                        // the scanner starts directly.
                        if (DataManager.Companion.getInstance().getSanCamare() == 0 || !XXPermissions.isGranted(getActivity(), Manifest.permission.CAMERA)) {
                            BaseCenterDialog applyDialog = new BaseCenterDialog(getActivity()).setDialogTitle(getString(R.string.string_tip_title)).setDialogContent(getString(R.string.string_tip_sao_image)).setDialogCanncel(true);
                            applyDialog.setResultCallback(new Function1<Boolean, Unit>() {
                                @Override
                                public Unit invoke(Boolean aBoolean) {
                                    applyDialog.dismiss();
                                    if (aBoolean) {
                                        loadScanner();
                                    }
                                    return null;
                                }
                            });
                            new XPopup.Builder(getActivity()).asCustom(applyDialog).show();
                        } else {
                            loadScanner();
                        }
                    }
                    mMessagePopupWindow.dismiss();
                }
            });
            // Measuring with 0, 0 (MeasureSpec UNSPECIFIED) gives the popup content's natural
            // width before it is shown, which the x offset below needs.
            mMessagePopupWindow.getContentView().measure(0, 0);
            int popupWindowWidth = mMessagePopupWindow.getContentView().getMeasuredWidth();
            // The x offset moves the popup left so its right edge lines up near the icon. Example:
            // popup width 400px and icon width 60px give -(400 - 30 - 30) = -340. The y offset of
            // -30 lifts it 30px up into the title bar.
            mMessagePopupWindow.showAsDropDown(v, -(popupWindowWidth - (v.getWidth() / 2) - 30), -30);
        }
    }

    private void loadScanner() {
        // 检查相机权限
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without the camera permission, the permission is requested first. The observer then
            // stores the camera flag and starts the scanner, and if that throws, an error dialog
            // about camera support is shown. With the permission already granted the scanner
            // starts at once.
            PermissionManager.requestPermission_CARMERA(getActivity(), new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    try {
                        // 记录相机权限已开启了
                        DataManager.Companion.getInstance().saveSanCamare(1);
                        toScanner();
                    } catch (Exception e) {
                        Log.w(TAG, e);
                        try {
                            WidgetUtils.showWithDialog(getActivity(), getActivity().getString(R.string.general_error), getActivity().getString(R.string.qrcode_scan_activity_not_surpport_camera));
                        } catch (Exception ee) {
                            Log.w(TAG, ee);
                        }

                    }
                }
            }, null);
        } else {
            toScanner();
        }
    }

    private void toScanner() {
        // 记录相机权限已开启了
        DataManager.Companion.getInstance().saveSanCamare(1);
        // Request code 888 is matched in onActivityResult, which reads the scan text from that
        // result.
        startActivityForResult(new Intent(getActivity(), ScannerNewActivity.class), 888);
    }


    public void createGroup(String groupName) {
        // Each call builds its own CompositeDisposable. Only dataError gives feedback, a toast
        // with the server message; connectError and onSuccess leave the screen unchanged.
        HttpMethods.Companion.getInstance().createGroup(groupName, new HttpObserver<>(new HttpListener<CreateGroupBean>() {
            @Override
            public void dataError(int code, String message) {
                ToastUtils.showToast(MyApplicationUtils.getInstance(), message);
            }

            @Override
            public void connectError(@NotNull Throwable t) {

            }

            @Override
            public void onSuccess(@Nullable CreateGroupBean data, String message) {

            }
        }, new CompositeDisposable()));
    }

    /** 存储需要滚动到的位置 */
    private List<Integer> targetPositions = new ArrayList<>();

    /** 辅助方法：收集所有需要轮询的消息位置 */
    private void collectTargetPositions() {
        // Rebuilt on every jump so positions match the current sort order. It collects, in
        // ascending order, each row whose flagNum parses to more than 0. Example: flagNums "0",
        // "3", "", "12" give [1, 3]. A non-numeric flagNum makes Integer.valueOf throw, and the
        // exception reaches the EventBus handler's catch.
        if (listAdapter == null) return;
        targetPositions.clear();
        for (int i = 0; i < listAdapter.getListData().size(); i++) {
            AlarmDto alarm = listAdapter.getListData().get(i);
            if (alarm != null && !TextUtils.isEmpty(alarm.getFlagNum())) {
                if (Integer.valueOf(alarm.getFlagNum()) > 0) {
                    targetPositions.add(i); // 符合条件的消息，将其位置加入到 targetPositions 列表中
                }
            }
        }
    }

    /**
     * 查找当前屏幕可见区域内的第一个未读消息索引
     * @return 屏幕内第一个未读消息对应的索引，如果未找到则返回 -1
     */
    private int findFirstVisibleUnreadIndex() {
        if (listView == null) return -1;

        LinearLayoutManager layoutManager = (LinearLayoutManager) listView.getLayoutManager();
        if (layoutManager == null) return -1;

        // Both positions are -1 when nothing is laid out. The loop then checks only i = -1, which
        // targetPositions cannot contain because it holds only indexes of 0 or more.
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
        // 遍历当前屏幕可见范围内的所有条目
        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
            // 检查当前位置是否在我们之前收集的“未读消息列表”中
            if (targetPositions.contains(i)) {
                // 返回该位置在 targetPositions 列表中的索引（而不是 RecyclerView 的原始位置）
                return targetPositions.indexOf(i);
            }
        }
        return -1;
    }

    /**
     * 轮询下一个消息位置
     */
    public void moveDoublePosition() {
        // Example: unread rows at [2, 7, 15] and rows 5 to 9 on screen. The first visible unread
        // is 7 at index 1, so the next index is 2 and the list scrolls to 15. From 15 it wraps to
        // (2 + 1) % 3 = 0, position 2. With no unread row on screen the index stays -1, and -1 + 1
        // = 0 picks the first unread row.
        collectTargetPositions();
        if (targetPositions.isEmpty()) return;

        // 获取当前屏幕第一个可见的未读索引
        int currentIndex = findFirstVisibleUnreadIndex();

        if (currentIndex == -1) {
            currentIndex = -1; // 这样下面 +1 就会变成 0，从第一个开始
        }

        if (null == listView) return;

        // 计算下一个位置（循环）
        int nextIndex = (currentIndex + 1) % targetPositions.size();
        int finalTargetPosition = targetPositions.get(nextIndex);

        // 执行定位
        LinearLayoutManager layoutManager = (LinearLayoutManager) listView.getLayoutManager();
        if (layoutManager != null){
            // Posted so the scroll runs after any pending layout pass. Offset 0 places the target
            // row at the top edge.
            listView.post(() -> {
                layoutManager.scrollToPositionWithOffset(finalTargetPosition, 0);
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A result for request code 999 starts the scanner, whatever the result code.
            if (requestCode == 999) {
                toScanner();
            }
            // The scanner returns its text in the "result_content" extra. A missing intent or
            // missing extras are skipped, and any exception is only logged.
            if (requestCode == 888) {
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    //扫描结果
                    if (bundle != null) {
                        String result = bundle.getString("result_content");
                        qcodeViewModel.postVerify(result, getActivity());
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "onActivityResult|" + e.getMessage());
        }
    }

    /**
     * 列表listview中cell项的渲染UI类定义.
     */
    private class LinearViewHolder extends RecyclerView.ViewHolder {
        // 标题显示用&联系人显示用：备注id
        TextView viewTitle = null;
        // 消息内容前缀提示
        TextView viewMsgPrefix = null;
        // 消息内容显示控件
        TextView viewMsgContent = null;
        // 消息日期显示控件
        TextView viewDate = null;
        // 标识小红点数字的显示控件
        TextView viewFlagNum = null;
        //用于显示单新消息的小圆点
        TextView viewFlagDot = null;
        // 图标显示控件
        HeadView viewIcon = null;
        // 静音标识
        ImageView viewSilentIcon = null;
        //是否置顶标识
        ImageView viewIsAlwaysTop = null;
        // 标题左侧标识
        TextView viewTitleLeftFlag = null;
        // 列表项背景（置顶时变色）
        LinearLayout list_balloon_id = null;

        /**
         * Each row view is looked up once per holder, so binds only set values.
         */
        public LinearViewHolder(View view) {
            super(view);
            viewTitle = view.findViewById(R.id.main_alarms_list_item_titleView);
            viewMsgPrefix = view.findViewById(R.id.main_alarms_list_item_msgPrefixView);
            viewMsgContent = view.findViewById(R.id.main_alarms_list_item_msgView);
            viewDate = view.findViewById(R.id.main_alarms_list_item_dateView);
            viewFlagNum = view.findViewById(R.id.main_alarms_list_item_flagNumView);
            viewFlagDot = view.findViewById(R.id.main_alarms_list_item_flagDotView);
            viewIcon = view.findViewById(R.id.main_alarms_list_item_iconView);
            viewSilentIcon = view.findViewById(R.id.main_alarms_list_item_silentIconView);
            viewTitleLeftFlag = view.findViewById(R.id.main_alarms_list_item_titleLeftFlagView);
            list_balloon_id = view.findViewById(R.id.list_balloon_id);
        }
    }

    /**
     * 自定义列表项数据提供者.
     */
    public class AlarmsListAdapter extends ARecyclerViewAdapter<AlarmDto> {
        /**
         * The row layout main_alarms_fragment_list_item and both listeners go to the base adapter;
         * onCreateViewHolder below inflates the layout into a LinearViewHolder.
         */
        public AlarmsListAdapter(Activity context, OnItemClickListener onItemClickListener, OnLongClickListener onLongClickListener) {
            super(context, R.layout.main_alarms_fragment_list_item, onItemClickListener, onLongClickListener);

        }

        @Override
        protected List<AlarmDto> createListData() {
            // Returns null while the IM client manager or its provider is missing. Otherwise the
            // list from getDataList is deduped in place: a LinkedHashSet keeps the first of each
            // equal AlarmDto in original order, then the list is cleared and refilled.
            // getDataList() is what gets returned.
            if (MyApplication.getInstance(context).getIMClientManager() == null) {
                return null;
            } else if (MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider() == null) {
                return null;
            } else {
                ArrayListObservable<AlarmDto> alarmsData = MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().getAlarmsData();
                //比较去除重复
                LinkedHashSet<AlarmDto> alarmsDto = new LinkedHashSet<>(Collections.synchronizedCollection(alarmsData.getDataList()));
                alarmsData.getDataList().clear();
                alarmsData.getDataList().addAll(alarmsDto);
                return alarmsData.getDataList();
            }
        }


        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // If inflation throws, the exception is printed and null is returned instead of a
            // holder.
            LinearViewHolder holderLinear = null;
            try {
                View view = layoutInflater.inflate(itemResId, viewGroup, false);
                holderLinear = new LinearViewHolder(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return holderLinear;
        }

        @Override
        public long getItemId(int position) {
            // Row ids come from dataId.hashCode(). A missing row or an empty dataId falls back to
            // the position.
            AlarmDto aDto = getItem(position);
            if (aDto != null && !TextUtils.isEmpty(aDto.getDataId())) {
                return aDto.getDataId().hashCode();
            }
            return position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holderL, final int position, @NonNull List<Object> payloads) {
            // Partial rebind. A vipLevelChange payload refreshes only the avatar's VIP and ad
            // badges, and an "eventChange" payload refreshes title, date, preview and unread
            // markers. Any other payload, or none, adds nothing beyond the super call; the full
            // bind is the two-argument overload below.
            super.onBindViewHolder(holderL, position, payloads);
            if (!payloads.isEmpty()) {
                // Only the first payload is examined; any further payloads merged into the same
                // rebind are ignored.
                if (payloads.get(0) != null && payloads.get(0).equals(vipLevelChange)) {/** 刷新vip等级*/
                    final LinearViewHolder holder = (LinearViewHolder) holderL;
                    final AlarmDto findObject = getItem(position);
                    if (findObject.getAlarmType() == AlarmsProvider.ALARM_TYPE_FRIEND_CHAT) {
                        final String friendUid = findObject.getDataId();
                        // The friend record is read off the UI thread by the row's dataId. If the
                        // record exists, its VIP level and ad type are applied to the avatar;
                        // without one the avatar gets setVip(10).
                        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                            @Override
                            public void run() {
                                FriendVoListDTO friendVoListDTO = BCDBManager.getInstance(getContext()).getFriendDao().getAllFriendListDB(Integer.valueOf(friendUid));
                                if (friendVoListDTO != null) {
                                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.i("friendsimage", friendVoListDTO.getVipLevel() + " 11 FriendVoListDTO");
                                        }
                                    });
                                    holder.viewIcon.setVipAndAdType(friendVoListDTO.getVipLevel(), friendVoListDTO.getAdType());
                                } else {
                                    holder.viewIcon.setVip(10);
                                }
                            }
                        });
                    }
                } else if (payloads.get(0) != null && payloads.get(0).equals("eventChange")) {/** 刷新会话项内容*/
                    // Mirrors the title, preview and unread-marker logic of the full bind below,
                    // but leaves background, silent icon and avatar alone. Two differences: its
                    // prefix reads "条" where the full bind uses "條" and ignores drafts, and it
                    // hides the number badge for empty content only when the count is shown.
                    final LinearViewHolder holder = (LinearViewHolder) holderL;
                    final AlarmDto rowData = getItem(position);
                    if (rowData == null) return;
                    // 【1】是否需要显示“静音”标识（仅临时聊天（8）、好友（4）、群聊（9）才需要显示）
                    boolean silentVisiable = isSilent(rowData.getAlarmType(), rowData.getDataId());
                    // 【2】是否需要显示“提醒数量”标识
                    String text = rowData.getFlagNum();
                    // The count is shown only for a non-blank flagNum that parses to at least 1.
                    // "0" and "" hide it, and this path has no catch, so a non-numeric value makes
                    // parseInt throw out of the bind.
                    boolean flagNumVisiable = !(CommonUtils.isStringEmpty(text, true) || Integer.parseInt(rowData.getFlagNum()) <= 0);
                    if (rowData.getAlarmType() == AlarmsProvider.ALARM_TYPE_FRIEND_CHAT) {
                        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                            @Override
                            public void run() {
                                FriendVoListDTO friendVoListDTO = BCDBManager.getInstance(context).getFriendDao().getAllFriendListDB(Integer.valueOf(rowData.getDataId()));
                                if (friendVoListDTO != null) {
                                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            holder.viewTitle.setText(friendVoListDTO.getNickNameWithRemark());
                                        }
                                    });
                                } else {
                                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            holder.viewTitle.setText(rowData.getTitle());
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        holder.viewTitle.setText(rowData.getTitle());
                    }
                    // 每个项目显示处数据设置
                    holder.viewDate.setText(rowData.getDateHuman());
                    String alarmContent = rowData.getAlarmContent();
                    // Same worker-thread choice of preview text as in the full bind below: a draft
                    // first, then the group-mention check, then plain or emoji-rendered content.
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            if (DataManager.Companion.getInstance().getMyInfo() != null) {
                                if (!TextUtils.isEmpty(DataManager.Companion.getInstance().getDraftAndUid(rowData.getDataId()))) {
                                    setDraft(holder.viewMsgPrefix, holder.viewMsgContent, rowData.getDataId());
                                } else {
                                    boolean isAtMe = false;
                                    int id = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                    List<GroupMention> groupMentionList = BCDBManager.getInstance(getContext()).getGroupMentionDao().getAllByGroupAndMember(Integer.valueOf(rowData.getDataId()), id);
                                    if (groupMentionList != null && groupMentionList.size() > 0) {
                                        for (int i = 0; i < groupMentionList.size(); i++) {
                                            if (groupMentionList.get(i).getFingerPrint().equals(rowData.getExtraString1())) {
                                                isAtMe = true;
                                                break;
                                            }
                                        }
                                        if (isAtMe) {
                                            String content = alarmContent != null ? alarmContent : "";
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    SpannableStringBuilder task = new SpanUtils().append("[有人@我]").setForegroundColor(getResources().getColor(R.color.red)).append(content).setForegroundColor(getResources().getColor(R.color.gray_dark_for_text)).create();
                                                    holder.viewMsgContent.setText(task);
                                                }
                                            });
                                        } else {
                                            if (!CommonUtils.isStringEmpty(alarmContent, true)) {
                                                // Emoji images are sized to 1.2 times the text size.
                                                // Example: a 42px text size gives (int)(42 * 1.2) =
                                                // 50px.
                                                int bubbleMaxWide = (int) (holder.viewMsgContent.getTextSize() * 1.2);
                                                final SpannableString ss = EmojiUtil.replaceEmoticons(context, alarmContent, bubbleMaxWide, bubbleMaxWide, 0);

                                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        SpannableStringBuilder task = new SpanUtils().append("[有人@我]").setForegroundColor(context.getResources().getColor(R.color.red)).append(ss).setForegroundColor(context.getResources().getColor(R.color.gray_dark_for_text)).create();
                                                        holder.viewMsgContent.setText(task);
                                                    }
                                                });
                                            } else {
                                                String content = alarmContent != null ? alarmContent : "";
                                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        SpannableStringBuilder task = new SpanUtils().append("[有人@我]").setForegroundColor(context.getResources().getColor(R.color.red)).append(content).setForegroundColor(context.getResources().getColor(R.color.gray_dark_for_text)).create();
                                                        holder.viewMsgContent.setText(task);
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                holder.viewMsgContent.setTextColor(context.getResources().getColor(R.color.gray_dark_for_text));
                                            }
                                        });
                                        if (!CommonUtils.isStringEmpty(alarmContent, true)) {
                                            final int bubbleMaxWide = (int) (holder.viewMsgContent.getTextSize() * 1.2);
                                            final SpannableString ss = EmojiUtil.replaceEmoticons(context, alarmContent, bubbleMaxWide, bubbleMaxWide, 0);
                                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    holder.viewMsgContent.setText(ss);
                                                }
                                            });
                                        } else {
                                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!TextUtils.isEmpty(alarmContent)) {
                                                        holder.viewMsgContent.setText(alarmContent);
                                                    } else {
                                                        String content = alarmContent != null ? alarmContent : "";
                                                        holder.viewMsgContent.setText(content);
                                                    }
                                                    String content = alarmContent != null ? alarmContent : "";
                                                    holder.viewMsgContent.setText(content);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    });

                    // Unread markers. A zero count hides badge, dot and prefix. A silent
                    // conversation shows the dot plus a "[n条]" prefix, and a non-silent one shows
                    // the number badge, which is then hidden again if the preview content is
                    // empty.
                    if (!flagNumVisiable) {
                        holder.viewFlagNum.setVisibility(View.GONE);
                        holder.viewFlagDot.setVisibility(View.GONE);
                        holder.viewMsgPrefix.setVisibility(View.GONE);
                        holder.viewMsgPrefix.setText("");
                    } else {
                        if (silentVisiable) {
                            holder.viewFlagNum.setVisibility(View.GONE);
                            holder.viewFlagDot.setVisibility(View.VISIBLE);
                            holder.viewMsgPrefix.setVisibility(View.VISIBLE);
                            holder.viewMsgPrefix.setText("[" + rowData.getFlagNum() + "条]");
                        } else {
                            holder.viewFlagNum.setVisibility(View.VISIBLE);
                            holder.viewFlagDot.setVisibility(View.GONE);
                            holder.viewMsgPrefix.setVisibility(View.GONE);
                            holder.viewMsgPrefix.setText("");
                        }
                        if (TextUtils.isEmpty(alarmContent)) {
                            holder.viewFlagNum.setVisibility(View.GONE);
                        }

                        // Counts above 999 display as "999+". Example: "1200" shows 999+ and "999"
                        // shows 999.
                        if (Integer.valueOf(rowData.getFlagNum()) > 999) {
                            holder.viewFlagNum.setText("999+");
                        } else {
                            holder.viewFlagNum.setText(rowData.getFlagNum());
                        }
                    }
                }
            }
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holderL, final int position) {
            try {
                // Full bind of one row. Everything sits in one try, so an exception, such as a
                // dataId that does not parse as an int, is printed and the holder keeps whatever
                // it showed for its previous row in the parts not yet set.
                super.onBindViewHolder(holderL, position);
                final LinearViewHolder holder = (LinearViewHolder) holderL;
                final AlarmDto rowData = getItem(position);
                if (rowData == null) return;
                // 【1】是否需要显示“静音”标识（仅临时聊天（8）、好友（4）、群聊（9）才需要显示）
                boolean silentVisiable = isSilent(rowData.getAlarmType(), rowData.getDataId());
                // 【2】是否需要显示“提醒数量”标识
                String text = rowData.getFlagNum();
                // Visible only for a non-blank flagNum that parses to at least 1. A non-numeric
                // value throws here and is absorbed by the method's catch.
                boolean flagNumVisiable = !(CommonUtils.isStringEmpty(text, true) || Integer.parseInt(rowData.getFlagNum()) <= 0);
                // Friend rows get their title from the local friend record (nickname with remark)
                // on a worker thread, falling back to the row title when there is none. The avatar
                // section below can also set the title from the roster entry, so whichever of the
                // two runs last decides the text.
                if (rowData.getAlarmType() == AlarmsProvider.ALARM_TYPE_FRIEND_CHAT) {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            FriendVoListDTO friendVoListDTO = BCDBManager.getInstance(context).getFriendDao().getAllFriendListDB(Integer.valueOf(rowData.getDataId()));
                            if (friendVoListDTO != null) {
                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        holder.viewTitle.setText(friendVoListDTO.getNickNameWithRemark());
                                    }
                                });
                            } else {
                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        holder.viewTitle.setText(rowData.getTitle());
                                    }
                                });
                            }
                        }
                    });
                } else {
                    holder.viewTitle.setText(rowData.getTitle());
                }
                // 每个项目显示处数据设置
                holder.viewDate.setText(rowData.getDateHuman());
                String alarmContent = rowData.getAlarmContent();
                // Preview text is chosen on a worker thread and posted to the UI thread; nothing
                // changes while getMyInfo is null. A saved draft wins through setDraft. Otherwise
                // the mention table is queried with dataId parsed as an int and the current member
                // id. Any returned mention adds the red "[有人@我]" prefix: a mention matching
                // extraString1 uses the raw content, any other emoji-renders it first. With no
                // mentions, plain gray text is shown, emoji-rendered when non-blank.
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        if (DataManager.Companion.getInstance().getMyInfo() != null) {
                            if (!TextUtils.isEmpty(DataManager.Companion.getInstance().getDraftAndUid(rowData.getDataId()))) {
                                setDraft(holder.viewMsgPrefix, holder.viewMsgContent, rowData.getDataId());
                            } else {
                                boolean isAtMe = false;
                                int id = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                List<GroupMention> groupMentionList = BCDBManager.getInstance(getContext()).getGroupMentionDao().getAllByGroupAndMember(Integer.valueOf(rowData.getDataId()), id);
                                if (groupMentionList != null && groupMentionList.size() > 0) {
                                    for (int i = 0; i < groupMentionList.size(); i++) {
                                        if (groupMentionList.get(i).getFingerPrint().equals(rowData.getExtraString1())) {
                                            isAtMe = true;
                                            break;
                                        }
                                    }
                                    if (isAtMe) {
                                        String content = alarmContent != null ? alarmContent : "";
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                SpannableStringBuilder task = new SpanUtils().append("[有人@我]").setForegroundColor(getResources().getColor(R.color.red)).append(content).setForegroundColor(getResources().getColor(R.color.gray_dark_for_text)).create();
                                                holder.viewMsgContent.setText(task);
                                            }
                                        });
                                    } else {
                                        if (!CommonUtils.isStringEmpty(alarmContent, true)) {
                                            // Emoji images are sized to 1.2 times the text size:
                                            // 40px text gives (int)(40 * 1.2) = 48px.
                                            int bubbleMaxWide = (int) (holder.viewMsgContent.getTextSize() * 1.2);
                                            final SpannableString ss = EmojiUtil.replaceEmoticons(context, alarmContent, bubbleMaxWide, bubbleMaxWide, 0);

                                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    SpannableStringBuilder task = new SpanUtils().append("[有人@我]").setForegroundColor(context.getResources().getColor(R.color.red)).append(ss).setForegroundColor(context.getResources().getColor(R.color.gray_dark_for_text)).create();
                                                    holder.viewMsgContent.setText(task);
                                                }
                                            });
                                        } else {
                                            String content = alarmContent != null ? alarmContent : "";
                                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    SpannableStringBuilder task = new SpanUtils().append("[有人@我]").setForegroundColor(context.getResources().getColor(R.color.red)).append(content).setForegroundColor(context.getResources().getColor(R.color.gray_dark_for_text)).create();
                                                    holder.viewMsgContent.setText(task);
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            holder.viewMsgContent.setTextColor(context.getResources().getColor(R.color.gray_dark_for_text));

                                        }
                                    });
                                    if (!CommonUtils.isStringEmpty(alarmContent, true)) {
                                        final int bubbleMaxWide = (int) (holder.viewMsgContent.getTextSize() * 1.2);
                                        final SpannableString ss = EmojiUtil.replaceEmoticons(context, alarmContent, bubbleMaxWide, bubbleMaxWide, 0);
                                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                holder.viewMsgContent.setText(ss);
                                            }
                                        });
                                    } else {
                                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!TextUtils.isEmpty(alarmContent)) {
                                                    holder.viewMsgContent.setText(alarmContent);
                                                } else {
                                                    String content = alarmContent != null ? alarmContent : "";
                                                    holder.viewMsgContent.setText(content);
                                                }
                                                String content = alarmContent != null ? alarmContent : "";
                                                holder.viewMsgContent.setText(content);

                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                });
                // Unread markers. A zero count hides badge, dot and prefix. A silent conversation
                // shows the dot plus a "[n條]" prefix, unless a draft exists, in which case the
                // prefix is hidden so the draft line stays clean. A non-silent one shows the
                // number badge. Example: flagNum "5", silent, no draft gives the dot and "[5條]".
                if (!flagNumVisiable) {
                    holder.viewFlagNum.setVisibility(View.GONE);
                    holder.viewFlagDot.setVisibility(View.GONE);
                    holder.viewMsgPrefix.setVisibility(View.GONE);
                    holder.viewMsgPrefix.setText("");
                } else {
                    if (silentVisiable) {
                        holder.viewFlagNum.setVisibility(View.GONE);
                        holder.viewFlagDot.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(DataManager.Companion.getInstance().getDraftAndUid(rowData.getDataId()))) {
                            holder.viewMsgPrefix.setVisibility(View.VISIBLE);
                            holder.viewMsgPrefix.setText("[" + rowData.getFlagNum() + "條]");
                        } else {
                            holder.viewMsgPrefix.setVisibility(View.GONE);
                        }
                    } else {
                        holder.viewFlagNum.setVisibility(View.VISIBLE);
                        holder.viewFlagDot.setVisibility(View.GONE);
                        holder.viewMsgPrefix.setVisibility(View.GONE);
                        holder.viewMsgPrefix.setText("");
                    }
                }
                // An empty preview hides the number badge whatever the count.
                if (TextUtils.isEmpty(alarmContent)) {
                    holder.viewFlagNum.setVisibility(View.GONE);
                }

                // flagNumVisiable is checked first, so a blank flagNum does not reach
                // Integer.valueOf. Example: "1500" shows 999+, "42" shows 42, and a hidden badge
                // just gets the raw text.
                if (flagNumVisiable && Integer.valueOf(rowData.getFlagNum()) > 999) {
                    holder.viewFlagNum.setText("999+");
                } else {
                    holder.viewFlagNum.setText(rowData.getFlagNum());
                }
                // Pinned rows get the seal_top_f1f1f1 background. The else branch resets to white,
                // because recycled holders keep the color of their previous row.
                if (rowData.isAlwaysTop()) {
                    holder.list_balloon_id.setBackgroundColor(getResources().getColor(R.color.seal_top_f1f1f1));
                } else {
                    holder.list_balloon_id.setBackgroundColor(getResources().getColor(R.color.white));
                }

                // 标题左边标识统一隐藏
                holder.viewTitleLeftFlag.setVisibility(View.GONE);

                // 静音图标
                holder.viewSilentIcon.setVisibility(silentVisiable ? View.VISIBLE : View.GONE);

                // 一些自定义会话会有固定的头像，不像好友和群聊会使用各自的头像图片
                if (rowData.getAlarmType() == AlarmsProvider.ALARM_TYPE_ADD_FRIEND_REJECT) {
                    holder.viewIcon.getRc_conversation_portrait().setImageResource(R.drawable.main_alarms_sns_addfriendreject2r_message_icon);
                } else if (rowData.getAlarmType() == AlarmsProvider.ALARM_TYPE_FRIEND_CHAT) {
                    // Friend avatars. A roster entry, when present, supplies the avatar file name
                    // and sets the title from its remark name. Uids 1, 2 and 3 go through
                    // showSystemImage and any other uid through showImageLoad. Every branch parses
                    // friendUid as an int.
                    String loadImageUrl = null;
                    String friendUid = rowData.getDataId();
                    if (friendUid != null && MyApplication.getInstance(c()).getIMClientManager().getFriendsListProvider() != null) {
                        //拿到资料
                        RosterElementEntity ree = MyApplication.getInstance(c()).getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(friendUid);
                        if (ree != null) {
                            loadImageUrl = ree.getUserAvatarFileName();
                            holder.viewTitle.setText(ree.getNickNameWithRemark());
                        }
                        boolean defalutHeader = CommonUtils.isStringEmpty(loadImageUrl, true);
                        if (Integer.valueOf(friendUid) == 1 || Integer.valueOf(friendUid) == 2 || Integer.valueOf(friendUid) == 3) {
                            ImageCacheLoader.showSystemImage(holder.viewIcon.getRc_conversation_portrait(), Integer.valueOf(friendUid));
                        } else {
                            ImageCacheLoader.showImageLoad(holder.viewIcon.getRc_conversation_portrait(), getContext(), Integer.valueOf(friendUid), 7, false, false);
                        }
                        // Friend record read on a worker thread. When isCheck() is true, the
                        // avatar switches to the default personal image on the UI thread and
                        // setVip(10) is applied. Otherwise the record's VIP level and ad type are
                        // applied, and a missing record also gets setVip(10).
                        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                            @Override
                            public void run() {
                                FriendVoListDTO friendVoListDTO = BCDBManager.getInstance(getContext()).getFriendDao().getAllFriendListDB(Integer.valueOf(friendUid));
                                if (friendVoListDTO != null) {
                                    if (friendVoListDTO.isCheck()) {
                                        holder.viewIcon.setVip(10);
                                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                holder.viewIcon.getRc_conversation_portrait().setImageResource(R.mipmap.default_personal_img);
                                            }
                                        });
                                    } else {
                                        holder.viewIcon.setVipAndAdType(friendVoListDTO.getVipLevel(), friendVoListDTO.getAdType());
                                    }
                                } else {
                                    holder.viewIcon.setVip(10);
                                }
                            }
                        });
                    }

                } else if (rowData.getAlarmType() == AlarmsProvider.ALARM_TYPE_GROUP_CHAT) {
                    String gid = rowData.getDataId();
                    // Group rows mark the avatar view as a group and load the image by group id,
                    // with the last argument true where friend rows pass false.
                    holder.viewIcon.setIsGroup(true);
                    if (gid != null) {
                        ImageCacheLoader.showImageLoad(holder.viewIcon.getRc_conversation_portrait(), getContext(), Integer.valueOf(gid), 7, false, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Posts to the UI thread and reads the draft again there, so a draft removed in between
         * changes nothing and the previous preview stays. A non-empty draft becomes a red "[草稿] "
         * prefix followed by the draft text, and the content color is set to red.
         */
        public void setDraft(TextView holder, TextView viewMsgContent, String rowId) {
            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    String draftString = DataManager.Companion.getInstance().getDraftAndUid(rowId);
                    if (!TextUtils.isEmpty(draftString)) {
                        Log.e("alarms", "setDraftsetDraftsetDraft " + draftString);
                        SpannableStringBuilder task = new SpanUtils().append("[草稿] ").setForegroundColor(context.getResources().getColor(R.color.red)).append(draftString).setForegroundColor(context.getResources().getColor(R.color.gray_dark_for_text)).create();
                        viewMsgContent.setTextColor(context.getResources().getColor(R.color.red));
                        viewMsgContent.setText(task);
                    }

                }
            });
        }

        /**
         * 当前会话项是否需要显示“静音”标识.
         *
         * @param alarmType
         * @param dataId
         * @return true表示当前会话项需要显示“静音”标识，否则不需要显示
         */
        private boolean isSilent(int alarmType, String dataId) {
            // True only for guest, friend and group chats with a non-empty dataId whose
            // message-tone preference is off; every other type returns false. Example: a group
            // with tone off returns true, so binds show the silent icon and the unread dot instead
            // of the number badge.
            boolean result = false;
            if (!CommonUtils.isStringEmpty(dataId) && (
                    alarmType == AlarmsProvider.ALARM_TYPE_GUEST_CHAT
                            || alarmType == AlarmsProvider.ALARM_TYPE_FRIEND_CHAT
                            || alarmType == AlarmsProvider.ALARM_TYPE_GROUP_CHAT
            )) {
                if (!PreferencesToolkits.isChatMsgToneOpen(AlarmsFragment.this.c(), dataId))
                    result = true;
            }
            return result;
        }


        @Override
        protected void dataSetChanged() {
            // An empty list shows llNoAlarms and hides the list view, and any rows do the
            // opposite. This expects getListData to be non-null and the views from initViews to
            // exist.
            boolean hasAlarms = getListData().size() > 0;
            llNoAlarms.setVisibility(hasAlarms ? View.GONE : View.VISIBLE);
            listView.setVisibility(hasAlarms ? View.VISIBLE : View.GONE);

        }
    }
}
