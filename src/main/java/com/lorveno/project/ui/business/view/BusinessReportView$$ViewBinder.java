/*
 * Binds the eight view fields of a BusinessReportView to views found by id in a given source, and
 * clears them again on unbind. bind hands all the work to BindingUnbinder, whose constructor does
 * every lookup at once, so the fields are set as soon as bind returns. The returned Unbinder must
 * be kept so the fields can be nulled later.
 */
package com.lorveno.project.ui.business.view;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class BusinessReportView$$ViewBinder<T extends BusinessReportView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The source is the tree that is searched. BusinessReportView passes its inflated child layout
    // here, not itself.
    return new BindingUnbinder<>(target, finder, source);
  }

  protected static class BindingUnbinder<T extends BusinessReportView> implements Unbinder {
    protected T target;

    protected BindingUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws, naming the quoted field, if the id is absent or its view has
      // another type, so the layout must hold all eight ids.
      target.name = finder.findRequiredViewAsType(source, R.id.business_report_name, "field 'name'", GlobalTextView.class);
      target.time = finder.findRequiredViewAsType(source, R.id.business_report_time, "field 'time'", GlobalTextView.class);
      target.range = finder.findRequiredViewAsType(source, R.id.business_report_range, "field 'range'", GlobalTextView.class);
      target.choise = finder.findRequiredViewAsType(source, R.id.business_report_choice, "field 'choise'", LinearLayout.class);
      target.titleLayout = finder.findRequiredViewAsType(source, R.id.business_report_title_layout, "field 'titleLayout'", LinearLayout.class);
      target.main = finder.findRequiredViewAsType(source, R.id.business_report_main, "field 'main'", LinearLayout.class);
      target.businessReportRightLine = finder.findRequiredView(source, R.id.business_report_right_line, "field 'businessReportRightLine'");
      target.layoutBusinessContainer = finder.findRequiredViewAsType(source, R.id.layout_business_container, "field 'layoutBusinessContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same instance throws, because the first call nulls target at its
      // end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.name = null;
      target.time = null;
      target.range = null;
      target.choise = null;
      target.titleLayout = null;
      target.main = null;
      target.businessReportRightLine = null;
      target.layoutBusinessContainer = null;

      this.target = null;
    }
  }
}
