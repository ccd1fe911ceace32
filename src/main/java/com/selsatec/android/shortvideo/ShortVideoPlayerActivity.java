/*
 * Full-screen player for a short video given either as a local file path or as a URL.
 * initDataFromIntent reads the type, source and save directory, and initViews builds the video
 * container, the buttons and both wrappers that refreshToView later uses. A file path is played at
 * once; a URL is downloaded first, with progress shown in the no-video panel, and the saved file
 * is played on success. The save button copies the local or downloaded file to public storage, or
 * else downloads a URL source straight into the public Movies directory. Failures replace the
 * video container with the panel showing an error icon and a hint.
 */
package com.selsatec.android.shortvideo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.selsatec.android.HttpFileDownloadHelper;
import com.selsatec.android.IntentFactory;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.framework.dto.DataFromServer;
import com.im.lib.im.R;
import com.im.lib.im.utils.FileConverUtil;
import com.im.lib.im.utils.HttpDownFileUtils;
import com.im.lib.im.utils.KitStorageUtils;
import com.sk.baselib.loadutils.OnFileDownListener;
import com.sk.baselib.utils.DialogHelper;

import java.io.File;
import java.util.ArrayList;

public class ShortVideoPlayerActivity extends DataLoadableActivity {
    private final static String TAG = ShortVideoPlayerActivity.class.getSimpleName();

    /**
     * Default type used until initDataFromIntent overwrites it.
     */
    protected int mVideoDataType = VideoDataType.FILE_PATH;
    protected String mVideoDataSrc = null;
    protected String mSavedDir = null;
    /**
     * Path actually handed to the player: equal to mVideoDataSrc for a file source, and the
     * download target's path for a URL source.
     */
    protected String mVideoFileSavedPath = null;

    private VideoPlayWrapper videoPlayWrapper = null;

    /**
     * NoVideoWrapper, in the same package, hides this container when it shows its panel;
     * playVideoFromFile makes it visible again.
     */
    protected ViewGroup layoutVideoView = null;
    protected NoVideoWrapper noVideoWrapper = null;

    protected Button btnClose = null;
    protected Button btnSave = null;

    @Override
    public void finish() {
        // Stops playback so the player does not keep running after the screen closes.
        videoPlayWrapper.stop();

        super.finish();
    }

    @Override
    protected void initDataFromIntent() {

        // The list is positional: index 0 holds the type as an Integer, 1 the source, 2 the save
        // directory; a different element type makes these casts throw ClassCastException.
        ArrayList data = IntentFactory.parseShortVideoPlayerActivityIntent(this.getIntent());

        this.mVideoDataType = (Integer) data.get(0);
        this.mVideoDataSrc = (String) data.get(1);
        this.mSavedDir = (String) data.get(2);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.setContentView(R.layout.common_short_video_player_activity);

        this.layoutVideoView = (ViewGroup) this.findViewById(R.id.common_short_video_player_ac_viewVideoFL);
        this.btnClose = (Button)this.findViewById(R.id.common_short_video_player_ac_closeBtn);
        this.btnSave = (Button)this.findViewById(R.id.btn_save);

        // The override only calls the superclass, so completion and playback errors are handled as
        // VideoPlayWrapper does by default.
        this.videoPlayWrapper = new VideoPlayWrapper(this) {
            @Override
            protected void playComplete(boolean errorIsHappened) {
                super.playComplete(errorIsHappened);
            }
        };

        this.noVideoWrapper = new NoVideoWrapper(this);
    }

    @Override
    protected void initListeners() {
        this.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
            public void onClick(View v) {
                    Log.e(TAG, mVideoDataSrc);
                    // The source is first tried as a local file; a URL source does not exist as a
                    // file and falls through to the else branch.
                    File file = new File(mVideoDataSrc);
                    if (file.exists()) {
                        boolean saved = KitStorageUtils.saveMediaToPublicDir(ShortVideoPlayerActivity.this,file,"video");
                        if (saved){
                            Toast.makeText(ShortVideoPlayerActivity.this,getString(R.string.video_saved_jv),Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // 网络视频尚未下载完成时，mVideoFileSavedPath 仍为 null
                        File savedFile = mVideoFileSavedPath == null ? null : new File(mVideoFileSavedPath);
                        // For example, a URL source already downloaded by refreshToView is saved
                        // from its downloaded copy, and the method returns here.
                        if (savedFile != null && savedFile.exists()) {
                            boolean saved = KitStorageUtils.saveMediaToPublicDir(ShortVideoPlayerActivity.this,savedFile,"video");
                            if (saved){
                                Toast.makeText(ShortVideoPlayerActivity.this,getString(R.string.video_saved_jv),Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }else {
                           // Only a source containing "http" is downloaded; a missing local file
                           // with no downloaded copy does nothing.
                           if(mVideoDataSrc.contains("http")){
                               downVideo(mVideoDataSrc);
                            }
                        }
                    }
                }
        });
    }

    public void downVideo(String url) {
        DialogHelper.dismissProgressDialog();
        // The listener receives the result as either a File or a Uri, depending on what the
        // download helper delivers.
        HttpDownFileUtils.getInstance().downFileFromServiceToPublicDir(url, this, Environment.DIRECTORY_MOVIES,new OnFileDownListener(){
            private File videoFile = null;
            private Uri videoUri = null;
            @Override
            public void onFileDownStatus(int statusCode, Object fileOrUri, int param0, long param1, long param2) {
                switch (statusCode){
                    // Only status code 1 is acted on; any other code falls through the switch with
                    // no effect.
                    case 1:
                        // The File or Uri is kept in the listener's own fields, so a later call
                        // that brings neither reuses the last one received.
                        if (fileOrUri instanceof File){
                            videoFile = (File) fileOrUri;
                            Log.e("TAG", "onFileDownStatus:  File"+videoFile.getPath() );
                        }else if (fileOrUri instanceof Uri){
                            videoUri = (Uri) fileOrUri;
                            Log.e("TAG", "onFileDownStatus:  Uri"+videoUri.getPath() );
                        }

                        String videoPath = "";
                        // A File takes priority; only when none was received is the Uri turned
                        // into a path through FileConverUtil.
                        if (videoFile == null){
                            videoPath = FileConverUtil.getPath(ShortVideoPlayerActivity.this,videoUri);
                        }else {
                            videoPath = videoFile.getPath();
                        }
                        Toast.makeText(ShortVideoPlayerActivity.this,getString(R.string.video_saved_jv),Toast.LENGTH_SHORT).show();
                        DialogHelper.dismissProgressDialog();
                        break;
                }
            }
        });
    }
    @Override
    protected void refreshToView(Object data) {
        // A null source shows the error hint before the switch runs.
        if (this.mVideoDataSrc == null)
            this.shitHintForException("参数错误，无法播放！");

        try {
            switch (this.mVideoDataType) {
                // A local file needs no download, so its path is played directly.
                case VideoDataType.FILE_PATH://直接是视频文件路径
                    this.mVideoFileSavedPath = mVideoDataSrc;
                    playVideoFromFile();
                    break;
                case VideoDataType.URL://来自网络
                    //先将视频从网上下载，再播放
                    new HttpFileDownloadHelper.DownloadAsyncRoot(ShortVideoPlayerActivity.this, mVideoDataSrc, mSavedDir) {
                        @Override
                        protected void onPreExecute() {
                            Log.d(TAG, "【查看视频界面】马上开始从网络加载视频" + mVideoDataSrc + "。。。。");

                            noVideoWrapper.setVisible(true, true).setIcon(R.drawable.null_pic)
                                    .setText("视频加载中 ...");
                        }

                        @Override
                        protected void onProgressUpdate(Integer... values) {
                            noVideoWrapper.setProgress(values[0]);
                        }

                        @Override
                        protected void onPostExecute_onSucess(String videoFilePath) {
                            Log.i(TAG, "【查看视频界面】从网络加载视频" + mVideoDataSrc + "成功完成！【OK】");
                            try {
                                //数据正常的话，就开始播放！

                                mVideoFileSavedPath = videoFilePath;
                                playVideoFromFile();

                            } catch (Exception e) {
                                Log.e(TAG, "【查看视频界面】从网络加载视频时失败：videoDataSrc=" + mVideoDataSrc + ", mSavedDir=" + mSavedDir + "：", e);
                                shitHintForException("视频已失效或被移除，载入失败");
                            }
                        }

                        @Override
                        protected void onPostExecute_onException(Exception e) {
                            Log.w(TAG, "【查看视频界面】从网络加载视频" + mVideoDataSrc + "发生了异常，原因：" + e.getMessage(), e);

                            shitHintForException("视频已失效或被移除，载入失败");
                        }
                    }.execute();
                    new VideoDownloadAsyncTask(this, mVideoDataSrc, mSavedDir).execute();
                    break;
            }
        } catch (OutOfMemoryError e) {
            Log.e(TAG, e.getMessage(), e);
            shitHintForException("内存不足，请重启程序后再试。");

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            shitHintForException("需要打开的视频数据不正确，请关闭后再试！");
        }
    }

    /**
     * 【注意】调本方法一定要注意，一定是可以读到本文件且完整的情况下哦
     *
     * @throws Exception
     */
    private void playVideoFromFile() throws Exception {
        // The container is shown explicitly because NoVideoWrapper.setVisible(false) hides only
        // its own panel.
        layoutVideoView.setVisibility(View.VISIBLE);
        noVideoWrapper.setVisible(false);

        // Exceptions from play propagate to the caller, which is refreshToView's catch or the
        // download success callback's catch.
        this.videoPlayWrapper.play(this.mVideoFileSavedPath);
    }

    protected void shitHintForException(String hint) {
        // Shows the panel without the progress bar; this also hides the video container, and the
        // error icon and the given hint are then set.
        this.noVideoWrapper.setVisible(true, false).setIcon(R.drawable.common_short_video_player_error_icon).setText(hint);
    }

    @Override
    protected DataFromServer queryData(String... extraDatas) {
        // Returns null, because this screen loads nothing through this hook; its data comes from
        // the intent and from downloads.
        return null;
    }

    /**
     * Being an inner class, it reaches the activity's fields and noVideoWrapper directly from its
     * callbacks.
     */
    private class VideoDownloadAsyncTask extends HttpFileDownloadHelper.DownloadAsyncRoot {

        public VideoDownloadAsyncTask(Context context, String videoSrc, String savedDir) {
            super(context, videoSrc, savedDir);
        }

        @Override
        protected void onPreExecute() {
            Log.d(TAG, "【查看视频界面】马上开始从网络加载视频" + mVideoDataSrc + "。。。。");

            noVideoWrapper.setVisible(true, true).setIcon(R.drawable.null_pic)
                    .setText("视频加载中 ...");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // The first value is taken as the progress and sent to the panel's progress bar.
            noVideoWrapper.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute_onSucess(String videoFilePath) {
            // The saved path is stored before playback, so the save button can later copy this
            // downloaded file.
            Log.i(TAG, "【查看视频界面】从网络加载视频" + mVideoDataSrc + "成功完成！【OK】");
            try {
                //数据正常的话，就开始播放！

                mVideoFileSavedPath = videoFilePath;
                playVideoFromFile();

            } catch (Exception e) {
                Log.e(TAG, "【查看视频界面】从网络加载视频时失败：videoDataSrc=" + mVideoDataSrc + ", mSavedDir=" + mSavedDir + "：", e);
                shitHintForException("视频已失效或被移除，载入失败");
            }
        }

        @Override
        protected void onPostExecute_onException(Exception e) {
            Log.w(TAG, "【查看视频界面】从网络加载视频" + mVideoDataSrc + "发生了异常，原因：" + e.getMessage(), e);

            // Any download failure gets the same hint, whatever the cause; the cause is written
            // only to the log.
            shitHintForException("视频已失效或被移除，载入失败");
        }
    }

    /**
     * Values for mVideoDataType, read from index 0 of the intent data; refreshToView handles only
     * these two, and any other value leaves the screen as it is.
     */
    public interface VideoDataType {
        public final static int FILE_PATH = 0;
        public final static int URL = 2;
    }
}
