package com.lorveno.project.ui.message.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * IM 模块的文件工具
 */
public class FileUtils {

    /** 复制文件；失败时返回 false */
    public static boolean copyFile(File from, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** 文件的字节数；没有文件时为 0 */
    public static int decodeFileLength(String path) {
        File file = path == null ? null : new File(path);
        return file != null && file.exists() ? (int) file.length() : 0;
    }
}
