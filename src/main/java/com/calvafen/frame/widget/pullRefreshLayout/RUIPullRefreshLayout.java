package com.calvafen.frame.widget.pullRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.calvafen.frame.util.RUIDisplayHelper;

/**
 * 下拉刷新：内容在顶部且继续下拉超过阈值松手时开始刷新（回调 OnPullListener.onRefresh），finishRefresh 结束。
 */
public class RUIPullRefreshLayout extends FrameLayout {

    public interface OnPullListener {
        void onMoveTarget(int offset);

        void onMoveRefreshView(int offset);

        void onRefresh();
    }

    public interface OnChildScrollUpCallback {
        boolean canChildScrollUp(RUIPullRefreshLayout parent, View child);
    }

    private OnPullListener mListener;
    private OnChildScrollUpCallback mChildScrollUpCallback;
    private final ProgressBar mRefreshView;
    private final int mRefreshOffset;
    private final int mTouchSlop;
    private boolean mRefreshing;
    private float mDownY;
    private boolean mDragging;
    private int mOffset;

    public RUIPullRefreshLayout(Context context) { this(context, null); }
    public RUIPullRefreshLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUIPullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRefreshView = new ProgressBar(context);
        mRefreshView.setVisibility(GONE);
        int size = RUIDisplayHelper.dp2px(context, 32);
        LayoutParams lp = new LayoutParams(size, size, android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.TOP);
        addView(mRefreshView, lp);
        mRefreshOffset = RUIDisplayHelper.dp2px(context, 64);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static boolean defaultCanScrollUp(View view) {
        return view != null && view.canScrollVertically(-1);
    }

    public void setOnPullListener(OnPullListener listener) {
        mListener = listener;
    }

    public void setChildScrollUpCallback(OnChildScrollUpCallback callback) {
        mChildScrollUpCallback = callback;
    }

    private View getTargetView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mRefreshView) {
                return child;
            }
        }
        return null;
    }

    private boolean canChildScrollUp() {
        View target = getTargetView();
        if (mChildScrollUpCallback != null) {
            return mChildScrollUpCallback.canChildScrollUp(this, target);
        }
        return defaultCanScrollUp(target);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** 直接进入刷新状态并回调 onRefresh */
    public void setToRefreshDirectly() {
        startRefresh();
    }

    private void startRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mRefreshView.setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    public void finishRefresh() {
        mRefreshing = false;
        mRefreshView.setVisibility(GONE);
        moveTo(0);
    }

    private void moveTo(int offset) {
        mOffset = offset;
        View target = getTargetView();
        if (target != null) {
            target.setTranslationY(offset);
        }
        if (mListener != null) {
            mListener.onMoveTarget(offset);
            mListener.onMoveRefreshView(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            mDownY = ev.getY();
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo((int) Math.max(0, (ev.getY() - mDownY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
                if (mOffset >= mRefreshOffset) {
                    startRefresh();
                } else {
                    moveTo(0);
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                moveTo(0);
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
