package com.lorveno.project.zxing.decoding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorveno.project.zxing.util.QrImageDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码工具
 */
public class ZxingUtils {

    /**
     * 选中图片的文件路径，同 QrImageDecoder.getPath
     */
    public static String getPath(Context context, Uri uri) {
        return QrImageDecoder.getPath(context, uri);
    }

    /**
     * 生成边长为 size 像素的黑白二维码图片，内容为空时返回 null。
     */
    public static Bitmap createQRCode(String content, int size) throws WriterException {
        if (content == null || content.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }
}
