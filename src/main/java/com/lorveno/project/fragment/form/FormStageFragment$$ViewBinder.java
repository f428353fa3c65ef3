/*
 * Binds the stage-report fragment's six view fields to views looked up by resource id, and clears
 * them again on unbind. The parent binder handles the base fragment's fields first, then each
 * lookup here uses findRequiredViewAsType, which fails when a view is missing or of another type.
 * The quoted field name appears in that failure message.
 */
package com.lorveno.project.fragment.form;

import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.github.mikephil.charting.charts.PieChart;
import com.calvafen.frame.widget.RUIEmptyView;

public class FormStageFragment$$ViewBinder<T extends FormStageFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends FormStageFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target, Finder finder, Object source) {
            // The parent constructor runs first, so the base fragment's fields are bound before
            // this fragment's own.
            super(target, finder, source);

            target.reportStageChart = finder.findRequiredViewAsType(source, R.id.report_stage_chart,
                "field 'reportStageChart'", PieChart.class);
            target.reportStageList = finder.findRequiredViewAsType(source, R.id.report_stage_list,
                "field 'reportStageList'", ListView.class);
            target.reportStageTime = finder.findRequiredViewAsType(source, R.id.report_stage_time,
                "field 'reportStageTime'", GlobalTextView.class);
            target.reportStageCount = finder.findRequiredViewAsType(source, R.id.report_stage_count,
                "field 'reportStageCount'", GlobalTextView.class);
            target.reportStageEmpty = finder.findRequiredViewAsType(source, R.id.report_stage_empty,
                "field 'reportStageEmpty'", RUIEmptyView.class);
            target.reportStageScroll = finder.findRequiredViewAsType(source, R.id.report_stage_scroll,
                "field 'reportStageScroll'", ScrollView.class);
        }

        @Override
        public void unbind() {
            // The target is kept in a local before super.unbind() runs, so the fields below can
            // still be cleared even if the parent's unbind resets this.target.
            T target = this.target;

            super.unbind();

            // Nulling every bound field drops the fragment's references to views that are being
            // torn down.
            target.reportStageChart = null;
            target.reportStageList = null;
            target.reportStageTime = null;
            target.reportStageCount = null;
            target.reportStageEmpty = null;
            target.reportStageScroll = null;
        }
    }
}
