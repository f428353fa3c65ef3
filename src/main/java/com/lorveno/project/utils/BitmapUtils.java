/*
 * Static helpers load, shrink and encode images, with no state kept between calls.
 * decodeSampledBitmap reads only the image bounds first, takes a subsampling factor from
 * calculateInSampleSize, and then decodes the pixels in RGB_565. compressBitmap measures a
 * bitmap's JPEG size and, when it is over a kilobyte limit, passes reduced dimensions to
 * scaleBitmap. encodeFileToBase64 reads a whole file into memory and returns it as Base64 text, or
 * an empty string on failure.
 */
package com.lorveno.project.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {


    /**
     * 计算出所需要的缩放比例
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // width holds the decoded height and height holds the decoded width, so each is compared
        // with the matching requested side: outHeight with reqHeight and outWidth with reqWidth.
        int width = options.outHeight;
        int height = options.outWidth;
        int inSampleSize = 1;
        if (width > reqHeight || height > reqWidth) {
            int widthRadio = Math.round(width * 1.0f / reqHeight);

            int heightRadio = Math.round(height * 1.0f / reqWidth);

            // The smaller rounded ratio is used, so neither side drops far below its target. For
            // example, a 4000x3000 image (outWidth x outHeight) requested at 1000x1000 gives
            // round(3000/1000)=3 and round(4000/1000)=4, so 3. An image already within both limits
            // keeps 1.
            inSampleSize = Math.min(widthRadio, heightRadio);
        }

        return inSampleSize;

    }

    public static Bitmap compressBitmap(Bitmap bitmap, double maxKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The quality-100 JPEG is used only to measure size. Its bytes are discarded, and the
        // returned bitmap is never recompressed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        int kb = b.length / 1024;
        double proportion = 1d;
        if (kb > maxKb) {
            // Encoded size follows pixel count, which falls with the square of the side scale,
            // hence the square root. 800 KB against a 200 KB limit gives 800/200=4 and sqrt 2, so
            // each side is halved. kb is whole kilobytes rounded down, so 1500 bytes counts as 1.
            proportion = kb / maxKb;
            proportion = Math.sqrt(proportion);
            bitmap = scaleBitmap(bitmap, bitmap.getWidth() / proportion,
                    bitmap.getHeight() / proportion);
            return bitmap;
        } else {
            // At or under the limit, the same Bitmap instance is returned unchanged.
            return bitmap;
        }
    }

    /**
     * 缩放Bitmap到指定宽高
     *
     * @param origin
     * @param newWidth
     * @param newHeight
     * @return
     */
    private static Bitmap scaleBitmap(Bitmap origin, double newWidth, double newHeight) {
        float width = origin.getWidth();
        float height = origin.getHeight();

        // Factors are relative to the current size: going from 1000 px wide to 500 gives 0.5.
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;


        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height, matrix, true);


        return newBM;

    }


    public static Bitmap decodeSampledBitmap(String filepath, int reqWidth, int reqHeight) {
        FileInputStream fis = null;
        try {
            // The stream is opened first, so a missing file returns null before any decoding work.
            fis = new FileInputStream(filepath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight. It reads the
        // path on its own, so fis is still unread for the real decode below.
        BitmapFactory.decodeFile(filepath, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // This must be cleared before the second decode, or BitmapFactory would again return no
        // pixels.
        options.inJustDecodeBounds = false;

        options.inTempStorage = new byte[100 * 1024];
        // RGB_565 uses two bytes per pixel and drops alpha, half the memory of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        options.inPurgeable = true;
        options.inInputShareable = true;

        Bitmap bm;
        try {
            bm = BitmapFactory.decodeStream(fis, null, options);
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bm;
    }

    public static String encodeFileToBase64(String baseUrl) {
        String ret = "";
        if (TextUtils.isEmpty(baseUrl)) {
            return ret;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(baseUrl);
            // The buffer is sized from available() and filled with a single read call.
            byte[] data = new byte[is.available()];
            is.read(data); // read the stream
            // Base64.DEFAULT inserts line breaks into long output.
            ret = Base64.encodeToString(data, Base64.DEFAULT); // BASE64 encoder
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

}
