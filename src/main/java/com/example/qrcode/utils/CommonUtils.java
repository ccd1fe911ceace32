/*
 * Turns text into a QR code bitmap with zxing's QRCodeWriter, copying the module matrix pixel by
 * pixel into an ARGB bitmap.
 */
package com.example.qrcode.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/** QR code helpers on zxing core. */
public class CommonUtils {

    /**
     * Draws content as a black-on-white QR code of the given size in pixels; null when it cannot be
     * encoded (e.g. empty content).
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix) {
        // On empty text zxing throws IllegalArgumentException, not WriterException, which the
        // catch below would not handle.
        if (content == null || content.isEmpty() || widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Leaves a quiet zone of one module instead of the writer's wider default.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // Pixels are stored row by row, so pixel (x, y) sits at y × width + x; a 200 × 200
            // code needs 40,000 ints.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    pixels[y * widthPix + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
