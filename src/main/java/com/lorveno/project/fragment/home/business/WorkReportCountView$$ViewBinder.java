/*
 * Binds the four counter TextViews and the container RelativeLayout of a WorkReportCountView by id
 * when bind is called, and clears them on unbind. InnerUnbinder performs the lookups in its
 * constructor and keeps the target until unbind. Once the target reference is nulled, a second
 * unbind throws.
 */
package com.lorveno.project.fragment.home.business;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class WorkReportCountView$$ViewBinder<T extends WorkReportCountView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * @param <T> The view type to bind.
   */
  protected static class InnerUnbinder<T extends WorkReportCountView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the id is missing or the view is not the requested type. The quoted
      // name only labels that failure.
      target.workReportCountPhone = finder.findRequiredViewAsType(source, R.id.work_report_count_phone, "field 'workReportCountPhone'", TextView.class);
      target.workReportCountSale = finder.findRequiredViewAsType(source, R.id.work_report_count_sale, "field 'workReportCountSale'", TextView.class);
      target.workReportCountClient = finder.findRequiredViewAsType(source, R.id.work_report_count_client, "field 'workReportCountClient'", TextView.class);
      target.workReportCountCheck = finder.findRequiredViewAsType(source, R.id.work_report_count_check, "field 'workReportCountCheck'", TextView.class);
      // The container is bound too, because the view makes it visible once data arrives.
      target.workReportCountMain = finder.findRequiredViewAsType(source, R.id.work_report_count_main, "field 'workReportCountMain'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.workReportCountPhone = null;
      target.workReportCountSale = null;
      target.workReportCountClient = null;
      target.workReportCountCheck = null;
      target.workReportCountMain = null;

      // Nulled after the fields so that any repeated unbind hits the guard above.
      this.target = null;
    }
  }
}
