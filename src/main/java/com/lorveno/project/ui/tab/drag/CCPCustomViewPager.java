/*
 * ViewPager whose paging by touch can be switched off; while off, touches are neither intercepted
 * nor handled, so they reach child views or parents.
 */
package com.lorveno.project.ui.tab.drag;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可设置是否可滑动的ViewPager控件
 * 
 */
public class CCPCustomViewPager extends ViewPager {
	/** 是否可滑动 */
	private boolean slideEnabled = true;

	public CCPCustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false here lets child views keep every gesture, including horizontal swipes.
		if (!slideEnabled)
			return false;
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (!slideEnabled)
			return false;
		return super.onTouchEvent(event);
	}

	/**
	 * 设置是滑动
	 *
	 * @param enabled true可滑动 false为不可滑动
	 */
	public final void setSlideEnabled(boolean enabled) {
		slideEnabled = enabled;
	}
}
