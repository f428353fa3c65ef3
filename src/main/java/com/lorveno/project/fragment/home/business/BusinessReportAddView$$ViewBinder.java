/*
 * Binds the three view fields of BusinessReportAddView and clears them again. The unbinder keeps a
 * reference to the target; unbind nulls the three fields and then that reference, so a second
 * unbind call finds it null and throws IllegalStateException.
 */
package com.lorveno.project.fragment.home.business;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class BusinessReportAddView$$ViewBinder<T extends BusinessReportAddView> implements ViewBinder<T> {
  public BusinessReportAddView$$ViewBinder() {
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new BusinessReportAddView$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BusinessReportAddView> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType throws if an id is missing from source or a view has the wrong class,
     * so a bound target always has all three fields set.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.businessReportPlan = finder.findRequiredViewAsType(source, R.id.business_report_plan, "field 'businessReportPlan'", LinearLayout.class);
      target.businessReportPlanAdd = finder.findRequiredViewAsType(source, R.id.business_report_plan_add, "field 'businessReportPlanAdd'", RelativeLayout.class);
      target.businessReportPlanAddText = finder.findRequiredViewAsType(source, R.id.business_report_plan_add_text, "field 'businessReportPlanAddText'", TextView.class);
    }

    @Override
    public void unbind() {
      // This guard makes unbind single-use: after the first call this.target is null.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;
      target.businessReportPlan = null;
      target.businessReportPlanAdd = null;
      target.businessReportPlanAddText = null;
      this.target = null;
    }
  }
}
