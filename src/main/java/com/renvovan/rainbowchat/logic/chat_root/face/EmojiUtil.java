package com.renvovan.rainbowchat.logic.chat_root.face;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_root.model.FaceEntity;

import java.util.ArrayList;

/**
 * Shows the face board's emoji codes (their desc, e.g. "[微笑]") in a text as their images.
 */
public class EmojiUtil {

    /**
     * The text with every known emoji code drawn as its image of the given size.
     *
     * @param verticalAlignment the image's alignment in the line (DynamicDrawableSpan.ALIGN_*)
     */
    public static SpannableString replaceEmoticons(Context context, String text, int width, int height, int verticalAlignment) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text))
            return ss;
        for (FaceEntity face : faces(context)) {
            String desc = face.getDesc();
            if (TextUtils.isEmpty(desc) || face.getImage() == null)
                continue;
            int from = 0;
            int at;
            while ((at = text.indexOf(desc, from)) >= 0) {
                Drawable d = sized(face.getImage(), width, height);
                ss.setSpan(new ImageSpan(d, verticalAlignment), at, at + desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = at + desc.length();
            }
        }
        return ss;
    }

    /** The image of the emoji with this code, at the given size, or null. */
    public static Drawable getEmojiDrawableByDesc(Context context, String desc, int width, int height) {
        if (desc == null)
            return null;
        for (FaceEntity face : faces(context)) {
            if (desc.equals(face.getDesc()) && face.getImage() != null)
                return sized(face.getImage(), width, height);
        }
        return null;
    }

    private static ArrayList<FaceEntity> faces(Context context) {
        ArrayList<FaceEntity> faces = MyApplication.getInstance(context).getIMClientManager().getFaceDataProvider().getFaceDatas();
        return faces == null ? new ArrayList<FaceEntity>() : faces;
    }

    private static Drawable sized(Drawable image, int width, int height) {
        Drawable d = image.getConstantState() != null ? image.getConstantState().newDrawable().mutate() : image;
        d.setBounds(0, 0, width, height);
        return d;
    }
}
