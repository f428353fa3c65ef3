/*
 * Static, process-wide calendar state that adapters and listeners share: cell size, month or week
 * mode, the selected date, and pager positions that start at the middle of the pager's range.
 */
package com.lorveno.project.widgets.mcalendarview;

import com.lorveno.project.widgets.mcalendarview.utils.CurrentCalendar;
import com.lorveno.project.widgets.mcalendarview.vo.DateData;

public class CellConfig
{
    //日历的月份和周数据
    public static DateData m2wPointDate;
    public static DateData w2mPointDate;
    public static float cellWidth = 100;
    public static float cellHeight = 100;
    public static boolean ifMonth = false;
    public static DateData clickDate = CurrentCalendar.getCurrentDateData();
    public static String ids = "0";

    //日历中间位置
    public static int middlePosition = 5000;

    public static int Month2WeekPos = 5000;
    public static int Week2MonthPos = 5000;
}
