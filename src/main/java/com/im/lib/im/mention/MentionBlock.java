package com.im.lib.im.mention;

/**
 * One "@name " run in an input box: the mentioned member's id and name and where the run starts
 * and ends in the text.
 */
public class MentionBlock {
    public String userId;
    public String name;
    public boolean offset;
    public int start;
    public int end;
}
