/*
 * Shows a page in an AgentWeb view with agree and disagree buttons: agreeing closes the screen,
 * disagreeing opens a dialog saying the terms cannot be refused. The web view is built in
 * onCreated inside the ll_content container and is kept in step with the activity's pause, resume
 * and destroy through its lifecycle hooks. The title bar's close icon either finishes or shows the
 * same dialog, depending on the isGone extra and the privacy field.
 */
package com.im.lib.im.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.mvp.IPresenter;
import com.just.agentweb.AgentWeb;
import com.sk.baselib.R;
import com.sk.baselib.webview.SelectionFrame;

public class PrivacyAgreeActivity extends BaseActivity {

    private LinearLayout ll_content;
    private String privacy;
    private AgentWeb mAgentWeb;
    private WebView mWebView;
    private TextView mTitleTv;
    private ImageView mTitleLeftIv;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_agree;
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    protected IPresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {

        initActionBar();
        ll_content = findViewById(R.id.ll_content);
        // AgentWeb creates its own WebView with a default progress indicator and attaches it to
        // ll_content, filling the container.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go("");
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even a stale one, and uses the network
        // only when none exists.
        mAgentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);


        findViewById(R.id.btnAgree).setOnClickListener(
                (_btn)->{
                    finish();
                }
        );
        findViewById(R.id.btnDisagree).setOnClickListener(
                (_btn)->{
                    disagree();
                }
        );
    }

    @Override
    protected void onPause() {
        // Each lifecycle hook forwards to the web view before calling super; the null check skips
        // this when no AgentWeb instance exists.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    private void initActionBar() {
        if(getSupportActionBar()!=null){
            getSupportActionBar().hide();
        }
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is allowed outright when isGone is true or privacy holds text; otherwise
                // the close icon acts like the disagree button.
                if (getIntent().getBooleanExtra("isGone", false) || !TextUtils.isEmpty(privacy)) {
                    finish();
                } else {
                    disagree();
                }
            }
        });

        mTitleTv = (TextView) findViewById(R.id.tv_title_center);
        mTitleTv.setText(getIntent().getStringExtra("title"));

        mTitleLeftIv = (ImageView) findViewById(R.id.iv_title_left);
        // The left title icon becomes a close icon to match the dismiss handling set above.
        mTitleLeftIv.setImageResource(R.mipmap.icon_close);
    }

    private void disagree(){
        SelectionFrame frame = new SelectionFrame(PrivacyAgreeActivity.this);
        // Both callbacks are empty, so neither dialog button changes the screen; the user leaves
        // only by agreeing or by the close rule in initActionBar.
        frame.setSomething(null, getString(R.string.tip_privacy_can_not_disagree), getString(R.string.btn_privacy_disagree), getString(R.string.btn_privacy_re_reading), new SelectionFrame.OnSelectionFrameClickListener() {
            @Override
            public void cancelClick() {
            }

            @Override
            public void confirmClick() {
            }
        });
        frame.show();
    }
}
