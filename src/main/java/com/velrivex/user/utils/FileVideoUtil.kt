/*
 * Builds filesystem locations for media: a named directory under the external or internal cache,
 * and randomly named image, audio or video file paths inside directories held by
 * MyApplicationUtils. The public MEDIA_TYPE_* codes go into getOutputMediaFileUri, which passes
 * through getOutputMediaFile and getRandomImageFilePath to reach getPublicFilePath. That last
 * method uses its own private TYPE_* codes; images share the value 1 with MEDIA_TYPE_IMAGE, but
 * video is 3 there and 2 in the public set.
 */
package com.velrivex.user.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.TextUtils

import com.im.lib.im.MyApplicationUtils

import java.io.File
import java.util.UUID

object FileVideoUtil {

    const val MEDIA_TYPE_IMAGE = 1
    const val MEDIA_TYPE_VIDEO = 2

    fun getTrimmedVideoDir(context: Context, dirName: String): String {

        var videoDir: String? = null
        // The external cache is used only while external storage is mounted; the result of mkdirs
        // is ignored, so the path is returned even if creating the folder failed.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            videoDir = context.externalCacheDir.toString() + File.separator + dirName
        } else {
            videoDir = context.cacheDir.toString() + File.separator + dirName
        }
        val file = File(videoDir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return videoDir
    }

    /**
     * Create a file Uri for saving an image or video
     */
    fun getOutputMediaFileUri(context: Context?, type: Int): Uri? {
        val file = getOutputMediaFile(context!!, type)
        return if (file != null) Uri.fromFile(file)
            else null
    }


    private fun getPublicFilePath(type: Int): String? {
        var mediaStorageDir: String? = null
        var suffix = ""
        // An unrecognised type leaves the directory null, and the method then returns null.
        when (type) {
            TYPE_IMAGE -> {
                mediaStorageDir = MyApplicationUtils.mPicturesDir
                suffix = ".jpg";
            }
            TYPE_ADUIO -> {
                mediaStorageDir = MyApplicationUtils.mAppDir
                suffix = ".mp3";
            }
            TYPE_VIDEO -> {
                mediaStorageDir = MyApplicationUtils.mVideosDir
                suffix = ".mp4";
            }
        }
        if (null == mediaStorageDir) {
            return null
        }
        val mediaStorage = File(mediaStorageDir)
        // Create the storage directory if it does not exist
        if (!mediaStorage.exists()) {
            if (!mediaStorage.mkdirs()) {
                // Returning null when the folder cannot be created lets callers avoid writing into
                // a missing directory.
                return null
            }
        }
        // The name is the UUID with its dashes removed, 32 hex characters, plus the suffix, giving
        // <dir>/<32 hex>.jpg.
        return mediaStorageDir + File.separator + UUID.randomUUID().toString()
            .replace("-", "") + suffix
    }


    fun getRandomImageFilePath(): String {
        // MEDIA_TYPE_IMAGE equals the private TYPE_IMAGE (both 1), so this selects the pictures
        // directory; the !! throws if that directory is null or cannot be created.
        return getPublicFilePath(FileVideoUtil.MEDIA_TYPE_IMAGE)!!
    }

    /**
     * Create a File for saving an image or video
     */
    private fun getOutputMediaFile(context: Context, type: Int): File? {
        // Create a media file name
        var mediaFilePath: String? = null
        when (type) {
            MEDIA_TYPE_IMAGE -> {
                mediaFilePath = FileVideoUtil.getRandomImageFilePath()
            }
            // MEDIA_TYPE_VIDEO leaves the path null, so the isEmpty check below returns null, the
            // same result as any other code.
            MEDIA_TYPE_VIDEO -> {
            }
            else -> return null
        }
        return if (!TextUtils.isEmpty(mediaFilePath)) File(mediaFilePath) else null
    }

    private const val TYPE_VIDEO = 3
    private const val TYPE_IMAGE = 1
    private const val TYPE_ADUIO = 2


}
