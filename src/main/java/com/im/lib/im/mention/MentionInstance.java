package com.im.lib.im.mention;

import android.widget.EditText;

import java.util.List;

/**
 * The mention state of one input box: the conversation it belongs to and the mention blocks
 * inserted into it.
 */
public class MentionInstance {
    public int conversationType;
    public String targetId;
    public EditText inputEditText;
    public List<MentionBlock> mentionBlocks;
}
