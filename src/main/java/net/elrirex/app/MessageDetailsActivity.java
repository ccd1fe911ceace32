/*
 * Shows the settings screen for one chat, identified by the numeric string targetId that the
 * router injects along with name and kf. onCreated wires the views, registers with EventBus, sets
 * the two switches from stored preferences and loads the friend record on a worker thread. Several
 * actions do nothing while that record is null. Clearing history goes through showVipDelUser: the
 * VIP path asks the server to clear first and then calls emptyHistory, while the other path calls
 * emptyHistory directly. A DELETEFRIEND event or the back arrow closes the screen, and onDestroy
 * unregisters from EventBus.
 */
package net.elrirex.app;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.common.lib.bean.ClearMessage;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.SystemVoListBean;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.mvp.IPresenter;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.selsatec.android.IntentFactory;
import com.selsatec.android.widget.DataLoadingAsyncTask2;
import com.selsatec.android.widget.WidgetUtils;
import com.im.lib.im.activity.BaseActivity;
import com.im.lib.im.pop.BottomBasePop;
import com.im.lib.im.utils.ConvesationUtils;
import com.im.lib.im.utils.VipPopWindowManager;
import com.lxj.xpopup.XPopup;
import com.sk.baselib.MergerStatus;
import com.sk.baselib.pop.CommPreBtnPop;
import com.sk.baselib.view.SwitchButton;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/MessageDetails")
public class MessageDetailsActivity extends BaseActivity {
    BottomBasePop bottomBasePop;
    CommPreBtnPop commPreBtnPopVip;
    /**
     * Loaded on a worker thread in onCreated. It stays null until the load finishes, or for good
     * when targetId has no friend row, and while null the server clear, the complaint row and the
     * friend profile link do nothing.
     */
    private FriendVoListDTO friendVoListDTO;
    /**
     * When true, the profile row looks the target up in the system table instead of using the
     * friend record; it is set from the kf intent extra.
     */
    boolean kf;
    private LinearLayout ll_vip_del;
    String name;
    private RelativeLayout rlAddCom;
    private SwitchButton swiMdrButton;
    private SwitchButton swiTopButton;
    /**
     * The partner id as a string; every Integer.valueOf call on it throws NumberFormatException if
     * it is not numeric.
     */
    String targetId;

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        MergerStatus mergerStatus = (MergerStatus) findViewById(R.id.mergerStatus);
        setViewVisible(new int[]{R.id.viewline});
        setText(R.id.tv_title_center, getString(R.string.string_message_detail));
        setViewsOnClickListener(new int[]{R.id.rlLtnr});
        setViewsOnClickListener(new int[]{R.id.iv_title_left});
        this.ll_vip_del = (LinearLayout) findViewById(R.id.ll_vip_del);
        this.swiMdrButton = (SwitchButton) findViewById(R.id.swiMdrButton);
        this.swiTopButton = (SwitchButton) findViewById(R.id.swiTopButton);
        setViewsOnClickListener(new int[]{R.id.tvDel});
        setViewsOnClickListener(new int[]{R.id.rlAddCom});
        setViewsOnClickListener(new int[]{R.id.rlUserInfo});
        // EventBus rejects registering the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both switches are set before their listeners are attached below, so setting them here
        // adds or removes no DnD or pin entries.
        setMdrCheckButton();
        setTopCheckButton();
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // The database read runs off the UI thread, and the result is written to the field
                // from that worker thread.
                MessageDetailsActivity.this.friendVoListDTO = BCDBManager.getInstance(MessageDetailsActivity.this.getContext()).getFriendDao().getAllFriendListDB(Integer.valueOf(MessageDetailsActivity.this.targetId).intValue());
                if (MessageDetailsActivity.this.friendVoListDTO == null) {
                    // View changes must happen on the UI thread, so hiding the complaint row is
                    // posted back to it.
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            MessageDetailsActivity.this.setViewGone(new int[]{R.id.rlAddCom});
                        }
                    });
                }
            }
        });
        this.swiMdrButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean checked) {
                // The DnD switch shows the inverse of the tone preference, so checked means the
                // chat is muted and a DnD entry is added for targetId.
                if (checked) {
                    ConvesationUtils.addConversationDnD(Integer.valueOf(MessageDetailsActivity.this.targetId), 0);
                } else {
                    ConvesationUtils.delConversationDnD(Integer.valueOf(MessageDetailsActivity.this.targetId), 0);
                }
            }
        });
        this.swiTopButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean checked) {
                if (checked) {
                    ConvesationUtils.addConversationTop(Integer.valueOf(MessageDetailsActivity.this.targetId), 0, MessageDetailsActivity.this.name, null);
                } else {
                    ConvesationUtils.delConversationTop(Integer.valueOf(MessageDetailsActivity.this.targetId), 0, MessageDetailsActivity.this.name, null);
                }
            }
        });
        this.ll_vip_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VIP users get the prompt to clear both sides' history; everyone else sees the
                // VIP popup instead.
                if (DataManager.Companion.getInstance().getMyInfo().isVipUser()) {
                    MessageDetailsActivity.this.showVipDelUser("是否清空双方好友聊天记录", true);
                } else {
                    new VipPopWindowManager(MessageDetailsActivity.this).showVipPopWindow();
                }
            }
        });
    }

    /**
     * Builds a bottom confirmation popup with content as its text. isVipClear picks a server clear
     * followed by a local one (true) or a local-only clear (false). The popup is dismissed as soon
     * as either path starts, without waiting for its result.
     */
    public void showVipDelUser(String content, final boolean isVipClear) {
        this.bottomBasePop = new BottomBasePop(this).isShowOk(true, getString(R.string.string_clear)).setStringData(content, null, null).setOnConfirmListener(new BottomBasePop.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (isVipClear) {
                    MessageDetailsActivity.this.clearMessage();
                } else {
                    MessageDetailsActivity.this.emptyHistory();
                }
                MessageDetailsActivity.this.bottomBasePop.dismiss();
            }

            @Override
            public void onCancel() {
            }
        });
        // The popup is destroyed on dismiss, and the field gets a new BottomBasePop on every call.
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(this.bottomBasePop).show();
    }

    private void clearMessage() {
        // no friend record (not a friend, or not loaded yet): nothing to clear on the server
        if (this.friendVoListDTO == null) {
            return;
        }
        // dataError shows the server message and leaves local history intact; connectError shows
        // a failure toast.
        HttpMethods.Companion.getInstance().delClearSingle(this.friendVoListDTO.getMemberId(), new HttpObserver<>(new HttpListener<ClearMessage>() {
            @Override
            public void onSuccess(ClearMessage data, String msg) {
                MessageDetailsActivity.this.emptyHistory();
            }

            @Override
            public void dataError(int code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void connectError(Throwable e) {
                WidgetUtils.showToastLong(MessageDetailsActivity.this, "清空失敗，請稍後再試！", WidgetUtils.ToastType.ERROR);
            }
        }, getCompositeDisposable()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivity(String event) {
        // Any other string event is ignored; DELETEFRIEND closes this screen.
        if (event.equals(CodeApi.DELETEFRIEND)) {
            finish();
        }
    }

    private void setMdrCheckButton() {
        // Inverted: the switch is on when the message tone is off.
        this.swiMdrButton.setChecked(!PreferencesToolkits.isChatMsgToneOpen(this, this.targetId));
    }

    private void setTopCheckButton() {
        this.swiTopButton.setChecked(PreferencesToolkits.isChatMsgTopOpen(this, this.targetId));
    }

    @Override
    public void onClick(View v) {
        // The ids checked are all different, so at most one action runs per click.
        if (v.getId() == R.id.rlUserInfo) {
            if (this.kf) {
                // The system-table lookup runs on a worker thread, and nothing opens if no row
                // matches targetId.
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        SystemVoListBean systemBean = BCDBManager.getInstance(MessageDetailsActivity.this.getContext()).getSystemDao().getSystemBeanId(MessageDetailsActivity.this.targetId);
                        if (systemBean != null) {
                            IntentFactory.startInformationDetailActivityNew(systemBean.getMemberId(), -1, 3, 0);
                        }
                    }
                });
            } else if (this.friendVoListDTO != null) {
                // The friend profile opens only once the friend record has loaded.
                IntentFactory.startInformationDetailActivityNew(this.friendVoListDTO.getMemberId(), -1, 1, 0);
            }
        }
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
        if (v.getId() == R.id.rlLtnr) {
            // Opens the chat-record screen for this conversation, passing targetId and the private
            // content type.
            ARouter.getInstance().build("/live/address_ltjl_details").withString("targetId", this.targetId).withString("contentType", "private").navigation();
        }
        if (v.getId() == R.id.tvDel) {
            // Non-VIP path: confirming goes straight to emptyHistory with no server call.
            showVipDelUser(getString(R.string.string_clear_title), false);
        }
        if (v.getId() == R.id.rlAddCom && this.friendVoListDTO != null) {
            ARouter.getInstance().build("/live/address_add_complain").withInt("toType", 1).withString("userId", "" + this.friendVoListDTO.getMemberId()).navigation();
        }
    }

    private void showCleanMessageDialog() {
        new AlertDialog.Builder(this).setMessage("確定刪除聊天記錄？").setPositiveButton(getString(R.string.rc_clear), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MessageDetailsActivity.this.emptyHistory();
            }
        }).setNegativeButton(R.string.rc_cancel, null).show();
    }

    /**
     * Clears this friend chat's local history in the background behind a loading dialog, then
     * updates its alarm entry with null content. The result is reported with a success or error
     * toast.
     */
    private void emptyHistory() {
        new DataLoadingAsyncTask2<Object, Integer, Boolean>(this, "處理中，請稍候..") {
            @Override
            protected Boolean doInBackground(Object... params) {
                try {
                    AlarmsProvider alarmsProvider = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
                    // Returns true only when the provider exists and both calls finish without
                    // throwing; a null provider or an exception gives false.
                    if (alarmsProvider != null) {
                        AlarmsProvider.clearHistoryMessages(MessageDetailsActivity.this, AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, MessageDetailsActivity.this.targetId, true, true);
                        alarmsProvider.updateAlarmContentAndTime(AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, MessageDetailsActivity.this.targetId, null, -1L, true);
                        return true;
                    }
                } catch (Exception e) {
                    Log.w("BaseActivity", e);
                }
                return false;
            }

            @Override
            protected void onPostExecuteImpl(Object result) {
                // A returned true is autoboxed to Boolean.TRUE, so this identity check matches
                // exactly the success return above.
                if (result != null && result == Boolean.TRUE) {
                    WidgetUtils.showToastLong(MessageDetailsActivity.this, "聊天記錄清空成功！", WidgetUtils.ToastType.OK);
                } else {
                    WidgetUtils.showToastLong(MessageDetailsActivity.this, "清空失敗，請稍後再試！", WidgetUtils.ToastType.ERROR);
                }
            }
        }.execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_message_details;
    }

    @Override
    protected IPresenter onCreatePresenter() {
        // No presenter: this screen calls the database, the server and the router directly.
        return null;
    }

    @Override
    protected void updateUIText() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the guarded register in onCreated, so the destroyed activity gets no further
        // events.
        EventBus.getDefault().unregister(this);
    }
}
