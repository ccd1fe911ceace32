/*
 * Builds download URLs for avatars, group avatars and circle media by joining a configured server
 * base URL with a file name and, for images, a resize or quality suffix. It also manages a local
 * avatar cache directory whose files are named "<uid>_<md5>.jpg": it finds the newest cached file
 * for a user, decodes it into a size-limited bitmap, and deletes a user's older cache files.
 * showAvatarImage opens an image viewer from the server while connected, or from the newest cached
 * file while offline. AvatarUploadAsync uploads a new avatar in the background and hands the
 * result to subclass success or failure hooks.
 */
package com.renvovan.rainbowchat.logic.more.avatar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.utils.LogUtil;
import com.selsatec.android.BitmapHelper;
import com.selsatec.android.IntentFactory;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.im.lib.im.R;
import com.renvovan.rainbowchat.network.http.HttpFileUploadHelper;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.io.File;
import java.util.HashMap;
import java.util.Observer;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

/**
 * 用户头像的工具类.
 */
public class AvatarHelper
{
    private final static String TAG = AvatarHelper.class.getSimpleName();

    /**
     * Circle background images live under a "bg/" folder and always get a ".jpg" extension, so
     * callers pass the bare name without extension.
     */
    public static String getUserCircleBg(String AvatarFileName){
        return DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADFRIENDBG) + "bg/"+AvatarFileName+".jpg";
    }

    /**
     * A name containing ".mp4" is treated as a video and returned unchanged, because an image
     * processing suffix would not apply to it; any other name gets the configured Q45 suffix
     * appended.
     */
    public static String getCircleIShrinkage(String AvatarFileName){  //朋友圈 头像大小
        String url;
        if(AvatarFileName.contains(".mp4")){
            url =  DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADGCTYPE) + AvatarFileName;
        }else {
            url =  DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADGCTYPE) + AvatarFileName + DataManager.Companion.getInstance().getAppConfig().getCircleQ45();
        }
        LogUtil.LogE(url);
        return url;
    }

    /**
     * Builds the same URL as getCircleIShrinkage, including the Q45 suffix for non-video names.
     */
    public static String getCircleFriendIshrinkage(String AvatarFileName){  //朋友圈 头像大小
        String url;
        if(AvatarFileName.contains(".mp4")){
            url =  DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADGCTYPE) + AvatarFileName;
        }else {
            url =  DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADGCTYPE) + AvatarFileName + DataManager.Companion.getInstance().getAppConfig().getCircleQ45();
        }
        LogUtil.LogE(url);
        return url;
    }

    /**
     * Same as the Q45 variants except that images get the configured Q25 suffix.
     */
    public static String getCircleFriendMeIshrinkage(String AvatarFileName){  //朋友圈 头像大小
        String url;
        if(AvatarFileName.contains(".mp4")){
            url =  DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADGCTYPE) + AvatarFileName;
        }else {
            url =  DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADGCTYPE) + AvatarFileName + DataManager.Companion.getInstance().getAppConfig().getCircleQ25();
        }
        LogUtil.LogE(url);
        return url;
    }

    /**
     * Returns the raw media URL with no suffix, for full-size display.
     */
    public static String getCircleFriendMeYThrinkage(String AvatarFileName){  //朋友圈 头像大小
        return DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADGCTYPE) + AvatarFileName;
    }

    /**
     * The online branch passes the user id as the avatar file name, so the server avatar is
     * expected to be stored as "avatar/<uid>.jpg". The viewer also receives the cache directory so
     * it can save what it downloads there.
     */
    public static void showAvatarImage(Activity fromAcitivity, String friendUid, Observer chatMessagesRecievedObserver)
    {
        //** 已连接：从服务器下载原始头像图片
        if(ClientCoreSDK.getInstance().isConnectedToServer())
        {
            final String friendAvatarDownloadURL = AvatarHelper.getUserAvatarDownloadURL2022(friendUid);
            final String SAVE_TO_DIR = getUserAvatarSavedDir(fromAcitivity);
            final Intent intent = IntentFactory.createImageViewActivityIntent_fromUrl(fromAcitivity, friendAvatarDownloadURL, SAVE_TO_DIR);
            fromAcitivity.startActivity(intent);
        }
        //** 掉线：则尝试从本地读取最后缓存的新头像
        else
        {
            // Offline, the newest local cache file is shown instead; if none exists, nothing opens
            // and the caller gets no signal.
            File cachedAvatarFile = AvatarHelper.getUserCachedAvatar(fromAcitivity, friendUid);
            if(cachedAvatarFile != null)
            {
                Intent intent = IntentFactory.createImageViewActivityIntent_fromFile(fromAcitivity, cachedAvatarFile.getAbsolutePath());
                fromAcitivity.startActivity(intent);
            }
        }
    }

    /**
     * The md5 part lets several versions of one user's avatar sit side by side, for example uid
     * "400001" and md5 "abc" give "400001_abc.jpg". Returns null if either argument is null.
     */
    public static String getUserCachedAvatarFileName(String uid, String md5ForCachedAvatar)
    {
        if(uid == null || md5ForCachedAvatar == null)
        {
            Log.w(TAG, "无效的参数：uid == null || md5ForCachedAvatar == null!");
            return null;
        }
        return uid + "_"+md5ForCachedAvatar+".jpg";
    }

    /**
     * Asks the server for a copy fitted to a width of 320.
     */
    public static String getUserAvatarDownloadURL2022Max(String avatarFileName){
        return DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADHEADTYPE) + "avatar/" +avatarFileName +".jpg?x-oss-process=image/resize,m_lfit,w_320";
    }

    /**
     * Unlike the avatar URLs, this joins the circle base URL with the name exactly as given, with
     * no folder or extension added.
     */
    public static String getUserAvatarDownloadURL2022Square(String avatarFileName){
        return DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADGCTYPE) + avatarFileName;
    }

    /**
     * Chat and "SquareAll" URLs both join the chat upload base URL with the name as given.
     */
    public static String getUserAvatarDownloadURLChat(String avatarFileName){

        return DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + avatarFileName;

    }
    public static String getUserAvatarDownloadURL2022SquareAll(String avatarFileName){
            return DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + avatarFileName;
    }

    public static String getUserAvatarDownloadURL2022(String avatarFileName)
    {
        return DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADHEADTYPE) + "avatar/" +avatarFileName +".jpg";
    }

    public static String getUserAvatarDownloadURL(String avatarFileName, boolean pinzhi){
        if(pinzhi){
            return DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADHEADTYPE) + "avatar/" +avatarFileName +".jpg";
        }else{
            return DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADHEADTYPE) + "avatar/" +avatarFileName +".jpg";
        }
    }

    /**
     * Adds a 64 by 64 resize and a quality setting to the avatar URL, for small thumbnails.
     */
    public static String getUserAvatarCirclePlanet(String avatarFileName, boolean pinzhi){
        if(pinzhi){
            return DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADHEADTYPE) + "avatar/" +avatarFileName +".jpg?x-oss-process=image/resize,w_64,h_64/quality,Q_85";
        }else{
            return DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADHEADTYPE) + "avatar/" +avatarFileName +".jpg?x-oss-process=image/resize,w_64,h_64/quality,Q_85";
        }
    }

    public static String getUserAvatarDownloadURL2022(String avatarFileName, boolean pinzhi){
        if(pinzhi){
            return DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADHEADTYPE) + "avatar/" +avatarFileName +".jpg?x-oss-process=image/resize,w_128,w_128";
        }else{
            return DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADHEADTYPE) + "avatar/" +avatarFileName +".jpg?x-oss-process=image/resize,w_128,h_128";
        }
    }

    /**
     * Group avatars live under "group-avatar/" instead of "avatar/" and are requested at 128 by
     * 128.
     */
    public static String getUserAvatarDownloadURL2022Group(String avatarFileName, boolean pinzhi){
        if(pinzhi){
            return DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADHEADTYPE) + "group-avatar/" +avatarFileName +".jpg?x-oss-process=image/resize,w_128,h_128/quality,Q_85";
        }else{
            return DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADHEADTYPE) + "group-avatar/" +avatarFileName +".jpg?x-oss-process=image/resize,w_128,h_128/quality,Q_85";
        }
    }

    /**
     * Keeps null when the directory is unavailable, so callers can still test for null before
     * concatenating a file name.
     */
    public static String getUserAvatarSavedDirHasSlash(Context context)
    {
        String dir = getUserAvatarSavedDir(context);
        if(dir == null)
            return null;
        else
            return dir + "/";
    }

    /**
     * Only the parent cache directory is checked for existence; the "rainbowchatx_pro/img" subpath
     * is returned even if it has not been created yet. Callers such as deleteUserAvatar and
     * getUserCachedAvatar check that themselves.
     */
    public static String getUserAvatarSavedDir(Context context)
    {
        File avatarCacheDir = ToolKits.getDefaultCacheDir();
        if(avatarCacheDir == null || !avatarCacheDir.exists())
        {
            return null;
        }
        else
        {
            return avatarCacheDir.getAbsolutePath()+ "/rainbowchatx_pro/img";
        }
    }

    /**
     * Removes every cached avatar of one user except the file named by exceptThisFileName. This
     * lets a newly saved avatar survive while its older versions are removed; passing null deletes
     * all of that user's files.
     */
    public static void deleteUserAvatar(Context context, String friendUID, String exceptThisFileName)
    {
        String avatarSavedDir = AvatarHelper.getUserAvatarSavedDir(context);
        File dirFile = avatarSavedDir != null ? new File(avatarSavedDir) : null;
        if(dirFile != null && dirFile.exists()) {
            File[] files = dirFile.listFiles();
            if(files != null && files.length > 0) {
                for(File file : files) {
                    // 文件名解析后检查是否是指定用户的头像
                    String fileName = file.getName();
                    // The uid is the text before the first underscore, so "400001_abc.jpg" maps to
                    // "400001". Files without an underscore are ignored.
                    int _separatorIndex = fileName.indexOf("_");
                    if (fileName != null && _separatorIndex != -1) {
                        String uid = fileName.substring(0, _separatorIndex);
                        if (uid != null && uid.equals(friendUID)) {
                            if (exceptThisFileName != null && exceptThisFileName.equals(fileName)) {
                                // 要排除的 文件名，本次保存的头像缓存文件名，不删除（这样自已的头像缓存不至于被删了）
                            } else {
                                // The return value of delete is not checked, so a file that cannot
                                // be removed stays without notice.
                                file.delete();
                            }
                        }
                    }
                }
            }
        } else {
            Log.d(TAG, "【ChangeAvatar】用户的头像缓存目录不存，上传自已头像操作时无需尝试删除自已的头像缓存.");
        }
    }

    /**
     * Decodes the newest cached avatar with sampling options computed from the file and the
     * requested maximum size, so a large image is not loaded at full resolution. Returns null when
     * there is no cached file.
     */
    public static Bitmap getUserCachedAvatarBitmap(Context context, String friendUid, int maxWidth, int maxHeight)
    {
        File avatarFile = getUserCachedAvatar(context, friendUid);
        if(avatarFile != null && avatarFile.exists())
            return BitmapFactory.decodeFile(avatarFile.getAbsolutePath()
                    , BitmapHelper.computeSampleSize2(avatarFile.getAbsolutePath(), maxWidth, maxHeight));
        return null;
    }

    /**
     * Returns null when the cache directory is unavailable or friendUID is null. It also returns
     * null when that user has no cached file.
     */
    public static File getUserCachedAvatar(Context context, String friendUID){
        String dirName = AvatarHelper.getUserAvatarSavedDir(context);
        if(dirName == null)
            return null;
        File dirFile = new File(dirName);

        // 用户UID不合法 或 头像缓存目录不存时缓存文件肯定不存，直接退出并告知“无此类文件”
        if(friendUID == null || !dirFile.exists())
            return null;

        File lastAvatarCachedFile = null;
        // 取修改时间最新的一个（如果有多个缓存）
        File[] files = dirFile.listFiles();
        if(files != null && files.length > 0) {
            // The file names are matched the same way as in deleteUserAvatar. When several
            // versions exist, the one with the latest lastModified time wins.
            for (File f : files) {
                // 文件名解析后检查是否是指定用户的头像
                String fileName = f.getName();
                int _separatorIndex = fileName.indexOf("_");
                if (fileName != null && _separatorIndex != -1) {
                    String _uid = fileName.substring(0, _separatorIndex);
                    if (_uid != null && _uid.equals(friendUID)) {
                        if (lastAvatarCachedFile == null || (f.lastModified() > lastAvatarCachedFile.lastModified())) {
                            lastAvatarCachedFile = f;
                        }
                    }
                }
            }
        }
        return lastAvatarCachedFile;
    }

    /**
     * Subclasses are notified through afterSucess and afterFaild once the upload finishes. A
     * progress dialog text for uploading is passed to the base task.
     */
    public abstract static class AvatarUploadAsync extends DataLoadingAsyncTask<Object, Integer, Boolean>
    {
        /**本次上传时的临时头像bitmap（用于在上传成功后替换原有的头像缓存bitmap）*/
        private Bitmap bmOfTempAvatar = null;

        public AvatarUploadAsync(Activity context)
        {
            super(context, context.getString(R.string.user_info_avatar_uploading));
        }

        /**
         * On success the temporary bitmap is handed to the subclass, which then owns it. On
         * failure this class recycles the bitmap before afterFaild, so the failure hook must not
         * touch it.
         */
        protected abstract void afterSucess(Bitmap bmOfTempAvatar);
        protected abstract void afterFaild();

        @Override
        protected Boolean doInBackground(Object... params)
        {
            Boolean ret = false;
            // Expects exactly five parameters in this order: upload URL, server file name, local
            // file path, user uid, temporary bitmap. Any other count logs an error and yields
            // false without uploading.
            if(params != null&&params.length == 5)
            {
                String MAX_URL = (String) params[0];
                String uploadedFileName = (String) params[1];
                //## 服务端保存的文件名
                String localUploadFilePath = (String) params[2];
                //## 本地要上传的文件路径
                String userUID = (String) params[3];

                // 临时头像备用
                this.bmOfTempAvatar = (Bitmap) params[4];

                //** 上传本地文件到服务器
                HashMap<String, String> otherParams = new HashMap<String, String>();
                // The uid and server file name are sent as extra form fields next to the file.
                otherParams.put("user_uid", userUID);
                otherParams.put("file_name", uploadedFileName);
                ret = HttpFileUploadHelper.uploadFile(localUploadFilePath, uploadedFileName, MAX_URL, otherParams);
            }
            else
            {
                Log.e(AvatarUploadAsync.class.getSimpleName(), "无效的参数个数："+(params != null?params.length:0));
            }
            return ret;
        }

        @Override
        protected void onPostExecuteImpl(Object result)
        {
            // A null result calls neither hook. The bitmap is then neither passed on nor recycled.
            if(result != null)
            {
                if((Boolean)result)
                {
                    afterSucess(bmOfTempAvatar);
                }
                else
                {
                    // The isRecycled check avoids recycling a bitmap twice if it was already
                    // released elsewhere.
                    if(this.bmOfTempAvatar != null
                        && this.bmOfTempAvatar.isRecycled() == false)
                        this.bmOfTempAvatar.recycle();

                    afterFaild();
                }
            }
        }
    }
}
