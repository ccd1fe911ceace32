/*
 * Holds one optional File reference that callers can read and replace through its getter and
 * setter.
 */
package com.common.lib.utils

import java.io.File

class OutputFileTaker {

    private var file: File? = null

    constructor(file: File? = null) {
        this.file = file
    }

    fun getFile(): File? {
        return file
    }

    fun setFile(file: File?) {
        this.file = file
    }
}
