/*
 * Holds two ints; the end value is stored in the field named start and the start value in the
 * field named end, and each getter reads back the field its setter wrote.
 */
package com.lorveno.project.logic.support;

public class IntRange {
    private int end = 0;
    private int start = 0;

    public IntRange(int e, int s) {
        setEnd(e);
        setStart(s);
    }

    public int getEnd() {
        return start;
    }

    public void setEnd(int end) {
        this.start = end;
    }

    public int getStart() {
        return end;
    }

    public void setStart(int start) {
        this.end = start;
    }
}
