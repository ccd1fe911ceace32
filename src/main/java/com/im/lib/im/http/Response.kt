/*
 * Immutable holder for a payload plus its info code and message.
 */
package com.im.lib.im.http

class Response<T>(data: T, info: Int, msg: String) {
    val data: T
    val info: Int
    val msg: String

    init {
        this.data = data
        this.info = info
        this.msg = msg
    }
}
