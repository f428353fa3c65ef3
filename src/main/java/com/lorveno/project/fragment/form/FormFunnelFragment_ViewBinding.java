/*
 * Binds the funnel fragment's main layout and two text views from the inflated root, and routes
 * clicks on both text views to the fragment's onViewClicked. unbind reverses every assignment and
 * listener. The constructor runs once after inflation. unbind may run only once; a second call
 * throws.
 */
package com.lorveno.project.fragment.form;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class FormFunnelFragment_ViewBinding extends BasicFragment_ViewBinding {
  private FormFunnelFragment target;

  /**
   * Raw view references kept apart from the fragment fields, so unbind can still detach the click
   * listeners after it has nulled reportFunnelTime and reportFunnelPersonal.
   */
  private View reportFunnelTimeView;
  private View reportFunnelPersonalView;

  public FormFunnelFragment_ViewBinding(final FormFunnelFragment target, View source) {
    super(target, source);

    this.target = target;

    target.reportFunnelMain = Utils.findRequiredViewAsType(source, R.id.report_funnel_main, "field 'reportFunnelMain'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.report_funnel_time, "field 'reportFunnelTime' and method 'onViewClicked'");
    target.reportFunnelTime = Utils.castView(view, R.id.report_funnel_time, "field 'reportFunnelTime'", GlobalTextView.class);
    reportFunnelTimeView = view;
    // The anonymous listener captures the final target parameter, so it keeps the fragment
    // reachable until unbind removes it. Both views forward to the same onViewClicked, which
    // receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_funnel_personal, "field 'reportFunnelPersonal' and method 'onViewClicked'");
    target.reportFunnelPersonal = Utils.castView(view, R.id.report_funnel_personal, "field 'reportFunnelPersonal'", GlobalTextView.class);
    reportFunnelPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FormFunnelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportFunnelMain = null;
    target.reportFunnelTime = null;
    target.reportFunnelPersonal = null;

    reportFunnelTimeView.setOnClickListener(null);
    reportFunnelTimeView = null;
    reportFunnelPersonalView.setOnClickListener(null);
    reportFunnelPersonalView = null;

    super.unbind();
  }
}
