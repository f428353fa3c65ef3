package com.lorveno.project.ui.message.ui.chatting.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉加载容器：列表已在顶部时向下拖动，松手后让 adapter 重新加载数据
 */
public class ECPullDownView extends FrameLayout {

    private boolean topViewInitialize;
    private boolean closeTopAllowRefresh = true;
    private boolean hasBottomViewWithoutScroll;
    private OnRefreshAdapterDataListener refreshListener;
    private OnListViewTopListener topListener;
    private OnListViewBottomListener bottomListener;
    private final int touchSlop;
    private float downY;
    private boolean pulling;

    public ECPullDownView(Context context) {
        this(context, null);
    }

    public ECPullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 是否一开始就显示顶部的加载区 */
    public void setTopViewInitialize(boolean initialize) {
        topViewInitialize = initialize;
    }

    /** 顶部加载区关闭后是否仍允许下拉刷新 */
    public void setIsCloseTopAllowRefersh(boolean allow) {
        closeTopAllowRefresh = allow;
    }

    /** 内容不足一屏时是否也显示底部区 */
    public void setHasbottomViewWithoutscroll(boolean has) {
        hasBottomViewWithoutScroll = has;
    }

    public void setOnRefreshAdapterDataListener(OnRefreshAdapterDataListener listener) {
        refreshListener = listener;
    }

    public void setOnListViewTopListener(OnListViewTopListener listener) {
        topListener = listener;
    }

    public void setOnListViewBottomListener(OnListViewBottomListener listener) {
        bottomListener = listener;
    }

    private boolean canRefresh() {
        return refreshListener != null && (topViewInitialize || closeTopAllowRefresh)
                && topListener != null && topListener.getIsListViewToTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && canRefresh()) {
                    pulling = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pulling = false;
            if (action == MotionEvent.ACTION_UP && ev.getY() - downY > touchSlop) {
                refreshListener.refreshData();
            }
        }
        return true;
    }
}
