package com.renvovan.rainbowchat.logic.chat_root.impl;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.im.lib.im.R;

/**
 * The "n new messages" balloon of a chat screen: shown while messages arrived below the part
 * of the list in view, counting them; a tap calls {@link #fireOnClickBallon()}.
 */
public abstract class UnreadMessageBallonWrapper {
    private final Activity activity;
    private final TextView ballonView;
    /** What is shown and hidden: the balloon's container, or the balloon itself. */
    private final View shownView;
    private int unreadCount = 0;

    public UnreadMessageBallonWrapper(Activity activity, int ballonViewId) {
        this(activity, ballonViewId, 0);
    }

    public UnreadMessageBallonWrapper(Activity activity, int ballonViewId, int containerViewId) {
        this.activity = activity;
        this.ballonView = activity.findViewById(ballonViewId);
        View container = containerViewId != 0 ? activity.findViewById(containerViewId) : null;
        this.shownView = container != null ? container : ballonView;
        if (ballonView != null)
            ballonView.setOnClickListener(v -> fireOnClickBallon());
        refresh();
    }

    public void addUnreadCount(int count) {
        unreadCount += count;
        refresh();
    }

    public void resetUnreadCount() {
        unreadCount = 0;
        refresh();
    }

    private void refresh() {
        if (ballonView != null && unreadCount > 0)
            ballonView.setText(activity.getString(R.string.chat_unread_ballon_count, unreadCount > 99 ? "99+" : String.valueOf(unreadCount)));
        if (shownView != null)
            shownView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    /** The balloon was tapped (typically: scroll to the newest message). */
    protected abstract void fireOnClickBallon();
}
