/*
 * Manages the placeholder panel that the player screen shows when no video is playing. It looks up
 * an icon, a progress bar and a hint text in the owning activity's layout and shows, hides or
 * fills them. Every setter returns this, so the activity can chain the loading or error state in
 * one expression. Showing the panel also hides the activity's video container, but hiding it
 * leaves the container alone, so callers must show the container themselves.
 */
package com.selsatec.android.shortvideo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.im.lib.im.R;

class NoVideoWrapper {
    private ShortVideoPlayerActivity parentActivity = null;

    private ViewGroup layoutOfNoVideo = null;
    private ImageView viewIcon = null;
    private ProgressBar progressForDownload = null;
    private TextView viewHint = null;

    /**
     * The activity's content view must already be set, because initViews looks every view up by
     * id; the activity builds this only after setContentView.
     */
    public NoVideoWrapper(ShortVideoPlayerActivity playerActivity) {
        this.parentActivity = playerActivity;

        initViews();
    }

    private void initViews() {
        // findViewById returns null for an id missing from the layout, and the setters below would
        // then throw a NullPointerException.
        this.layoutOfNoVideo = (ViewGroup) this.parentActivity.findViewById(R.id.common_short_video_player_ac_noVideoLL);
        this.viewIcon = (ImageView) this.parentActivity.findViewById(R.id.common_short_video_player_ac_viewHintIco);
        this.progressForDownload = (ProgressBar) this.parentActivity.findViewById(R.id.common_short_video_player_ac_progressBar);
        this.viewHint = (TextView) this.parentActivity.findViewById(R.id.common_short_video_player_ac_viewHintText);
    }

    /**
     * 如果visible=true，则隐藏"视频播放容器"并显示无视频布局。反之则只隐藏无视频布局。
     */
    public NoVideoWrapper setVisible(boolean visible) {

        if (visible) {
            this.parentActivity.layoutVideoView.setVisibility(View.GONE);
            this.layoutOfNoVideo.setVisibility(View.VISIBLE);
        }
        else
            this.layoutOfNoVideo.setVisibility(View.GONE);

        return this;
    }

    /**
     * 同{@link #setVisible(boolean)}，额外的参数：如果progressFlag=true，则对"进度条"执行显示。反之则隐藏。
     */
    public NoVideoWrapper setVisible(boolean visible, boolean progressFlag) {
        // Panel visibility is applied first; the progress bar's own visibility is then set on top
        // of it.
        this.setVisible(visible);

        if (progressFlag)
            this.progressForDownload.setVisibility(View.VISIBLE);
        else
            this.progressForDownload.setVisibility(View.GONE);

        return this;
    }

    /**
     * The value goes straight to the ProgressBar, whose default maximum is 100.
     */
    public NoVideoWrapper setProgress(int progress) {
        this.progressForDownload.setProgress(progress);

        return this;
    }

    public NoVideoWrapper setText(String s) {
        this.viewHint.setText(s);

        return this;
    }

    public NoVideoWrapper setIcon(int resID) {
        this.viewIcon.setImageResource(resID);

        return this;
    }
}
