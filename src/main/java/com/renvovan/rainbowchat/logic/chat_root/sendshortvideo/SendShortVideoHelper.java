/*
 * Uploads a recorded short video and its first-frame thumbnail to object storage for a chat
 * message. Each upload first asks HttpMethods.getImgParam for upload parameters, then passes the
 * file to OssUploadHelper.uploadPortrait under a key made of the returned file directory plus a
 * file name. processShortVideoUpload reports progress through a
 * ShortVideoUploadTaskListenerForChat, which updates the Message's send status and notifies the
 * big-file upload manager's status observer. sendVideoAndImageTrans chains the thumbnail and video
 * uploads and posts the outcome as a TrantData on the EventBus. The two paths share no state;
 * their callbacks work only on the arguments they capture.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendshortvideo;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.common.lib.bean.UploadParamBean;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.upload.OssUploadHelper;
import com.common.lib.utils.BitmapUtils;
import com.common.lib.utils.OSSCompletedCallback;
import com.im.lib.im.bean.TrantData;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileUploadTaskListener;

import java.io.File;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

public class SendShortVideoHelper {
    /**
     * Log tag used by the outer methods and by the nested listener's callbacks.
     */
    public static final String TAG = SendShortVideoHelper.class.getSimpleName();


    /**
     * Uploads the video first and its first-frame thumbnail only after that. The message's
     * secondary status becomes 3 either in the thumbnail's success callback or in the finally
     * block below, never in both; a failed thumbnail upload marks the message failed.
     */
    public static void processShortVideoUpload(Context context, String videoFileName, String videoFilePath, String videoFileMd5, Message entityInChatListView, Observer observer) {
        // 任务回调
        ShortVideoUploadTaskListenerForChat utl = new ShortVideoUploadTaskListenerForChat(context, entityInChatListView) {
            // Called from onUploadSuccess once the video has been stored, with ossKey being the
            // video's storage key built from the file directory and videoFileName.
            @Override
            protected void notificateFileUploaedSucessObserver(String ossKey) {
                // 仅在没有发起首帧预览图上传时，才在此处直接更新发送状态
                boolean needUpdataChatList = true;
                // needUpdataChatList stays true unless the thumbnail request is actually issued,
                // so the finally block sets status 3 when the thumbnail file is missing, when
                // there is no local user, or when an exception occurs before the request.
                try {
                    // 上传短视频首帧预览图
                    // 首帧预览图到服务端的文件名
                    String imgtToServerName = ReceivedShortVideoHelper.constructShortVideoThumbName_toServer(videoFileMd5);
                    // 首帧预览图本次对应的本地文件名
                    String localThumbName = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(videoFileName);
                    // The server-side thumbnail name comes from the video's MD5, while the local
                    // file is found by a name derived from videoFileName in the preview directory.
                    File imgFile = new File(ReceivedShortVideoHelper.getReceivedShortVideoPreviewSavedDirHasSlash() + localThumbName);

                    if (imgFile.exists()) {
                        Log.i(TAG, "【短视频上传-上传首帧预览图】首帧预览图已存在，马上进入上传逻辑....（文件位置：" + imgFile.getAbsolutePath() + "）");

                        // With no local user the thumbnail is skipped, yet the message still
                        // reaches status 3 through the finally block.
                        if (MyApplication.getInstance2().getIMClientManager().getLocalUserInfo() != null) {
                            // Cleared before the asynchronous request is issued, because the
                            // finally block runs as soon as the request is sent, long before its
                            // callbacks; from here on only those callbacks set the status.
                            needUpdataChatList = false;
                            HttpMethods.Companion.getInstance().getImgParam(CodeApi.UPLOADCHATTYPE, 0, new HttpObserver<>(new HttpListener<UploadParamBean>() {
                                @Override
                                public void onSuccess(UploadParamBean uploadBean, String msg) {
                                    if (uploadBean != null) {
                                        // Plain concatenation adds no separator, so with a
                                        // directory of "chat/" and a name of "a.jpg" the key is
                                        // "chat/a.jpg"; the directory value must carry its own
                                        // trailing slash.
                                        String key = uploadBean.getFileDir() + imgtToServerName;

                                        OssUploadHelper.uploadPortrait(context, uploadBean, key, imgFile.getAbsolutePath(), new OSSCompletedCallback() {
                                            @Override
                                            public void onSuccess() {
                                                if (observer != null) {
                                                    // The caller's observer receives a three-element
                                                    // array of video key, local video path and thumbnail
                                                    // key, with null as the observable.
                                                    String[] relPath = new String[]{ossKey, videoFilePath, key};
                                                    observer.update(null, relPath);
                                                }
                                                // Status 3 marks completion; the listener uses 2
                                                // while uploading and 4 on failure.
                                                entityInChatListView.setSendStatusSecondary(3);
                                                notificateStatusChangedObserver(videoFileName, videoFileMd5, videoFilePath, ossKey);
                                            }

                                            @Override
                                            public void onFailure() {
                                                // Even though the video is already stored, onError
                                                // sets secondary status 4 and send status 2, so the
                                                // message shows as failed.
                                                onError(videoFileName, videoFileMd5, videoFilePath, -1, -1, -1);
                                            }
                                        });
                                    } else {
                                        onError(videoFileName, videoFileMd5, videoFilePath, -1, -1, -1);
                                    }
                                }

                                @Override
                                public void connectError(Throwable e) {
                                    onError(videoFileName, videoFileMd5, videoFilePath, -1, -1, -1);
                                }

                                @Override
                                public void dataError(int code, String msg) {
                                    onError(videoFileName, videoFileMd5, videoFilePath, -1, -1, -1);
                                }
                            }, null));
                        } else {
                            Log.w(TAG, "【短视频上传-上传首帧预览图】localUser==null，本次上传没有继续【NO】!");
                        }
                    } else {
                        Log.w(TAG, "【短视频上传-上传首帧预览图】首帧预览图文件不存，本次上传没有继续【NO】!");
                    }
                } catch (Exception e) {
                    Log.w(TAG, "【短视频上传-处理首帧预览图】上传首帧逻辑时出错了【NO】，原因：" + e.getMessage(), e);
                } finally {
                    if (needUpdataChatList) {
                        entityInChatListView.setSendStatusSecondary(3);
                        notificateStatusChangedObserver(videoFileName, videoFileMd5, videoFilePath, ossKey);
                    }
                }
            }
        };

        // Without a connection no request is made, and the listener marks the message failed at
        // once.
        if (!NetworkUtils.isConnected()) {
            utl.onError(videoFileName, videoFileMd5, videoFilePath, -1, -1, -1);
            return;
        }

        // Upload parameters are requested anew for each upload; the thumbnail step requests its
        // own set with the same arguments.
        HttpMethods.Companion.getInstance().getImgParam(CodeApi.UPLOADCHATTYPE, 0, new HttpObserver<>(new HttpListener<UploadParamBean>() {
            @Override
            public void onSuccess(UploadParamBean uploadBean, String msg) {
                if (uploadBean != null) {
                    // The video's key uses videoFileName unchanged, unlike the thumbnail, whose
                    // name is derived from the MD5.
                    String key = uploadBean.getFileDir() + videoFileName;
                    Log.e("voides", key);
                    Log.i(TAG, "【短视频上传-上传首帧预览图】视频地址（文件位置：" + videoFilePath + "） " + videoFileName + " "
                            + ReceivedShortVideoHelper.getReceivedShortVideoPreviewSavedDirHasSlash());
                    OssUploadHelper.uploadPortrait(context, uploadBean, key, videoFilePath, new OSSCompletedCallback() {
                        @Override
                        public void onSuccess() {
                            // The chunk arguments are -1 because the storage upload is a single
                            // call with no chunks, so the listener logs a chunk position of -2;
                            // the key passed here becomes ossKey in the success hook.
                            utl.onUploadSuccess(videoFileName, videoFileMd5, videoFilePath, -1, -1, key);
                        }

                        @Override
                        public void onFailure() {
                            utl.onError(videoFileName, videoFileMd5, videoFilePath, -1, -1, -1);
                        }
                    });
                } else {
                    utl.onError(videoFileName, videoFileMd5, videoFilePath, -1, -1, -1);
                }
            }

            @Override
            public void connectError(Throwable e) {
                utl.onError(videoFileName, videoFileMd5, videoFilePath, -1, -1, -1);

            }

            @Override
            public void dataError(int code, String msg) {
                utl.onError(videoFileName, videoFileMd5, videoFilePath, -1, -1, -1);
            }
        }, null));
    }

    /**
     * Reverses the order of processShortVideoUpload: the thumbnail goes first, and the video
     * follows only if it succeeds. The result is posted on EventBus rather than sent to an
     * Observer; a failure as a TrantData without a FileMeta.
     */
    public static void sendVideoAndImageTrans(Context context, String videoFileMd5
            , String videoFileName
            , String videoFilePath
            , long videoLong) {
        // 首帧预览图到服务端的文件名
        String imgtToServerName = ReceivedShortVideoHelper.constructShortVideoThumbName_toServer(videoFileMd5);
        // 首帧预览图本次对应的本地文件名
        String localThumbName = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(videoFileName);
        // The thumbnail path is built the same way as in processShortVideoUpload, so both flows
        // read the same preview file.
        File imgFile = new File(ReceivedShortVideoHelper.getReceivedShortVideoPreviewSavedDirHasSlash() + localThumbName);
        HttpMethods.Companion.getInstance().getImgParam(CodeApi.UPLOADCHATTYPE, 0, new HttpObserver<>(new HttpListener<UploadParamBean>() {
            @Override
            public void onSuccess(UploadParamBean uploadBean, String msg) {
                if (uploadBean != null) {
                    String key = uploadBean.getFileDir() + imgtToServerName;
                    OssUploadHelper.uploadPortrait(context, uploadBean, key, imgFile.getAbsolutePath(), new OSSCompletedCallback() {
                        @Override
                        public void onSuccess() {
                            // The thumbnail's key is carried into uploadVideo so the final
                            // FileMeta can reference it.
                            uploadVideo(context, videoFileName, videoFileMd5, videoFilePath, videoLong, key);
                        }
                        @Override
                        public void onFailure() {
                            // A failed thumbnail upload ends the chain before the video is
                            // uploaded.
                            postTransFailed();
                        }
                    });
                } else {
                    postTransFailed();
                }
            }

            @Override
            public void connectError(Throwable e) {
                postTransFailed();
            }

            @Override
            public void dataError(int code, String msg) {
                postTransFailed();
            }
        }, null));
    }

    /**
     * Last step of sendVideoAndImageTrans: it fetches fresh parameters, uploads the video, then
     * builds the FileMeta that announces success.
     */
    private static void uploadVideo(Context context, String videoFileName, String videoFileMd5, String videoFilePath, long videoLong, String thumimg) {
        HttpMethods.Companion.getInstance().getImgParam(CodeApi.UPLOADCHATTYPE, 0, new HttpObserver<>(new HttpListener<UploadParamBean>() {
            @Override
            public void onSuccess(UploadParamBean uploadBean, String msg) {
                if (uploadBean != null) {
                    String key = uploadBean.getFileDir() + videoFileName;
                    OssUploadHelper.uploadPortrait(context, uploadBean, key, videoFilePath, new OSSCompletedCallback() {
                        @Override
                        public void onSuccess() {
                            String thumbName = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(videoFileName);
                            // The result is read as width at index 0 and height at index 1 of the
                            // local thumbnail; a null result becomes 0 by 0, so the FileMeta
                            // always gets dimensions.
                            int[] bitmapHeight = BitmapUtils.getInstance().getBitmapHeight(ReceivedShortVideoHelper.getReceivedShortVideoPreviewSavedDirHasSlash() + thumbName);
                            if (bitmapHeight != null) {
                                Log.i("TAG", "上传视频 图片成功" + bitmapHeight[0]);
                            } else {
                                bitmapHeight = new int[]{0, 0};
                            }
                            // The video's storage key goes into the FileMeta, and the thumbnail
                            // key is added just after.
                            FileMeta fileMeta = new FileMeta(videoFileName, videoFileMd5, videoLong, "", key);
                            fileMeta.setWidth(bitmapHeight[0]);
                            fileMeta.setHeight(bitmapHeight[1]);
                            fileMeta.setThumbnail(thumimg);

                            TrantData trantData = new TrantData();
                            // This is the same type 6 that postTransFailed uses, so only the
                            // FileMeta set next tells a success apart from a failure.
                            trantData.setMsgType(6);
                            trantData.setFileMeta(fileMeta);
                            EventBus.getDefault().post(trantData);
                        }

                        @Override
                        public void onFailure() {
                            postTransFailed();
                        }
                    });
                } else {
                    postTransFailed();
                }
            }

            @Override
            public void connectError(Throwable e) {
                postTransFailed();
            }

            @Override
            public void dataError(int code, String msg) {
                postTransFailed();
            }
        }, null));
    }

    /** A failed upload is posted as a short-video TrantData without a FileMeta. */
    private static void postTransFailed() {
        // One event covers failures of the parameter request and of either upload, so receivers
        // cannot tell which step failed.
        TrantData trantData = new TrantData();
        trantData.setMsgType(6);
        EventBus.getDefault().post(trantData);
    }


    /**
     * Turns BigFileUploadTaskListener callbacks into send-status changes on the chat list's
     * Message and into notifications for the upload manager's status observer; subclasses supply
     * what happens after a successful upload.
     */
    abstract static class ShortVideoUploadTaskListenerForChat implements BigFileUploadTaskListener {
        protected Context context;
        protected Message entityInChatListView;

        public ShortVideoUploadTaskListenerForChat(Context context, Message entityInChatListView) {
            this.context = context;
            this.entityInChatListView = entityInChatListView;
        }


        @Override
        public void onUploading(String fileName, String fileMd5, String filePathFull, int process, int currentChunk, int totalChunks) {
            // Log positions are shifted down by one, so currentChunk 3 of 5 is shown as [2/5].
            Log.d(TAG, "【短视频上传-onUploading-[" + (currentChunk - 1) + "/" + totalChunks + "]-%" + process + "】" + fileName + ",上传进度：" + process);
            // 更新UI数据模型
            entityInChatListView.setSendStatusSecondary(2);
            entityInChatListView.setSendStatusSecondaryProgress(process);
            // 更新最新会话列表
            notificateStatusChangedObserver(fileName, fileMd5, filePathFull);
        }

        @Override
        public void onUploadSuccess(String fileName, String fileMd5, String filePathFull, int chunk, int chunks, String serverKey) {
            // Progress is set to 100 but the secondary status is left alone; moving it to 3 is up
            // to the subclass's success hook.
            Log.i(TAG, "【短视频上传-onUploadSuccess】" + fileName + ", chunk/chunks=" + (chunk - 1) + "/" + chunks);

            // 更新UI数据模型
            entityInChatListView.setSendStatusSecondaryProgress(100);
            // 更新最新会话列表
            notificateStatusChangedObserver(fileName, fileMd5, filePathFull, serverKey);
            // 通知文件上传成功
            notificateFileUploaedSucessObserver(serverKey);
        }


        @Override
        public void onError(String fileName, String fileMd5, String filePathFull, int errorCode, int chunk, int chunks) {
            Log.w(TAG, "【短视频上传-onError】errorCode=" + errorCode + ",file=" + fileName + ", chunk/chunks=" + (chunk - 1) + "/" + chunks);

            // Secondary status 4 and main send status 2 together mark the message as failed; the
            // observer then gets the three-element form without a server key.
            entityInChatListView.setSendStatusSecondary(4);
            entityInChatListView.setSendStatus(2);

            // 更新最新会话列表
            notificateStatusChangedObserver(fileName, fileMd5, filePathFull);
        }

        @Override
        public void onPause(String fileName, String fileMd5, String filePathFull, int currentChunk, int chunks) {

            // Pausing is only logged; the message status stays as it was.
            Log.i(TAG, "【短视频上传-onPause】" + fileName + ", chunk/chunks=" + (currentChunk - 1) + "/" + chunks);
        }

        /**
         * 通知文件上传成功的观察者。
         *
         * @param fn 已上传文件在服务端的key
         */
        protected abstract void notificateFileUploaedSucessObserver(String fn);

        /**
         * 通知文件状态改变的观察者，以便及时更新此文件在UI层面的数据模型和界面显示。
         */
        protected void notificateStatusChangedObserver(String fileName, String fileMd5, String filePathFull) {
            // The observer is looked up again on every call; when none is registered the
            // notification is silently skipped.
            Observer bfuObserver = MyApplication.getInstance(context).getBigFileUploadManager().getFileStatusChangedObserver();
            if (bfuObserver != null) {
                bfuObserver.update(null, new Object[]{fileName, fileMd5, filePathFull});
            }
        }

        /**
         * {@link #notificateStatusChangedObserver(String, String, String)}的另一个重载方法，
         * 额外携带第4个参数一并通知
         */
        protected void notificateStatusChangedObserver(String fileName, String fileMd5, String filePathFull, String thumImg) {
            // Sends a four-element array; the callers in this class pass the video's storage key
            // as the fourth element.
            Observer bfuObserver = MyApplication.getInstance(context).getBigFileUploadManager().getFileStatusChangedObserver();
            if (bfuObserver != null) {
                bfuObserver.update(null, new Object[]{fileName, fileMd5, filePathFull, thumImg});
            }
        }
    }
}
