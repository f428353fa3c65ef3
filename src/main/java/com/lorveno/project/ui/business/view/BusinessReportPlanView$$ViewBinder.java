/*
 * Looks up the two required LinearLayouts in the source through the Finder and assigns them to the
 * target view's fields. It returns an Unbinder that keeps the target so it can later null those
 * fields. Binding must happen before the fields are used, and unbind may run only once.
 */
package com.lorveno.project.ui.business.view;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class BusinessReportPlanView$$ViewBinder<T extends BusinessReportPlanView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new PlanViewUnbinder<>(target, finder, source);
    }

    protected static class PlanViewUnbinder<T extends BusinessReportPlanView> implements Unbinder {
        protected T view;

        protected PlanViewUnbinder(T target, Finder finder, Object source) {
            this.view = target;

            target.businessReportPlan = finder.findRequiredViewAsType(source, R.id.business_report_plan, "field 'businessReportPlan'", LinearLayout.class);
            target.businessReportPlanAdd = finder.findRequiredViewAsType(source, R.id.business_report_plan_add, "field 'businessReportPlanAdd'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.view;
            // A second unbind finds view already null and throws, so each Unbinder clears its
            // bindings only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.businessReportPlan = null;
            target.businessReportPlanAdd = null;

            this.view = null;
        }
    }
}
