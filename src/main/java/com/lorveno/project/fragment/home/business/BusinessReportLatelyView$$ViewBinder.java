/*
 * Binds BusinessReportLatelyView to its layout. bind returns an unbinder whose constructor looks
 * up the required business_report_lately_main view in source and stores it in the target's field.
 * Its unbind clears that field again.
 */
package com.lorveno.project.fragment.home.business;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class BusinessReportLatelyView$$ViewBinder<T extends BusinessReportLatelyView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BusinessReportLatelyView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.businessReportLatelyMain = finder.findRequiredViewAsType(source, R.id.business_report_lately_main, "field 'businessReportLatelyMain'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Unbinding also drops target, so a second unbind call on the same unbinder throws instead
      // of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.businessReportLatelyMain = null;

      this.target = null;
    }
  }
}
