package com.renvovan.rainbowchat.network.im;

import android.content.Context;
import android.util.Log;

import net.x52im.mobileimsdk.android.core.LocalDataSender;
import net.x52im.mobileimsdk.server.protocal.Protocal;

/**
 * Sends a chat or command message through the IM client: the JSON body to a user (or "0", the
 * server), with or without delivery guarantee (QoS), under the given fingerprint and message
 * type. Returns the client's result code (0 = sent).
 */
public class SendDataHelper {
    private static final String TAG = SendDataHelper.class.getSimpleName();

    public static int sendMessageImpl(Context context, String toUid, String dataContent, boolean QoS, int typeu) {
        return sendMessageImpl(context, toUid, dataContent, QoS, Protocal.genFingerPrint(), typeu);
    }

    public static int sendMessageImpl(Context context, String toUid, String dataContent, boolean QoS, String fingerPrint, int typeu) {
        if (fingerPrint == null)
            fingerPrint = Protocal.genFingerPrint();
        int code = LocalDataSender.getInstance().sendCommonData(dataContent, toUid, QoS, fingerPrint, typeu);
        if (code != 0)
            Log.w(TAG, "发送数据给" + toUid + "失败（typeu=" + typeu + "，fp=" + fingerPrint + "），错误码：" + code);
        return code;
    }
}
