/*
 * Video screen that inflates the activity_video_jc layout; its updateUIText reads the url and
 * __videoData__ intent extras and checks whether a file exists at the __videoData__ path.
 */
package com.im.lib.im.activity;

import android.os.Bundle;
import android.view.View;

import com.common.lib.mvp.IPresenter;
import com.im.lib.im.R;

import java.io.File;

/**
 * 短视频（R52聊天消息）的播放页面。
 */
public class ShortVideoPlayerNewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_jc;
    }

    @Override
    protected void updateUIText() {
        getIntent().getStringExtra("url");

        // The __videoData__ extra is treated as a local file path.
        String videoPath = getIntent().getStringExtra("__videoData__");
        File videoFile = new File(videoPath);
        if(videoFile.exists()) {
            videoFile.getAbsolutePath();
        }
    }

    @Override
    protected IPresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {

    }
}
