package com.lorveno.project.widgets.mcalendarview.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lorveno.project.widgets.mcalendarview.CellConfig;
import com.lorveno.project.widgets.mcalendarview.listeners.OnDateClickListener;
import com.lorveno.project.widgets.mcalendarview.vo.DateData;

/**
 * 日历中的一天：显示日期数字，选中时为圆形背景，不在本月的日期为灰色
 */
public class DefaultCellView extends TextView {

    public OnDateClickListener clickListener;
    private DateData date;

    public DefaultCellView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) CellConfig.cellHeight));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && date != null) {
                    clickListener.onDateClick(DefaultCellView.this, date);
                }
            }
        });
    }

    public void setDate(DateData date) {
        this.date = date;
        setText(String.valueOf(date.day));
        setDateNormal();
    }

    public DateData getDate() {
        return date;
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.clickListener = listener;
    }

    /** 选中样式 */
    public void setDateChoose() {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#2F80ED"));
        setBackground(circle);
        setTextColor(Color.WHITE);
    }

    /** 普通样式 */
    public void setDateNormal() {
        setBackground(null);
        if (date != null && date.state == DateData.State.NON_CURRENT_MONTH) {
            setTextColor(Color.LTGRAY);
        } else if (date != null && date.mark) {
            setTextColor(Color.parseColor("#2F80ED"));
        } else {
            setTextColor(Color.DKGRAY);
        }
    }
}
