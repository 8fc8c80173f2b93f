/*
 * Keeps one file per URL under a directory set by openCache, which must be called first; until
 * then every read misses and every write returns false. Each file is named by the lowercase hex
 * MD5 of the URL's UTF-8 bytes. It holds the write time in milliseconds, a newline and then the
 * data, so a read splits at the first newline. I/O errors are logged and become a miss or false.
 */
package com.valrabex.mvp.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * 磁盘缓存：每个url一个文件，第一行为写入时间(ms)，其后为数据
 */
public class DiskCacheUtils {

    private static File cacheDir;

    public static void openCache(Context context, String dirName) {
        cacheDir = new File(context.getCacheDir(), dirName);
        cacheDir.mkdirs();
    }

    /**
     * @return [0] 写入时间(ms)，[1] 数据；未命中时均为null
     */
    public static String[] readDataFromDiskCache(String url) {
        String[] result = new String[2];
        File file = cacheFile(url);
        if (file == null || !file.isFile()) {
            return result;
        }
        try {
            String content = read(file);
            int index = content.indexOf('\n');
            // index > 0 requires a non-empty timestamp, so a file with no newline, or one that
            // starts with a newline, reads as a miss; newlines inside the data are kept.
            if (index > 0) {
                result[0] = content.substring(0, index);
                result[1] = content.substring(index + 1);
            }
        } catch (IOException e) {
            LogUtils.e(e);
        }
        return result;
    }

    public static boolean writeDataToDiskCache(String url, String data) {
        File file = cacheFile(url);
        if (file == null || data == null) {
            return false;
        }
        try {
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                // For example, writing data X at 1000 ms stores the text 1000, a newline, then X.
                out.write((System.currentTimeMillis() + "\n" + data).getBytes("UTF-8"));
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            LogUtils.e(e);
            return false;
        }
    }

    private static File cacheFile(String url) {
        if (cacheDir == null || url == null) {
            return null;
        }
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                // Each digest byte becomes two hex digits, giving a 32-character name; %02x prints
                // a negative byte unsigned, e.g. -1 becomes ff.
                name.append(String.format("%02x", b));
            }
            return new File(cacheDir, name.toString());
        } catch (Exception e) {
            return null;
        }
    }

    private static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The buffer is sized from the file length and filled in a loop because one read may
            // return fewer bytes than asked; off counts the bytes that arrived.
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            int len;
            while (off < bytes.length && (len = in.read(bytes, off, bytes.length - off)) != -1) {
                off += len;
            }
            return new String(bytes, 0, off, "UTF-8");
        } finally {
            in.close();
        }
    }
}
