/*
 * Defines one method that takes a Context and has an empty body.
 */
package com.im.lib.im.utils

import android.content.Context

class MessageDbHelp {
    fun getTest(context: Context) {
    }
}
