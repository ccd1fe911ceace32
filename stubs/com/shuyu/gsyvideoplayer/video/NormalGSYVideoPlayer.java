/* Stand-in for GSYVideoPlayer: a plain player on Android's VideoView (MediaPlayer). */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * A player view: a VideoView with a thumb, a title, a back and a fullscreen button. A subclass's
 * getLayoutId() layout is inflated first; views in it with the ids surface_container, thumb,
 * title, back and fullscreen are used, any that are missing are created here.
 */
public class NormalGSYVideoPlayer extends FrameLayout {
    protected GestureDetector gestureDetector;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    private ViewGroup surfaceContainer;
    private VideoView videoView;
    private ViewGroup thumbContainer;
    private View thumbImageView;
    private TextView titleTextView;
    private ImageView backButton;
    private ImageView fullscreenButton;
    private String url;
    private boolean touchWidget = true;

    /**
     * This stub ignores fullFlag; in GSYVideoPlayer it marks the player as the fullscreen copy.
     */
    public NormalGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public NormalGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** A layout of the subclass's own, or 0 for the built-in views only. */
    public int getLayoutId() {
        // This stub returns 0, so only the views it builds are used. GSYVideoPlayer's player
        // returns its own layout with its full set of controls.
        return 0;
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        surfaceContainer = find("surface_container", ViewGroup.class);
        if (surfaceContainer == null) {
            surfaceContainer = new FrameLayout(context);
            addView(surfaceContainer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        videoView = new VideoView(context);
        surfaceContainer.addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbContainer = find("thumb", ViewGroup.class);
        if (thumbContainer == null) {
            thumbContainer = new FrameLayout(context);
            addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleTextView = find("title", TextView.class);
        if (titleTextView == null) {
            titleTextView = new TextView(context);
            addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        backButton = find("back", ImageView.class);
        if (backButton == null) {
            backButton = new ImageView(context);
            backButton.setImageResource(android.R.drawable.ic_menu_revert);
            addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }
        fullscreenButton = find("fullscreen", ImageView.class);
        if (fullscreenButton == null) {
            fullscreenButton = new ImageView(context);
            fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
            addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        videoView.setOnPreparedListener(mp -> thumbContainer.setVisibility(View.GONE));
        videoView.setOnCompletionListener(mp -> thumbContainer.setVisibility(View.VISIBLE));
        gestureDetector = new GestureDetector(context.getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle(e);
                return true;
            }
        });
    }

    private <T extends View> T find(String idName, Class<T> type) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View v = id != 0 ? findViewById(id) : null;
        return type.isInstance(v) ? type.cast(v) : null;
    }

    /**
     * This stub ignores cacheWithPlay, so nothing is ever cached. In GSYVideoPlayer, true caches
     * the video while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleTextView.setText(title);
        return true;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbImageView = view;
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Whether swipes seek or change volume/brightness; this player has no such gestures. */
    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    public void startPlayLogic() {
        GSYVideoManager.setCurrent(this);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void onVideoPause() {
        videoView.pause();
    }

    public void onVideoResume() {
        if (url != null) {
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
    }

    /** Double tap: pause or go on. */
    protected void touchDoubleUp(MotionEvent e) {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else if (url != null) {
            videoView.start();
        }
    }

    /** Single tap: show or hide the controls. */
    protected void onClickUiToggle(MotionEvent e) {
        int v = titleTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        titleTextView.setVisibility(v);
        backButton.setVisibility(v);
        fullscreenButton.setVisibility(v);
    }

    protected void hideAllWidget() {
        titleTextView.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        fullscreenButton.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
