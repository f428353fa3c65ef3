package com.lorveno.project.zxing.util;

import android.content.Context;
import android.net.Uri;

/**
 * 选取文件（附件、文本）返回的 Uri 转为文件路径，同 QrImageDecoder.getPath
 */
public class TextFileReader {

    public static String getPath(Context context, Uri uri) {
        return QrImageDecoder.getPath(context, uri);
    }
}
