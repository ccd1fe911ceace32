/*
 * Wires a full-screen SurfaceView to the legacy Camera API. Once the surface exists,
 * surfaceCreated opens the camera and starts a preview that hands every frame to onPreviewFrame
 * for a zxing decode attempt. The shared camera field is released when the surface goes away, when
 * opening fails, or when the screen is finishing.
 */
package com.example.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velrivex.user.R;

/**
 * QR scanner: shows the back camera full screen and decodes its preview frames with zxing. The
 * first code read is returned to the caller as the "result_content" extra with RESULT_OK; without a
 * usable camera it says so and closes.
 */
public class ScannerNewActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Camera camera;
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * Set on the first decoded frame, so frames still queued after it neither decode again nor
     * call finish twice.
     */
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        // The camera opens only in surfaceCreated, because setPreviewDisplay needs a surface that
        // already exists.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the first back-facing camera and returns null when the device has none.
            camera = Camera.open();
            if (camera == null) {
                throw new IllegalStateException("no back camera");
            }
            // Rotates only the on-screen preview to portrait; the frame bytes keep the sensor's
            // orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Opening may have succeeded before a later step threw, so the camera is released
            // before the screen closes.
            releaseCamera();
            Toast.makeText(this, getString(R.string.qrcode_scan_activity_not_surpport_camera), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (done || data == null) {
            return;
        }
        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            // Preview frames default to NV21, and this source reads its first width × height
            // bytes, the luminance plane; for 1280 × 720 that is 921,600 bytes.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            done = true;
            Intent intent = new Intent();
            intent.putExtra("result_content", result.getText());
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception ignored) {
            // no code in this frame: wait for the next one
        } finally {
            // Clears the reader's state whether or not this frame held a code.
            reader.reset();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the screen is only paused, surfaceDestroyed releases the camera instead.
        if (isFinishing()) {
            releaseCamera();
        }
    }
}
