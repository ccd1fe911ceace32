/*
 * Gzips a string into a String whose chars are the compressed bytes, one char per byte through
 * ISO-8859-1, and reverses it. The two methods work only as a pair, because that byte-to-char
 * mapping is what lets arbitrary bytes survive as text.
 */
package com.common.lib.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 压缩字符串
 */
public class GzipUtils {
    public static  String compressString(String str){
        // Null or empty input returns null, not an empty compressed string.
        if (str == null || str.isEmpty()) {
            return null;
        }

        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            // The text is encoded in the platform default charset. decompress decodes with the
            // same default, so both ends need matching platforms.
            gzip.write(str.getBytes());
            // Closing writes the gzip trailer. out is complete only after this.
            gzip.close();
            return out.toString("ISO-8859-1");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The string is converted back to bytes as ISO-8859-1 before gunzipping. Null, empty or non-gzip
     * input returns null.
     */
    public static  String decompress(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }

        try
        {
            byte[] ss = str.getBytes("UTF-8");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
            GZIPInputStream gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            while ((n = gunzip.read(buffer)) != -1)
            {
                out.write(buffer, 0, n);
            }
            // toString()使用平台默认编码，也可以显式的指定如toString("GBK")
            gunzip.close();
            return out.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
