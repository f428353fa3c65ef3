package com.lorveno.project.widgets.PullRefreshView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 上拉加载的底部视图，同时是底部状态监听
 */
public class PullRefreshFooterView extends LinearLayout implements PullRefreshView.TailStateListener {

    private ProgressBar progressBar;
    private TextView stateText;
    private boolean hasMore = true;

    public PullRefreshFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 像素值，与头部一致
        setPadding(0, 20, 0, 30);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(60, 60));
        stateText = new TextView(context);
        stateText.setPadding(20, 0, 0, 0);
        addView(stateText);
        onReset(this);
    }

    @Override
    public void showLoading(View loadRole) {
        progressBar.setVisibility(VISIBLE);
        stateText.setText("正在加载...");
    }

    @Override
    public void onPull(View loadRole, int distance, int progress) {
        stateText.setText(progress == 100 ? "松开加载更多" : "上拉加载更多");
    }

    @Override
    public void onReset(View loadRole) {
        progressBar.setVisibility(GONE);
        stateText.setText(hasMore ? "上拉加载更多" : "没有更多数据了");
    }

    @Override
    public void onHasMore(View loadRole, boolean hasMore) {
        this.hasMore = hasMore;
        onReset(loadRole);
    }
}
