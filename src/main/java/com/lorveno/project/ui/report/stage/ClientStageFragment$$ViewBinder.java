/*
 * Binds the four views of the client stage layout to ClientStageFragment's fields, each looked up
 * by id and checked against its expected type, and clears them again in unbind.
 */
package com.lorveno.project.ui.report.stage;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.github.mikephil.charting.charts.PieChart;

public class ClientStageFragment$$ViewBinder<T extends ClientStageFragment> extends BaseFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ClientStageBindings<>(target, finder, source);
  }

  protected static class ClientStageBindings<T extends ClientStageFragment> extends FragmentUnbinder<T> {
    protected ClientStageBindings(T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails if a view is missing or has another class, so the chart must
      // be a PieChart, the list a ListView and both labels GlobalTextViews.
      target.reportStageChart = finder.findRequiredViewAsType(source, R.id.report_stage_chart, "field 'reportStageChart'", PieChart.class);
      target.reportStageList = finder.findRequiredViewAsType(source, R.id.report_stage_list, "field 'reportStageList'", ListView.class);
      target.reportStageTime = finder.findRequiredViewAsType(source, R.id.report_stage_time, "field 'reportStageTime'", GlobalTextView.class);
      target.reportStageCount = finder.findRequiredViewAsType(source, R.id.report_stage_count, "field 'reportStageCount'", GlobalTextView.class);
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind, and the four fields are nulled
      // through that local so the fragment stops referencing its views.
      T target = this.target;
      super.unbind();

      target.reportStageChart = null;
      target.reportStageList = null;
      target.reportStageTime = null;
      target.reportStageCount = null;
    }
  }
}
