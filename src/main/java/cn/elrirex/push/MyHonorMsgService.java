/*
 * Receives Honor push callbacks: each new token is handed to PushAllManager tagged with the HONOR
 * service type, while incoming data messages are ignored.
 */
package cn.elrirex.push;

import com.common.lib.push.PushAllManager;
import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

public class MyHonorMsgService extends HonorMessageService {

    @Override
    public void onNewToken(String token) {
        PushAllManager.getInstance(getApplicationContext()).setDeviceToken(token, PushServiceType.HONOR );

    }

    @Override
    public void onMessageReceived(HonorPushDataMsg message) {

    }
}
