/*
 * Holds a like count and whether the current user has already liked.
 */
package com.common.lib.bean;

public class AddFriendLikeBean {
    /**
     * 点赞数量
     */
    private int count;
    /**
     * 当前用户是否已经点赞
     */
    private int isComment;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * isComment is an int rather than a boolean, so callers compare it against numeric values.
     */
    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }
}
