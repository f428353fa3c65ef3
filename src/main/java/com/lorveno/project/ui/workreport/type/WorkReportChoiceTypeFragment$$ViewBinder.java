/*
 * Butter Knife binding for the report-type chooser. bind creates a ButtonBinder that looks up four
 * required views and routes their clicks to the fragment, and unbind detaches those listeners and
 * drops the view references. The custom button calls custom(), while the month, week and day
 * buttons all call addWorkReportType with the clicked view.
 */
package com.lorveno.project.ui.workreport.type;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class WorkReportChoiceTypeFragment$$ViewBinder<T extends WorkReportChoiceTypeFragment> extends BaseFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ButtonBinder<>(target, finder, source);
  }

  /**
   * The base unbinder's constructor runs first, then the four click bindings are added.
   */
  protected static class ButtonBinder<T extends WorkReportChoiceTypeFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {

    private View customView;

    private View monthView;

    private View weekView;

    private View dayView;

    protected ButtonBinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // findRequiredView fails instead of returning null when the id is absent, and the quoted
      // text names the bound method in that error.
      view = finder.findRequiredView(source, R.id.workport_choicetype_custom, "method 'custom'");
      this.customView = view;
      // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled
      // the previous one, so a fast double tap opens only one screen.
      view.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View v) {
          target.custom();
        }
      });
      view = finder.findRequiredView(source, R.id.workport_choicetype_month, "method 'addWorkReportType'");
      this.monthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View v) {
          target.addWorkReportType(v);
        }
      });
      view = finder.findRequiredView(source, R.id.workport_choicetype_week, "method 'addWorkReportType'");
      this.weekView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View v) {
          target.addWorkReportType(v);
        }
      });
      view = finder.findRequiredView(source, R.id.workport_choicetype_day, "method 'addWorkReportType'");
      this.dayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View v) {
          target.addWorkReportType(v);
        }
      });
    }

    @Override
    public void unbind() {
      super.unbind();

      // Clearing each listener stops the views from holding a reference to the fragment after
      // unbind.
      this.customView.setOnClickListener(null);
      this.customView = null;
      this.monthView.setOnClickListener(null);
      this.monthView = null;
      this.weekView.setOnClickListener(null);
      this.weekView = null;
      this.dayView.setOnClickListener(null);
      this.dayView = null;
    }
  }
}
