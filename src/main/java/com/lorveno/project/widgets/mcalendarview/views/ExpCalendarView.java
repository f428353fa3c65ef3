package com.lorveno.project.widgets.mcalendarview.views;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.widgets.mcalendarview.CellConfig;
import com.lorveno.project.widgets.mcalendarview.adapters.CalendarViewExpAdapter;
import com.lorveno.project.widgets.mcalendarview.listeners.OnDateClickListener;
import com.lorveno.project.widgets.mcalendarview.listeners.OnDateSelectListener;
import com.lorveno.project.widgets.mcalendarview.listeners.OnExpDateClickListener;
import com.lorveno.project.widgets.mcalendarview.listeners.OnMonthScrollListener;
import com.lorveno.project.widgets.mcalendarview.utils.CurrentCalendar;
import com.lorveno.project.widgets.mcalendarview.vo.DateData;

/**
 * 可在月、周两种模式间切换的日历（CellConfig.ifMonth 决定模式），左右滑动翻月/翻周。
 * 页由 CalendarViewExpAdapter 提供，高度随模式为6行或1行。
 */
public class ExpCalendarView extends ViewPager {

    private CalendarViewExpAdapter adapter;
    private ChangeObserver changeObserver;
    private OnExpDateClickListener dateSelectListener;

    public ExpCalendarView(Context context) {
        super(context);
    }

    public ExpCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 以页面的子FragmentManager承载各页 */
    public void init(Fragment fragment) {
        initAdapter(fragment.getChildFragmentManager());
    }

    private void initAdapter(FragmentManager fragmentManager) {
        adapter = new CalendarViewExpAdapter(fragmentManager);
        adapter.setContext(getContext());
        setAdapter(adapter);
        setCurrentItem(CellConfig.middlePosition, false);
        measureCurrentView(CellConfig.middlePosition);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (dateSelectListener != null && OnDateClickListener.instance == null) {
            OnDateClickListener.instance = dateSelectListener;
        }
        // 未调用 init 时用所在Activity的FragmentManager
        if (adapter == null && getContext() instanceof FragmentActivity) {
            initAdapter(((FragmentActivity) getContext()).getSupportFragmentManager());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && w != oldw) {
            CellConfig.cellWidth = w / 7f;
        }
    }

    /** 按模式设置高度：月6行，周1行 */
    public void measureCurrentView(int position) {
        int rows = CellConfig.ifMonth ? 6 : 1;
        int height = (int) (rows * CellConfig.cellHeight);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    public ExpCalendarView setOnDateClickListener(OnExpDateClickListener listener) {
        dateSelectListener = listener;
        OnDateClickListener.instance = listener;
        return this;
    }

    public ExpCalendarView setOnDateSelectListener(final OnDateSelectListener listener) {
        dateSelectListener = new OnExpDateClickListener() {
            @Override
            public void onDateChange(DateData date) {
                listener.onDateSelected(date);
            }
        };
        OnDateClickListener.instance = dateSelectListener;
        return this;
    }

    public ExpCalendarView setOnMonthScrollListener(OnMonthScrollListener listener) {
        addOnPageChangeListener(listener);
        return this;
    }

    public ExpCalendarView addOnMonthScrollListener(OnMonthScrollListener listener) {
        return setOnMonthScrollListener(listener);
    }

    /** 日程数据变化时通知 observer，视图移除时取消 */
    public void setChangeObserver(ChangeObserver observer) {
        if (changeObserver != null) {
            CalendarLabelManager.unregisterObserver(changeObserver);
        }
        this.changeObserver = observer;
        if (observer != null) {
            CalendarLabelManager.registerObserver(observer);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dateSelectListener != null && OnDateClickListener.instance == dateSelectListener) {
            OnDateClickListener.instance = null;
        }
        if (changeObserver != null) {
            CalendarLabelManager.unregisterObserver(changeObserver);
            changeObserver = null;
        }
    }

    /**
     * 按 CellConfig.ifMonth 切换模式：当前页显示所选日期所在的月或周
     */
    public void switchMode() {
        if (CellConfig.ifMonth) {
            CellConfig.w2mPointDate = CellConfig.clickDate;
            CellConfig.Week2MonthPos = CellConfig.middlePosition;
        } else {
            CellConfig.m2wPointDate = CellConfig.clickDate;
            CellConfig.Month2WeekPos = CellConfig.middlePosition;
        }
        notifyData();
        measureCurrentView(CellConfig.middlePosition);
    }

    public void expand() {
        switchMode();
    }

    /** 跳到某天：当前页改为显示该天所在的月或周，并选中该天 */
    public void goToDate(DateData date) {
        CellConfig.clickDate = date;
        switchMode();
        if (OnDateClickListener.instance instanceof OnExpDateClickListener) {
            ((OnExpDateClickListener) OnDateClickListener.instance).onDateChange(date);
        }
    }

    public void goToToday() {
        goToDate(CurrentCalendar.getCurrentDateData());
    }

    /** 重建各页 */
    public void notifyData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void notifyDataChanged() {
        notifyData();
    }

    public void refreshCells() {
        notifyData();
    }

    public void newData() {
        notifyData();
    }
}
