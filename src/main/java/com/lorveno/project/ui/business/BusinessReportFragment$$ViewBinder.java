/*
 * Extends the base fragment binder to bind BusinessReportFragment's report container and upload
 * progress view. unbind() clears both after the base bindings have been cleared.
 */
package com.lorveno.project.ui.business;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.view.YHUploadScheduleView;

public class BusinessReportFragment$$ViewBinder<T extends BusinessReportFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
    return new BusinessReportUnbinder<T>(target, finder, source);
  }

  protected static class BusinessReportUnbinder<T extends BusinessReportFragment> extends FragmentUnbinder<T> {
    protected BusinessReportUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.reportMain = finder.findRequiredViewAsType(source, R.id.business_report_main, "field 'reportMain'", LinearLayout.class);
      target.uploadScheduleView = finder.findRequiredViewAsType(source, R.id.business_upload_schedule, "field 'uploadScheduleView'", YHUploadScheduleView.class);
    }

    @Override public void unbind() {
      // The target is read into a local before super.unbind(), so the fields below can still be
      // cleared through it even if the base call drops the stored reference.
      T target = this.target;

      super.unbind();

      target.reportMain = null;
      target.uploadScheduleView = null;
    }
  }
}
