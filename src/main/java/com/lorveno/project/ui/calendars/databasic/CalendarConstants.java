/*
 * Holds static calendar settings shared by calendar code, plus month and week style codes.
 */
package com.lorveno.project.ui.calendars.databasic;

public class CalendarConstants {
    public static  String ids = "0";

    public static int style;

    public interface CalendarStyle {
        int MONTH_STYLE      = 0;
        int WEEK_STYLE       = 1;
    }

    public static int mCellSpace = 143;
}
