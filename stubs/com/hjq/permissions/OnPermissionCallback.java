// Stand-in for com.hjq.permissions (XXPermissions) OnPermissionCallback: told which of the asked
// permissions were granted and, if any were refused, which.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Some or all were granted; all says whether every asked permission was. */
    void onGranted(List<String> permissions, boolean all);

    /** Some were refused; doNotAskAgain says whether Android will no longer ask for one of them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
