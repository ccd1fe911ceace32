/*
 * Passes JSON strings sent by web-page script to a registered BridgeInterface listener.
 */
package com.sk.baselib.view;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class JsBridge {

    private BridgeInterface bridgeInterface;

    public void setBridgeInterface(BridgeInterface bridgeInterface) {
        this.bridgeInterface = bridgeInterface;
    }

    /**
     * 接收网页回传的数据
     */
    @JavascriptInterface
    public void getData(String json) {
        // Logs the raw JSON, then forwards it; without a listener the message is dropped.
        Log.e("TAG", "getData: ---------" + json);
        if (bridgeInterface != null) {
            bridgeInterface.getBridgeMessage(json);
        }
    }


    public interface BridgeInterface {
        void getBridgeMessage(String message);
    }
}
