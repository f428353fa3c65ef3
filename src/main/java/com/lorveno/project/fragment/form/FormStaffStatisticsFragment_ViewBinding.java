/*
 * Binds the staff statistics fragment's time and personal text views, a tab segment and a view
 * pager. Clicks on both text views go to the fragment's single onClick, which receives the clicked
 * view and must tell the two sources apart itself. unbind reverses every assignment and listener,
 * and it is valid exactly once.
 */
package com.lorveno.project.fragment.form;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.RUITabSegment;
import com.calvafen.frame.widget.RUIViewPager;

public class FormStaffStatisticsFragment_ViewBinding extends BasicFragment_ViewBinding {
  private FormStaffStatisticsFragment target;

  /**
   * Held separately because unbind nulls formTime and formPersonal on the fragment before it
   * removes the listeners from these views.
   */
  private View formTimeView;
  private View formPersonalView;

  public FormStaffStatisticsFragment_ViewBinding(final FormStaffStatisticsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent.
    // castView then checks that the view really is a TextView and throws the same way if it is
    // not.
    view = Utils.findRequiredView(source, R.id.form_staff_statistics_time, "field 'formTime' and method 'onClick'");
    target.formTime = Utils.castView(view, R.id.form_staff_statistics_time, "field 'formTime'", TextView.class);
    formTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.form_staff_statistics_personal, "field 'formPersonal' and method 'onClick'");
    target.formPersonal = Utils.castView(view, R.id.form_staff_statistics_personal, "field 'formPersonal'", TextView.class);
    formPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.formTabSegment = Utils.findRequiredViewAsType(source, R.id.form_staff_statistics_tab_segment, "field 'formTabSegment'", RUITabSegment.class);
    target.formTabPager = Utils.findRequiredViewAsType(source, R.id.form_staff_statistics_tab_pager, "field 'formTabPager'", RUIViewPager.class);
  }

  @Override
  public void unbind() {
    FormStaffStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formTime = null;
    target.formPersonal = null;
    target.formTabSegment = null;
    target.formTabPager = null;

    // Removing the listeners drops the anonymous classes that captured the fragment, so a view
    // that outlives this binding no longer keeps the fragment reachable.
    formTimeView.setOnClickListener(null);
    formTimeView = null;
    formPersonalView.setOnClickListener(null);
    formPersonalView = null;

    super.unbind();
  }
}
