/*
 * Stores bitmaps as PNG files named by the caller's key inside a code_cache folder under the app's
 * files directory, and reads them back. Both saveBitmap and loadBitmap reach that path through
 * getCacheFile, which creates the folder first if it is missing. Write and read exceptions are
 * printed and swallowed, so a failed save leaves no signal and a failed load returns null.
 */
package com.common.lib.utils

import android.content.Context
import java.io.File
import java.io.FileOutputStream

object BitMapCache {

    fun createFileInCodeCache(context: Context): File {
        val codeCacheDir = File(context.filesDir, "code_cache")
        if (!codeCacheDir.exists()) {
            codeCacheDir.mkdirs()
        }
        return codeCacheDir
    }

    fun getCacheFile(context: Context, key: String): File {
        val cacheDir = createFileInCodeCache(context)
        return File(cacheDir, key)
    }

    fun saveBitmap(context: Context, key: String, bitmap: android.graphics.Bitmap) {
        val file = getCacheFile(context, key)
        try {
            FileOutputStream(file).use { fos ->
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fos)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadBitmap(context: Context, key: String): android.graphics.Bitmap? {
        val file = getCacheFile(context, key)
        // A missing file returns null without opening a stream, and decodeStream may also return
        // null for unreadable data.
        if (file.exists()) {
            try {
                return file.inputStream().use { android.graphics.BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
}
