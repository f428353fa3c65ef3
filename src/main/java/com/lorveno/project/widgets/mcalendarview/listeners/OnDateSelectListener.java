package com.lorveno.project.widgets.mcalendarview.listeners;

import com.lorveno.project.widgets.mcalendarview.vo.DateData;

/**
 * 选中日期的回调
 */
public interface OnDateSelectListener {
    void onDateSelected(DateData date);
}
