/*
 * Wires a CalendarMainFragment to its layout. Its constructor first lets the base fragment binder
 * do its own binding, then looks up eight required views and stores them in the fragment's fields.
 * It also attaches debounced click listeners on five more views, and each of those listeners calls
 * OnSalendarClick. The unbinder keeps those five views so that unbind can detach their listeners
 * and, after the base unbind, null every fragment field it set.
 */
package com.lorveno.project.fragment.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.CalendarsChoiseView;
import com.lorveno.project.widgets.commonrecyclerview.EmptyRecyclerView;
import com.lorveno.project.widgets.mcalendarview.views.ExpCalendarView;

/**
 * The type bound ties this binder to CalendarMainFragment or a subclass, so the fragment's
 * package-visible fields can be assigned directly.
 */
public class CalendarMainFragment$$ViewBinder<T extends CalendarMainFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call builds a fresh unbinder, and all lookups and listener wiring happen in its
        // constructor, so binding is complete once this returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Extends the base fragment unbinder so the base fields are bound first and released by the
     * same unbind call.
     */
    protected static class InnerUnbinder<T extends CalendarMainFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        /**
         * The five click views are held only so unbind can remove their listeners; the fragment
         * has no field for them.
         */
        private View viewInfoList;
        private View viewBtnMonths;
        private View viewBtnWeek;
        private View viewBtnNow;
        private View viewShowTravel;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            // Runs first so the base fragment's views are bound before this class's fields.
            super(target, finder, source);

            // Each required lookup throws, naming the field in the quoted text, when the id is
            // absent or the view has a different type, so the layout and the fragment fields must
            // stay in step.
            target.expCalendarView = finder.findRequiredViewAsType(source, R.id.calendar_exp, "field 'expCalendarView'", ExpCalendarView.class);
            target.show_year_text = finder.findRequiredViewAsType(source, R.id.calender_main_show_year_text, "field 'show_year_text'", TextView.class);
            target.show_month_text = finder.findRequiredViewAsType(source, R.id.calender_main_show_month_text, "field 'show_month_text'", TextView.class);
            target.show_week_text = finder.findRequiredViewAsType(source, R.id.calender_main_show_week_text, "field 'show_week_text'", TextView.class);
            target.sliding_title = finder.findRequiredViewAsType(source, R.id.sliding_title, "field 'sliding_title'", TextView.class);
            target.choise_view = finder.findRequiredViewAsType(source, R.id.calender_main_choise_layout, "field 'choise_view'", CalendarsChoiseView.class);
            target.expandIV = finder.findRequiredViewAsType(source, R.id.drawerImagegView, "field 'expandIV'", ImageView.class);
            target.mRefreshListView = finder.findRequiredViewAsType(source, R.id.calender_main_list, "field 'mRefreshListView'", EmptyRecyclerView.class);
            // All five clickable views share one handler; OnSalendarClick tells them apart by view
            // id, so an id added here needs a matching case there.
            viewInfoList = finder.findRequiredView(source, R.id.calender_main_info_list, "method 'OnSalendarClick'");
            // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on
            // the main thread, so a quick double tap calls OnSalendarClick once.
            viewInfoList.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.OnSalendarClick(v);
                }
            });
            viewBtnMonths = finder.findRequiredView(source, R.id.calendar_btn_months, "method 'OnSalendarClick'");
            viewBtnMonths.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.OnSalendarClick(v);
                }
            });
            viewBtnWeek = finder.findRequiredView(source, R.id.calendar_btn_week, "method 'OnSalendarClick'");
            viewBtnWeek.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.OnSalendarClick(v);
                }
            });
            viewBtnNow = finder.findRequiredView(source, R.id.calendar_btn_now, "method 'OnSalendarClick'");
            viewBtnNow.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.OnSalendarClick(v);
                }
            });
            viewShowTravel = finder.findRequiredView(source, R.id.calender_main_show_travel, "method 'OnSalendarClick'");
            viewShowTravel.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.OnSalendarClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            // The local copy is taken before super.unbind() runs, so the fields below are cleared
            // on the same target the base class has just released.
            T target = this.target;

            super.unbind();

            // Clearing the view fields lets the views be collected; fragment code that touches
            // them after unbind gets null.
            target.expCalendarView = null;
            target.show_year_text = null;
            target.show_month_text = null;
            target.show_week_text = null;
            target.sliding_title = null;
            target.choise_view = null;
            target.expandIV = null;
            target.mRefreshListView = null;

            // Each listener is removed before its view reference is dropped, because every
            // anonymous listener holds the fragment as its target.
            viewInfoList.setOnClickListener(null);
            viewInfoList = null;
            viewBtnMonths.setOnClickListener(null);
            viewBtnMonths = null;
            viewBtnWeek.setOnClickListener(null);
            viewBtnWeek = null;
            viewBtnNow.setOnClickListener(null);
            viewBtnNow = null;
            viewShowTravel.setOnClickListener(null);
            viewShowTravel = null;
        }
    }
}
