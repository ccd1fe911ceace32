package com.common.lib.utils

import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

object StreamUtils {

    /**
     * Converts an InputStream into a byte array, reads and merges the entire input stream into
     * bytes.
     *
     * @param  maxSize The max size for inputStream.
     * @return A byte array with the input stream's bytes, or null for errors.
     */
    @JvmStatic
    @JvmOverloads
    fun inputStreamToBytes(inputStream: InputStream, maxSize: Int = 10 * 1024 * 1024): ByteArray? {
        // 1M = 1024 * 1024
        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(4 * 1024)
        var inputSize = 0
        try {
            var bytesRead: Int
            // The limit is checked before each chunk is written, so an oversized stream returns
            // null without copying the excess.
            while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                inputSize += bytesRead
                if (inputSize > maxSize) {
                    Log.e("StreamUtils", "Input stream exceeds max size: $maxSize")
                    return null
                }
                outputStream.write(buffer, 0, bytesRead)
            }
            return outputStream.toByteArray()
        } catch (e: IOException) {
            Log.e("StreamUtils", "Failed to convert stream to bytes", e)
            return null
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                Log.e("StreamUtils", "Failed to close stream", e)
            }
            outputStream.close()
        }
    }
}
