package com.selsatec.epc.common.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/** Value parsing, text checks, file sizes as text, and QR codes. */
public class CommonUtils {

    /** True for null, "", or (with trim) text of only blanks. */
    public static boolean isStringEmpty(String s, boolean trim) {
        return s == null || (trim ? s.trim() : s).length() == 0;
    }

    public static boolean isStringEmpty(String s) {
        return isStringEmpty(s, false);
    }

    /** The text as an int, or defaultValue when it is no number. */
    public static int getIntValue(String s, int defaultValue) {
        if (s == null)
            return defaultValue;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The text as an int, or 0 when it is no number. */
    public static int getIntValue(String s) {
        return getIntValue(s, 0);
    }

    /** The text as a long, or 0 when it is no number. */
    public static long getLongValue(String s) {
        if (s == null)
            return 0;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A byte count in the largest fitting unit (B, KB, MB, GB) with the given number of decimals:
     * 10485760 with 0 decimals gives "10MB".
     */
    public static String getConvenientFileSize(double size, int scale) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int u = 0;
        while (size >= 1024 && u < units.length - 1) {
            size /= 1024;
            u++;
        }
        StringBuilder pattern = new StringBuilder("0");
        if (scale > 0) {
            pattern.append('.');
            for (int i = 0; i < scale; i++)
                pattern.append('#');
        }
        return new DecimalFormat(pattern.toString()).format(size) + units[u];
    }

    /** The text as a black-on-white QR code bitmap of the given size, or null when it fails. */
    public static Bitmap createQRCode(String text, int width, int height) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++)
                for (int x = 0; x < width; x++)
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
