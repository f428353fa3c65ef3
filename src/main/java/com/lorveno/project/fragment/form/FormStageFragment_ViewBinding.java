/*
 * Looks up six required views for the stage report and assigns them to fragment fields, then nulls
 * all six in unbind. No listeners are bound, so unbind only clears fields before calling the
 * parent's unbind.
 */
package com.lorveno.project.fragment.form;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.github.mikephil.charting.charts.PieChart;
import com.calvafen.frame.widget.RUIEmptyView;

public class FormStageFragment_ViewBinding extends BasicFragment_ViewBinding {
  private FormStageFragment target;

  public FormStageFragment_ViewBinding(FormStageFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view is not the requested class. A layout
    // change that drops or retypes one of these views therefore fails here, at bind time, rather
    // than later as a null or cast error.
    target.reportStageChart = Utils.findRequiredViewAsType(source, R.id.report_stage_chart, "field 'reportStageChart'", PieChart.class);
    target.reportStageList = Utils.findRequiredViewAsType(source, R.id.report_stage_list, "field 'reportStageList'", ListView.class);
    target.reportStageTime = Utils.findRequiredViewAsType(source, R.id.report_stage_time, "field 'reportStageTime'", GlobalTextView.class);
    target.reportStageCount = Utils.findRequiredViewAsType(source, R.id.report_stage_count, "field 'reportStageCount'", GlobalTextView.class);
    target.reportStageEmpty = Utils.findRequiredViewAsType(source, R.id.report_stage_empty, "field 'reportStageEmpty'", RUIEmptyView.class);
    target.reportStageScroll = Utils.findRequiredViewAsType(source, R.id.report_stage_scroll, "field 'reportStageScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for the clearing below after the field itself is
    // set to null.
    FormStageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportStageChart = null;
    target.reportStageList = null;
    target.reportStageTime = null;
    target.reportStageCount = null;
    target.reportStageEmpty = null;
    target.reportStageScroll = null;

    super.unbind();
  }
}
