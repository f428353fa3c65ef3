package com.calvafen.frame.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的图片 span（verticalAlignment 为 ALIGN_MIDDLE 时居中，否则按 ImageSpan 的对齐方式），
 * fontWidthMultiple 大于 0 时 span 占用的宽度为该倍数个字宽
 */
public class RUIAlignMiddleImageSpan extends ImageSpan {

    public static final int ALIGN_MIDDLE = -100;

    private final float mFontWidthMultiple;
    private final int mAlignment;

    public RUIAlignMiddleImageSpan(Drawable d, int verticalAlignment) {
        this(d, verticalAlignment, 0f);
    }

    public RUIAlignMiddleImageSpan(Drawable d, int verticalAlignment, float fontWidthMultiple) {
        super(d, verticalAlignment == ALIGN_MIDDLE ? ALIGN_BOTTOM : verticalAlignment);
        mAlignment = verticalAlignment;
        mFontWidthMultiple = fontWidthMultiple;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (mAlignment == ALIGN_MIDDLE) {
            Drawable d = getDrawable();
            android.graphics.Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
                fm.ascent = pfm.ascent;
                fm.descent = pfm.descent;
                fm.top = pfm.top;
                fm.bottom = pfm.bottom;
            }
            if (mFontWidthMultiple > 0) {
                return (int) (paint.measureText("子") * mFontWidthMultiple);
            }
            return rect.right;
        }
        return super.getSize(paint, text, start, end, fm);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mAlignment == ALIGN_MIDDLE) {
            Drawable d = getDrawable();
            canvas.save();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().bottom / 2;
            canvas.translate(x, transY);
            d.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }
}
