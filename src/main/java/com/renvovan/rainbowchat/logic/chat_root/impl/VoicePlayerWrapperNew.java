/*
 * Plays chat voice messages for a list adapter that can refresh a single row. It calls
 * notifyItemChanged(position, 901) for a row and notifyDataSetChanged for the whole list when
 * position is 0. Two paths exist. The four-argument playVoice parses the current message's text as
 * a JSON ChatImageMessage, uses its localName for the local file and its voiceUrl for downloading,
 * and reports playback to a PlayVoiceInterface callback instead of clearing state; setPlayVoiceNew
 * enters this path after setting the current message. The three-argument playVoice treats the text
 * as a plain file name, sets and clears the current message, and refreshes rows itself. Any
 * download casts the context to Activity, so it must be one whenever a file is missing locally.
 */
package com.renvovan.rainbowchat.logic.chat_root.impl;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.selsatec.android.HttpFileDownloadHelper;
import com.selsatec.android.VoicePlayer;
import com.selsatec.android.widget.WidgetUtils;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.im.lib.im.audio.manager.AudioPlayManager;
import com.im.lib.im.audio.manager.IAudioPlayListener;
import com.im.lib.im.bean.ChatImageMessage;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.ChattingMoreAdapter;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.renvovan.rainbowchat.utils.VoicePlayerEx;

import java.io.File;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

public abstract class VoicePlayerWrapperNew {
    private static String TAG = VoicePlayerWrapperNew.class.getSimpleName();

    /** 上下文引用 */
    private Context context = null;

    /** 列表UI的adater引用 */
    private ChattingMoreAdapter theChattingListAdater = null;

    // 构造方法
    public VoicePlayerWrapperNew(Context context, ChattingMoreAdapter theChattingListAdater) {
        this.context = context;
        this.theChattingListAdater = theChattingListAdater;

        // 创建 VoicePlayer 实例
        this.voicePlayer = new VoicePlayerEx(context, true);
        // 开启播放语音监听
        voicePlayer.setOnCompletionObserver(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                // Position 0 makes the completion handler refresh the whole list, since the
                // finished row's position is not known here.
                clearPlayingStatus(true,0);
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
        // Releases only the VoicePlayerEx; AudioPlayManager playback is stopped through stopVoice.
        this.voicePlayer.release();
    }

    public boolean isPlay() {
        if (voicePlayer != null) {
            // The null check only gates the answer, which comes from AudioPlayManager, the player
            // both onPlayVoice variants use.
            return AudioPlayManager.getInstance().isPlaying();
        }
        return false;
    }

    /** @return true表示当前正在处理中(播放中或下载中) */
    public boolean isEntityVoicePlaying(Message entity) {
        // Compares by reference, so only the identical Message instance counts as playing.
        return getCurrentVoicePlayingCME() != null && getCurrentVoicePlayingCME() == entity;
    }

    /** @return true表示当前有语音消息正在处理中，不区分具体消息 */
    public boolean isEntityVoicePlayingNew(Message entity) {
        // Ignores its argument and returns true whenever any message is current.
        return getCurrentVoicePlayingCME() != null ;
    }

    public void clearPlayingStatusNew(boolean needRefreshAdapter,int position) {
        // Both arguments are ignored; the current message is cleared with no adapter refresh,
        // leaving any redraw to the caller.
        setCurrentVoicePlayingCME(null);
    }

    public void clearPlayingStatus(boolean needRefreshAdapter,int position) {
        setPlayingStatus(null, needRefreshAdapter,position);
    }

    public void setPlayingStatus(Message entity, boolean needRefreshAdapter,int position) {
        setCurrentVoicePlayingCME(entity);
        Log.i("adapter",position+" setPlayingStatus position "+ needRefreshAdapter);
        if (needRefreshAdapter){
            // Position 0 is treated as no specific row, so row 0 itself also gets a full refresh;
            // for example, 5 updates only row 5 with payload 901, while 0 calls
            // notifyDataSetChanged.
            if (position!=0){
                theChattingListAdater.notifyItemChanged(position,901);
            }else {
                theChattingListAdater.notifyDataSetChanged();
            }

        }

    }

    public boolean setPlayVoiceNew(Message entity,int position,PlayVoiceInterface playVoiceInterface){
        // The entity must become current first because playVoice reads the file data from the
        // current message; this entry always asks for the original file.
        setCurrentVoicePlayingCME(entity);
        return playVoice(entity, true,position,playVoiceInterface);
    }

    /**
     * 播放当前语音消息（消息内容为JSON格式的{@link ChatImageMessage}），
     * 播放状态通过{@link PlayVoiceInterface}回调。
     */
    public boolean playVoice(final Message entity, boolean isOriginal,int position,PlayVoiceInterface playVoiceInterface) {
        // Returns true only when the local file existed and playback started without an exception;
        // download branches return false, and playback start and end are then reported through
        // playVoiceInterface.
        boolean access = false;

        final Message cme = getCurrentVoicePlayingCME();

        if (cme != null) {
            if (getCurrentVoicePlayingCME().getText() != null) {
                // The text must be JSON for ChatImageMessage; malformed JSON makes Gson throw out
                // of this method, since no catch surrounds the parse.
                ChatImageMessage chatImageMessage = new Gson().fromJson(getCurrentVoicePlayingCME().getText(), ChatImageMessage.class);
                // The local file name and the download name are separate fields: localName locates
                // the cached file, and voiceUrl builds the download URL.
                String localName = chatImageMessage.getLocalName();
                String voiceFileName = chatImageMessage.getVoiceUrl();

                String voiceFilePath = SendVoiceHelper.getSendVoiceSavedDirHasSlash(context) + localName;

                File f = new File(voiceFilePath);
                // 文件已存在（首次下载后或发送语音成功的文件），直接开始播放
                if (isInsideDir(SendVoiceHelper.getSendVoiceSavedDirHasSlash(context), localName) && f.exists()) {
                    try {
                        // 开始播放语音
                        Log.e("tests", voiceFilePath + " voiceFilePath");
                        // The callback, not this method, reports later playback state for the row
                        // at position.
                        onPlayVoice(voiceFilePath,position,playVoiceInterface);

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
                        new HttpFileDownloadHelper.DownloadAsyncRoot((Activity) context, SendVoiceHelper.getVoiceDownloadURL(context, voiceFileName, isOriginal), SendVoiceHelper.getSendVoiceSavedDir(context)) {
                            // No adapter refresh happens in this path; download status changes
                            // stay on the entity until something redraws the row.
                            @Override
                            protected void onPreExecute() {
                                // 更新下载状态
                                entity.getDownloadStatus().setStatus(1);
                            }

                            @Override
                            protected void onProgressUpdate(Integer... progress) {
                                // 更新下载进度
                                entity.getDownloadStatus().setProgress(progress[0]);
                            }

                            @Override
                            protected void onPostExecute_onSucess(String httpResponseContent) {
                                // 下载成功
                                try {
                                    // Playback is started and the download is marked finished.
                                    // Row state afterwards comes from the playStatus callbacks.
                                    onPlayVoice(httpResponseContent,position,playVoiceInterface);
                                    // Skipped when onPlayVoice throws, so the status then stays at
                                    // 1 while the catch clears the current message.
                                    entity.getDownloadStatus().setStatus(2);
                                } catch (Exception e) {
                                    WidgetUtils.showToast(context, context.getString(R.string.chat_playvoice_play_faild3), WidgetUtils.ToastType.WARN);
                                    // Clearing with the row position redraws just that row, or the
                                    // whole list when position is 0.
                                    clearPlayingStatus(true,position);
                                }
                            }

                            @Override
                            protected void onPostExecute_onException(Exception e) {
                                // 下载失败
                                WidgetUtils.showToast(context, context.getString(R.string.chat_playvoice_play_faild4), WidgetUtils.ToastType.WARN);

                                // 更新下载状态
                                entity.getDownloadStatus().setStatus(3);
                                // Status 3 is recorded before clearing so the redrawn row can show
                                // the failure.
                                clearPlayingStatus(true,position);
                            }
                        }.execute();

                        // False tells the caller that playback depends on the download that has
                        // just been started.
                        access = false;
                    }
                    // 接收到的消息：本地文件不存在，从服务器下载后再播放
                    else {
                        // 从网络下载文件后播放
                        new HttpFileDownloadHelper.DownloadAsyncRoot((Activity) context, SendVoiceHelper.getVoiceDownloadURL(context, voiceFileName, isOriginal), SendVoiceHelper.getSendVoiceSavedDir(context)) {
                            // Incoming messages follow the same download and callback steps as the
                            // outgoing branch.
                            @Override
                            protected void onPreExecute() {
                                // 更新下载状态
                                entity.getDownloadStatus().setStatus(1);
                            }

                            @Override
                            protected void onProgressUpdate(Integer... progress) {
                                // 更新下载进度
                                entity.getDownloadStatus().setProgress(progress[0]);
                            }

                            @Override
                            protected void onPostExecute_onSucess(String httpResponseContent) {
                                // 下载成功
                                try {

                                    onPlayVoice(httpResponseContent,position,playVoiceInterface);
                                    entity.getDownloadStatus().setStatus(2);

                                } catch (Exception e) {
                                    WidgetUtils.showToast(context, context.getString(R.string.chat_playvoice_play_faild3), WidgetUtils.ToastType.WARN);
                                    clearPlayingStatus(true,position);
                                }
                            }

                            @Override
                            protected void onPostExecute_onException(Exception e) {
                                // 下载失败
                                WidgetUtils.showToast(context, context.getString(R.string.chat_playvoice_play_faild4), WidgetUtils.ToastType.WARN);

                                // 更新下载状态
                                entity.getDownloadStatus().setStatus(3);
                                clearPlayingStatus(true,position);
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
     * Uses the same canonical parent walk as VoicePlayerWrapper; any IOException counts as outside
     * the directory.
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

    /**
     * playStatus receives 1 when playback starts and 2 when it stops, completes or fails, together
     * with the row position passed unchanged to onPlayVoice.
     */
    public interface PlayVoiceInterface{
        void playStatus(int playStatus, int position);
    }

    /**
     * This variant never touches the current message or the adapter; each listener event calls
     * playVoiceInterface, so the callback must not be null.
     */
    public void onPlayVoice(String voicePath, final int position,PlayVoiceInterface playVoiceInterface) {

        AudioPlayManager.getInstance().startPlay(context, Uri.parse(voicePath), new IAudioPlayListener() {
            @Override
            public void onStart(Uri uri) {
                Log.e("tests", uri.getPath() + " onStart  "+position);
                // The position captured at call time is reported back, so a list that has shifted
                // since then gets the old row index.
                playVoiceInterface.playStatus(1,position);
            }

            @Override
            public void onStop(Uri uri) {
                Log.e("tests", uri.getPath() + " onStop");
                playVoiceInterface.playStatus(2,position);
            }

            @Override
            public void onComplete(Uri uri) {
                Log.e("tests", " onComplete "+position);
                playVoiceInterface.playStatus(2,position);
            }

            @Override
            public void onError() {
                Log.e("tests", " onError "+position);
                playVoiceInterface.playStatus(2,position);
            }
        });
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
    public boolean playVoice(final Message entity, boolean isOriginal,int position) {
        // Takes the current message's text as a bare file name in the save directory and redraws
        // single rows itself instead of using a callback.
        boolean access = false;

        final Message cme = getCurrentVoicePlayingCME();

        if (cme != null) {
            // The name comes from the current message, not from entity, so the current message
            // must be set beforehand.
            final String voiceFileName = getCurrentVoicePlayingCME().getText();

            // A null name or one resolving outside the save directory ends the method with false
            // and no download.
            if (voiceFileName != null && isInsideDir(SendVoiceHelper.getSendVoiceSavedDirHasSlash(context), voiceFileName)) {
                String voiceFilePath = SendVoiceHelper.getSendVoiceSavedDirHasSlash(context) + voiceFileName;

                File f = new File(voiceFilePath);
                // 文件已存在（首次下载后或发送语音成功的文件），直接开始播放
                if (f.exists()) {
                    try {
                        // 开始播放语音
                        Log.e("tests", voiceFilePath + " voiceFilePath");
                        // The listener in the two-argument onPlayVoice clears the current message
                        // when playback ends.
                        onPlayVoice(voiceFilePath,position);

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
                        new HttpFileDownloadHelper.DownloadAsyncRoot((Activity) context, SendVoiceHelper.getVoiceDownloadURL(context, voiceFileName, isOriginal), SendVoiceHelper.getSendVoiceSavedDir(context)) {
                            // On the outgoing branch, neither start nor progress refreshes the
                            // row; the first redraw comes after success or failure.
                            @Override
                            protected void onPreExecute() {
                                // 更新下载状态
                                entity.getDownloadStatus().setStatus(1);
                            }

                            @Override
                            protected void onProgressUpdate(Integer... progress) {
                                // 更新下载进度
                                entity.getDownloadStatus().setProgress(progress[0]);
                            }

                            @Override
                            protected void onPostExecute_onSucess(String httpResponseContent) {
                                // 下载成功
                                try {
                                    onPlayVoice(httpResponseContent,position);
                                    // The entity becomes current without a refresh; the single row
                                    // update after status 2 shows both changes at once.
                                    setPlayingStatus(entity, false,position);

                                    // 通知更新加载进度条
                                    entity.getDownloadStatus().setStatus(2);
                                    theChattingListAdater.notifyItemChanged(position,901);

                                } catch (Exception e) {
                                    WidgetUtils.showToast(context, context.getString(R.string.chat_playvoice_play_faild3), WidgetUtils.ToastType.WARN);
                                    clearPlayingStatus(true,position);
                                }
                            }

                            @Override
                            protected void onPostExecute_onException(Exception e) {
                                // 下载失败
                                WidgetUtils.showToast(context, context.getString(R.string.chat_playvoice_play_faild4), WidgetUtils.ToastType.WARN);

                                // 更新下载状态
                                entity.getDownloadStatus().setStatus(3);
                                clearPlayingStatus(true,position);
                            }
                        }.execute();

                        access = false;
                    }
                    // 接收到的消息：本地文件不存在，从服务器下载后再播放
                    else {
                        // 从网络下载文件后播放
                        new HttpFileDownloadHelper.DownloadAsyncRoot((Activity) context, SendVoiceHelper.getVoiceDownloadURL(context, voiceFileName, isOriginal), SendVoiceHelper.getSendVoiceSavedDir(context)) {
                            // Incoming downloads redraw their row at start and on every progress
                            // step, so the progress bar moves while the file transfers.
                            @Override
                            protected void onPreExecute() {
                                // 通知更新加载进度条
                                entity.getDownloadStatus().setStatus(1);
                                theChattingListAdater.notifyItemChanged(position,901);
                            }

                            @Override
                            protected void onProgressUpdate(Integer... progress) {
                                // 通知更新加载进度条
                                entity.getDownloadStatus().setProgress(progress[0]);
                                theChattingListAdater.notifyItemChanged(position,901);
                            }

                            @Override
                            protected void onPostExecute_onSucess(String httpResponseContent) {
                                // 下载成功
                                try {

                                    onPlayVoice(httpResponseContent,position);

                                    setPlayingStatus(entity, false,position);
                                    // 通知更新加载进度条
                                    entity.getDownloadStatus().setStatus(2);
                                    theChattingListAdater.notifyItemChanged(position,901);

                                } catch (Exception e) {
                                    WidgetUtils.showToast(context, context.getString(R.string.chat_playvoice_play_faild3), WidgetUtils.ToastType.WARN);
                                    clearPlayingStatus(true,position);
                                }
                            }

                            @Override
                            protected void onPostExecute_onException(Exception e) {
                                // 下载失败
                                WidgetUtils.showToast(context, context.getString(R.string.chat_playvoice_play_faild4), WidgetUtils.ToastType.WARN);

                                // 更新下载状态
                                entity.getDownloadStatus().setStatus(3);
                                clearPlayingStatus(true,position);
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
     * Stop, complete and error each clear the current message and redraw the row at the given
     * position, or the whole list when it is 0.
     */
    public void onPlayVoice(String voicePath, final int position) {
        AudioPlayManager.getInstance().startPlay(context, Uri.parse(voicePath), new IAudioPlayListener() {
            @Override
            public void onStart(Uri uri) {
                Log.e("tests", uri.getPath() + " onStart");
            }

            @Override
            public void onStop(Uri uri) {
                Log.e("tests", uri.getPath() + " onStop");
                clearPlayingStatus(true,position);
            }

            @Override
            public void onComplete(Uri uri) {
                Log.e("tests", " onComplete");
                clearPlayingStatus(true,position);
            }

            @Override
            public void onError() {
                Log.e("tests", " onComplete");
                clearPlayingStatus(true,position);
            }
        });
    }

    /**
     * 立即停止语音播放。
     */
    public void stopVoice() {
        // Position 0 forces a full refresh because the playing row is not known; only
        // AudioPlayManager is stopped, and any exception is logged.
        clearPlayingStatus(true,0);

        try{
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
     * Implementations store the reference read back by getCurrentVoicePlayingCME; null means
     * nothing is current.
     */
    protected abstract void setCurrentVoicePlayingCME(Message currentVoicePlayingCME);

}
