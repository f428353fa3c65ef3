/*
 * Adds a fixed pixel gap around RecyclerView items.
 */
package com.lorveno.project.widgets.commonrecyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int space;

    /**
     * 0 gives side and bottom gaps plus a top gap on the first item, 1 gives bottom gaps only, and
     * any other value adds none.
     */
    int orientation = 0;

    /**
     * 构造函数
     * <p>
     * space		间隔大小，单位px
     */
    public SpaceItemDecoration(int space) {

        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // For example, space 10 puts items 10 px apart, with 10 px at the list edges.
        if (orientation == 0) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildAdapterPosition(view) == 0)
                outRect.top = space;
        } else if (orientation == 1) {
            outRect.bottom = space;
        }
    }
}
