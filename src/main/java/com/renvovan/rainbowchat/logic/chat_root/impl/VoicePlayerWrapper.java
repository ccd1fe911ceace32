/*
 * Plays the voice message that a subclass has marked as current in a chat list. It uses the local
 * file when one exists under the voice save directory, and otherwise downloads the file first.
 * Subclasses store the current Message through the two abstract accessors. This class sets that
 * message after a download, clears it when playback stops, completes or errors or when a download
 * fails, and refreshes the whole list adapter so rows redraw. Playback goes through the shared
 * AudioPlayManager, while a VoicePlayerEx is also created, watched for completion and stopped in
 * stopVoice. The current message has to be set before playVoice is called, because playVoice takes
 * the file name from it and does nothing when it is null.
 */
package com.renvovan.rainbowchat.logic.chat_root.impl;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.selsatec.android.HttpFileDownloadHelper;
import com.selsatec.android.VoicePlayer;
import com.selsatec.android.widget.WidgetUtils;
import com.im.lib.im.R;
import com.im.lib.im.audio.manager.AudioPlayManager;
import com.im.lib.im.audio.manager.IAudioPlayListener;
import com.renvovan.rainbowchat.logic.chat_root.AbstractChattingListAdapter;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.renvovan.rainbowchat.utils.VoicePlayerEx;

import java.io.File;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

public abstract class VoicePlayerWrapper {
    private static String TAG = VoicePlayerWrapper.class.getSimpleName();

    /** 上下文引用 */
    private Activity context = null;

    /** 列表UI的adater引用 */
    private AbstractChattingListAdapter theChattingListAdater = null;

    // 构造方法
    public VoicePlayerWrapper(Activity context, AbstractChattingListAdapter theChattingListAdater) {
        this.context = context;
        this.theChattingListAdater = theChattingListAdater;

        // 创建 VoicePlayer 实例
        this.voicePlayer = new VoicePlayerEx(context, true);
        // 开启播放语音监听
        voicePlayer.setOnCompletionObserver(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                // When the VoicePlayerEx reports completion, the current message is cleared and
                // the whole list is refreshed so the row drops its playing look.
                clearPlayingStatus(true);
            }
        });
    }

    /** 消息实体语音播放器 */
    private VoicePlayer voicePlayer = null;

    /**
     * 释放内部语音播放器的占用资源。<br>
     * 本方法建议在页面的onDestroy时调用。
     */
    public void release() {
        // Releases only the VoicePlayerEx; audio started through AudioPlayManager is stopped by
        // stopVoice instead.
        this.voicePlayer.release();
    }

    /**
     * Answers from the VoicePlayerEx state, not from AudioPlayManager, which onPlayVoice uses.
     */
    public boolean isPlay() {
        if (voicePlayer != null) {
            return this.voicePlayer.isPlay();
        }
        return false;
    }

    /** @return true表示当前正在处理中(播放中或下载中) */
    public boolean isEntityVoicePlaying(Message entity) {
        // Compares by reference, so an equal but distinct Message instance gives false, and with
        // no current message the answer is false for any argument.
        return getCurrentVoicePlayingCME() != null && getCurrentVoicePlayingCME() == entity;
    }

    public void clearPlayingStatus(boolean needRefreshAdapter) {
        // Clearing is done by storing null as the current message through the same path as setting
        // one.
        setPlayingStatus(null, needRefreshAdapter);
    }

    /**
     * The list is refreshed only when asked; download callbacks pass false and then refresh
     * themselves after also updating the download status, which avoids a second refresh.
     */
    public void setPlayingStatus(Message entity, boolean needRefreshAdapter) {
        setCurrentVoicePlayingCME(entity);
        if (needRefreshAdapter)
            theChattingListAdater.notifyDataSetChangedNotSelectLastLine();
    }

    /**
     * 播放当前语音消息.<br>
     * <p>
     * 注意：播放逻辑中包含方便内容会调用UI刷新，所以本方法调用时请务必
     * 在主界面(如Activity的onResume方法及以后生命周期方法)中调用，否则
     * 会抛出：<code>android.view.ViewRoot$CalledFromWrongThreadException
     * : Only the original thread that created a view hierarchy can touch its views.
     * </code>异常。
     *
     * @param entity 消息内容实体
     * @param isOriginal 本参数的具体值参见{@link SendVoiceHelper#getVoiceDownloadURL(android.content.Context, String, boolean)}
     * @return true表示本次播放操作立即成功，否则表示还需进行文件下载后方可播放
     * @see #release()
     */
    public boolean playVoice(final Message entity, boolean isOriginal) {
        // Stays false unless the local file existed and onPlayVoice returned without throwing;
        // every download branch returns false at once, and its outcome arrives later through the
        // download callbacks.
        boolean access = false;

        // With no current message nothing is played or downloaded and the method returns false.
        final Message cme = getCurrentVoicePlayingCME();

        if (cme != null) {
            // The file name comes from the current message's text, not from entity; entity is used
            // only for its direction and its download status.
            final String voiceFileName = getCurrentVoicePlayingCME().getText();

            // A name whose canonical path falls outside the save directory, such as "../x.amr",
            // skips both playback and download, so the result is false.
            if (voiceFileName != null && isInsideDir(SendVoiceHelper.getSendVoiceSavedDirHasSlash(context), voiceFileName)) {
                String voiceFilePath = SendVoiceHelper.getSendVoiceSavedDirHasSlash(context) + voiceFileName;

                File f = new File(voiceFilePath);
                // 文件已存在（首次下载后或发送语音成功的文件），直接开始播放
                if (f.exists()) {
                    try {
                        // 开始播放语音
                        Log.e("tests", voiceFilePath + " voiceFilePath");
                        // Only an exception thrown while starting playback reaches the catch
                        // below; later playback errors arrive through the listener in onPlayVoice.
                        onPlayVoice(voiceFilePath);

                        access = true;
                    } catch (Exception e) {
                        // 出现异常后只能提示声音播放失败
                        WidgetUtils.showToast(context, context.getString(R.string.chat_playvoice_play_faild), WidgetUtils.ToastType.WARN);

                        access = false;
                    }
                }
                // 文件不存在
                else {
                    // 发送出去的消息：本地文件不存在，从服务器下载后再播放
                    if (entity.isOutgoing()) {

                        // 从网络下载文件后播放
                        new HttpFileDownloadHelper.DownloadAsyncRoot(context, SendVoiceHelper.getVoiceDownloadURL(context, voiceFileName, isOriginal), SendVoiceHelper.getSendVoiceSavedDir(context)) {
                            // Download status 1 is set and shown before the transfer starts so the
                            // row can display its progress bar.
                            @Override
                            protected void onPreExecute() {
                                // 通知更新加载进度条
                                entity.getDownloadStatus().setStatus(1);
                                theChattingListAdater.notifyDataSetChangedNotSelectLastLine();
                            }

                            @Override
                            protected void onProgressUpdate(Integer... progress) {
                                // 通知更新加载进度条
                                entity.getDownloadStatus().setProgress(progress[0]);
                                theChattingListAdater.notifyDataSetChangedNotSelectLastLine();
                            }

                            @Override
                            protected void onPostExecute_onSucess(String httpResponseContent) {
                                // 下载成功
                                try {
                                    onPlayVoice(httpResponseContent);
                                    // The entity becomes current only after playback starts, and
                                    // without a refresh, because the refresh a few lines later
                                    // covers both changes.
                                    setPlayingStatus(entity, false);

                                    // 通知更新加载进度条
                                    entity.getDownloadStatus().setStatus(2);
                                    theChattingListAdater.notifyDataSetChangedNotSelectLastLine();

                                } catch (Exception e) {
                                    WidgetUtils.showToast(context, context.getString(R.string.chat_playvoice_play_faild3), WidgetUtils.ToastType.WARN);
                                    // If playback cannot start after the download, the current
                                    // message is cleared and the list is refreshed.
                                    clearPlayingStatus(true);
                                }
                            }

                            @Override
                            protected void onPostExecute_onException(Exception e) {
                                // 下载失败
                                WidgetUtils.showToast(context, context.getString(R.string.chat_playvoice_play_faild4), WidgetUtils.ToastType.WARN);

                                // 通知更新加载进度条
                                entity.getDownloadStatus().setStatus(3);
                                // Status 3 marks the failed download before the current message is
                                // cleared and the row is redrawn.
                                clearPlayingStatus(true);
                            }
                        }.execute();

                        // False means playback now waits on the asynchronous download.
                        access = false;
                    }
                    // 接收到的消息：本地文件不存在，从服务器下载后再播放
                    else {
                        // 从网络下载文件后播放
                        new HttpFileDownloadHelper.DownloadAsyncRoot(context, SendVoiceHelper.getVoiceDownloadURL(context, voiceFileName, isOriginal), SendVoiceHelper.getSendVoiceSavedDir(context)) {
                            // Incoming messages use the same download, progress and playback steps
                            // as the outgoing branch above.
                            @Override
                            protected void onPreExecute() {
                                // 通知更新加载进度条
                                entity.getDownloadStatus().setStatus(1);
                                theChattingListAdater.notifyDataSetChangedNotSelectLastLine();
                            }

                            @Override
                            protected void onProgressUpdate(Integer... progress) {
                                // 通知更新加载进度条
                                entity.getDownloadStatus().setProgress(progress[0]);
                                theChattingListAdater.notifyDataSetChangedNotSelectLastLine();
                            }

                            @Override
                            protected void onPostExecute_onSucess(String httpResponseContent) {
                                // 下载成功
                                try {

                                    onPlayVoice(httpResponseContent);

                                    setPlayingStatus(entity, false);
                                    // 通知更新加载进度条
                                    entity.getDownloadStatus().setStatus(2);
                                    theChattingListAdater.notifyDataSetChangedNotSelectLastLine();

                                } catch (Exception e) {
                                    WidgetUtils.showToast(context, context.getString(R.string.chat_playvoice_play_faild3), WidgetUtils.ToastType.WARN);
                                    clearPlayingStatus(true);
                                }
                            }

                            @Override
                            protected void onPostExecute_onException(Exception e) {
                                // 下载失败
                                WidgetUtils.showToast(context, context.getString(R.string.chat_playvoice_play_faild4), WidgetUtils.ToastType.WARN);

                                // 通知更新加载进度条
                                entity.getDownloadStatus().setStatus(3);
                                clearPlayingStatus(true);
                            }
                        }.execute();

                        access = false;
                    }
                }
            }
        }
        return access;
    }

    /**
     * Canonicalizes both the directory and the joined path, resolving "." and "..", then walks the
     * target's parents looking for the directory. For example, with the directory "/data/voice/",
     * the name "a.amr" has the parent /data/voice and gives true, while "../x.amr" resolves to
     * /data/x.amr, whose parents /data and / never match, so it gives false. An IOException also
     * gives false.
     */
    private static boolean isInsideDir(String dirHasSlash, String fileName) {
        try {
            File base = new File(dirHasSlash).getCanonicalFile();
            File target = new File(dirHasSlash + fileName).getCanonicalFile();
            for (File p = target.getParentFile(); p != null; p = p.getParentFile()) {
                if (p.equals(base))
                    return true;
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    public void onPlayVoice(String voicePath) {
        // The path is parsed as a Uri; stop, complete and error each clear the current message
        // with a full refresh, while start only logs.
        AudioPlayManager.getInstance().startPlay(context, Uri.parse(voicePath), new IAudioPlayListener() {
            @Override
            public void onStart(Uri uri) {
                Log.e("tests", uri.getPath() + " onStart");
            }

            @Override
            public void onStop(Uri uri) {
                Log.e("tests", uri.getPath() + " onStop");
                clearPlayingStatus(true);
            }

            @Override
            public void onComplete(Uri uri) {
                Log.e("tests", " onComplete");
                clearPlayingStatus(true);
            }

            @Override
            public void onError() {
                Log.e("tests", " onComplete");
                clearPlayingStatus(true);
            }
        });
    }

    /**
     * 立即停止语音播放。
     */
    public void stopVoice() {
        // Status is cleared before stopping, so the list redraws even if a player throws;
        // exceptions from either player are logged, not rethrown.
        clearPlayingStatus(true);

        try{
            this.voicePlayer.stop();
            AudioPlayManager.getInstance().stopPlay();
        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }

    /**
     * 获取当前要处理的Message对象引用，可能为发送语音消息，也可能
     * 是接受到的语音消息。本引用在播放时配置为非null，否则播放完成时或语
     * 音播放失败或语音下载失败时均应设为null对待。
     *
     * @return 当前要正在播放的语音对应的{@link Message}消息实体对象
     */
    protected abstract Message getCurrentVoicePlayingCME();

    /**
     * Implementations store the reference that getCurrentVoicePlayingCME returns; this class
     * passes null to clear it.
     */
    protected abstract void setCurrentVoicePlayingCME(Message currentVoicePlayingCME);

}
