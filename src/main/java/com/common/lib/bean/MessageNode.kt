/*
 * Immutable value of type code, fingerprint, user id and content.
 */
package com.common.lib.bean

data class MessageNode (
    val typeu: Int,
    val fingerPrintOfProtocal: String,
    val userid: String,
    val dataContent: String
    ){
}
