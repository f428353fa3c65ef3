/*
 * Custom view that lays out a vertical column of text rows for a wheel selector. onMeasure works
 * out the usable width and a row height from the text size and padding. buildDrawnItems then turns
 * the current index into positioned WheelItem rows, with one extra row above and one below the
 * visible ones. drawnItems is cleared and rebuilt on every measure pass, and while items is empty
 * no rows are produced.
 */
package com.mitetix.prictice.model_dialog.scrollselector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.mitetix.prictice.model_dialog.scrollselector.test.WheelItem;

import java.util.ArrayList;
import java.util.List;

public class WheelSelectorView extends View {
    private final int defaultTextSize = 14;
    private final int defaultItemPadding = 10;
    private final int defaultShowCount = 3;
    private final int defaultIndex = 0;
    private final int defaultTextColor = Color.BLACK;
    private int textSize = defaultTextSize;
    private int itemPadding = defaultItemPadding;
    private int showCount = defaultShowCount;
    private int currentIndex = defaultIndex;
    private int textColor = defaultTextColor;
    private List<WheelItem> items = new ArrayList<>();
    private List<WheelItem> drawnItems = new ArrayList<>();
    private EmptyPlaceholder listener = null;
    private int viewWidth;
    private int itemHeight;

    public WheelSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Builds the visible items plus one extra above and below, wrapping negative indices around
    private void buildDrawnItems(int viewWidth, int itemHeight) {
        drawnItems.clear();
        // Example: showCount 3, currentIndex 0 and five items give indices -2 to 2, wrapped to 3,
        // 4, 0, 1, 2, placed at y from -itemHeight to 3*itemHeight. Indices past the end are not
        // wrapped and are skipped.
        for (int i = 0; i < showCount + 2; i++) {
            int positionY = (i - 1) * itemHeight;
            int index = currentIndex - showCount / 2 - 1 + i;
            if (index < 0) {
                index = items.size() + index;
            }
            if (index >= 0 && index < items.size()) {
                drawnItems.add(new WheelItem(positionY, viewWidth, itemHeight, textColor, textSize, items.get(index).getText()));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width leaves out horizontal padding. The row height is the font's top-to-bottom span
        // plus itemPadding above and below, so the defaults add 20 pixels to the text height.
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        itemHeight = (int) (fontMetrics.bottom - fontMetrics.top) + itemPadding * 2;
        buildDrawnItems(viewWidth, itemHeight);
    }

}
