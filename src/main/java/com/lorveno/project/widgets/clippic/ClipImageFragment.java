/*
 * Screen that loads an image file, rotates it upright from its EXIF orientation, and lets the user
 * pick a region in a crop view. initData decodes the file at roughly screen size and hands the
 * bitmap to the ClipImageView. The right title button takes the clipped bitmap and returns it to
 * the previous fragment under the CLIPPIC request code. The static helpers read the EXIF rotation,
 * rotate a bitmap, and scale a bitmap by a single factor.
 */
package com.lorveno.project.widgets.clippic;

import com.belvavio.apps.user.widgets.clippic.ClipView;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.utils.ImageUtils;

import java.io.IOException;

public class ClipImageFragment extends BaseFragment {

    private ClipImageView clip;

    private ClipView cv;

    private String path;

    private Bitmap bit;

    private int widthOfScreen;

    private int heightOfScreen;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected int setInflateView() {
        return R.layout.activity_clippic;
    }

    @Override
    protected void initView() {
        clip = (ClipImageView) findViewById(R.id.clippic_image);
        cv = (ClipView) findViewById(R.id.clippic_view);
    }

    @Override
    protected void initData() {

        setTitle("裁剪图片");
        setRightText("确定");
        setLeftVisibility();

        cv.setLineHeight(5);
        cv.setLineWidth(5);

        path = getArguments().getString("path");
        // Any type other than 1 switches the crop outline from round to its non-round shape.
        if (getArguments().getInt("type") != 1) {
            cv.setRound(false);
        }

        widthOfScreen = getActivity().getWindowManager().getDefaultDisplay()
                .getWidth();
        heightOfScreen = getActivity().getWindowManager().getDefaultDisplay()
                .getHeight();

        // Decoding is sampled against the screen width and height, to keep the bitmap near display
        // size instead of full resolution.
        bit = ImageUtils.decodeSampledBitmapFromFile(path, widthOfScreen,
                heightOfScreen);
        // Rotation is applied only for a nonzero EXIF angle, so an upright image is passed on as
        // decoded.
        if (readPictureDegree(path) != 0) {
            bit = rotaingImageBitmap(readPictureDegree(path), bit);
        }
        clip.setImageBitmap(bit);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.title_right_layout:
            // The clipped bitmap is put into the result bundle under the key "img".
            Bitmap bitmap = clip.clip();
            Bundle bundle = new Bundle();
            bundle.putParcelable("img", bitmap);
            backFragment(bundle, GlobalMessageType.REQUESTCODE.CLIPPIC);
            break;

        default:
            break;
        }
        super.onClick(v);
    }

    
    /**
     * Returns a rotated copy and recycles the source bitmap, so callers must use only the returned
     * bitmap afterwards.
     */
    public static Bitmap rotaingImageBitmap(int angle, Bitmap mBitmap) {
        // 旋转图片动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(mBitmap, 0, 0,
                mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        if (null != mBitmap && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        return resizedBitmap;
    }

    /**
     * Maps the EXIF orientation to 90, 180 or 270 degrees. Flipped orientations, a missing tag and
     * a file that cannot be read all give 0.
     */
    public static int readPictureDegree(String imagePath) {
        int degree = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * Scales both sides by the same factor, chosen from the width and height ratios. If either
     * ratio exceeds 1, the larger one is used, so a 2000x1000 bitmap for 1000x1000 gets factor 2
     * and becomes 1000x500. If both are at most 1 and one is below 1, the smaller is used, so
     * 500x250 gets factor 0.25 and becomes 2000x1000. Two ratios of exactly 1 keep the size.
     */
    public static Bitmap picZoom(Bitmap bmp, int newWidth, int newHeight) {
        int bmpWidth = bmp.getWidth();
        int bmpHeght = bmp.getHeight();

        float oldScale = (float) bmpWidth / newWidth;
        float oldHeight = (float) bmpHeght / newHeight;

        float scaleValue = 1.0f;
        if (oldScale > 1 || oldHeight > 1) {
            if (oldScale < oldHeight) {
                scaleValue = oldHeight;
            } else {
                scaleValue = oldScale;
            }
        } else if (oldScale < 1 || oldHeight < 1) {
            if (oldScale < oldHeight) {
                scaleValue = oldScale;
            } else {
                scaleValue = oldHeight;
            }
        }
        Matrix matrix = new Matrix();
        // Dividing by the chosen ratio gives the scale factor, and the filter flag passed to
        // createBitmap smooths the resized pixels.
        matrix.postScale(1.0f / scaleValue, 1.0f / scaleValue);
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeght, matrix, true);
        return bmp;
    }

}
