/*
 * Copies an input stream into a file in 8 KB chunks, creating parent directories and either
 * overwriting or appending as asked. Both streams are closed even when the copy throws. The method
 * returns true or throws, never false.
 */
package com.valrabex.mvp.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 将输入流写入文件
     */
    public static boolean writeFile(InputStream in, String filePath, boolean append) throws IOException {
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = new FileOutputStream(file, append);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } finally {
            out.close();
            in.close();
        }
    }
}
