package com.lorveno.project.ui.message.ui.chatting.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 包住聊天列表的下拉容器：列表在顶部时往下拉、在底部时往上拉，内容跟着移动，松手弹回。
 * 下拉超过一段距离松手时（允许的话）通知刷新数据。
 */
public class ECPullDownView extends FrameLayout {

	/** 拉动距离与手指移动距离之比 */
	private static final float PULL_RATIO = 0.5f;
	/** 下拉到这个距离（dp）松手才刷新 */
	private static final int REFRESH_DISTANCE_DP = 60;

	private OnRefreshAdapterDataListener mOnRefreshAdapterDataListener;
	private OnListViewTopListener mOnListViewTopListener;
	private OnListViewBottomListener mOnListViewBottomListener;
	/** 有顶部（下拉）区 */
	private boolean mTopViewInitialize = true;
	/** 顶部区收回时可以刷新 */
	private boolean mIsCloseTopAllowRefersh = true;
	/** 列表不能滚动时也有底部（上拉）区 */
	private boolean mHasbottomViewWithoutscroll = true;

	private final int mTouchSlop;
	private final float mRefreshDistance;
	private float mDownY;
	private boolean mPulling;

	public ECPullDownView(Context context) {
		this(context, null);
	}

	public ECPullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mRefreshDistance = REFRESH_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
	}

	public void setOnRefreshAdapterDataListener(OnRefreshAdapterDataListener listener) {
		mOnRefreshAdapterDataListener = listener;
	}

	public void setOnListViewTopListener(OnListViewTopListener listener) {
		mOnListViewTopListener = listener;
	}

	public void setOnListViewBottomListener(OnListViewBottomListener listener) {
		mOnListViewBottomListener = listener;
	}

	public void setTopViewInitialize(boolean initialize) {
		mTopViewInitialize = initialize;
	}

	public void setIsCloseTopAllowRefersh(boolean allow) {
		mIsCloseTopAllowRefersh = allow;
	}

	public void setHasbottomViewWithoutscroll(boolean has) {
		mHasbottomViewWithoutscroll = has;
	}

	private boolean canPullDown() {
		return mTopViewInitialize && mOnListViewTopListener != null && mOnListViewTopListener.getIsListViewToTop();
	}

	private boolean canPullUp() {
		return mHasbottomViewWithoutscroll && mOnListViewBottomListener != null
				&& mOnListViewBottomListener.getIsListViewToBottom();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = ev.getY();
				mPulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getY() - mDownY;
				if ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp())) {
					mPulling = true;
					mDownY = ev.getY();
				}
				break;
			default:
				break;
		}
		return mPulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mPulling) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				float offset = (event.getY() - mDownY) * PULL_RATIO;
				setContentOffset(offset);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				float pulled = getContentOffset();
				setContentOffset(0);
				mPulling = false;
				if (event.getAction() == MotionEvent.ACTION_UP && pulled >= mRefreshDistance
						&& mIsCloseTopAllowRefersh && mOnRefreshAdapterDataListener != null) {
					mOnRefreshAdapterDataListener.refreshData();
				}
				return true;
			default:
				return true;
		}
	}

	private void setContentOffset(float offset) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.setTranslationY(offset);
		}
	}

	private float getContentOffset() {
		return getChildCount() > 0 ? getChildAt(0).getTranslationY() : 0;
	}
}
