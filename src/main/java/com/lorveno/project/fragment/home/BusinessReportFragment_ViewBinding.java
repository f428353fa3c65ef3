/*
 * Assigns the business report's root layout and upload schedule view from the inflated source to
 * the fragment. unbind clears them and then delegates to the parent binding.
 */
package com.lorveno.project.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHUploadScheduleView;

public class BusinessReportFragment_ViewBinding extends BasicFragment_ViewBinding {
  private BusinessReportFragment target;

  public BusinessReportFragment_ViewBinding(BusinessReportFragment target, View source) {
    super(target, source);

    this.target = target;

    target.reportMain = Utils.findRequiredViewAsType(source, R.id.business_report_main, "field 'reportMain'", LinearLayout.class);
    target.uploadScheduleView = Utils.findRequiredViewAsType(source, R.id.business_upload_schedule, "field 'uploadScheduleView'", YHUploadScheduleView.class);
  }

  @Override
  public void unbind() {
    BusinessReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before the clearing means a second unbind fails the null check and throws
    // instead of clearing twice.
    this.target = null;

    target.reportMain = null;
    target.uploadScheduleView = null;

    super.unbind();
  }
}
