/*
 * Looks up the views of a BusinessReportView by id, stores them in its fields, and can clear them
 * again. bind hands the work to InnerUnbinder: its constructor asks the Finder for each id in
 * source and writes the result to the target. unbind nulls the same fields and drops the target
 * reference, so a second unbind throws.
 */
package com.lorveno.project.fragment.home.business;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.calvafen.frame.layout.RUILinearLayout;
import com.calvafen.frame.layout.RUIRelativeLayout;

public class BusinessReportView$$ViewBinder<T extends BusinessReportView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BusinessReportView> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The quoted field name goes into the error message when the id is absent, and the
            // class argument sets the type each view is cast to.
            target.name = finder.findRequiredViewAsType(source, R.id.business_report_title_name, "field 'name'", TextView.class);
            target.time = finder.findRequiredViewAsType(source, R.id.business_report_time, "field 'time'", TextView.class);
            target.range = finder.findRequiredViewAsType(source, R.id.business_report_range, "field 'range'", TextView.class);
            target.choise = finder.findRequiredViewAsType(source, R.id.business_report_choice, "field 'choise'", LinearLayout.class);
            target.titleLayout = finder.findRequiredViewAsType(source, R.id.business_report_title_main, "field 'titleLayout'", RUIRelativeLayout.class);
            target.main = finder.findRequiredViewAsType(source, R.id.business_report_content_main, "field 'main'", RUILinearLayout.class);
            // businessReportRightLine is kept as a plain View, so no cast type is passed.
            target.businessReportRightLine = finder.findRequiredView(source, R.id.business_report_right_line, "field 'businessReportRightLine'");
            target.layoutBusinessContainer = finder.findRequiredViewAsType(source, R.id.business_report_main, "field 'layoutBusinessContainer'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the bound flag: null means unbind has already run.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.name = null;
            target.time = null;
            target.range = null;
            target.choise = null;
            target.titleLayout = null;
            target.main = null;
            target.businessReportRightLine = null;
            target.layoutBusinessContainer = null;
            // The reference is cleared last, so a repeat unbind stops at the check above.
            this.target = null;
        }
    }
}
