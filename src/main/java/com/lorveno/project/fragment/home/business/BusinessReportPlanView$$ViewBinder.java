/*
 * Binds BusinessReportPlanView to its layout. bind returns an unbinder that looks up the plan list
 * container and the add button in source by id, as LinearLayout and RelativeLayout, and writes
 * them into the target's fields. unbind clears both fields.
 */
package com.lorveno.project.fragment.home.business;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class BusinessReportPlanView$$ViewBinder<T extends BusinessReportPlanView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BusinessReportPlanView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field description names the field in the error raised when a required view
      // cannot be found.
      target.businessReportPlan = finder.findRequiredViewAsType(source, R.id.business_report_plan, "field 'businessReportPlan'", LinearLayout.class);
      target.businessReportPlanAdd = finder.findRequiredViewAsType(source, R.id.business_report_plan_add, "field 'businessReportPlanAdd'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Clearing also drops target, so a second unbind throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.businessReportPlan = null;
      target.businessReportPlanAdd = null;

      this.target = null;
    }
  }
}
