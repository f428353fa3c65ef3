/*
 * Shared calendar constants: a seven-column, six-row grid and a pager index.
 */
package com.lorveno.project.fragment.calendar.calendarview;

public class Const {

    public static final int TOTAL_COL = 7;
    public static final int TOTAL_ROW = 6;

    public static final int CURRENT_PAGER_INDEX = 1000;
}
