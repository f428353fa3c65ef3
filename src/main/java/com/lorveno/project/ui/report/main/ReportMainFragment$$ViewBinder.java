/*
 * Binds the report menu layout to ReportMainFragment in ButterKnife style. Three SettingItem rows
 * are stored in the fragment's fields. All four rows, including the funnel row that has no field,
 * route clicks to onReportClick through debouncing listeners. unbind reverses each step, clearing
 * the fragment fields, the listeners and the binder's own view references.
 */
package com.lorveno.project.ui.report.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class ReportMainFragment$$ViewBinder<T extends ReportMainFragment> extends BaseFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ReportMainBindings<>(target, finder, source);
  }

  protected static class ReportMainBindings<T extends ReportMainFragment> extends FragmentUnbinder<T> {
    /**
     * The binder keeps its own reference to each clickable row so unbind can still remove the
     * listeners after the fragment fields are cleared.
     */
    private View statisticsButton;
    private View reportButton;
    private View stageButton;
    private View funnelButton;

    protected ReportMainBindings(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;

      // findRequiredView fails with the given description if the id is absent, so each of these
      // ids must exist in the fragment's layout.
      view = finder.findRequiredView(source, R.id.report_business_statistics, "field 'reportBusinessStatistics' and method 'onReportClick'");
      target.reportBusinessStatistics = finder.castView(view, R.id.report_business_statistics, "field 'reportBusinessStatistics'");
      statisticsButton = view;
      statisticsButton.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View arg0) {
          target.onReportClick(arg0);
        }
      });

      view = finder.findRequiredView(source, R.id.report_business_report, "field 'reportBusinessReport' and method 'onReportClick'");
      target.reportBusinessReport = finder.castView(view, R.id.report_business_report, "field 'reportBusinessReport'");
      reportButton = view;
      reportButton.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View arg0) {
          target.onReportClick(arg0);
        }
      });

      view = finder.findRequiredView(source, R.id.report_client_stage, "field 'reportClientStage' and method 'onReportClick'");
      target.reportClientStage = finder.castView(view, R.id.report_client_stage, "field 'reportClientStage'");
      stageButton = view;
      stageButton.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View arg0) {
          target.onReportClick(arg0);
        }
      });

      // The funnel row is only clicked, never read, so it gets a listener but no fragment field.
      view = finder.findRequiredView(source, R.id.report_client_funnel, "method 'onReportClick'");
      funnelButton = view;
      funnelButton.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View arg0) {
          target.onReportClick(arg0);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is copied into a local before super.unbind, and the fields are cleared through
      // that copy.
      T target = this.target;
      super.unbind();

      target.reportBusinessStatistics = null;
      target.reportBusinessReport = null;
      target.reportClientStage = null;

      // Removing the listeners means the views no longer reference the fragment through the
      // anonymous click classes.
      statisticsButton.setOnClickListener(null);
      statisticsButton = null;
      reportButton.setOnClickListener(null);
      reportButton = null;
      stageButton.setOnClickListener(null);
      stageButton = null;
      funnelButton.setOnClickListener(null);
      funnelButton = null;
    }
  }
}
