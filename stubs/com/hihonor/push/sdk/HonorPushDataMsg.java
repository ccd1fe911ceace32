/* Stand-in for the Honor push SDK: there is no Honor push service here, so no token and no push ever arrive. */
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    private String data;

    public String getData() {
        return data;
    }
}
