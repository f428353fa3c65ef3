/*
 * One row of a wheel: it keeps a full-width rectangle of fixed height starting at positionY and
 * draws its text centered inside it. move shifts the row by a delta and setPositionY places it at
 * an absolute position; both recompute bounds, which draw reads.
 */
package com.mitetix.prictice.model_dialog.scrollselector.test;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class WheelItem {
    private float positionY;
    private int width;
    private int height;
    private int textColor;
    private int textSize;
    private String text;

    private RectF bounds = new RectF();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelItem(float positionY, int width, int height, int textColor, int textSize, String text) {
        this.positionY = positionY;
        this.width = width;
        this.height = height;
        this.textColor = textColor;
        this.textSize = textSize;
        this.text = text;

        // A zero move only fills bounds from the initial position, so draw has a valid rectangle
        // right after construction.
        this.move(0);

    }

    public float getPositionY() {
        return positionY;
    }

    public void move(float offsetY) {
        positionY += offsetY;

        bounds.left = 0;
        bounds.top = positionY;
        bounds.right = width;
        bounds.bottom = positionY + height;
    }

    public void draw(Canvas canvas) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        int tw = (int) paint.measureText(text);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centers the text's top-to-bottom box on the row: with font top -20 and bottom 5, the
        // baseline sits 7.5 below centerY, so the box spans centerY-12.5 to centerY+12.5.
        int ty = (int) (bounds.centerY() + (metrics.bottom - metrics.top) / 2 - metrics.bottom);
        canvas.drawText(text, bounds.centerX() - tw / 2, ty, paint);
    }

    public void setText(String s) {
        this.text = s;
    }

    public String getText() {
        return this.text;
    }

    public void setPositionY(float positionY){
        this.positionY = positionY;
        bounds.left = 0;
        bounds.top = this.positionY;
        bounds.right = width;
        bounds.bottom = this.positionY + height;
    }

}
