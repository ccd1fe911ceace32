/*
 * True only when the IM SDK singleton exists and holds current login info.
 */
package com.renvovan.rainbowchat.utils;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

public class ImClientUtlis {


    public static boolean isOnlineClinent() {
        return ClientCoreSDK.getInstance() != null && ClientCoreSDK.getInstance().getCurrentLoginInfo() != null;
    }
}
