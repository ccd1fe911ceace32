// Stand-in for cn.bingoogolapple.qrcode (BGAQRCode) QRCodeView: the camera scanning view. There is
// no camera here (a device is not rebuilt): starting the camera reports that it cannot be opened.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
    }

    public void startSpotAndShowRect() {
    }

    // No camera, so no flashlight to switch on.
    public void openFlashlight() {
    }

    public void onDestroy() {
        delegate = null;
    }
}
