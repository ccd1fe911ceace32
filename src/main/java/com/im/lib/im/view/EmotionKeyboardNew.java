/*
 * Extends the switcher with a voice mode and list scrolling. Each builder method is overridden
 * only to return this subclass, so chains keep access to the added setters. The voice button flips
 * between the hold-to-talk bar and the edit text and reports the new mode to a listener. Whenever
 * a panel opens, voice mode is left, the bottom bar is made visible, and the message list jumps to
 * its last item.
 */
package com.im.lib.im.view;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The input switcher of the newer chat screens: as EmotionKeyboard, plus the voice mode (the
 * voice button swaps the edit text for the hold-to-talk bar) and scrolling the message list to
 * its end when a panel opens.
 */
public class EmotionKeyboardNew extends EmotionKeyboard {

    public interface EmotionKeyVoice {
        void changeVoice(boolean isShow);
    }

    /**
     * Only read for its item count when scrolling after a panel opens.
     */
    private RecyclerView.Adapter<?> mAdapter;
    private View mBottomView;
    private View mVoiceView;
    private EmotionKeyVoice emotionKeyVoice;

    private EmotionKeyboardNew(Activity activity) {
        super(activity);
    }

    public static EmotionKeyboardNew with(Activity activity) {
        return new EmotionKeyboardNew(activity);
    }

    @Override
    public EmotionKeyboardNew setEmotionView(View emotionView) {
        super.setEmotionView(emotionView);
        return this;
    }

    @Override
    public EmotionKeyboardNew setEmotionTwoView(View emotionView) {
        super.setEmotionTwoView(emotionView);
        return this;
    }

    @Override
    public EmotionKeyboardNew setLvView(View lvView) {
        super.setLvView(lvView);
        return this;
    }

    @Override
    public EmotionKeyboardNew bindToContent(View contentView) {
        super.bindToContent(contentView);
        return this;
    }

    @Override
    public EmotionKeyboardNew bindToEditText(EditText editText) {
        super.bindToEditText(editText);
        return this;
    }

    @Override
    public EmotionKeyboardNew bindToEmotionButton(View emotionButton) {
        super.bindToEmotionButton(emotionButton);
        return this;
    }

    @Override
    public EmotionKeyboardNew bindToEmotionTwoButton(View emotionButton) {
        super.bindToEmotionTwoButton(emotionButton);
        return this;
    }

    @Override
    public EmotionKeyboardNew build() {
        super.build();
        return this;
    }

    public EmotionKeyboardNew setAdapter(RecyclerView.Adapter<?> adapter) {
        mAdapter = adapter;
        return this;
    }

    /** The bar holding the input; it stays visible while a panel is open. */
    public EmotionKeyboardNew setBottomView(View bottomView) {
        mBottomView = bottomView;
        return this;
    }

    /** The hold-to-talk bar shown instead of the edit text in voice mode. */
    public EmotionKeyboardNew bindVoice(View voiceView) {
        mVoiceView = voiceView;
        return this;
    }

    /** The button that switches between typing and voice mode. */
    public EmotionKeyboardNew bindBtnVoice(View btnVoice) {
        btnVoice.setOnClickListener(v -> {
            // Decided before the panels close. With no voice view bound, the tap always switches
            // to typing mode.
            boolean toVoice = mVoiceView != null && !mVoiceView.isShown();
            hidePanels();
            if (toVoice) {
                hideSoftInput();
                mVoiceView.setVisibility(View.VISIBLE);
                if (mEditText != null) {
                    mEditText.setVisibility(View.GONE);
                }
            } else {
                if (mVoiceView != null) {
                    mVoiceView.setVisibility(View.GONE);
                }
                if (mEditText != null) {
                    mEditText.setVisibility(View.VISIBLE);
                }
                showSoftInput();
            }
            // The listener gets true on entering voice mode and false on leaving it.
            if (emotionKeyVoice != null) {
                emotionKeyVoice.changeVoice(toVoice);
            }
        });
        return this;
    }

    /**
     * Not chainable, so call it on the built instance.
     */
    public void setChangeVoice(EmotionKeyVoice emotionKeyVoice) {
        this.emotionKeyVoice = emotionKeyVoice;
    }

    @Override
    protected void onPanelShown() {
        if (mBottomView != null) {
            mBottomView.setVisibility(View.VISIBLE);
        }
        // Opening a panel from voice mode brings back the edit text and reports false, just as a
        // tap on the voice button would.
        if (mVoiceView != null && mVoiceView.isShown()) {
            mVoiceView.setVisibility(View.GONE);
            if (mEditText != null) {
                mEditText.setVisibility(View.VISIBLE);
            }
            if (emotionKeyVoice != null) {
                emotionKeyVoice.changeVoice(false);
            }
        }
        // Needs the list view to be a RecyclerView and an adapter with items. With 20 items it
        // scrolls to position 19.
        if (mLvView instanceof RecyclerView && mAdapter != null && mAdapter.getItemCount() > 0) {
            ((RecyclerView) mLvView).scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }
}
