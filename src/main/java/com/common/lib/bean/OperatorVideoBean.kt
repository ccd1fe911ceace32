package com.common.lib.bean

import java.io.Serializable

/**
 * Serializable counters and flags for a video, all defaulting to zero.
 */
class OperatorVideoBean: Serializable {
    var new_comment_id :Long = 0L
    var taotal_comment_num : Int = 0
    var concern_iden : Int = 0
    var praise_num : Int = 0
    var praise_iden : Int = 0
}
