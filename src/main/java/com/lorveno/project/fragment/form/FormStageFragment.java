/*
 * Shows how customers are spread across stages. Per-stage counts are read from DBContacts and
 * drawn as a pie chart and a list, and tapping a row opens a client list filtered to that stage.
 * The chart and list are built in setStageProportion, which uses stageAdapter. stageAdapter is
 * only created in initView, so initView must have run before initData calls setStageProportion.
 * When there are no stages, only the empty view is set up.
 */
package com.lorveno.project.fragment.form;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.contacts.ContactsClientFragment;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.report.util.PieChartEntity;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.calvafen.frame.widget.RUIEmptyView;

import java.util.ArrayList;
import java.util.List;

public class FormStageFragment extends BasicFragment {

    @BindView(R.id.report_stage_chart)
    PieChart reportStageChart;//统计饼状图
    @BindView(R.id.report_stage_list)
    ListView reportStageList;
    @BindView(R.id.report_stage_time)
    GlobalTextView reportStageTime;
    @BindView(R.id.report_stage_count)
    GlobalTextView reportStageCount;//所有客户
    @BindView(R.id.report_stage_empty)
    RUIEmptyView reportStageEmpty;
    @BindView(R.id.report_stage_scroll)
    ScrollView reportStageScroll;
    /**
     * Null until initView creates it; updatePieChart fills it with the stage list.
     */
    ReportStageAdapter stageAdapter;

    @Override
    protected void initData() {
        setStageProportion();
    }

    @Override
    protected void initView() {
        //所有客户 阶段占比
        stageAdapter = new ReportStageAdapter(getContext());
        reportStageList.setAdapter(stageAdapter);
    }

    @Override
    protected void initListeners() {
        // The title text comes from YHDataManager's description keyed by this class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(FormStageFragment.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_stage;
    }

    /**
     * 设置阶段占比
     */
    public void setStageProportion() {
        List<LabelBean> proportion = DBContacts.getInstance().getStageProportion();
        // Both a null and an empty result take this branch: it shows the no-data image and a hint
        // to enable stage display in the back end. The scroll view's visibility is not touched
        // here.
        if (proportion == null || proportion.size() == 0) {
            reportStageEmpty.setEmptyImage(R.mipmap.img_nodata);
            reportStageEmpty.setLoadingShowing(false);
            reportStageEmpty.setDetailText("请在后台勾选客户阶段显示");
        } else {
            reportStageEmpty.hide();
            reportStageScroll.setVisibility(View.VISIBLE);
            updatePieChart(proportion);
        }
    }

    /**
     * 更新客户阶段饼状图
     */
    public void updatePieChart(final List<LabelBean> list) {
        // Total of all stage sizes, used both for the count text and as the divisor for each
        // slice's share.
        int all = 0;
        // The same six colors, in the same order, as getStageColor's cases 1 to 6.
        int[] barColor = {Color.parseColor("#0cd4ff"),
                Color.parseColor("#53a4fd"),
                Color.parseColor("#fedb5b"),
                Color.parseColor("#ff9337"),
                Color.parseColor("#fe786d"),
                Color.parseColor("#60d16d")};
        final ArrayList<PieEntry> chartData = new ArrayList<PieEntry>();
        for (LabelBean labelBean : list) {
            all += labelBean.getSize();
        }
        reportStageTime.setText(DateUtil.getNowDate());
        reportStageCount.setText(getString(R.string.report_stage_count, all));
        for (LabelBean labelBean : list) {
            // The share is computed in double, so a total of 0 gives NaN rather than an exception,
            // and NaN > 0.05 is false. Example: sizes 30, 1 and 19 give all = 50, so 1/50 = 0.02
            // gets false and 30/50 = 0.6 gets true.
            double ratio = ((double) labelBean.getSize() / all);
            if (ratio > 0.05) {
                // The boolean is stored as the entry's data object and is true only for slices
                // above 5% of the total; every stage gets an entry either way.
                PieEntry pieEntry = new PieEntry((float) labelBean.getSize(), labelBean.getName(), true);
                chartData.add(pieEntry);
            } else {
                PieEntry pieEntry = new PieEntry((float) labelBean.getSize(), labelBean.getName(), false);
                chartData.add(pieEntry);
            }
        }
        // chartData holds one entry per list item, so the chart is skipped only for an empty list,
        // which setStageProportion never passes in.
        if (!(chartData.size() == 0)) {
            String[] wName = new String[]{"", "", ""};
            PieChartEntity pieChartProcess = new PieChartEntity(reportStageChart, chartData, wName, barColor, 10f, Color.GRAY, PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieChartProcess.setHoleDisenabled();
            pieChartProcess.setLegendEnabled(false);
            pieChartProcess.setPercentValues(true);
        }
        // The list shows the same stages, in the same order, as passed in.
        stageAdapter.setListAndNotifyDataSetChanged(list);
        // A new listener is set on each call and replaces any earlier one.
        reportStageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle= new Bundle();
                // The stage id is cast to int and passed under the key "Stage" for
                // ContactsClientFragment to read.
                bundle.putInt("Stage", (int) stageAdapter.getItem(position).getId());
                startFragmentWithArguments(new ContactsClientFragment(),bundle);
            }
        });
    }

    private class ReportStageAdapter extends CommonAdapter<LabelBean> {

        public ReportStageAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_report_stage_item;
        }

        @Override
        public void convert(ViewHolder holder, LabelBean item, int position) {
            // The icon is a white drawable tinted with the color for the stage's sort value.
            holder.setImageDrawable(R.id.report_stage_item_icon, SkinUtilsMethod.SetSkinTint(FormStageFragment.this.getContext(),R.mipmap.icon_white,getStageColor(item.getSort())));
            // Row text is the stage name, a colon, and the count followed by 个.
            holder.setText(R.id.report_stage_item_name, item.getName() + ":" + item.getSize() + "个");
        }

        /**
         * Sort values 1 to 6 map to the six palette colors. Any other value, including 0 or a
         * negative number, falls back to the first color.
         */
        private int getStageColor(int sort) {
            int color = 0;
            switch (sort) {
                case 1:
                    color = Color.parseColor("#0cd4ff");
                    break;
                case 2:
                    color = Color.parseColor("#53a4fd");
                    break;
                case 3:
                    color = Color.parseColor("#fedb5b");
                    break;
                case 4:
                    color = Color.parseColor("#ff9337");
                    break;
                case 5:
                    color = Color.parseColor("#fe786d");
                    break;
                case 6:
                    color = Color.parseColor("#60d16d");
                    break;
                default:
                    color = Color.parseColor("#0cd4ff");
                    break;
            }
            return color;
        }
    }
}
