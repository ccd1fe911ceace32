/*
 * Serializable record of one comment and its author, reply and praise counts. Numbers default to
 * zero and text to empty strings.
 */
package com.common.lib.bean

import java.io.Serializable

class CommentBean : Serializable {
    var comment_id: Long = 0L
    var user_id :Long = 0L
    var user_author_iden: Int = 0
    var text: String = ""
    var short_id: Long = 0L
    var add_time: Long = 0L
    var parent_id: Long = 0L
    var reply_num: Int = 0
    var praise_num: Int = 0
    var reply_id: Long = 0L
    var reply_nickname: String = ""
    var user_nickname: String = ""
    var user_avatar: String = ""
    var child_sum: Int = 0
    var self_top = 0
    var show_reply_iden = 0
    var reply_author_iden = 0
    var praise_iden = 0
    /**
     * Nested replies use the same type. The list stays null until assigned, so callers must check
     * it before iterating.
     */
    var child: ArrayList<CommentBean>? = null

}
