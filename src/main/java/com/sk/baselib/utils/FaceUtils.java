/*
 * Turns bracketed emoticon tokens in text into image spans. The asset face.txt is a JSON object
 * mapping image file names to tokens. GetFaceMap reads it in either direction. toSpanText finds
 * tokens with REGEX1, looks each one up in the token-to-name map and draws face/default/<name>
 * from assets over it. The constructor, reached once through getInstance, also computes the
 * longest token length and caches it in the data preferences under maxlength, so later launches
 * skip the scan.
 */
package com.sk.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceUtils {

    public static final String LENGTH = "maxlength";
    /**
     * Matches '[', any run of CJK ideographs, any word characters, then ']'; for example [smile]
     * matches with the CJK part empty.
     */
    public static final String REGEX1 = "\\[[一-龥]*\\w*\\]";
    /**
     * Volatile so the double-checked lookup in getInstance sees a fully built object.
     */
    private static volatile FaceUtils instance;
    public static Context mContext;
    public int MAXlENGTH;
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;

    private FaceUtils(Context context) {
        mContext = context;
        int maxLength = 0;
        SharedPreferences msp = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        maxLength = msp.getInt(LENGTH, 0);
        // Zero means not cached yet; an empty map also stores zero, so the scan repeats on later
        // launches. With tokens [ok] and [smile] the stored length is 7.
        if (maxLength == 0) {
            Map<String, String> map = GetFaceMap(TYPE_TWO);
            Set<String> keys = map.keySet();
            for (String s : keys) {
                if (s.length() > maxLength) {
                    maxLength = s.length();
                }
            }
            MAXlENGTH = maxLength;
            SharedPreferences.Editor editor = msp.edit();
            editor.putInt(LENGTH, MAXlENGTH);
            editor.commit();
            Log.i("TTT", "MAXlENGTH=" + MAXlENGTH);
        } else {
            MAXlENGTH = maxLength;
            Log.i("TTT", "else MAXlENGTH=" + MAXlENGTH);
        }
    }

    /**
     * The first context passed wins; later calls return the same instance and ignore their
     * argument.
     */
    public static FaceUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (FaceUtils.class) {
                if (instance == null) {
                    instance = new FaceUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * 接受一个参数，int值。确定在返回的map中，表情符号的图片关系，是作为键还是作为值
     * <p>
     * 0 时：返回    图片名：表情符号   (默认)
     * 1 时：返回    表情符号：图片名
     *
     * @return 表情符合和资源名的map
     */
    public Map<String, String> GetFaceMap(int type) {
        InputStream inputStream = null;
        Map<String, String> map = new HashMap<String, String>();
        try {
            //获取assets资源管理器
            AssetManager assetManager = mContext.getAssets();
            //通过管理器打开文件并读取
            inputStream = assetManager.open("face.txt");
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer sb = new StringBuffer();
            String s = "";
            while ((s = br.readLine()) != null) {
                sb.append(s);
            }
            try {
                //解析出json文件 转换成 jsonobject
                JSONObject jsonObject = new JSONObject(sb.toString());
                //获取文件中心所有表情包图片名称
                Iterator<String> it = jsonObject.keys();
                //存入到集合中
                while (it.hasNext()) {
                    String key = it.next();
                    // With TYPE_TWO the token becomes the key, so if two file names share a token
                    // the one iterated later replaces the earlier.
                    if (type == TYPE_TWO)
                        map.put(jsonObject.getString(key), key);
                    else
                        map.put(key, jsonObject.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // On an IO or JSON failure the map holds whatever was read so far, possibly nothing.
        return map;
    }

    /**
     * 取文本中的表情字符串，通过正则表达式获取，并结合表情符号的键值对集合，
     * 获取到组装到文本中，生成SpannableStringBuilder并返回。
     *
     * @param text 需要组装的文本
     * @return 最终生成的可以正常显示文本中的图片，并可以对后续的文字替换
     */
    public SpannableStringBuilder toSpanText(CharSequence text) {

        // Null input gives null, not an empty builder.
        if (null != text) {

            SpannableStringBuilder sb = new SpannableStringBuilder(text);
            Pattern p = Pattern.compile(REGEX1);
            Matcher matcher = p.matcher(text);
            while (matcher.find()) {
                // Each match re-reads and re-parses face.txt; a token missing from the map gives a
                // null name, the asset open then throws an IOException that is caught, and the
                // token stays plain text.
                String emojiStr = matcher.group();
                //获取资源的键
                String emojiPngName = GetFaceMap(TYPE_TWO).get(emojiStr);

                Bitmap decodeStream = null;
                try {
                    InputStream imageStream = mContext.getAssets().open("face/default/" + emojiPngName);
                    try {
                        decodeStream = BitmapFactory.decodeStream(imageStream);
                    } finally {
                        imageStream.close();
                    }
                    // The span covers exactly the matched brackets, and EXCLUSIVE_EXCLUSIVE keeps
                    // text typed at either edge outside it.
                    ImageSpan span = new ImageSpan(mContext, decodeStream);
                    //将表情符号修改为图片
                    sb.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            return sb;
        }

        return null;
    }

}
