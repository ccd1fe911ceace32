/*
 * Runs a SiliCompressor video compression on an IO coroutine and reports its start, progress,
 * success or failure to the listener on the main thread. While the blocking compress call runs, a
 * child coroutine polls the output directory every 300 ms. Until a matching output file appears,
 * it reports progress based on elapsed time. After that, it combines the output size with the
 * elapsed time. The monitor only reports values above the last one it sent, and starting a new
 * compression cancels the previous job.
 */
package com.im.lib.im.utils

import android.content.Context
import android.os.Build
import com.iceteck.silicompressorr.SiliCompressor
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoCompressor(
    private val context: Context,
    private val listener: CompressionListener
) : CoroutineScope by MainScope() {

    /**
     * Kept so that a later compress call or cancel can stop the running work.
     */
    private var compressionJob: Job? = null
    /**
     * Set once, when the output file is first seen, to twice the time taken to reach that point;
     * this treats that moment as halfway through.
     */
    private var totalEstimatedTime = 0L

    interface CompressionListener {
        fun onStart()
        fun onProgress(percent: Int)
        fun onSuccess(outputPath: String)
        fun onFailure(error: String)
    }

    fun compress(inputPath: String, outputDir: String) {
        compressionJob?.cancel()
        compressionJob = launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) {
                    listener.onStart()
                    listener.onProgress(0)
                }

                val videoStartTime = System.currentTimeMillis()
                val originalFileSize = File(inputPath).length()

                // A child of the compression coroutine, so cancelling that job, or cancelChildren
                // in the catch, stops the polling too.
                val monitorJob = launch {
                    var compressedFile: File? = null
                    var compressionStartTime = 0L
                    var estimateCalculated = false
                    var lastReportedProgress = 0

                    while (isActive) {
                        delay(300)

                        if (!estimateCalculated) {
                            compressedFile = findCompressedFile(outputDir)
                            if (compressedFile != null) {
                                compressionStartTime = System.currentTimeMillis()
                                val elapsed = compressionStartTime - videoStartTime
                                // Example: the file appears after 4000 ms, so the estimate is 8000
                                // ms and 4000 ms remain for the time half.
                                totalEstimatedTime = elapsed * 2
                                estimateCalculated = true
                            } else {
                                val elapsed = System.currentTimeMillis() - videoStartTime
                                val timeProgress = calculateFakeProgress(elapsed)
                                if (timeProgress > lastReportedProgress) {
                                    lastReportedProgress = timeProgress
                                    updateProgress(lastReportedProgress)
                                }
                            }
                        }

                        if (estimateCalculated && compressedFile != null) {
                            // Half from the output size relative to the input, half from the elapsed share of the estimate
                            val compressedSize = compressedFile.length()
                            val elapsed = System.currentTimeMillis() - compressionStartTime
                            // Example: an output half the input size gives a ratio of 0.5, which
                            // is 25 points.
                            val compressionRatio = compressedSize.toFloat() / originalFileSize
                            val sizeProgress = ((compressionRatio * 50).toInt())
                            // Divides by the remaining share of the estimate; 2000 ms into a
                            // remaining 4000 ms gives 0.5, which is 25 points.
                            val timeFactor = elapsed.toFloat() /
                                    (totalEstimatedTime - (compressionStartTime - videoStartTime))
                            val timeProgress = (timeFactor * 50).toInt().coerceIn(0, 50)

                            val combinedProgress = ((sizeProgress + timeProgress).coerceAtMost(100))

                            if (combinedProgress > lastReportedProgress) {
                                lastReportedProgress = combinedProgress
                                updateProgress(combinedProgress)
                            }
                        }
                    }
                }

                val result = SiliCompressor(context).compressVideo(
                        inputPath,
                        outputDir,
                        1080,
                        720,
                        2500_000
                )

                // The compress call returns only when it has finished, so the monitor is stopped
                // before the final 100 is sent.
                monitorJob.cancel()

                withContext(Dispatchers.Main) {
                    listener.onProgress(100)
                    listener.onSuccess(result)
                }

            } catch (e: Exception) {
                // Stops the monitor so that no progress follows the failure callback.
                coroutineContext.cancelChildren()
                withContext(Dispatchers.Main) {
                    listener.onFailure(e.message ?: "Unknown error")
                }
            }
        }
    }

    /**
     * Gives one point per 100 ms for the first 2 s (0 to 19), then one per 150 ms up to 5 s (20 to
     * 39), then a flat 40; for example, 3500 ms gives 20 + 10 = 30.
     */
    fun calculateFakeProgress(elapsed: Long): Int {
        return when {
            elapsed < 2000 -> (elapsed / 100).toInt()
            elapsed < 5000 -> 20 + ((elapsed - 2000) / 150).toInt()
            else -> 40.coerceAtMost(49)
        }
    }

    /**
     * Because the estimate is always twice the elapsed time, this returns 25 for any positive
     * elapsed time and 0 when none has passed.
     */
    private fun calculateTimeProgress(startTime: Long): Int {
        val elapsed = System.currentTimeMillis() - startTime
        val estimatedTotal = elapsed * 2
        return (50 * elapsed / maxOf(1L, estimatedTotal)).coerceAtMost(50L).toInt()
    }

    private suspend fun updateProgress(progress: Int) {
        withContext(Dispatchers.Main) {
            listener.onProgress(progress)
        }
    }

    fun findCompressedFile(outputDir: String): File? {
        // Returns null if the directory cannot be listed. Only files whose names start with
        // "compressed", whose extension is exactly mp4 or 3gp, and which are larger than 1 KB
        // count.
        val files = File(outputDir).listFiles { file ->
            file.name.startsWith("compressed") &&
                    Regex("mp4|3gp").matches(file.extension) &&
                    file.length() > 1024
        } ?: return null

        // Chooses the most recently modified match, so older outputs left in the directory are
        // skipped.
        return files.maxByOrNull { file ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Files.getLastModifiedTime(file.toPath()).toMillis()
            } else {
                file.lastModified()
            }
        }
    }

    /**
     * Also stops the monitor, since it is a child of this job.
     */
    fun cancel() {
        compressionJob?.cancel()
        compressionJob = null
    }
}
