package com.selsatec.android.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * UI helpers: toasts tagged by kind, a one-button message dialog, dp conversion, view sizing and
 * reading files from assets.
 */
public class WidgetUtils {
    private static final String TAG = WidgetUtils.class.getSimpleName();

    /**
     * Bit mask of the {@link ToastType}s shown as a coloured bubble (bit = 1 &lt;&lt; ordinal); the
     * others are shown as a plain toast. 0 by default: all plain.
     */
    public static int toastTypeSurport = 0;

    /** Kind of a toast; each has its own bubble colour. */
    public enum ToastType {
        INFO(0xFF3F7FBF), OK(0xFF2E8B57), WARN(0xFFC77C02), ERROR(0xFFC62828);

        private final int color;

        ToastType(int color) {
            this.color = color;
        }

        boolean isSupported() {
            return (toastTypeSurport & (1 << ordinal())) != 0;
        }
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, ToastType.INFO);
    }

    public static void showToast(Context context, String text, ToastType type) {
        show(context, text, type, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(Context context, String text, ToastType type) {
        show(context, text, type, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String text, ToastType type, int duration) {
        if (context == null)
            return;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (type == null || !type.isSupported()) {
            Toast.makeText(app, text, duration).show();
            return;
        }
        TextView view = new TextView(app);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int pad = dip2px(app, 12);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(type.color);
        bg.setCornerRadius(dip2px(app, 6));
        view.setBackground(bg);
        Toast toast = new Toast(app);
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }

    /** A dialog with a title, a message and one OK button that closes it. */
    public static AlertDialog showWithDialog(Context context, String title, String message) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return null;
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** Sets the view's margins (in px), when its layout params have margins. */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.setLayoutParams(p);
        }
    }

    /** Sets the view's height in px. */
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null)
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        p.height = height;
        view.setLayoutParams(p);
    }

    /** The whole text of an assets file, read as UTF-8. */
    public static String readAssetsFileText(Context context, String fileName) throws Exception {
        InputStream in = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1)
                out.write(buf, 0, n);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * An image from assets, scaled to widthDP x heightDP when both are above 0, else at its own
     * size; null when it can't be read.
     */
    public static Bitmap readAssetsFileBitmap(Context context, String fileName, int widthDP, int heightDP) {
        try {
            InputStream in = context.getAssets().open(fileName);
            Bitmap b;
            try {
                b = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (b != null && widthDP > 0 && heightDP > 0)
                b = Bitmap.createScaledBitmap(b, dip2px(context, widthDP), dip2px(context, heightDP), true);
            return b;
        } catch (Exception e) {
            Log.w(TAG, "Can't read assets image " + fileName + ": " + e.getMessage());
            return null;
        }
    }
}
