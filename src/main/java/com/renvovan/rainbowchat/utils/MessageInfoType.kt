package com.renvovan.rainbowchat.utils

/**
 * The infoType values of the server's notice messages (ChatMessage.infoType): moments
 * (circle) activity, card write-off, red packet receipt and the request to upload logs.
 */
object MessageInfoType {
    val circle_new = "circle_new"
    val circle_like = "circle_like"
    val remove_circle_like = "remove_circle_like"
    val circle_comment = "circle_comment"
    val remove_circle_comment = "remove_circle_comment"
    val coupon_write_off = "coupon_write_off"
    val red_packet_receive = "red_packet_receive"
    val log_upload = "log_upload"
}
