/*
 * Shows a full-screen centred popup holding a WebView that loads a bundled HTML page with
 * JavaScript enabled and a JsBridge attached. When the page calls the bridge with JSON, the dialog
 * reads the randstr and ticket fields, dismisses itself on the UI thread and passes both values to
 * the listener set through setImageCodeDialogInterface. After each page load it injects a style
 * rule that gives the page's .t-mask layer a transparent background.
 */
package com.sk.baselib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ConvertUtils;
import com.common.lib.db.ThreadManager;
import com.lxj.xpopup.core.CenterPopupView;
import com.sk.baselib.R;
import com.sk.baselib.utils.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageCodeDialog extends CenterPopupView {

    /**
     * Optional listener; while it is null a received result only dismisses the dialog.
     */
    ImageCodeDialogInterface imageCodeDialogInterface;

    public ImageCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_image_code;
    }

    /**
     * Width and height both follow the screen size, so the popup requests the whole screen.
     */
    @Override
    protected int getPopupHeight() {
        return ScreenUtils.getScreenHeight(getContext());
    }

    @Override
    protected int getPopupWidth() {
        return ScreenUtils.getScreenWidth(getContext());
    }

    /**
     * Caps the popup at 350dp, converted to pixels for the current density.
     */
    @Override
    protected int getMaxHeight() {
        return ConvertUtils.dp2px(350);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate() {
        super.onCreate();
        final WebView wbView = findViewById(R.id.web_content);
        WebSettings webSettings = wbView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Colour 0 is fully transparent, so the popup behind the page stays visible.
        wbView.setBackgroundColor(0);
        wbView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Skips the WebView cache, so the page is loaded fresh on every open.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        wbView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);

        // The bridge callback is how the page hands back its result.
        JsBridge jsBridge = new JsBridge();
        jsBridge.setBridgeInterface(new JsBridge.BridgeInterface() {
            @Override
            public void getBridgeMessage(String message) {
                try {
                    // getString throws JSONException if either key is missing; the catch below
                    // only prints it, so the dialog then stays open.
                    JSONObject jo = new JSONObject(message);
                    final String randstr = jo.getString("randstr");
                    final String ticket = jo.getString("ticket");
                    // JavascriptInterface calls arrive on a WebView background thread, so
                    // dismissing and notifying are handed to runOnUIThread.
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            if (imageCodeDialogInterface != null) {
                                imageCodeDialogInterface.getDataTicket(randstr, ticket);
                            }else {
                                dismiss();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The page's scripts reach getData through the global name "jsBridge".
        wbView.addJavascriptInterface(jsBridge, "jsBridge");
        wbView.loadUrl("file:///android_asset/txCode.html");

        // This client is set after loadUrl, and its onPageFinished runs when the page has loaded,
        // so the style tag is only added once the head element exists.
        wbView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                wbView.evaluateJavascript("var parent = document.getElementsByTagName('head').item(0);" +
                        "var style = document.createElement('style');" +
                        "style.type = 'text/css';" +
                        "style.appendChild(document.createTextNode('body .t-mask { width:100%;height:100%;position:fixed;_position:absolute;left:0;top:0;background:transparent;opacity:.5;filter:progid:DXImageTransform.Microsoft.Alpha(opacity=50);z-index:2000000000 }'));" +
                        "parent.appendChild(style);", null);
            }

        });
    }


    public void setImageCodeDialogInterface(ImageCodeDialogInterface imageCodeDialogInterface) {
        this.imageCodeDialogInterface = imageCodeDialogInterface;
    }



    /**
     * getDataTicket receives the parsed randstr and ticket; disDialog is never called here.
     */
    public interface ImageCodeDialogInterface {
        void disDialog();
        void getDataTicket(String randstr, String ticket);
    }
}
