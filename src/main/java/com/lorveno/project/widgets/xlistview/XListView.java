package com.lorveno.project.widgets.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 头部下拉超过头部高度松手即刷新，底部上拉超过阈值或滚动到底部即加载更多；
 * 结束时由调用方调用 stopRefresh / stopLoadMore。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_NO_MORE = 3;

    /** 拉动的阻尼系数 */
    private static final float OFFSET_RADIO = 1.8f;
    /** 上拉多少像素触发加载更多 */
    private static final int PULL_LOAD_MORE_DELTA = 50;

    private float mLastY = -1;
    private XListViewListener mListViewListener;
    private OnScrollListener mScrollListener;

    private LinearLayout mHeaderView;
    private View mHeaderContent;
    private TextView mHeaderHint;
    private ProgressBar mHeaderProgress;
    private int mHeaderHeight;
    private int mHeaderState = STATE_NORMAL;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private LinearLayout mFooterView;
    private TextView mFooterHint;
    private ProgressBar mFooterProgress;
    private int mFooterState = STATE_NORMAL;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;
    private int mFooterBottomMargin;

    private LinearLayout mEmptyLayout;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initWithContext(Context context) {
        super.setOnScrollListener(this);
        mHeaderHeight = dp(60);

        // 头部：高度为0，下拉时增高
        mHeaderView = new LinearLayout(context);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mHeaderView.setGravity(Gravity.BOTTOM);
        LinearLayout headerContent = new LinearLayout(context);
        headerContent.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context);
        mHeaderProgress.setVisibility(View.GONE);
        headerContent.addView(mHeaderProgress, new LinearLayout.LayoutParams(dp(24), dp(24)));
        mHeaderHint = new TextView(context);
        mHeaderHint.setText("下拉刷新");
        mHeaderHint.setPadding(dp(8), 0, 0, 0);
        headerContent.addView(mHeaderHint);
        mHeaderView.addView(headerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));
        mHeaderContent = headerContent;
        addHeaderView(mHeaderView, null, false);

        // 底部
        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, dp(10), 0, dp(10));
        mFooterProgress = new ProgressBar(context);
        mFooterProgress.setVisibility(View.GONE);
        mFooterView.addView(mFooterProgress, new LinearLayout.LayoutParams(dp(24), dp(24)));
        mFooterHint = new TextView(context);
        mFooterHint.setText("查看更多");
        mFooterHint.setPadding(dp(8), 0, 0, 0);
        mFooterView.addView(mFooterHint);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        setPullLoadEnable(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部只加一次，且在setAdapter之前
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    /** 是否可以下拉刷新 */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /** 是否可以上拉加载更多 */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            mFooterView.setVisibility(View.GONE);
            mFooterHint.setVisibility(View.GONE);
            mFooterProgress.setVisibility(View.GONE);
            mFooterView.setPadding(0, 0, 0, 0);
            mFooterView.setOnClickListener(null);
        } else {
            mPullLoading = false;
            mFooterView.setVisibility(View.VISIBLE);
            mFooterView.setPadding(0, dp(10), 0, dp(10));
            setFooterState(STATE_NORMAL);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /** 刷新结束 */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderHeight(0);
            setHeaderState(STATE_NORMAL);
        }
    }

    /** 加载更多结束 */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            setFooterState(STATE_NORMAL);
        }
    }

    public void finishLoadMore() {
        stopLoadMore();
    }

    public void finishFooter() {
        stopLoadMore();
    }

    /** 没有更多数据：停止加载并显示提示，不再触发加载更多 */
    public void setNoMoreData() {
        mPullLoading = false;
        mEnablePullLoad = false;
        mFooterView.setVisibility(View.VISIBLE);
        mFooterView.setPadding(0, dp(10), 0, dp(10));
        mFooterView.setOnClickListener(null);
        setFooterState(STATE_NO_MORE);
    }

    public void showNoMoreData() {
        setNoMoreData();
    }

    /** 数据已全部加载 */
    public void setLoadFinished() {
        stopRefresh();
        setNoMoreData();
    }

    /** 为空时显示图片与文字 */
    public void initEmptyView(Context context, int imageRes, int textRes) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new LinearLayout(context);
            mEmptyLayout.setOrientation(LinearLayout.VERTICAL);
            mEmptyLayout.setGravity(Gravity.CENTER);
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.addView(mEmptyLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        mEmptyLayout.removeAllViews();
        if (imageRes != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(imageRes);
            mEmptyLayout.addView(imageView);
        }
        if (textRes != 0) {
            TextView textView = new TextView(context);
            textView.setText(textRes);
            textView.setGravity(Gravity.CENTER);
            mEmptyLayout.addView(textView);
        }
        super.setEmptyView(mEmptyLayout);
    }

    public void setEmptyView(Context context, int imageRes, int textRes) {
        initEmptyView(context, imageRes, textRes);
    }

    public void setXListViewListener(XListViewListener l) {
        mListViewListener = l;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    private void setHeaderHeight(int height) {
        if (height < 0) height = 0;
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        lp.height = height;
        mHeaderView.setLayoutParams(lp);
    }

    private int getHeaderHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void setHeaderState(int state) {
        if (state == mHeaderState) return;
        mHeaderState = state;
        mHeaderProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_READY:
                mHeaderHint.setText("松开刷新数据");
                break;
            case STATE_LOADING:
                mHeaderHint.setText("正在加载…");
                break;
            default:
                mHeaderHint.setText("下拉刷新");
                break;
        }
    }

    private void setFooterState(int state) {
        mFooterState = state;
        mFooterHint.setVisibility(View.VISIBLE);
        mFooterProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_READY:
                mFooterHint.setText("松开载入更多");
                break;
            case STATE_LOADING:
                mFooterHint.setText("正在加载…");
                break;
            case STATE_NO_MORE:
                mFooterHint.setText("没有更多数据了");
                break;
            default:
                mFooterHint.setText("查看更多");
                break;
        }
    }

    private void updateHeaderHeight(float delta) {
        setHeaderHeight((int) delta + getHeaderHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            setHeaderState(getHeaderHeight() > mHeaderHeight ? STATE_READY : STATE_NORMAL);
        }
        setSelection(0);
    }

    private void updateFooterHeight(float delta) {
        int margin = mFooterBottomMargin + (int) delta;
        if (margin < 0) margin = 0;
        if (mEnablePullLoad && !mPullLoading) {
            setFooterState(margin > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
        }
        mFooterBottomMargin = margin;
    }

    private void resetHeaderHeight() {
        int height = getHeaderHeight();
        if (height == 0) return;
        if (mPullRefreshing && height <= mHeaderHeight) return;
        setHeaderHeight(mPullRefreshing ? mHeaderHeight : 0);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        setHeaderState(STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing) return;
        mPullLoading = true;
        setFooterState(STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // 第一项可见，头部下拉
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1
                        && (mFooterBottomMargin > 0 || deltaY < 0)) {
                    // 最后一项可见，底部上拉
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > mHeaderHeight) {
                        startRefresh();
                    }
                    resetHeaderHeight();
                }
                if (mFooterBottomMargin > PULL_LOAD_MORE_DELTA) {
                    startLoadMore();
                }
                mFooterBottomMargin = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动到底部自动加载更多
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

    /** 下拉刷新与加载更多的回调 */
    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface IXListViewListener extends XListViewListener {
    }

    public interface OnXListViewListener extends XListViewListener {
    }
}
