/*
 * Routes taps on four views of the report-type layout to the fragment. The base binder's own
 * bindings run first in both bind and unbind. The constructor looks up each required view and
 * gives it a debouncing listener: the custom view calls custom(), while the month, week and day
 * views all call addWorkReportType with the tapped view. unbind undoes this in the same order,
 * detaching each listener and dropping the reference.
 */
package com.lorveno.project.fragment.message.report;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class MessageReportAddTypeFragment$$ViewBinder<T extends MessageReportAddTypeFragment>
        extends BasicFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T fragment, Object source) {
        // The returned unbinder holds the only references to the four views; unbind nulls each
        // field, so it can run once per binder.
        return new InnerUnbinder<>(fragment, finder, source);
    }

    protected static class InnerUnbinder<T extends MessageReportAddTypeFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {

        private View customView;
        private View monthView;
        private View weekView;
        private View dayView;

        protected InnerUnbinder(final T fragment, Finder finder, Object source) {
            super(fragment, finder, source);

            // Fails at bind time if the id is absent from source; the description string names the
            // target in that error.
            customView = finder.findRequiredView(source, R.id.workport_choicetype_custom, "method 'custom'");
            // The debouncing base drops rapid repeat taps, so one burst opens only one report
            // screen.
            customView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    fragment.custom();
                }
            });

            monthView = finder.findRequiredView(source, R.id.workport_choicetype_month, "method 'addWorkReportType'");
            monthView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // The view itself is passed so the fragment can tell month, week and day apart
                    // by id.
                    fragment.addWorkReportType(view);
                }
            });
            weekView = finder.findRequiredView(source, R.id.workport_choicetype_week, "method 'addWorkReportType'");
            weekView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    fragment.addWorkReportType(view);
                }
            });
            dayView = finder.findRequiredView(source, R.id.workport_choicetype_day, "method 'addWorkReportType'");
            dayView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    fragment.addWorkReportType(view);
                }
            });
        }

        @Override
        public void unbind() {
            // The parent clears its own bindings before this class releases its four views.
            super.unbind();
            customView.setOnClickListener(null);
            customView = null;
            monthView.setOnClickListener(null);
            monthView = null;
            weekView.setOnClickListener(null);
            weekView = null;
            dayView.setOnClickListener(null);
            dayView = null;
        }
    }
}
