/*
 * Draws a line over a gap reserved above each RecyclerView item: getItemOffsets pushes every child
 * down by dividerHeight pixels, and onDraw paints one line per attached child at the top of that
 * gap.
 */
package com.lorveno.project.widgets.base;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight = 1;
    public DividerItemDecoration() { }
    public DividerItemDecoration(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, dividerHeight, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++){
            View child = parent.getChildAt(index);            // 构建 Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor("#f2f2f2"));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(2);
            // With a child top of 50 and a height of 1 the line runs at y 49, the upper edge of
            // the gap, and the first item gets one too.
            c.drawLine(child.getLeft(), child.getTop() - dividerHeight,
                    child.getRight(), child.getTop() - dividerHeight, paint);
        }
    }
}
