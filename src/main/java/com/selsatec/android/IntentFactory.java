package com.selsatec.android;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selsatec.android.widget.ImageViewActivity;

import java.util.ArrayList;

/** Builds (and reads back) the intents that open the framework's screens. */
public class IntentFactory {
    /** ARouter path of the member profile screen. */
    public static final String PATH_INFORMATION_DETAIL = "/live/addressbook_information_neww";

    private static final String EXTRA_DATA_TYPE = "__dataType__";
    private static final String EXTRA_DATA_SRC = "__dataSrc__";
    private static final String EXTRA_SAVED_DIR = "__savedDir__";

    /**
     * Opens the profile of a member.
     *
     * @param memberId the member
     * @param groupId  the group it is seen from (pageType 4), else 0 or -1
     * @param pageType 1 a member, 3 a system account, 4 a member of group groupId
     * @param addType  where a friend request would come from (0 none, 1 group, 2 QR code, 3 card, 4 nearby)
     */
    public static void startInformationDetailActivityNew(int memberId, int groupId, int pageType, int addType) {
        ARouter.getInstance().build(PATH_INFORMATION_DETAIL)
                .withInt("memberId", memberId)
                .withInt("groupId", groupId)
                .withInt("pageType", pageType)
                .withInt("addType", addType)
                .navigation();
    }

    /** Shows the local image file full screen. */
    public static Intent createImageViewActivityIntent_fromFile(Context context, String filePath) {
        return imageViewIntent(context, ImageViewActivity.ImageDataType.FILE_PATH, filePath, null);
    }

    /** Downloads the image at url into savedDir and shows it full screen. */
    public static Intent createImageViewActivityIntent_fromUrl(Context context, String url, String savedDir) {
        return imageViewIntent(context, ImageViewActivity.ImageDataType.URL, url, savedDir);
    }

    private static Intent imageViewIntent(Context context, int type, String src, String savedDir) {
        return new Intent(context, ImageViewActivity.class)
                .putExtra(EXTRA_DATA_TYPE, type)
                .putExtra(EXTRA_DATA_SRC, src)
                .putExtra(EXTRA_SAVED_DIR, savedDir);
    }

    /** [type (Integer), image source, save folder] as the intent carries them. */
    public static ArrayList<Object> parseImageViewActivityIntent(Intent intent) {
        return parseTypedSource(intent);
    }

    /**
     * Plays a short video in com.selsatec.android.shortvideo.ShortVideoPlayerActivity: type
     * VideoDataType.FILE_PATH (0) plays the file src; VideoDataType.URL (2) downloads src into
     * savedDir first.
     */
    public static Intent createShortVideoPlayerActivityIntent(Context context, int type, String src, String savedDir) {
        return new Intent().setClassName(context, "com.selsatec.android.shortvideo.ShortVideoPlayerActivity")
                .putExtra(EXTRA_DATA_TYPE, type)
                .putExtra(EXTRA_DATA_SRC, src)
                .putExtra(EXTRA_SAVED_DIR, savedDir);
    }

    /** [type (Integer), video source, save folder] as the intent carries them. */
    public static ArrayList<Object> parseShortVideoPlayerActivityIntent(Intent intent) {
        return parseTypedSource(intent);
    }

    private static ArrayList<Object> parseTypedSource(Intent intent) {
        ArrayList<Object> data = new ArrayList<Object>();
        data.add(intent.getIntExtra(EXTRA_DATA_TYPE, 0));
        data.add(intent.getStringExtra(EXTRA_DATA_SRC));
        data.add(intent.getStringExtra(EXTRA_SAVED_DIR));
        return data;
    }
}
