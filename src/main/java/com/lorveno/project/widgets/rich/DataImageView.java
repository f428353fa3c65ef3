/*
 * An AppCompatImageView that also carries a file path and the bitmap it shows, and can outline
 * itself after the image is drawn. Overriding setImageBitmap keeps the bitmap field in step with
 * what is displayed, and setBitmap can set the field without changing the display. The border uses
 * borderColor and borderWidth, but it is drawn only when drawBorder is true, and drawBorder starts
 * false.
 */
package com.lorveno.project.widgets.rich;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 描述：载入的每张图片都可以有属性
 */

public class DataImageView extends AppCompatImageView {

    //是否 画完图之后 画边框
    private boolean drawBorder = false;
    //边框颜色
    private int borderColor = Color.GRAY;
    //边框宽度
    private int borderWidth = 5;
    //图片路径
    private String absolutePath;

    //图片数据
    private Bitmap bitmap;


    public DataImageView(Context context) {
        this(context,null);
    }

    public DataImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DataImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outline is drawn after super.onDraw, so it sits on top of the image.
        if(drawBorder) {
            // The rectangle is the current clip bounds. A stroke is centred on the rectangle's
            // edges, so only the inner half of the width shows, about 2.5 px for the default width
            // of 5.
            Rect rec = canvas.getClipBounds();
            Paint paint = new Paint();
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth); // 定义画笔的宽度
            paint.setStyle(Paint.Style.STROKE);// 绘制空心矩形
            canvas.drawRect(rec, paint);
        }
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Stores the bitmap first so getBitmap returns the image passed here.
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }
}
