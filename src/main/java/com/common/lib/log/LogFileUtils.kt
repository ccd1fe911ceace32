/*
 * Appends timestamped text lines to a file in the app's private files directory, and deletes that
 * file on request. The mutable fileNames picks the file for writing and is the default delete
 * target, so changing it redirects later calls. Each write runs in its own IO coroutine, so
 * entries may not land in call order.
 */
package com.common.lib.log

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LogFileUtils {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    var fileNames = "logFile.txt"

    // The call form HttpManager uses
    @JvmName("fileNamesOf") fun getFileNames(): String = fileNames

    fun writeLogAsync(context: Context, log: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // fileNames is read when the coroutine runs, not when writeLogAsync is called.
            val logFile = File(context.filesDir, fileNames)
            try {
                if (!logFile.exists()) {
                    logFile.createNewFile()
                }
                // SimpleDateFormat is not thread-safe, and concurrent coroutines share this
                // instance, so formatting locks on it.
                val timestamp = synchronized(dateFormat) { dateFormat.format(Date()) }
                val logEntry = "$timestamp - $log\n"

                // Append mode keeps earlier entries. The use blocks close the writer and stream
                // even when a write throws.
                FileOutputStream(logFile, true).use { fos ->
                    OutputStreamWriter(fos, StandardCharsets.UTF_8).use { writer ->
                        writer.write(logEntry)
                    }
                }
            } catch (e: Exception) {
                // Failures are only printed and never reach the caller.
                e.printStackTrace()
            }
        }
    }

    /**
     * The default is evaluated per call, so it follows the current fileNames.
     */
    fun deleteLogFile(context: Context, fileName: String = fileNames) {
        val file = File(context.filesDir, fileName)

        if (file.exists()) {
            if (file.delete()) {
                // The outcome is only printed to standard output, not returned.
                println("LogFile $fileName deleted successfully.")
            } else {
                println("Failed to delete LogFile $fileName.")
            }
        } else {
            println("LogFile $fileName does not exist.")
        }
    }

}
