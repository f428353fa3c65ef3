package com.lorveno.project.ui.basic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 滚动到底部自动加载更多的ListView（搜索结果等分页列表）。
 * 加载结束由调用方调用 stopLoadMore，是否还有下一页由 setPullLoadEnable 决定。
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    private OnLoadMoreListener mLoadMoreListener;
    private OnScrollListener mScrollListener;

    private LinearLayout mFooterView;
    private TextView mFooterHint;
    private ProgressBar mFooterProgress;
    private boolean mIsFooterReady = false;
    private boolean mEnablePullLoad = false;
    private boolean mLoading = false;

    public RefreshListView(Context context) {
        super(context);
        init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        super.setOnScrollListener(this);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterProgress = new ProgressBar(context);
        mFooterView.addView(mFooterProgress, new LinearLayout.LayoutParams(size, size));
        mFooterHint = new TextView(context);
        mFooterHint.setPadding(padding, 0, 0, 0);
        mFooterView.addView(mFooterHint);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        updateFooter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    /** 是否还可以加载更多 */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mLoading = false;
        }
        updateFooter();
    }

    /** 加载更多结束 */
    public void stopLoadMore() {
        mLoading = false;
        updateFooter();
    }

    public void setHListViewListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    private void updateFooter() {
        if (!mEnablePullLoad) {
            mFooterView.setVisibility(View.GONE);
            mFooterProgress.setVisibility(View.GONE);
            mFooterHint.setVisibility(View.GONE);
            return;
        }
        mFooterView.setVisibility(View.VISIBLE);
        mFooterHint.setVisibility(View.VISIBLE);
        mFooterProgress.setVisibility(mLoading ? View.VISIBLE : View.GONE);
        mFooterHint.setText(mLoading ? "正在加载…" : "查看更多");
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mLoading) return;
        mLoading = true;
        updateFooter();
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getAdapter() != null
                && getLastVisiblePosition() == getAdapter().getCount() - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /** 加载更多回调 */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface LoadMoreListener extends OnLoadMoreListener {
    }

    public interface IHListViewListener extends OnLoadMoreListener {
    }
}
