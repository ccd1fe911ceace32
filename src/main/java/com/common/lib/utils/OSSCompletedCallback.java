/*
 * Callback reporting whether a finished operation succeeded or failed.
 */
package com.common.lib.utils;

public interface OSSCompletedCallback {
    public void onSuccess();
    public void onFailure();
}
