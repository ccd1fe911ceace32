package com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * Location messages: the map preview image (its name, saving the map screenshot, its download
 * address), the current place as a list entry and the search errors as text.
 */
public class LocationUtils {
    private static final String TAG = LocationUtils.class.getSimpleName();

    /** A new, unique name for a map preview image. */
    public static String generateLocationPreviewFileName() {
        return "location_" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
    }

    /**
     * Saves the map screenshot (the map's callback gives the bitmap and its status, 0 while the
     * map isn't fully drawn) into the sent pictures' folder.
     *
     * @return {Boolean saved, File file}; null without a bitmap or folder
     */
    public static Object[] saveMapScreenShot(Bitmap bitmap, int status, String title, String fileName) {
        String dir = SendImageHelper.getSendPicSavedDirHasSlash(null);
        if (bitmap == null || dir == null)
            return null;
        File file = new File(dir + fileName);
        boolean ok;
        try (FileOutputStream out = new FileOutputStream(file)) {
            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            Log.w(TAG, "【位置截图】保存" + title + "的地图截图失败：" + e.getMessage(), e);
            ok = false;
        }
        if (status == 0)
            Log.i(TAG, "【位置截图】地图尚未完全加载，截图可能不完整。");
        return new Object[]{ok, file};
    }

    /** The address of an uploaded map preview image (like a chat picture's). */
    public static String getPreviewImageDownloadURL(Context context, String fileName, boolean thumbnail) {
        return SendImageHelper.getImageDownloadURL(context, fileName, thumbnail);
    }

    /** The address of a map image for a place without an uploaded preview: there is none here. */
    public static String getPreviewImageDownloadURL2(Context context, double longitude, double latitude) {
        return null;
    }

    /** The reverse-geocoded place as a list entry. */
    public static PoiItem changeToPoiItem(RegeocodeResult result) {
        LatLonPoint point = result.getRegeocodeQuery() != null ? result.getRegeocodeQuery().getPoint() : null;
        String address = result.getRegeocodeAddress() != null ? result.getRegeocodeAddress().getFormatAddress() : "";
        return new PoiItem("regeo", point, address, address);
    }

    /** The device's current place as a list entry. */
    public static PoiItem changeToPoiItem(AMapLocation location) {
        String address = TextUtils.isEmpty(location.getAddress()) ? "" : location.getAddress();
        return new PoiItem("myself", new LatLonPoint(location.getLatitude(), location.getLongitude()), address, address);
    }

    /** A place search's error code as text (1000 = success). */
    public static String getSearchResponseErrorCodeDesc(int code) {
        return code == 1000 ? "成功" : "位置搜索失敗（錯誤碼：" + code + "）";
    }
}
