/*
 * Subclasses WebView, handing the context straight to WebView's constructor with no further setup.
 */
package com.sk.baselib.webview;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewAc extends WebView {
    public WebViewAc(Context context) {
        super(context);
    }

    private WebSettings webSettings;
}
