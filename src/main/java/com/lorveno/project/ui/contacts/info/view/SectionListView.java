/*
 * A ListView that keeps the current section header pinned at its top while scrolling, for adapters
 * that extend SectionBaseAdapter. It registers itself as its own scroll listener and keeps the
 * caller's listener separately, passing both callbacks on to it. On each scroll it finds the
 * nearest section row at or above the first visible row, builds a separate header view for it from
 * the adapter, and computes an offset that pushes the pinned header up as the next section
 * arrives. dispatchDraw then paints that header over the rows. Section rows that have scrolled
 * under the pinned header are hidden so they are not seen twice.
 */
package com.lorveno.project.ui.contacts.info.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorveno.project.ui.adapter.SectionBaseAdapter;

public class SectionListView extends ListView implements OnScrollListener {
	
	/**
	 * The caller's listener. setOnScrollListener stores it here, so the list keeps receiving its
	 * own callbacks.
	 */
	private OnScrollListener scrollListener = null;
	/**
	 * Built by the adapter with no convertView and never attached to the list, so it is measured,
	 * laid out and drawn by hand.
	 */
	private View stickyView = null;
	private boolean sectionPinEnable = true;
	/**
	 * Vertical shift applied when drawing the pinned header; zero or negative.
	 */
	private float stickyOffset = 0;
	/**
	 * -1 when nothing is pinned. It is compared with the section that was found to decide whether
	 * to build a new header view.
	 */
	private int stickyPosition = -1;
	/**
	 * Width measure mode from the last onMeasure, reused when measuring the detached header.
	 */
	private int measureMode = MeasureSpec.EXACTLY;
	
	public SectionListView(Context context) {
		this(context, null);
	}
	public SectionListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public SectionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Registers on the parent class directly, because the overridden setOnScrollListener only
		// stores the caller's listener.
		super.setOnScrollListener(this);
	}
	
	/**
	 * Walks backwards to the closest section row. With sections at 0 and 5, position 7 gives 5.
	 * Returns -1 for an adapter that is not a SectionBaseAdapter, or when no section lies at or
	 * above the position.
	 */
	private int findSectionPosition(int position) {
		if(getAdapter() == null || !(getAdapter() instanceof SectionBaseAdapter))
			return -1;
		SectionBaseAdapter adapter = (SectionBaseAdapter)getAdapter();
		while(position >= 0) {
			if (adapter.isSection(position)) {
				return position;
			}
			position--;
		}
		return -1;
	}
	
	/**
	 * Skipped unless the header asks for layout. Its width matches the list's measured width; its
	 * height is exact when the layout params give a positive height, and otherwise unconstrained
	 * so the header takes its natural height. It is laid out at 0,0 because dispatchDraw positions
	 * it by moving the canvas.
	 */
	private void measureAndLayout(View child) {
		if (!child.isLayoutRequested()) {
			return;
		}
		int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),measureMode);
		ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
		int heightMeasureSpec;
		if(layoutParams != null && layoutParams.height > 0)
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
		else
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, heightMeasureSpec);
		child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
	}
	
	private View getSectionView(int position) {
		if(getAdapter() == null)
			return null;
		// A null convertView makes the adapter build a new view, so no row on screen is reused as
		// the header.
		return getAdapter().getView(position, null, SectionListView.this);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawing after the children puts the header on top. The canvas is shifted by stickyOffset
		// and clipped to the header's height, then restored so later drawing is not affected.
		super.dispatchDraw(canvas);
		if(getAdapter() == null || !(getAdapter() instanceof SectionBaseAdapter) || stickyView == null || !sectionPinEnable){
			return;
		}
		int pCount = canvas.save();
		canvas.translate(0, stickyOffset);
		canvas.clipRect(0, 0, getWidth(), stickyView.getMeasuredHeight());
		stickyView.draw(canvas);
		canvas.restoreToCount(pCount);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureMode = MeasureSpec.getMode(widthMeasureSpec);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Passed on first, so the caller sees every event even when no pinning happens.
		if(scrollListener != null)
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		
		// With an adapter that is not a SectionBaseAdapter, nothing changes and any earlier header
		// stays as it was.
		if (getAdapter() != null && (!(getAdapter() instanceof SectionBaseAdapter)) ) 
			return;
		int headerViewsCount = getHeaderViewsCount();
		
		// No adapter, pinning turned off, or list header views still showing: drop the pinned
		// header and make every visible row visible again.
		if ((getAdapter() == null) || (!sectionPinEnable)
				|| (firstVisibleItem <  headerViewsCount)) {
			this.stickyView = null;
			stickyOffset = 0;
			stickyPosition = -1;
			for(int i = 0;i < visibleItemCount; i++) {
				View child = getChildAt(i);
				if(child != null)
					child.setVisibility(View.VISIBLE);
			} 
			return;
		}
		if(getAdapter().getCount() <= 0)
			return;
		// Turns the list position into an adapter position by leaving out the header views.
		firstVisibleItem -= headerViewsCount;
		int sectionPosition = findSectionPosition(firstVisibleItem);
		if (sectionPosition == -1) {
			// No section at or above the first row, so nothing is pinned.
			stickyView = null;
			stickyOffset = 0;
			stickyPosition = -1;
			for(int i = 0;i < visibleItemCount; i++) {
				View child = getChildAt(i);
				if(child != null)
					child.setVisibility(View.VISIBLE);
			}
			invalidate();
			return;
		}
		if(sectionPosition != -1 && stickyPosition != sectionPosition){
			stickyView = getSectionView(sectionPosition);
			measureAndLayout(stickyView);
		}
		if (stickyView == null) {
			return;
		}
		stickyOffset = 0;
		// For each visible section row: if its top is between 0 and the header height, the pinned
		// header moves up by the overlap. For example, a 40 px header with the next section's top
		// at 25 gives an offset of -15. A section row at or above the top is hidden, because the
		// pinned header is drawn over it.
		for (int i = 0; i < visibleItemCount; i++) {
			if(((SectionBaseAdapter)getAdapter()).isSection(i + firstVisibleItem)) {
				View child = getChildAt(i);
				int childTop = child.getTop();
				int height = stickyView.getHeight();
				child.setVisibility(View.VISIBLE);
				if(childTop < height && childTop > 0)
					stickyOffset = childTop - height;
				else if(childTop <= 0)
					child.setVisibility(View.INVISIBLE);
			}
		}
		invalidate();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollListener != null)
			scrollListener.onScrollStateChanged(view, scrollState);
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}
	
	/**
	 * Only stores the listener; the list itself stays registered as the scroll listener.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		this.scrollListener = l;
	}
	
	/**
	 * Takes effect on the next scroll event; turning it off then clears the header and makes the
	 * rows visible again.
	 */
	public void setSectionPinEnable(boolean sectionPinEnable) {
		this.sectionPinEnable = sectionPinEnable;
	}
}
