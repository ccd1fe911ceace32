/*
 * Displays a quoted message's text full screen, with emoticon codes drawn as images in an
 * HttpTextView, and closes when the text is tapped.
 */
package com.im.lib.im.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.common.lib.mvp.IPresenter;
import com.im.lib.im.R;
import com.im.lib.im.view.HttpTextView;
import com.renvovan.rainbowchat.logic.chat_root.face.EmojiUtil;

public class QuoteTextActivity extends BaseActivity {
    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quote_text;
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

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Setup runs here after super.onCreate rather than in onCreated, which is left empty.
        super.onCreate(savedInstanceState);
        HttpTextView textView=findViewById(R.id.tvcontent);
        String content=getIntent().getStringExtra("content");
        // The content extra goes through EmojiUtil.replaceEmoticons first, so emoticon codes
        // render as images in the text.
        textView.setUrlTextEmoji(EmojiUtil.replaceEmoticons(context,content,90,90,0),10);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
