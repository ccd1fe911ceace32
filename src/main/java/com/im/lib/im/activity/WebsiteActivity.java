package com.im.lib.im.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.im.lib.im.R;

/**
 * Shows what a scanned QR code holds when it is no code of this app: a web address opens in the
 * page, any other text is shown as it is.
 */
public class WebsiteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website);
        String extra = getIntent().getStringExtra("extra");
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        TextView tvContent = findViewById(R.id.tvContent);
        WebView webView = findViewById(R.id.webView);
        if (extra != null && (extra.startsWith("http://") || extra.startsWith("https://"))) {
            tvContent.setVisibility(View.GONE);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(extra);
        } else {
            webView.setVisibility(View.GONE);
            tvContent.setText(extra);
        }
    }
}
