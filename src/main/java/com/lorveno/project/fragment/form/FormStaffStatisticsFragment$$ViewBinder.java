/*
 * Wires the staff statistics fragment to its layout. The time and personal text views are found,
 * cast to their field types and given debounced listeners that call the fragment's onClick. The
 * tab segment and pager are bound by type. The two clickable views are kept in view1 and view2 so
 * that unbind can remove their listeners. unbind runs the base unbinding first and then nulls
 * every field this class set.
 */
package com.lorveno.project.fragment.form;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.RUITabSegment;
import com.calvafen.frame.widget.RUIViewPager;

public class FormStaffStatisticsFragment$$ViewBinder<T extends FormStaffStatisticsFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FormStaffStatisticsFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View view1;

    private View view2;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // findRequiredView returns the view once, so it can be both stored in the field and given
      // the listener. If the id is missing, the message names both the field and the method.
      view = finder.findRequiredView(source, R.id.form_staff_statistics_time, "field 'formTime' and method 'onClick'");
      target.formTime = finder.castView(view, R.id.form_staff_statistics_time, "field 'formTime'");
      view1 = view;
      // DebouncingOnClickListener filters out repeated taps in quick succession and passes the
      // tapped view to the fragment's onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.form_staff_statistics_personal, "field 'formPersonal' and method 'onClick'");
      target.formPersonal = finder.castView(view, R.id.form_staff_statistics_personal, "field 'formPersonal'");
      view2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.formTabSegment = finder.findRequiredViewAsType(source, R.id.form_staff_statistics_tab_segment, "field 'formTabSegment'", RUITabSegment.class);
      target.formTabPager = finder.findRequiredViewAsType(source, R.id.form_staff_statistics_tab_pager, "field 'formTabPager'", RUIViewPager.class);
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.formTime = null;
      target.formPersonal = null;
      target.formTabSegment = null;
      target.formTabPager = null;

      // Clearing the listeners stops the anonymous listeners, which reference the target, from
      // keeping the fragment after unbinding.
      view1.setOnClickListener(null);
      view1 = null;
      view2.setOnClickListener(null);
      view2 = null;
    }
  }
}
