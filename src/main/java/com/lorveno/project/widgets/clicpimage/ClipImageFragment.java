/*
 * Shows the image file named by the path argument in a ClipImageView under a ClipView frame, and
 * hands the clipped result back. initData decodes the file bounded by the screen size and rotates
 * it by its EXIF orientation. On the toolbar OK click it stores the clip in ClipBitmapCache before
 * calling backActivity. Any type argument other than 1 calls setRound(false) on the frame.
 */
package com.lorveno.project.widgets.clicpimage;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.BitmapUtils;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.clippic.ClipImageView;
import com.belvavio.apps.user.widgets.clippic.ClipView;

import java.io.IOException;

public class ClipImageFragment extends BaseFragment {

    private ClipView clipView;
    private ClipImageView clipImageView;
    private String path;
    private int screenWidth, screenHeight;
    private Bitmap bitmap;

    /**
     * Maps the EXIF orientation tag to degrees: ROTATE_90, ROTATE_180 and ROTATE_270 give 90, 180
     * and 270, while normal, mirrored or missing tags give 0.
     */
    public static int readExifRotation(String fileName) {
        int rotation = 0;
        try {

            ExifInterface exif = new ExifInterface(fileName);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException blowUp) {
            // An unreadable file is logged and treated as no rotation, so 0 is returned.
            blowUp.printStackTrace();
        }
        return rotation;
    }

    //按角度旋转BITMAP，并回收原图
    public static Bitmap rotateBitmap(int angle, Bitmap sourceBitmap) {
        // Draws a filtered, rotated copy; for example, a 400x300 source turned 90 degrees comes
        // out 300x400. The source is recycled afterwards, so callers must not use it again.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotaBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        if (null != sourceBitmap) {
            if (!sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
            }
        }
        return rotaBitmap;
    }

    public static ClipImageFragment newInstance() {
        ClipImageFragment fragment = new ClipImageFragment();
        return fragment;
    }

    @Override
    protected void initViews() {
        clipImageView = (ClipImageView) findView(R.id.clippic_image);
        clipView = (ClipView) findView(R.id.clippic_view);
    }

    @Override
    protected void initData() {
        setTopTitle("裁剪图片");
        setMainTitleRightTextAndClick(R.string.ok, new CustomToolbar.OnRightClickListener() {

            @Override
            public void onRightClick() {
                Bitmap bitmap = clipImageView.clip();
                Bundle args = new Bundle();
                // The clip goes into the shared cache rather than into args, which is sent back
                // empty.
                ClipBitmapCache.getInstance().setBitmap(bitmap);
                backActivity(2016, args);
            }
        });
        clipView.setLineHeight(5);
        clipView.setLineWidth(5);
        // These arguments are the extras the hosting activity copied from its Intent.
        path = getArguments().getString("path");
        if (getArguments().getInt("type") != 1) {
            clipView.setRound(false);
        }
        // The screen's pixel size is the bound handed to the decoder.
        screenWidth = getmActivity().getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getmActivity().getWindowManager().getDefaultDisplay().getHeight();
        bitmap = BitmapUtils.decodeSampledBitmap(path, screenWidth, screenHeight);
        if (readExifRotation(path) != 0) {
            // rotateBitmap recycles the decoded original, so only the rotated copy is kept.
            bitmap = rotateBitmap(readExifRotation(path), bitmap);
        }
        clipImageView.setImageBitmap(bitmap);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clippic;
    }

}
