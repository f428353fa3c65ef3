/*
 * Draws one breadcrumb segment: a title centred in the view with a right-pointing chevron drawn
 * from two lines at its right edge, and hands its stored path to a listener when tapped. The
 * constructors fix the height and install the click handler. setData stores the title, path and
 * listener, builds the paint and measures the title. setData has to run before the view draws,
 * because onDraw uses the paint, title and title width that only setData sets.
 */
package com.lorveno.project.ui.setting.record.route;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorveno.project.utils.StringUtils;

public class PathView extends View {
    Paint paint;
    int titleWidth;
    String title;
    String path;
    int height;

    public PathView(Context context) {
        this(context, null);
    }

    public PathView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Height in pixels from dip2px of 30; setData reuses it when it replaces the layout
        // params.
        height = StringUtils.dip2px(context, 30);
        setLayoutParams(new ViewGroup.LayoutParams(0, height));
        // The handler reads listener and path when the tap happens, so values given later by
        // setData apply; with a null listener a tap does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPathClick(path);
                }
            }
        });
    }

    /**
     * Rounds each character's width up before summing, so the total can exceed the exact width:
     * widths 7.2 and 7.2 give 8 + 8 = 16. A null or empty text gives 0.
     */
    public static int measureTextWidth(Paint paint, String text) {
        if (text == null || text.length() <= 0) return 0;
        int length = text.length();
        float[] widths = new float[text.length()];
        paint.getTextWidths(text, widths);
        int textWidth = 0;
        for (int i = 0; i < length; i++) {
            textWidth += (int) Math.ceil(widths[i]);
        }
        return textWidth;
    }

    OnPathClickListener listener;

    public void setData(String title, String path, OnPathClickListener listener) {
        this.title = title;
        this.path = path;
        this.listener = listener;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#989b9b"));
        paint.setStrokeWidth(2);
        paint.setTextSize(StringUtils.dip2px(getContext(), 14));
        titleWidth = measureTextWidth(paint, title);
        // Leaves 40 px beyond the title for the 20 px wide chevron and some spacing.
        setMinimumWidth(titleWidth + 40);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        // The two lines run from (w-20, 0) to (w, h/2) and on to (w-20, h), forming the chevron.
        canvas.drawLine(viewWidth - 20, 0, viewWidth, (viewHeight / 2), paint);
        canvas.drawLine(viewWidth, (viewHeight / 2), viewWidth - 20, viewHeight, paint);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // top is negative, so this centres the text vertically: with h=90, top=-40 and bottom=10,
        // the baseline is (90-10+40)/2=60 and the text spans 20 to 70.
        int baseline = (viewHeight - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        // Centres the title, then shifts it 10 px left, away from the chevron: w=140 and
        // titleWidth=100 give 70-50-10=10.
        int startX = (viewWidth / 2) - (titleWidth / 2) - 10;
        canvas.drawText(title, startX, baseline, paint);
    }

    public interface OnPathClickListener {
        void onPathClick(String path);
    }
}
