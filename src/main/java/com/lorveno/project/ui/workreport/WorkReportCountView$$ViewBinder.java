/*
 * Connects WorkReportCountView's annotated fields to the views in a given source: the constructor
 * looks up and assigns all five views, and unbind sets them back to null.
 */
package com.lorveno.project.ui.workreport;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class WorkReportCountView$$ViewBinder<T extends WorkReportCountView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned unbinder holds the target, so unbind can later clear the same object's fields.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends WorkReportCountView> implements Unbinder {
    protected T target;
    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // findRequiredViewAsType fails with an exception if the id is missing or the view has
      // another type; the quoted field name goes into that error message.
      target.workReportCountPhone = finder.findRequiredViewAsType(source, R.id.work_report_count_phone, "field 'workReportCountPhone'", GlobalTextView.class);
      target.workReportCountSale = finder.findRequiredViewAsType(source, R.id.work_report_count_sale, "field 'workReportCountSale'", GlobalTextView.class);
      target.workReportCountClient = finder.findRequiredViewAsType(source, R.id.work_report_count_client, "field 'workReportCountClient'", GlobalTextView.class);
      target.workReportCountCheck = finder.findRequiredViewAsType(source, R.id.work_report_count_check, "field 'workReportCountCheck'", GlobalTextView.class);
      target.workReportCountMain = finder.findRequiredViewAsType(source, R.id.work_report_count_main, "field 'workReportCountMain'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      // A second unbind call finds target cleared and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.workReportCountPhone = null;
      target.workReportCountSale = null;
      target.workReportCountClient = null;
      target.workReportCountCheck = null;
      target.workReportCountMain = null;

      // Dropping the target reference marks these bindings as cleared.
      target = null;
    }
  }
}
