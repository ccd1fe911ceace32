/*
 * Computes a file's MD5 digest off the main thread and reports the lowercase hex result, or an
 * error message, to a callback on the main dispatcher. calculateMD5 launches a coroutine in an IO
 * scope whose SupervisorJob keeps one failed job from cancelling the others. That coroutine runs
 * the blocking getFileMD5, which streams the file into MessageDigest and passes the digest to
 * bytesToHex. cancelAll cancels pending jobs but leaves the scope usable.
 */
package com.common.lib.utils

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileMD5Calculator {

    // 回调接口
    interface Callback {
        fun onMD5Calculated(md5: String)
        fun onError(error: String)
    }

    // 使用 CoroutineScope 管理协程
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // 计算文件的 MD5 值
    fun calculateMD5(filePath: String, callback: Callback) {
        coroutineScope.launch {
            try {
                val md5 = getFileMD5(filePath)
                withContext(Dispatchers.Main) {
                    callback.onMD5Calculated(md5)
                }
            } catch (e: NoSuchAlgorithmException) {
                withContext(Dispatchers.Main) {
                    callback.onError("MD5 algorithm not found")
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    callback.onError(e.message ?: "Error calculating MD5")
                }
            }
        }
    }

    // 清除所有协程
    fun cancelAll() {
        coroutineScope.coroutineContext.cancelChildren()
    }

    // 计算文件的 MD5 值（阻塞式）
    private fun getFileMD5(filePath: String): String {
        // If the platform lacks MD5, this throws NoSuchAlgorithmException, which calculateMD5
        // reports with a fixed message.
        val digest = MessageDigest.getInstance("MD5")  // 创建 MD5 计算器
        val file = File(filePath)
        // `use` closes the stream even when a read throws.
        FileInputStream(file).use { inputStream ->
            val buffer = ByteArray(1024)
            var bytesRead: Int

            // 读取文件并更新 MD5 值
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }
        }

        // 获取 MD5 字节数组
        val md5Bytes = digest.digest()

        // 将 MD5 字节数组转换为十六进制字符串
        return bytesToHex(md5Bytes)
    }

    // 将字节数组转换为十六进制字符串
    private fun bytesToHex(bytes: ByteArray): String {
        val hexString = StringBuilder()
        for (byte in bytes) {
            // %02x prints a negative byte as its unsigned value, so -1 becomes "ff" and 16 bytes
            // give 32 characters.
            hexString.append(String.format("%02x", byte))
        }
        return hexString.toString()
    }
}
