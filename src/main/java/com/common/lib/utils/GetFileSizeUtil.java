package com.common.lib.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes of files and folders (the cache size in settings).
 */
public class GetFileSizeUtil {

    /**
     * Bytes of a file, or of everything inside a folder; 0 when it does not exist.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * "0B", "12.50KB", "3.20MB", "1.05GB".
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        } else {
            return df.format((double) size / 1073741824) + "GB";
        }
    }

    /**
     * Number of files inside a folder and all its sub-folders.
     */
    public static long getFolderSubFilesNumber(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return 1;
        }
        long count = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                count += getFolderSubFilesNumber(child);
            }
        }
        return count;
    }
}
