/*
 * 替身：Tiny 图片压缩库的替身：把图片解码后按质量重新压缩到缓存目录。
 */
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：把 Bitmap 按 JPEG 质量逐步降低写入文件，直到不超过 options.size（KB）；
 * outfile 未给时写到缓存目录。回调在主线程。
 */
public class Tiny {
    private static Tiny sInstance;
    private Application application;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized Tiny getInstance() {
        if (sInstance == null) {
            sInstance = new Tiny();
        }
        return sInstance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public static class FileCompressOptions {
        public String outfile;
        public float size;
        public int quality = 76;
    }

    public BitmapSource source(Bitmap bitmap) {
        return new BitmapSource(bitmap);
    }

    public class BitmapSource {
        private final Bitmap bitmap;

        BitmapSource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public FileCompressor asFile() {
            return new FileCompressor(bitmap);
        }
    }

    public class FileCompressor {
        private final Bitmap bitmap;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressor(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public FileCompressor withOptions(FileCompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        public void compress(final FileWithBitmapCallback callback) {
            boolean ok = false;
            String out = options.outfile;
            try {
                if (out == null || out.isEmpty()) {
                    File dir = application != null ? application.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
                    out = new File(dir, "tiny-" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                }
                int quality = options.quality;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
                while (options.size > 0 && bytes.size() > options.size * 1024 && quality > 10) {
                    quality -= 10;
                    bytes.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
                }
                File file = new File(out);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    bytes.writeTo(fos);
                }
                ok = true;
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
            final boolean success = ok;
            final String outfile = out;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.callback(success, bitmap, outfile);
                }
            });
        }
    }
}
