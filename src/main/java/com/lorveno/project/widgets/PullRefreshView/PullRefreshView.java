package com.lorveno.project.widgets.PullRefreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新、上拉加载的容器。子视图固定为：0 头部容器，1 底部容器，2 内容（由子类加入）。
 * 内容到顶（isAtTop）时下拉超过头部高度松手即刷新，到底（isAtBottom）时上拉超过底部高度松手即加载更多；
 * 结束时调用 refreshFinish()（或同义的 stopRefresh 等）。
 */
public abstract class PullRefreshView extends ViewGroup {

    protected Context context;

    private FrameLayout headContainer;
    private FrameLayout tailContainer;
    private HeadStateListener headStateListener;
    private TailStateListener tailStateListener;
    private OnPullDownAndPullUpRefreshListener refreshListener;
    private OnPullDownRefreshListener pullDownListener;
    private OnPullUpRefreshListener pullUpListener;

    private boolean refreshEnable = false;
    private boolean loadMoreEnable = false;
    private boolean hasMore = true;
    private boolean refreshing = false;
    private boolean loading = false;

    /** 当前拉动距离：正为下拉，负为上拉 */
    private int offset = 0;
    private float downY;
    private float lastY;
    private final int touchSlop;

    public PullRefreshView(Context context) {
        this(context, null, 0);
    }

    public PullRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headContainer = new FrameLayout(context);
        tailContainer = new FrameLayout(context);
        addView(headContainer, 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(tailContainer, 1, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 内容是否已到顶部 */
    protected abstract boolean isAtTop(ViewGroup container);

    /** 内容是否已到底部 */
    protected abstract boolean isAtBottom(ViewGroup container);

    public void setRefresh(boolean enable) {
        this.refreshEnable = enable;
    }

    public void setLoadMore(boolean enable) {
        this.loadMoreEnable = enable;
    }

    public void setHead(View head) {
        headContainer.removeAllViews();
        if (head != null) {
            headContainer.addView(head);
        }
    }

    public void setTail(View tail) {
        tailContainer.removeAllViews();
        if (tail != null) {
            tailContainer.addView(tail);
        }
    }

    public void setOnHeadStateListener(HeadStateListener listener) {
        this.headStateListener = listener;
    }

    public void setOnTailStateListener(TailStateListener listener) {
        this.tailStateListener = listener;
    }

    public void setOnPullDownAndPullUpRefreshListener(OnPullDownAndPullUpRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnPullDownRefreshListener(OnPullDownRefreshListener listener) {
        this.pullDownListener = listener;
    }

    public void setOnPullUpRefreshListener(OnPullUpRefreshListener listener) {
        this.pullUpListener = listener;
    }

    /** 是否还有更多数据，没有时不再加载更多 */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (tailStateListener != null) {
            tailStateListener.onHasMore(tailContainer, hasMore);
        }
    }

    public void isMore(boolean hasMore) {
        setHasMore(hasMore);
    }

    public void setHasMoreData(boolean hasMore) {
        setHasMore(hasMore);
    }

    /** 刷新或加载结束 */
    public void refreshFinish() {
        refreshing = false;
        loading = false;
        setOffset(0);
        if (headStateListener != null) {
            headStateListener.onReset(headContainer);
        }
        if (tailStateListener != null) {
            tailStateListener.onReset(tailContainer);
        }
    }

    public void stopRefresh() {
        refreshFinish();
    }

    public void refreshComplete() {
        refreshFinish();
    }

    public void onRefreshComplete() {
        refreshFinish();
    }

    public void finishRefresh() {
        refreshFinish();
    }

    public void completeRefresh() {
        refreshFinish();
    }

    public void complete() {
        refreshFinish();
    }

    public void resetToTop() {
        refreshFinish();
    }

    private ViewGroup content() {
        View child = getChildCount() > 2 ? getChildAt(2) : null;
        return child instanceof ViewGroup ? (ViewGroup) child : null;
    }

    /** 可以加载更多：开启、有更多、不在刷新或加载中，且内容已到底 */
    protected boolean canLoadMore() {
        ViewGroup content = content();
        return loadMoreEnable && hasMore && !loading && !refreshing && content != null && isAtBottom(content);
    }

    /** 开始加载更多 */
    protected void loadMore() {
        loading = true;
        if (tailStateListener != null) {
            tailStateListener.showLoading(tailContainer);
        }
        if (refreshListener != null) {
            refreshListener.onPullUpRefresh();
        }
        if (pullUpListener != null) {
            pullUpListener.onLoadMore();
        }
    }

    private void refresh() {
        refreshing = true;
        setOffset(headContainer.getMeasuredHeight());
        if (headStateListener != null) {
            headStateListener.showLoading(headContainer);
        }
        if (refreshListener != null) {
            refreshListener.onPullDownRefresh();
        }
        if (pullDownListener != null) {
            pullDownListener.onPullDownRefresh();
        }
    }

    private void setOffset(int value) {
        offset = value;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loading) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                ViewGroup content = content();
                if (content == null) break;
                if (dy > touchSlop && refreshEnable && isAtTop(content)) {
                    lastY = ev.getY();
                    return true;
                }
                if (dy < -touchSlop && loadMoreEnable && hasMore && isAtBottom(content)) {
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loading) return super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                int newOffset = offset + (int) ((ev.getY() - lastY) / 2);
                lastY = ev.getY();
                if (newOffset > 0 && !refreshEnable) newOffset = 0;
                if (newOffset < 0 && !(loadMoreEnable && hasMore)) newOffset = 0;
                setOffset(newOffset);
                if (offset > 0 && headStateListener != null) {
                    int height = Math.max(1, headContainer.getMeasuredHeight());
                    headStateListener.onPull(headContainer, offset, Math.min(100, offset * 100 / height));
                } else if (offset < 0 && tailStateListener != null) {
                    int height = Math.max(1, tailContainer.getMeasuredHeight());
                    tailStateListener.onPull(tailContainer, -offset, Math.min(100, -offset * 100 / height));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset > 0 && offset >= headContainer.getMeasuredHeight()) {
                    refresh();
                } else if (offset < 0 && -offset >= tailContainer.getMeasuredHeight()) {
                    setOffset(-tailContainer.getMeasuredHeight());
                    loadMore();
                } else {
                    refreshFinish();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i < 2) {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        headContainer.layout(0, offset - headContainer.getMeasuredHeight(), width, offset);
        tailContainer.layout(0, height + offset, width, height + offset + tailContainer.getMeasuredHeight());
        for (int i = 2; i < getChildCount(); i++) {
            getChildAt(i).layout(0, offset, width, height + offset);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /** 头部状态 */
    public interface HeadStateListener {
        void showLoading(View refreshRole);

        /**
         * @param progress 拉动距离占头部高度的百分比，最大100
         */
        void onPull(View refreshRole, int paddingTop, int progress);

        void onReset(View refreshRole);
    }

    /** 底部状态 */
    public interface TailStateListener {
        void showLoading(View loadRole);

        void onPull(View loadRole, int distance, int progress);

        void onReset(View loadRole);

        void onHasMore(View loadRole, boolean hasMore);
    }

    /** 下拉刷新与上拉加载；实现 onRefresh/onLoadMore 或 onPullDownRefresh/onPullUpRefresh 之一组 */
    public interface OnPullDownAndPullUpRefreshListener {
        default void onRefresh() {
        }

        default void onLoadMore() {
        }

        default void onPullDownRefresh() {
            onRefresh();
        }

        default void onPullUpRefresh() {
            onLoadMore();
        }
    }

    public interface OnRefreshListener extends OnPullDownAndPullUpRefreshListener {
    }

    public interface OnPullDownAndUpRefreshListener extends OnPullDownAndPullUpRefreshListener {
    }

    public interface OnPullDownRefreshListener {
        void onPullDownRefresh();
    }

    public interface OnPullUpRefreshListener {
        void onLoadMore();
    }
}
