/*
 * Turns bitmaps into files and gallery entries: it grabs a video frame near the start, snapshots a
 * View through its drawing cache, and stores images either through MediaStore or as a raw JPEG
 * under the external storage root. saveImageToGallery is the public switch between the two private
 * saveImageToGallery2 overloads. The MediaStore path inserts a pending row, streams PNG bytes into
 * it and then clears the pending flag. The older path writes the file directly and asks the media
 * scanner to index it. saveBitMapToFile decodes a drawable resource on the IO dispatcher and
 * overwrites one fixed file in app-internal storage.
 */
package com.velrivex.user.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateUtils
import android.view.View
import android.widget.Toast

import cc.shinichi.library.tool.ui.ToastUtil

import com.velrivex.user.R
import com.common.lib.manager.DataManager

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BitmapSaveUtils {
    //获取视频第一帧
    fun displayVideoThumb(videoFilePath: String?): Bitmap? {
        //获得媒体资源
        val mmr = MediaMetadataRetriever()
        var bitmap: Bitmap? = null
        // Only IllegalArgumentException is caught here, for example from a null or unusable path;
        // in that case the method returns null.
        try {
            //传入资源路径
            mmr.setDataSource(videoFilePath)
            //获取第一帧图片
            bitmap = mmr.getFrameAtTime(1)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } finally {
            //释放资源
            mmr.release()
        }
        return bitmap
    }

    /** 获取 View 的截图  */
    fun getBitmap(view: View): Bitmap {
        //启用 View 的绘制缓存
        view.isDrawingCacheEnabled = true
        //生成当前 View 的缓存图片
        view.buildDrawingCache()
        //允许当前窗口保存缓存信息，这样才可以正常截图，不然你截下来的各种是白板一块哦~~
        val bitmap =
            Bitmap.createBitmap(view.drawingCache)
        //创建画布
        val canvas = Canvas(bitmap)
        //绘画白色
        canvas.drawColor(Color.WHITE)
        //将 View 的内容绘制在 canvas 上
        view.draw(canvas)
        //释放资源
        view.destroyDrawingCache()
        //禁用 View 当前的缓存，因为如果不禁用，你第二次截图的时候会看到和你第一次截图一样的照片，除非你 View 内容和图片有所变化
        view.isDrawingCacheEnabled = false
        return bitmap
    }


    /**
     * 保存图片到指定文件夹、刷新系统相册
     *
     * @param context
     * @param image   bitmap
     * @param tipString   文字描述
     */
    fun saveImageToGallery(context: Context, image: Bitmap, tipString: String) {
        // The test is strictly greater than Q, so devices on Q itself (API 29) still take the
        // direct-file branch with the scanner broadcast.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // 高于 AndroidQ，通过 MediaStore 存储到相册，图库应用根据 [MediaStore.Images.Media.RELATIVE_PATH] 索引图片
            saveImageToGallery2(context, image, tipString)
        } else {
            // Passing true makes the file overload announce the new file and show the tip; the
            // path it returns is discarded here.
            saveImageToGallery2(context, image, true, tipString)
        }
    }


    /**
     * Writes the bitmap as a quality-70 JPEG into an "image" folder at the external storage root,
     * named from System.currentTimeMillis() plus ".jpg". Returns the absolute path, or an empty
     * string when writing fails.
     */
    private fun saveImageToGallery2(
        context: Context,
        bitmap: Bitmap?,
        isSendBroadcast: Boolean,
        tipString: String
    ): String {
        // A null bitmap only triggers a toast and execution continues; the !! inside the try then
        // throws, and the catch turns that into an empty-string result.
        if (bitmap == null) { //检查图片是否存在
            ToastUtil.getInstance()._short(
                context,
                context.getString(R.string.creating_qr_code)
            )
        }
        val file = File(
            Environment.getExternalStorageDirectory(),
            "image"
        ) //创建保存的文件夹
        // mkdir creates only this last folder and its result is not checked; a failure shows up
        // when the output stream is opened.
        if (!file.exists()) {
            file.mkdir()
        }
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val mFile = File(file, fileName)
        try {
            val outStream = FileOutputStream(mFile)
            bitmap!!.compress(
                Bitmap.CompressFormat.JPEG,
                70,
                outStream
            ) //70是压缩质量，100表示不压缩
            outStream.flush()
            outStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // An empty string marks failure, and in that case no broadcast or toast happens.
            return ""
        }
        //保存图片后发送广播通知更新数据库
        if (isSendBroadcast) { //发送广播更新图库
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri
                        .parse("file://" + mFile.absolutePath)
                )
            )
            Toast.makeText(context, tipString, Toast.LENGTH_SHORT).show()
        }
        return mFile.absolutePath
    }

    /**
     * Saves through MediaStore under a relative Pictures path and shows the tip only after the row
     * is complete. On an IOException it deletes the inserted row and shows nothing.
     */
    private fun saveImageToGallery2(
        context: Context,
        image: Bitmap,
        tipString: String
    ) {
        val now = System.currentTimeMillis()
        val sdf = SimpleDateFormat("yyyyMMdd-HHmmss")
        val date = sdf.format(Date(now))
        // Gives circle_head_yyyyMMdd-HHmmss.png, so two saves within the same second get the same
        // display name.
        val name = "circle_head_%s.png".format(date)

        val values = ContentValues().apply {
            put(
                MediaStore.Images.Media.DISPLAY_NAME,
                name
            )
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // MediaStore date columns hold seconds, hence the division of the millisecond clock by
            // 1000.
            put(MediaStore.Images.Media.DATE_ADDED, now / 1000)
            put(MediaStore.Images.Media.DATE_MODIFIED, now / 1000)
            // The expiry is one day ahead, so a pending row left behind by a crash is not kept
            // indefinitely; the expiry is cleared after a successful write.
            put(
                MediaStore.Images.Media.DATE_EXPIRES,
                (now + DateUtils.DAY_IN_MILLIS) / 1000
            )
            // IS_PENDING = 1 keeps the row hidden from other apps until the bytes are fully
            // written.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        // This requires the current user's info to be loaded; it sits outside the try, so a null
        // here propagates to the caller.
        val memberId = DataManager.getInstance().myInfo!!.memberId
        val resolver = context.contentResolver
        var uri: Uri? = null

        try {
            val albumFolderName = context.getString(R.string.app_name)
            // For example Pictures/<app name>/<memberId>, which places each member's images in its
            // own album folder.
            val albumImageFolderPath = Environment.DIRECTORY_PICTURES + "/" + albumFolderName + "/" + memberId//如：Pictures/应用名/用户ID
            values.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                albumImageFolderPath
            )
            // If insert returns null, the !! below throws a NullPointerException, which the
            // IOException catch does not handle.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // use closes the stream even when compress fails; PNG is lossless, so the quality
            // value 70 has no effect.
            resolver.openOutputStream(uri!!)!!.use {
                if (!image.compress(
                        Bitmap.CompressFormat.PNG,
                        70,
                        it
                    )
                ) throw IOException("Failed to compress")
            }
            // The values are cleared so that the update touches only the pending flag and the
            // expiry, not the columns set at insert.
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            values.putNull(MediaStore.Images.Media.DATE_EXPIRES)
            resolver.update(uri, values, null, null)
            Toast.makeText(context, tipString, Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            // This removes the half-written row so that no empty entry stays visible in the
            // gallery.
            uri?.let { orphanUri ->
                // Don't leave an orphan entry in the MediaStore
                resolver.delete(orphanUri, null)
            }
        }
    }

    /**
     * Runs on Dispatchers.IO and overwrites filesDir/default_image.png on every call. Returns true
     * after the PNG is written, or false on an IOException.
     */
    suspend fun saveBitMapToFile(
        context: Context,
        res: Int
    ): Boolean {
        return withContext(Dispatchers.IO) {
            val bitmap = BitmapFactory.decodeResource(context.resources, res)
            val file = File(context.filesDir, "default_image.png")
            try {
                val fileOutputStream = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
                true
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        }
    }
}
