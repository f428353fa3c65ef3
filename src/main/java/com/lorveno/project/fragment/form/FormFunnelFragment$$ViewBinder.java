/*
 * Butter Knife binder for FormFunnelFragment. After the base binder has run, it looks up the
 * funnel container and the time and scope selectors in the source, stores them in the fragment's
 * fields, and sends clicks on both selectors to onViewClicked. The views that carry listeners are
 * kept so unbind can detach the listeners and drop every reference it set.
 */
package com.lorveno.project.fragment.form;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalTextView;

/**
 * Each bind returns its own InnerUnbinder, which owns the views bound in that call.
 */
public class FormFunnelFragment$$ViewBinder<T extends FormFunnelFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends FormFunnelFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        /**
         * Kept only so unbind can remove the click listeners from these exact views.
         */
        private View reportFunnelTimeView;
        private View reportFunnelPersonalView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredViewAsType fails with an error naming the quoted field when the layout
            // lacks this id.
            target.reportFunnelMain = finder.findRequiredViewAsType(source, R.id.report_funnel_main, "field 'reportFunnelMain'", LinearLayout.class);
            View view;
            view = finder.findRequiredView(source, R.id.report_funnel_time, "field 'reportFunnelTime' and method 'onViewClicked'");
            target.reportFunnelTime = finder.castView(view, R.id.report_funnel_time, "field 'reportFunnelTime'");
            reportFunnelTimeView = view;
            // The debouncing listener drops a second click that arrives before the first has been
            // handled, so the popup opens once per tap.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.report_funnel_personal, "field 'reportFunnelPersonal' and method 'onViewClicked'");
            target.reportFunnelPersonal = finder.castView(view, R.id.report_funnel_personal, "field 'reportFunnelPersonal'");
            reportFunnelPersonalView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            // The target is copied before super.unbind(), so the fields can still be cleared even
            // if the base unbinder releases its own reference.
            T target = this.target;

            super.unbind();

            target.reportFunnelMain = null;
            target.reportFunnelTime = null;
            target.reportFunnelPersonal = null;

            // Removing the listeners stops these views from keeping a reference to the fragment
            // after unbinding.
            reportFunnelTimeView.setOnClickListener(null);
            reportFunnelTimeView = null;
            reportFunnelPersonalView.setOnClickListener(null);
            reportFunnelPersonalView = null;
        }
    }
}
