/*
 * Scratch screen for manual trials. It holds a video compressor whose listener sends results to
 * toasts and progress to the log. It also switches the status bar to light text and wires a button
 * with an empty handler. The loading hooks and the observer are no-ops.
 */
package com.velrivex.user

import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.Composable
import com.velrivex.user.circle.viewmodel.CircleHeadViewModel
import com.velrivex.user.databinding.ActivityCircleTestBinding
import com.common.lib.log.LogUtils
import com.common.lib.utils.LogUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.im.lib.im.bean.GroupMemberChoose
import com.im.lib.im.utils.VideoCompressor
import java.text.SimpleDateFormat
import java.util.Date

class TestActivity : BaseCircleHeadLoginActivity<CircleHeadViewModel, ActivityCircleTestBinding>() {

    /**
     * Created together with the activity instance. Success toasts the output path, failure toasts
     * the error text, and progress percentages only go to the log.
     */
    val compressor = VideoCompressor(this, object : VideoCompressor.CompressionListener {
        override fun onStart() {
        }

        override fun onSuccess(outputPath: String) {
            LogUtil.LogE("onSuccess ")
            Toast.makeText(this@TestActivity, "压缩完成：$outputPath", Toast.LENGTH_SHORT).show()
        }

        override fun onFailure(error: String) {
            Toast.makeText(this@TestActivity, "压缩失败：$error", Toast.LENGTH_SHORT).show()
        }

        override fun onProgress(percent: Int) {
            LogUtil.LogE("压缩进度 $percent")
        }
    })


    /** The base class registers every screen on EventBus, which needs one subscriber method. */
    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Overrides the dark text set by the base onCreate, so this screen shows light status-bar
        // text.
        ImmersionBar.with(this).statusBarDarkFont(false) // 状态栏文字颜色是否为深色
                .fitsSystemWindows(false)
                .init()

    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewBind.btnselect.setOnClickListener {
        }
    }

    @Composable
    fun test2() {
        val choose = GroupMemberChoose()
        choose.quote = "111"
        LogUtils.i("test", Gson().toJson(choose))
    }

    private fun getTempVideoName(): String {
        // Names follow shortvideo_yyyyMMdd_HHmmss.mp4 in the default time zone, so two calls
        // within the same second produce the same name.
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")
        val timeStamp = sdf.format(Date())
        var videoFileName = "shortvideo_$timeStamp"
        return "$videoFileName.mp4"
    }

    override fun createObserver() {
    }

    override fun dismissLoading() {
    }

    override fun showLoading(message: String) {
    }

}
