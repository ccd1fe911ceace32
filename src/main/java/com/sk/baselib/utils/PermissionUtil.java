package com.sk.baselib.utils;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Which of the given runtime permissions the app does not hold yet.
 */
public class PermissionUtil {

    /** The denied permissions, or null when every one is granted. */
    public static List<String> getDeniedPermissions(Fragment fragment, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.isEmpty() ? null : denied;
    }
}
