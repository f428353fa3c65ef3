/*
 * Draws the highlight band of a wheel: a line along the top and bottom of a fixed rectangle, plus
 * optional text right-aligned inside it. The rectangle is computed once in the constructor from
 * startY, width and height, and onDraw always uses it.
 */
package com.mitetix.prictice.model_dialog.scrollselector.test;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class WheelSelect {
    public static final int COLOR_BACKGROUND = -1;
    /**
     * Color of both divider lines.
     */
    public static final int COLOR_LINE = Color.parseColor("#25a9e0");

    private Rect bounds = new Rect();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startY;
    private int width;
    private int height;
    private String text;
    private int textColor;
    private int textSize;
    private int rightPadding;

    public WheelSelect(int startY, int width, int height, String text, int textColor, int textSize, int rightPadding) {
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.rightPadding = rightPadding;

        this.bounds.left = 0;
        this.bounds.top = this.startY;
        this.bounds.right = this.width;
        this.bounds.bottom = this.startY + this.height;
    }
    public int getStartY() {
        return startY;
    }
    /**
     * The paint is shared, so its color is set back to COLOR_LINE after the text is drawn in
     * textColor.
     */
    public void onDraw(Canvas canvas) {

        this.paint.setColor(COLOR_LINE);
        this.paint.setStrokeWidth(1);
        canvas.drawLine(0,this.bounds.top,this.bounds.width(),this.bounds.top,this.paint);

        //draw text
        if (text != null ) {
            this.paint.setTextSize(this.textSize);
            this.paint.setColor(this.textColor);
            int tw = (int) paint.measureText(this.text);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            int ty = (int) (this.bounds.centerY() + (metrics.bottom - metrics.top) / 2 - metrics.bottom);
            // The text ends rightPadding pixels before the right edge and is centered vertically
            // in the same way as in WheelItem.
            canvas.drawText(this.text, this.bounds.right - this.rightPadding - tw, ty, this.paint);
        }

        this.paint.setColor(COLOR_LINE);
        canvas.drawLine(0,this.bounds.bottom,this.bounds.width(),this.bounds.bottom,this.paint);
    }

    /**
     * Changes only what getStartY returns; bounds, and so the drawing position, keep the startY
     * given to the constructor.
     */
    public void setStartY(int startY) {
        this.startY = startY;
    }
}
