package com.renvovan.rainbowchat.logic.alarm.impl;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.NetworkUtils;
import com.im.lib.im.R;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

/**
 * The hint bar at the top of the conversation list that shows while the network or the IM
 * connection is down.
 */
public class NetConnectionFaildHintWrapper {
    private final Fragment fragment;
    private final View hintView;

    public NetConnectionFaildHintWrapper(Fragment fragment, View parent) {
        this.fragment = fragment;
        this.hintView = parent.findViewById(R.id.main_alarms_net_connection_faild_hint);
        refreshUI();
    }

    /** Shows or hides the hint after the connection state changed. */
    public void refreshUI() {
        if (hintView == null)
            return;
        boolean connected = NetworkUtils.isConnected() && ClientCoreSDK.getInstance().isConnectedToServer();
        hintView.setVisibility(connected ? View.GONE : View.VISIBLE);
    }
}
