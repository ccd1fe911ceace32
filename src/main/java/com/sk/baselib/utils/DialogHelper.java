/*
 * Keeps one progress dialog in a static slot: every show call first dismisses and clears whatever
 * is there, builds a new CustomizeProgressDialog, stores it and shows it through safelyShow.
 * dismissProgressDialog empties the slot, and isShowing reports only whether the slot is set, not
 * whether the window is visible. The Activity and Context overloads behave alike; Java picks the
 * Activity ones when the argument's static type is Activity.
 */
package com.sk.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.sk.baselib.R;

/**
 * 对话框管理类
 */
public class DialogHelper {
    /**
     * Stays set after the user cancels the dialog, until dismissProgressDialog runs.
     */
    private static CustomizeProgressDialog dialog;

    /**
     * 创建进度框
     */
    private static CustomizeProgressDialog createProgressDialog(Activity context) {
        dismissProgressDialog();
        return new CustomizeProgressDialog(context);
    }

    private static void safelyShow() {
        //activity finished exception
        try {
            Context contexd = dialog.getContext();
            if (contexd instanceof Activity) {
                Activity activity = (Activity) contexd;
                // Showing on a finishing or destroyed activity can throw, so the call is skipped
                // and the slot still holds the unshown dialog.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 显示进度框
     */
    public static void showMessageProgressDialog(Activity context, String msg) {
        dialog = createProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        safelyShow();
    }

    public static void showDefaulteMessageProgressDialog(Activity context) {
        showMessageProgressDialog(context, context.getString(R.string.please_wait));
        Log.e("dialog", context.getClass().getSimpleName() + "  activity.getClass().getSimpleName()  ");
    }

    public static void showMessageProgressDialogAddCancel(Activity context, String msg, DialogInterface.OnCancelListener listener) {
        dialog = createProgressDialog(context);
        dialog.setMessage(msg);
        // Does not call setCancelable(false), leaving cancel behaviour to
        // CustomizeProgressDialog's default.
        dialog.setOnCancelListener(listener);
        safelyShow();
    }

    public static void showDefaulteMessageProgressDialogAddCancel(Activity context, DialogInterface.OnCancelListener listener) {
        showMessageProgressDialogAddCancel(context, context.getString(R.string.please_wait), listener);
    }

    /**
     * 隐藏进度框
     */
    public static void dismissProgressDialog() {
        if (dialog == null) {
            return;
        }
        try {
            //activity finished exception
            dialog.dismiss();
        } catch (Exception e) {
        }
        // Cleared even if dismiss threw, so the next show starts from an empty slot.
        dialog = null;
    }

    public static boolean isShowing() {
        if (dialog != null) {
            return true;
        }
        return false;
    }

    /**
     * 使用Context创建进度框
     */
    private static CustomizeProgressDialog createProgressDialog(Context context) {
        dismissProgressDialog();
        return new CustomizeProgressDialog(context);
    }

    /**
     * 使用Context显示进度框
     */
    public static void showMessageProgressDialog(Context context, String msg) {
        dialog = createProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        safelyShow();
    }

    public static void showDefaulteMessageProgressDialog(Context context) {
        showMessageProgressDialog(context, context.getString(R.string.please_wait));
    }
}
