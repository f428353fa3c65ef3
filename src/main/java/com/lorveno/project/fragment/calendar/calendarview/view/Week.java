package com.lorveno.project.fragment.calendar.calendarview.view;

/**
 * This class represent a week which is a group of days
 */
public class Week {

    /**
     * Holds one day per column, seven in all. setDays replaces the array without checking its
     * length.
     */
    public Day[] days = new Day[7];
    public int row;

    /**
     * Constructor
     * @param row Row position, 0 based
     */
    public Week(int row) {
        this.row = row;
    }

    public Day[] getDays() {
        return days;
    }

    public int getRow() {
        return row;
    }

    public void setDays(Day[] days) {
        this.days = days;
    }

    public void setRow(int row) {
        this.row = row;
    }
}
