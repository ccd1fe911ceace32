/*
 * Turns a recorded video into an outgoing short-video chat message and a compressed copy of the
 * video. videoCompressorAndSendVideo runs in one IO coroutine: it hashes the file, renames it with
 * SendShortVideoProcessor.renameUseMD5, saves a reduced first-frame thumbnail, stores an outgoing
 * message for a friend or group chat, and then hands the renamed file to VideoSendCompressor. The
 * caller learns the result only through the listener given to the constructor, which the
 * compressor's callbacks call. The class is its own CoroutineScope built from MainScope, so its
 * jobs run until that scope is cancelled.
 */
package com.im.lib.im.utils

import android.content.Context

import com.common.lib.utils.BitmapUtils
import com.common.lib.utils.LogUtil
import com.selsatec.android.BitmapHelper
import com.selsatec.android.ToolKits
import com.renvovan.rainbowchat.Const
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta
import com.renvovan.rainbowchat.logic.chat_root.model.Message
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.SendShortVideoProcessor
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceHelper

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.x52im.mobileimsdk.server.protocal.Protocal

class SendVideoComProcessor(
    private val context: Context,
    val listener: SendVideoComProcessorListener
) : CoroutineScope by MainScope() {

    /**
     * 压缩并发送视频
     */
    fun videoCompressorAndSendVideo(
        context: Context,
        originalPath: String,
        originalDuration: String,
        usedFor: String,
        toId: String
    ) {
        // Dispatchers.IO overrides MainScope's main dispatcher, so hashing, frame extraction and
        // file writes run off the UI thread.
        launch(Dispatchers.IO) {
            //1、查询md5
            val videoMd5 = ToolKits.getFileMD5(originalPath)
            //2、查询第一祯
            val videoFPBitmap = ToolKits.getFirstFrameForVideo(originalPath)
            //重命名
            val mTempVideoFile = File(originalPath)
            // A non-numeric originalDuration makes toLong throw here, before anything is saved.
            // Every later step uses the renamed file, not originalPath.
            val mFile = SendShortVideoProcessor.renameUseMD5(
                mTempVideoFile, videoMd5, originalDuration.toLong()
            ) ?: return@launch // the rename failed: nothing can be sent
            // If no first frame can be read, or the preview cannot be reduced or saved, the
            // coroutine ends without calling the listener and no message is stored.
            if (videoFPBitmap != null) {//获取到第一祯数据
                //压缩一次
                val previewBitmap = BitmapHelper.decreaseBitmapSize(videoFPBitmap, 0.6f, true)
                val newFileName = mFile!!.name
                val filePath: String = mFile.absolutePath
                //保存一次图片
                if (previewBitmap != null) {
                    //保存图片
                    val bitmapfileNameSaving = ReceivedShortVideoHelper
                        .constructShortVideoThumbName_localSaved(newFileName)
                    // The thumbnail name comes from the renamed video's name and sits in the
                    // received-short-video preview directory. The width and height lookup below
                    // builds this same path again.
                    val f = File(
                        ReceivedShortVideoHelper.getReceivedShortVideoPreviewSavedDirHasSlash()
                                + bitmapfileNameSaving
                    )
                    // Creates the preview directory on first use, so the thumbnail save has a
                    // directory to write into.
                    if (!f.parentFile.exists()) {
                        f.parentFile.mkdirs()
                    }
                    //保存图片
                    val saveBitmap = BitmapHelper.saveBitmapToFile(
                        previewBitmap, 75, f
                    )
                    withContext(Dispatchers.IO) {
                        if (saveBitmap) {
                            //计算数据信息
                            val fileSizeInByte = mFile.length()
                            // Each send gets a new fingerprint. The group branch also stores it as
                            // the message's parent fingerprint.
                            val fingerPrintOfShortVideo = Protocal.genFingerPrint()
                            val fileMeta = FileMeta(
                                newFileName, videoMd5, fileSizeInByte, filePath
                            )
                            val videoFP =
                                ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(
                                    newFileName
                                )
                            // The duration comes from the renamed file's name, not from
                            // originalDuration.
                            fileMeta.duration = SendVoiceHelper.getDurationFromVoiceFileName(newFileName)
                            // Reads the size of the thumbnail just saved. Element 0 is the width
                            // and element 1 the height, and an unreadable file gives 0 by 0.
                            var whArray: IntArray? = BitmapUtils.getInstance().getBitmapHeight(
                                ReceivedShortVideoHelper.getReceivedShortVideoPreviewSavedDirHasSlash() + videoFP
                            )
                            if (whArray == null) {
                                whArray = intArrayOf(0, 0)
                            }
                            fileMeta.width = whArray[0]
                            fileMeta.height = whArray[1]
                            var message: Message? = null
                            // Only the friend and group chat types store a message. Any other
                            // usedFor leaves message null, so even a successful compression is
                            // reported through onFailure.
                            if (Const.`CHAT_TYPE_FREIDN$CHAT` == usedFor) {
                                message = ChatDataHelper.addChatMessageData_outgoing(
                                    context, toId, MessageExt.createChatMsgEntity_OUTGO_SHORTVIDEO(
                                        fileMeta, fingerPrintOfShortVideo
                                    )
                                )
                            } else if (Const.`CHAT_TYPE_GROUP$CHAT` == usedFor) {
                                message = GChatDataHelper.addChatMessageData_outgoing(
                                    context, toId, MessageExt.createChatMsgEntity_OUTGO_SHORTVIDEO(
                                        fileMeta, fingerPrintOfShortVideo
                                    )
                                )
                                message.fingerPrintOfParent = fingerPrintOfShortVideo
                            }
                            /**
                             * 短视频开始压缩
                             */
                            val config = VideoSendCompressor.CompressConfig(
                                720, 1800 * 1000
                            )
                            // When there is no external files directory, the output path is an
                            // empty string, and that string is passed to the compressor as it is.
                            val outputPath = context.getExternalFilesDir(null)?.path ?: ""
                            // The message is already stored before compression starts, and nothing
                            // here removes it if compression fails.
                            VideoSendCompressor.compress(
                                context, filePath, outputPath, config, object : VideoSendCompressor.CompressListener {
                                    //初始化压缩视频状态
                                    override fun onStart() {
                                        LogUtil.LogE("开始 onStart")
                                    }

                                    //压缩成功
                                    override fun onSuccess(outputPath: String) {
                                        LogUtil.LogE("SendShortVideoHelper $outputPath ${f.name} $newFileName")
                                        if (message != null) {
                                            // Points the file metadata at the compressed copy, so
                                            // the listener receives that path instead of the
                                            // renamed original.
                                            fileMeta.filePath = outputPath
                                            listener.onSuccess(outputPath, message, fileMeta, videoMd5)
                                        } else {
                                            listener.onFailure("失败")
                                        }
                                    }

                                    //失败原因
                                    override fun onFailure(errorMessage: String) {
                                        LogUtil.LogE("onFailure $errorMessage")
                                        listener.onFailure(errorMessage)
                                    }

                                    // Progress is dropped, so callers get no percentage updates.
                                    override fun onProgress(percent: Int) {
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * onSuccess gets the compressed file path, the stored outgoing message, its metadata with
     * filePath already set to that path, and the video's MD5.
     */
    interface SendVideoComProcessorListener {
        fun onStart()
        fun onSuccess(outputPath: String, message: Message, fileMeta: FileMeta, fileMD5: String)
        fun onFailure(error: String?)
    }
}
