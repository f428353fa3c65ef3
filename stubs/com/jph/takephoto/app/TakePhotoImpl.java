/*
 * 替身：TakePhoto 拍照/选图库的替身：用系统 Intent 选图、裁剪，结果经回调交回，按配置压缩。
 * 没有自带相册与自带裁剪界面：两者都交给系统的选图/裁剪程序；纠正旋转只记下选项。
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** 选图实现：宿主 Activity 把 onActivityResult 转给它，结果经 TakeResultListener 交回 */
public class TakePhotoImpl implements TakePhoto {
    private static final int PICK_GALLERY = 1001;
    private static final int PICK_DOCUMENTS = 1002;
    private static final int PICK_MULTIPLE = 1003;
    private static final int CROP = 1004;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private CropOptions cropOptions;
    private Uri outPutUri;
    private int limit = 1;
    /** 多选裁剪时尚待裁剪的图片，与已得到的结果 */
    private final LinkedList<Uri> cropQueue = new LinkedList<>();
    private final List<Uri> picked = new ArrayList<>();
    private Uri cropTarget;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        onPickMultipleWithCrop(limit, null);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        this.limit = limit;
        pick(PICK_MULTIPLE, new Intent(Intent.ACTION_GET_CONTENT).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), null, options);
    }

    @Override
    public void onPickFromDocuments() {
        onPickFromDocumentsWithCrop(null, null);
    }

    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        pick(PICK_DOCUMENTS, new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE), outPutUri, options);
    }

    @Override
    public void onPickFromGallery() {
        onPickFromGalleryWithCrop(null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(PICK_GALLERY, new Intent(Intent.ACTION_PICK), outPutUri, options);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    private void pick(int requestCode, Intent intent, Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        picked.clear();
        cropQueue.clear();
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "没有可用的选图程序");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < PICK_GALLERY || requestCode > CROP) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        if (requestCode == CROP) {
            picked.add(cropTarget);
            cropNext();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < limit; i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            listener.takeFail(null, "没有选中图片");
            return;
        }
        if (cropOptions == null) {
            picked.addAll(uris);
            deliver();
        } else {
            cropQueue.addAll(uris);
            cropNext();
        }
    }

    /** 逐张交给系统裁剪；单选时裁到调用方给的 outPutUri，多选时裁到缓存目录 */
    private void cropNext() {
        if (cropQueue.isEmpty()) {
            deliver();
            return;
        }
        Uri source = cropQueue.poll();
        cropTarget = outPutUri != null && picked.isEmpty() && cropQueue.isEmpty() ? outPutUri
                : Uri.fromFile(newFile("crop_"));
        Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(source, "image/*")
                .putExtra("crop", "true").putExtra("scale", true).putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, cropTarget).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (cropOptions.getAspectX() > 0) intent.putExtra("aspectX", cropOptions.getAspectX()).putExtra("aspectY", cropOptions.getAspectY());
        if (cropOptions.getOutputX() > 0) intent.putExtra("outputX", cropOptions.getOutputX()).putExtra("outputY", cropOptions.getOutputY());
        try {
            activity.startActivityForResult(intent, CROP);
        } catch (ActivityNotFoundException e) {
            // 没有裁剪程序：这张按原图交回
            picked.add(source);
            cropNext();
        }
    }

    private void deliver() {
        ArrayList<TImage> images = new ArrayList<>();
        try {
            for (Uri uri : picked) {
                TImage image = new TImage(toPath(uri));
                if (compressConfig != null) image.setCompressPath(compress(image.getOriginalPath()));
                images.add(image);
            }
        } catch (Exception e) {
            listener.takeFail(new TResult(images), e.getMessage());
            return;
        }
        listener.takeSuccess(new TResult(images));
    }

    /** file: 直接取路径，content: 复制到缓存目录 */
    private String toPath(Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = newFile("pick_");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new Exception("无法读取图片");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
        return file.getPath();
    }

    /** 长边缩到 maxPixel 以内，再逐步降低 JPEG 质量直到不超过 maxSize 字节 */
    private String compress(String path) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        while (longSide / (options.inSampleSize * 2) >= compressConfig.getMaxPixel()) {
            options.inSampleSize = Math.max(1, options.inSampleSize) * 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new Exception("无法解码图片");
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > compressConfig.getMaxPixel()) {
            float scale = compressConfig.getMaxPixel() / (float) side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = newFile("compress_");
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return file.getPath();
    }

    private File newFile(String prefix) {
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        return new File(dir, prefix + System.nanoTime() + ".jpg");
    }
}
