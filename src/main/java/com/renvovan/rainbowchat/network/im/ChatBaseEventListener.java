/*
 * Reacts to the IM SDK's connection events: login results, link closure and kickout notices. A
 * login response is first handed to a one-shot launch observer. It then restarts a 15-second
 * countdown on the handler and branches on the code: 0 announces success and asks for group
 * history from a fingerprint chosen by afterLinkSucess, 1025 and 1026 show error toasts, 1027
 * re-fetches a token when logged in, 1028 forces a kickout, and any other code logs the user out.
 * The network-status observer, when set, hears of every login response and every link close;
 * without it, a link close is posted on EventBus as a string event.
 */
package com.renvovan.rainbowchat.network.im;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.bean.BasicResponse;
import com.common.lib.bean.RyTokenBean;
import com.common.lib.db.ThreadManager;
import com.common.lib.log.LogFileUtils;
import com.common.lib.log.LogUtils;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.selsatec.android.widget.WidgetUtils;
import com.google.gson.Gson;
import com.im.lib.im.CommDialogActivity;
import com.im.lib.im.MyApplicationUtils;
import com.im.lib.im.R;
import com.im.lib.im.utils.MessageBroadcast;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.sqlite.GroupChatHistoryTable;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;
import com.renvovan.rainbowchat.utils.ToolKits;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Observer;

import net.x52im.mobileimsdk.android.event.ChatBaseEvent;
import net.x52im.mobileimsdk.server.protocal.s.PKickoutInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于收取连接成功后相关的操作
 */
public class ChatBaseEventListener implements ChatBaseEvent {
    private static final String TAG = ChatBaseEventListener.class.getSimpleName();
    /**
     * Set once in the constructor and used for toasts, preferences, the history table and starting
     * activities.
     */
    private Context context = null;
    /**
     * One-shot: it receives the next login code and is then cleared, so later reconnect logins do
     * not reach it.
     */
    private Observer loginOkForLaunchObserver = null;

    /**
     * Notified with null arguments on each link close and after each login response.
     */
    private Observer networkStatusObserver = null;

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * this listener; it drives timeoutRunnable.
     */
    private final Handler handler = new Handler();
    private final int TARGET_SECONDS = 15; // 设置目标秒数为15秒

    /**
     * Ticks counted by timeoutRunnable; reset to zero on every login response.
     */
    private int currentSeconds = 0; // 初始化当前秒数为0

    @Override
    public void onLinkClose(int j) {
        Log.e("LocalDataSender", "onLinkClose" + j);

        LogUtils.e(TAG, "onLinkClose" + j);
        // The observer and EventBus are alternatives here: the string event is posted only when no
        // status observer is registered.
        if (networkStatusObserver != null) {
            networkStatusObserver.update(null, null);
        } else {
            EventBus.getDefault().post("NET_SOCKET_FAIL");
        }
    }

    @Override
    public void onKickout(PKickoutInfo kickoutInfo) {

    }

    public ChatBaseEventListener(Context context) {
        this.context = context;
    }

    /**
     * <b>功能说明：IM SDK的登录/重连后的登录结果回调/通知接口。</b>
     *
     * @param errorCode 服务器的反馈原始码。
     * @see ChatBaseEvent#onLoginResponse(int)
     */
    @Override
    public void onLoginResponse(final int errorCode) {
        LogUtils.i("LocalDataSender", "onLoginResponse 登录" + errorCode);
        if (loginOkForLaunchObserver != null) {
            /* 进入界面流程中登录 */
            loginOkForLaunchObserver.update(null, errorCode);
            loginOkForLaunchObserver = null;
        }

        // Restarting from zero means the 15-second countdown is measured from the latest login
        // response, whatever its code.
        currentSeconds = 0;
        handler.postDelayed(timeoutRunnable, 1000);

        if (errorCode == 0) {
            //连接成功
            EventBus.getDefault().post("socket_login_success");
            // Success path: pick the fingerprint to resume group history from, then ask for group
            // conversation status.
            afterLinkSucess();
            MessageBroadcast.getGroupConversionStatus();
        } else if (errorCode == 1026) {
            //需要更新
            WidgetUtils.showToast(context, context.getResources().getString(R.string.string_update_app_tip), WidgetUtils.ToastType.ERROR);
        } else if (errorCode == 1025) {
            WidgetUtils.showToast(context, context.getResources().getString(R.string.string_server_app), WidgetUtils.ToastType.ERROR);
        } else if (errorCode == 1027) {
            // 已登录时重新获取token
            if (DataManager.Companion.getInstance().isLogin()) {
                postToken();
            }
        } else if (errorCode == 1028) {
            // 踢下线
            kickout();
        } else {
            // Any code not handled above counts as a failed login: a toast, an async log write,
            // then a forced exit to the login screen.
            WidgetUtils.showToast(context, context.getResources().getString(R.string.login_fail_toast), WidgetUtils.ToastType.ERROR);
            try {
                // A failure while writing the log is only printed, so it cannot stop the logout
                // below.
                LogFileUtils.INSTANCE.writeLogAsync(context, "??IM????????????????????? ?????? " + errorCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToolKits.exitAndGotoLogin(context);
        }

        // Runs after every branch, including the failed-login logout, so the status observer sees
        // each login response.
        if (networkStatusObserver != null) {
            networkStatusObserver.update(null, null);
        }
    }

    /**
     * Requests a fresh token. On success it is saved and CodeApi.UN_LOGIN is posted on EventBus;
     * data errors are shown as a toast, and connection errors are dropped silently. Each call
     * builds its own CompositeDisposable.
     */
    public void postToken() {

        HttpObserver<BasicResponse<RyTokenBean>, RyTokenBean> observer = new HttpObserver<>(new HttpListener<RyTokenBean>() {
            @Override
            public void onSuccess(RyTokenBean data, String msg) {
                DataManager.Companion.getInstance().saveToken(data);
                EventBus.getDefault().post(CodeApi.UN_LOGIN);
            }

            @Override
            public void dataError(int errorCode, String errorMessage) {
                MyApplicationUtils.ToastShow(errorMessage);
            }

            @Override
            public void connectError(Throwable exception) {

            }
        }, new CompositeDisposable());

        HttpMethods.Companion.getInstance().getRyToken(observer);
    }

    /**
     * Counts one tick per second after a login response. Example: first posted 1 s after the
     * response, it increments to 1 and re-posts itself. On the fifteenth run, about 15 s in, it
     * reaches TARGET_SECONDS, sets the app status to 4 unless it is already 4, and stops
     * re-posting.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {

            currentSeconds++;
            if (currentSeconds >= TARGET_SECONDS) {
                if (MyApplication.getInstance2().getIsAppStatus() == 4) {
                    handler.removeCallbacks(timeoutRunnable);
                } else {
                    MyApplication.getInstance2().setIsAppStatus(4);
                    handler.removeCallbacks(timeoutRunnable);
                }
            } else {
                handler.postDelayed(this, 1000); // 每秒钟调用一次
            }
        }
    };

    /**
     * Turns auto-login off before releasing the SDK, so the app does not log straight back in. The
     * dialog activity is then started on the UI thread.
     */
    private void kickout() {
        PreferencesToolkits.setAutoLogin(context, false);
        if (MyApplication.getInstance2().getIMClientManager() != null) {
            MyApplication.getInstance2().getIMClientManager().releaseMobileIMSDK();
        }
        ThreadManager.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Intent mintent = new Intent(ChatBaseEventListener.this.context, CommDialogActivity.class);
                // Lets startActivity work even when context is not an Activity.
                mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mintent);
            }
        });
    }

    /**
     * Picks the fingerprint from which group history is requested after a successful login. A
     * stored "max" message, kept as JSON in preferences, is compared with the message
     * findOnLineTime returns for the user's saved online time. Example: stored date 100 and found
     * date 200 means the found message is saved and its parent fingerprint requested; stored 300
     * and found 200 means the stored parent fingerprint is used.
     */
    private void afterLinkSucess() {
        String maxFinger = PreferencesToolkits.getMaxPrF(context);
        try {
            GroupChatHistoryTable h = GroupChatHistoryTable.getInstance(context);
            h.open();
            RosterElementEntity last = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();

            // Without local user info there is no uid to look up, so nothing is requested at all.
            // Otherwise the current time is saved as the latest online time.
            if (last != null) {
                PreferencesToolkits.setMaxOnlineTime(context,
                        System.currentTimeMillis());
            } else {
                return;
            }
            // The key is the uid followed by "onTime"; if nothing is saved, the current time is
            // used.
            long time = PreferencesToolkits.getOnTime(context, last.getUser_uid() + "onTime", System.currentTimeMillis());
            Message onlineTime = h.findOnLineTime(last.getUser_uid(), time);
            if (onlineTime != null && onlineTime.getFingerPrintOfParent() != null) {
                // No stored max message: adopt the found one and persist it before requesting its
                // parent.
                if ((TextUtils.isEmpty(maxFinger)) && MyApplication.getInstance(context).getIMClientManager() != null) {
                    PreferencesToolkits.setMaxPrf(context, new Gson().toJson(onlineTime));
                    MessageBroadcast.getGroupPerList(context, onlineTime.getFingerPrintOfParent());
                } else {
                    Message maxMessage = new Gson().fromJson(maxFinger, Message.class);
                    if (maxMessage != null) {
                        // Equal dates favour the freshly found message, which then replaces the
                        // stored one.
                        if (maxMessage.getDate() <= onlineTime.getDate()) {
                            PreferencesToolkits.setMaxPrf(context, new Gson().toJson(onlineTime));
                            MessageBroadcast.getGroupPerList(context, onlineTime.getFingerPrintOfParent());
                        } else {
                            MessageBroadcast.getGroupPerList(context, maxMessage.getFingerPrintOfParent());
                        }
                    } else {
                        // The stored JSON parsed to nothing, so the found message is used without
                        // being saved.
                        MessageBroadcast.getGroupPerList(context, onlineTime.getFingerPrintOfParent());
                    }
                }

            } else {
                // No usable found message: fall back to the stored message's parent fingerprint,
                // or to a full load when it has none.
                if (!TextUtils.isEmpty(maxFinger) && MyApplication.getInstance(context).getIMClientManager() != null) {
                    Message maxMessage = new Gson().fromJson(maxFinger, Message.class);
                    String fingerPrintOfParent = maxMessage.getFingerPrintOfParent();
                    if (TextUtils.isEmpty(fingerPrintOfParent)) {
                        loadHistory();
                    } else {
                        MessageBroadcast.getGroupPerList(context, fingerPrintOfParent);
                    }
                } else {
                    LogUtils.i(TAG, "????IM?????????????????????= loadHistoryloadHistory");
                    loadHistory();
                }

            }
        } catch (Exception e) {
            // Any failure above, including opening the table or parsing stored JSON, ends in a
            // full history load.
            e.printStackTrace();
            loadHistory();
        }
    }

    private void loadHistory() {
        // An empty fingerprint requests the group list from the start, followed by a broadcast
        // history request.
        MessageBroadcast.getGroupPerList(context, "");
        MessageBroadcast.getBrodcastHistory();
    }

    /**
     * Must be set before the login response arrives in order to receive it; it is used once.
     */
    public void setLoginOkForLaunchObserver(Observer o) {
        this.loginOkForLaunchObserver = o;
    }

    public void setNetworkStatusObserver(Observer o) {
        this.networkStatusObserver = o;
    }

}
