/*
 * Reserves a gap of offset pixels above every item, then draws a light grey 2-pixel line across
 * each visible child at the top edge of its gap.
 */
package com.lorveno.project.widgets.base;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PullItemDecoration extends RecyclerView.ItemDecoration {

	/**
	 * Gap height in pixels, 1 by default.
	 */
	private int offset = 1;

	public PullItemDecoration() {

	}

	public PullItemDecoration(int offset) {
		this.offset = offset;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Only the top inset is set, so items are pushed down by offset and nothing is added on
		// the left, right or bottom.
		outRect.set(0, offset, 0, 0);
	}


	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {

			final View child = parent.getChildAt(i);
			Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			int mColor = Color.parseColor("#f2f2f2");
			mPaint.setColor(mColor);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setStrokeWidth(2);
			float startX = child.getLeft();
			// The line sits offset pixels above the child, inside the reserved gap: a child whose
			// top is at 101 with offset 1 gets its line at y = 100.
			float startY = child.getTop() - offset;
			float stopX = child.getRight();
			float stopY = child.getTop() - offset;

			c.drawLine(startX, startY, stopX, stopY, mPaint);

		}
	}

}
