/*
 * Asks for runtime permissions through XXPermissions, grouped per chat feature, and reports back
 * through plain Observers. The granted observer gets update(null, null) only when every asked
 * permission was granted, and the denied observer gets a list of display names. Each public method
 * just picks its permissions and hands them to request().
 */
package com.renvovan.rainbowchat.permission2;

import android.Manifest;
import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.im.lib.im.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * Runtime permissions of the chat screens (camera and microphone for calls and short videos,
 * microphone for voice messages, location for sending a place). The granted observer is
 * called (null data) once every asked permission is granted; the denied observer, if any, gets
 * the list of the refused permissions' names as shown to the user.
 */
public class PermissionManager {

    public static void requestPermission_CAMERA_$_RECORD_AUDIO(Activity activity, Observer grantedObserver, Observer deniedObserver) {
        request(activity, grantedObserver, deniedObserver, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    public static void requestPermission_CARMERA(Activity activity, Observer grantedObserver, Observer deniedObserver) {
        request(activity, grantedObserver, deniedObserver, Manifest.permission.CAMERA);
    }

    public static void requestPermission_RECORD_AUDIO(Activity activity, Observer grantedObserver, Observer deniedObserver) {
        request(activity, grantedObserver, deniedObserver, Manifest.permission.RECORD_AUDIO);
    }

    public static void requestPermission_LOCATION(Activity activity, Observer grantedObserver, Observer deniedObserver) {
        request(activity, grantedObserver, deniedObserver, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void request(final Activity activity, final Observer grantedObserver, final Observer deniedObserver, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // Only a full grant (all true) calls the granted observer; a partial grant is
                // ignored here.
                if (all && grantedObserver != null)
                    grantedObserver.update(null, null);
            }

            @Override
            public void onDenied(List<String> denied, boolean doNotAskAgain) {
                // The doNotAskAgain flag is not passed on, so the observer only learns which
                // features were refused.
                if (deniedObserver != null)
                    deniedObserver.update(null, namesOf(activity, denied));
            }
        });
    }

    /**
     * Turns permission constants into the user-facing names from the string resources. A null list
     * gives an empty list, and an unknown permission keeps its raw constant.
     */
    private static List<String> namesOf(Activity activity, List<String> permissions) {
        List<String> names = new ArrayList<>();
        if (permissions == null)
            return names;
        for (String p : permissions) {
            String name;
            if (Manifest.permission.CAMERA.equals(p))
                name = activity.getString(R.string.rb_permission_name_camera);
            else if (Manifest.permission.RECORD_AUDIO.equals(p))
                name = activity.getString(R.string.rb_permission_name_record_audio);
            else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(p) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(p))
                name = activity.getString(R.string.rb_permission_name_location);
            else
                name = p;
            // Fine and coarse location map to the same name, so if both are refused the list holds
            // that name once. The order follows the first time each name appears.
            if (!names.contains(name))
                names.add(name);
        }
        return names;
    }
}
