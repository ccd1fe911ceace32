/*
 * Builds paths under the external storage root and writes files there. Each name argument is
 * appended to a root prefix that the constructor fixes. write2SDFromInput creates the directory,
 * then the file, then copies the stream into it 4 KB at a time.
 */
package com.common.lib.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** 文件下载 */
public class FileLoadUtils {
    /** sd卡的跟路径 */
    private String SDPATH;

    public FileLoadUtils() {
        // The prefix ends with a slash, so callers pass relative names such as "dir/file.txt".
        SDPATH = Environment.getExternalStorageDirectory() + "/";
    }

    public FileLoadUtils(String path) {
        SDPATH = Environment.getExternalStorageDirectory() + "/";
    }

    public String getSDPATH() {
        return SDPATH;
    }

    /**
     * 在SD卡上创建文件
     */
    public File createSDFile(String fileName) {
        File file = new File(SDPATH + fileName);
        try {
            // If creation fails, the trace is printed and the File is still returned.
            // createNewFile also leaves an existing file in place and returns normally.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 在SD卡上创建目录
     */
    public File createDir(String dirName) {
        File dir = new File(SDPATH + dirName);
        // mkdir creates only the last path segment and its result is ignored, so the returned File
        // may not exist if a parent is missing.
        dir.mkdir();
        return dir;
    }

    /**
     * 判断文件是否存在
     */
    public boolean isFileExist(String fileName) {
        File file = new File(SDPATH + fileName);
        return file.exists();
    }

    /**
     * 将一个InputStream里面的数据写入到SD卡中
     */
    public File write2SDFromInput(String path, String fileName, InputStream input) {
        File file = null;
        OutputStream output = null;
        try {
            // The directory must exist before the file inside it can be created. path is joined
            // directly to fileName, so it needs a trailing separator.
            createDir(path);
            file = createSDFile(path + fileName);
            output = new FileOutputStream(file);
            byte[] buffer = new byte[4 * 1024];//每次存4K
            int length;
            while ((length = input.read(buffer)) != -1) {
                output.write(buffer, 0, length);//写入到文件中
                // Flushing after each chunk pushes every 4 KB block to the file before the next
                // read.
                output.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (file != null) {
                file.delete();
            }
            file = null;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // On a write error the partly written file is deleted and null is returned.
        return file;
    }
}
