package com.renvovan.rainbowchat.logic.chat_root.impl;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.selsatec.android.widget.SimpleGridView;

import java.util.ArrayList;

/**
 * The "more" panel under a chat's input box: a grid of functions (picture, camera, video,
 * location, ...) that subclasses list in {@link #createChatFunctionsData()}; a tap calls
 * {@link #fireChatFunctionsAction(int)} with the function's id.
 */
public abstract class AbstractMoreUIWrapper {
    protected final Activity parentActivity;
    protected final FrameLayout moreUIArea;
    /** Forwarding mode: some functions are left out. */
    protected final boolean transmit;

    public AbstractMoreUIWrapper(Activity parentActivity, FrameLayout moreUIArea, boolean transmit) {
        this.parentActivity = parentActivity;
        this.moreUIArea = moreUIArea;
        this.transmit = transmit;
        SimpleGridView grid = new SimpleGridView(parentActivity);
        grid.setNumColumns(4);
        grid.setItems(createChatFunctionsData());
        moreUIArea.addView(grid, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /** The functions of the grid, in order. */
    protected abstract ArrayList<SimpleGridView.DefaultElementDTO> createChatFunctionsData();

    /** A function of the grid was tapped. */
    protected abstract void fireChatFunctionsAction(int functionItemTag);

    /** The tap action of the function with this id. */
    protected View.OnClickListener createChatFunctionsAction(Activity activity, final int functionItemTag) {
        return v -> fireChatFunctionsAction(functionItemTag);
    }

    public void hide() {
        moreUIArea.setVisibility(View.GONE);
    }
}
