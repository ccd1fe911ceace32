/*
 * Compresses a video for sending. It reads the video's width, height and rotation metadata, scales
 * it so the longer edge fits a configured limit while keeping the aspect ratio, and passes that
 * size and a bitrate to SiliCompressor. compress runs these steps in a fixed order inside a
 * coroutine: read the size, swap for rotation, compute the target, then compress on the IO
 * dispatcher. Results and errors reach the caller only through the listener, and the returned Job
 * lets the caller cancel.
 */
package com.im.lib.im.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import com.iceteck.silicompressorr.SiliCompressor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.round as rint

object VideoSendCompressor {

    /**
     * 压缩配置
     */
    data class CompressConfig(
        val maxEdge: Int = 720,           // 最大边长
        val bitrate: Int = 2500000        // 码率
    )


    /**
     * 压缩回调
     */
    interface CompressListener {
        fun onStart()
        fun onProgress(percent: Int)
        fun onSuccess(outputPath: String)
        fun onFailure(error: String)
    }


    /**
     * 核心压缩方法
     *
     * @param context 上下文
     * @param sourcePath 原视频路径
     * @param destDir 输出目录
     * @param config 压缩配置
     * @param listener 回调接口
     * @return Job 用于取消任务
     */
    fun compress(
        context: Context,
        sourcePath: String,
        destDir: String,
        config: CompressConfig = CompressConfig(),
        listener: CompressListener
    ): Job {
        // Each call creates its own scope, so the returned Job is the only handle for cancelling
        // the work.
        return CoroutineScope(Dispatchers.Default).launch {
            try {
                listener.onStart()

                // 1. 提取原视频尺寸
                val (originWidth, originHeight) = getVideoDimensions(sourcePath)

                // 2. 处理旋转角度
                val (adjustedWidth, adjustedHeight) = handleRotation(sourcePath, originWidth, originHeight)

                // 3. 计算目标分辨率
                val (targetWidth, targetHeight) = calculateTargetDimensions(
                    adjustedWidth, adjustedHeight, config.maxEdge
                )

                // 4. 压缩视频（IO线程）
                val result = withContext(Dispatchers.IO) {
                    val compressor = SiliCompressor(context)
                    // The path returned by the compressor becomes the value given to onSuccess.
                    compressor.compressVideo(sourcePath, destDir, targetWidth, targetHeight, config.bitrate)
                }

                listener.onSuccess(result)

            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends instead of reporting onFailure;
                // this catch must stay above the Exception catch, because CancellationException is
                // a subclass of Exception.
                throw e
            } catch (e: Exception) {
                // Any other failure becomes a message, and a null message falls back to the
                // default text.
                listener.onFailure(e.message ?: "压缩失败")
            }
        }
    }

    /**
     * 获取视频尺寸
     */
    private fun getVideoDimensions(path: String): Pair<Int, Int> {
        return try {
            MediaMetadataRetriever().run {
                try {
                    setDataSource(path)
                    // A missing key gives 0, and a non-numeric value throws, so the outer catch
                    // returns 0 to 0.
                    val width = extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                    )?.toInt() ?: 0
                    val height = extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                    )?.toInt() ?: 0
                    width to height
                } finally {
                    // Releasing in finally frees the retriever even when setDataSource or parsing
                    // throws.
                    release()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0 to 0
        }
    }

    /**
     * 处理视频旋转角度
     */
    private fun handleRotation(path: String, width: Int, height: Int): Pair<Int, Int> {
        return try {
            MediaMetadataRetriever().run {
                try {
                    setDataSource(path)
                    // A rotation of 90 or 270 means the frame is shown sideways, so width and
                    // height are swapped; for example, a stored 1920x1080 with rotation 90 becomes
                    // 1080x1920. Any other value, including 180, keeps the original order.
                    val rotation = extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
                    )?.toInt() ?: 0

                    // 根据旋转角度调整宽高
                    if (rotation == 90 || rotation == 270) {
                        height to width
                    } else {
                        width to height
                    }
                } finally {
                    release()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If reading fails, the size that was passed in is kept unchanged.
            width to height
        }
    }

    /**
     * 计算目标分辨率（核心算法）
     *
     * 核心逻辑：
     * 1. 保证长边不超过 maxEdge
     * 2. 根据原视频比例计算短边
     * 3. 计算出的边不超过 maxEdge
     * 4. 宽高强制为偶数
     */
    private fun calculateTargetDimensions(
        originalWidth: Int,
        originalHeight: Int,
        maxEdge: Int
    ): Pair<Int, Int> {
        // A zero side, as returned after a failed metadata read, gives 0 to 0 and also avoids
        // dividing by a zero height.
        if (originalWidth == 0 || originalHeight == 0) return 0 to 0

        val ratio = originalWidth / originalHeight.toFloat()

        // For a portrait 1080x1920 with maxEdge 720, the ratio is 0.5625, h is 720, and w is
        // round(405.0) = 405, which makeEven lowers to 404, giving 404x720. minOf never enlarges
        // smaller videos, and a square video takes the width branch.
        val (width, height) = when {
            // 竖屏：高度作为基准
            originalHeight > originalWidth -> {
                val h = minOf(originalHeight, maxEdge)
                val w = rint(h * ratio).toInt().coerceAtMost(maxEdge)
                w to h
            }
            // 横屏：宽度作为基准
            else -> {
                val w = minOf(originalWidth, maxEdge)
                // For a landscape 1920x1080, w is 720 and h is round(720 / 1.7778) = 405, which
                // becomes 404 after evening.
                val h = rint(w / ratio).toInt().coerceAtMost(maxEdge)
                w to h
            }
        }
        // 确保宽高都是偶数
        return makeEven(width) to makeEven(height)
    }

    /**
     * 强制偶数
     */
    private fun makeEven(value: Int): Int = if (value % 2 != 0) value - 1 else value

}
