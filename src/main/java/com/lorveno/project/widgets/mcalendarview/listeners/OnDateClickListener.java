/*
 * Base callback for date cell clicks; the static instance is the one the adapter attaches to every
 * cell it builds.
 */
package com.lorveno.project.widgets.mcalendarview.listeners;

import android.view.View;

import com.lorveno.project.widgets.mcalendarview.vo.DateData;

/**
 * 日期点击回调接口
 */
public abstract class OnDateClickListener
{

    public static OnDateClickListener instance;

    public abstract void onDateClick(View view, DateData date);
}
