/*
 * 替身：外部日历控件库（CalendarView）的替身：本库不在 Maven Central 上，这里只写调用方用到的成员，
 * 自己排出月/周日历、选中日期并回调；绘制交给各 MonthView/WeekView 子类。
 */
package com.belvavio.module.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** 年视图的一页：某一年的 12 个月排成 3 列，点中某月即回调 */
public final class YearRecyclerView extends RecyclerView {

    public interface OnMonthSelectedListener {
        void onMonthSelected(int year, int month);
    }

    private CalendarConfig config;
    private OnMonthSelectedListener listener;
    private int year;

    public YearRecyclerView(Context context) {
        super(context);
        setLayoutManager(new GridLayoutManager(context, 3));
    }

    void setup(CalendarConfig config) {
        this.config = config;
    }

    void setOnMonthSelectedListener(OnMonthSelectedListener listener) {
        this.listener = listener;
    }

    /** 显示 year 这一年 */
    void init(int year) {
        this.year = year;
        rebuild();
    }

    /** 按当前的今天与选中重画各月 */
    void refresh() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    /** 回到第一行 */
    void reset() {
        scrollToPosition(0);
    }

    /** 重新装上 12 个月的适配器 */
    void rebuild() {
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView label = new TextView(parent.getContext());
                label.setGravity(Gravity.CENTER);
                int padding = (int) (24 * parent.getResources().getDisplayMetrics().density);
                label.setPadding(0, padding, 0, padding);
                return new ViewHolder(label) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                final int month = position + 1;
                TextView label = (TextView) holder.itemView;
                label.setText(month + "月");
                Calendar today = config.getCurrentDay();
                Calendar selected = config.selected;
                boolean isSelected = selected != null && selected.getYear() == year && selected.getMonth() == month;
                boolean isCurrent = today.getYear() == year && today.getMonth() == month;
                label.setTextColor(isSelected ? 0xFF3A8FF7 : isCurrent ? 0xFFF0514A : Color.DKGRAY);
                label.setOnClickListener(v -> {
                    if (listener != null) listener.onMonthSelected(year, month);
                });
            }

            @Override
            public int getItemCount() {
                return 12;
            }
        });
    }
}
