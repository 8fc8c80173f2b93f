/*
 * Measures and clears the app's cache. The internal cache dir is always included, and the external
 * one is included when getExternalCacheDir returns non-null. Sizes are summed recursively and then
 * formatted; clearing empties both dirs but keeps the dirs themselves.
 */
package com.valrabex.yiyuanduobao.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存大小与清理
 */
public class DisCacheUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static void deleteDir(File dir) {
        // listFiles returns null for a file or an unreadable dir, and that is where the recursion
        // stops.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // This runs after the recursive call because File.delete fails on a directory that
            // still has entries.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return file != null && file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /**
     * 格式化大小，0字节为"0.0B"
     */
    private static String getFormatSize(double size) {
        // A size of 0 gives "0.0B" because the double is appended as it is. From 1024 up, the
        // value is divided until it is below 1024 or has reached TB, so 1536 gives "1.50KB" and
        // 1048576 gives "1.00MB".
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
