/*
 * Draws one calendar day cell by inflating a layout into itself, then, on each drawDay call,
 * re-measuring it and painting it straight onto the calendar's shared canvas at that day's grid
 * position. The canvas width is split into seven equal columns, and rows are offset by the cell's
 * own measured height. Subclasses set their content in refreshContent; the base version does the
 * measure and layout that drawDay relies on.
 */
package com.lorveno.project.fragment.calendar.calendarview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorveno.project.fragment.calendar.calendarview.Utils;
import com.lorveno.project.fragment.calendar.calendarview.interf.IDayRenderer;

/**
 * Represent the contents of the cell rectangle of a calendar day. Override this
 * to display day content and mark days
 *
 */
public abstract class DayView extends RelativeLayout implements IDayRenderer {

    protected Context context;
    protected int layoutResource;
    protected Day day;

    /**
     * Constructor.
     * @param context Context
     * @param layoutResource Layout resource to on which base the day cell
     */
    public DayView(Context context, int layoutResource) {
        super(context);
        // Inflation reads getContext() from the superclass, so it works even though the context
        // field is only assigned on the next line.
        setupLayoutResource(layoutResource);
        this.context = context;
        this.layoutResource = layoutResource;
    }

    @Override
    public void drawDay(Canvas canvas, Day day) {
        this.day = day;
        refreshContent();
        // Saving and restoring around the translate keeps the offset from carrying over to the
        // next day drawn on the same canvas.
        int id = canvas.save();
        // Example: canvas width 700 gives a column width of 100; a measured cell width of 80 gives
        // padding 10; column 3 then lands at x = 310, and row 2 with height 60 lands at y = 120.
        canvas.translate(computeDayX(canvas, day), day.getPosRow()
                                                      * getMeasuredHeight());
        draw(canvas);
        canvas.restoreToCount(id);
    }

    /**
     * Override to refresh draw content
     */
    @Override
    public void refreshContent() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    private int computeDayX(Canvas canvas, Day day) {
        int dayWidth = canvas.getWidth() / 7;
        // This centres the cell in its column; a cell wider than the column gives a negative
        // padding and spills left.
        int padding = (dayWidth - getMeasuredWidth()) / 2;

       return dayWidth * day.getPosCol() + padding;
    }

    private void setupLayoutResource(int layoutResource) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResource, this);
        // Because the layout is attached to this view, inflate returns this view itself, so the
        // cell measures and lays out its own size here.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Utils.cleanMarkData();
    }
}
