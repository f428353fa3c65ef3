/*
 * Shows how contacts are spread over stages, as a pie chart and a list. The presenter set through
 * setPresenter is asked for data in initData, and its showLabels call feeds drawChart. drawChart
 * totals the label sizes, writes today's date and the total into the header, builds one pie entry
 * per label through PieChartHelper, and fills the list adapter. Tapping a list row opens the
 * contacts of that stage by its id. List icons are tinted from each label's sort value using the
 * chart's six colors.
 */
package com.lorveno.project.ui.report.stage;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.report.chart.PieChartHelper;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FeatureNavigator;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class ClientStageFragment extends BaseFragment implements StageContract.View2 {

    @BindView(R.id.report_stage_chart)
    PieChart reportStageChart;
    @BindView(R.id.report_stage_list)
    ListView reportStageList;
    @BindView(R.id.report_stage_time)
    GlobalTextView reportStageTime;
    @BindView(R.id.report_stage_count)
    GlobalTextView reportStageCount;

    /**
     * Created in initViews and filled with the labels by drawChart.
     */
    StageListAdapter adapter;


    @Override
    protected void initViews() {
        adapter = new StageListAdapter(getContext());
        reportStageList.setAdapter(adapter);
    }

    StageContract.Presenter presenter;


    @Override
    public void setPresenter(Object presenter) {
        // The cast requires a StageContract.Presenter; any other object fails with
        // ClassCastException.
        this.presenter = (StageContract.Presenter) presenter;
    }

    @Override
    public void showLabels(List<LabelBean> list) {
        // A null or empty list leaves the chart, header and list as they were.
        if(list == null || list.size() == 0){
            return;
        }

        drawChart(list);
    }

    @Override
    protected void initData() {
        // Without a presenter no data is loaded; StagePresenter's subscribe calls showLabels
        // synchronously.
        if (presenter != null) {
            presenter.subscribe();
        }

        setTopTitle(R.string.report_client_stage);
    }


    public void drawChart(List<LabelBean> list) {
        /* 占比 的 饼图 */
        int[] colors = new int[]{
                Color.parseColor("#0cd4ff"),
                Color.parseColor("#53a4fd"),
                Color.parseColor("#fedb5b"),
                Color.parseColor("#ff9337"),
                Color.parseColor("#fe786d"),
                Color.parseColor("#60d16d")};


        ArrayList<PieEntry> values = new ArrayList<PieEntry>();
        // Total of all label sizes, shown as the header count.
        int allsum = 0;
        for (LabelBean bean:list){
            allsum += bean.getSize();
        }

        reportStageTime.setText(DateTimeUtils.getTodayDate());
        reportStageCount.setText(getString(R.string.report_stage_count, allsum));

        for (LabelBean bean:list){
            // The third argument is stored as the entry's data: true when the label holds more
            // than 5% of the total, e.g. 3 of 100 gives 0.03 and false, while 6 of 100 gives true.
            // If every size is 0, the division is 0/0.0, which is NaN, so the comparison is false.
            values.add(new PieEntry(bean.getSize(), bean.getName(),
                    bean.getSize()/(double)allsum > 0.05 ));
        }

        if (values.size() != 0) {
            String[] temp = new String[]{"", "", ""};
            PieChartHelper pieChartHelper = new PieChartHelper(reportStageChart, values, temp, colors, 10.0F,
                    Color.GRAY, PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieChartHelper.hideHole();
            pieChartHelper.setLegendEnabled(false);
            pieChartHelper.setUsePercentValues(true);
        }

        // The list gets the same labels; each click listener set here replaces the previous one,
        // so repeated draws do not stack listeners.
        adapter.setData3(list);
        reportStageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FeatureNavigator.openClientContactsStage(getContext(), (int)adapter.getItem(position).getId());
            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_stage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class StageListAdapter extends LayoutAdapter<LabelBean>{

        public StageListAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_report_stage_item;
        }

        @Override
        public void convert(ViewHolder helper, LabelBean item, int position) {
            // A white icon tinted with the slice color chosen by the label's sort value.
            helper.setImageDrawable2(R.id.report_stage_item_icon, SkinUtilsMethod.SetSkinTint(ClientStageFragment.this.getContext(), R.mipmap.icon_white, getSliceColor(item.getSort())));
            // The row text is the name, a colon, the size and 个, e.g. a label of size 12 ends in
            // ":12个".
            helper.setText2(R.id.report_stage_item_name, item.getName() + ":" + item.getSize() + "个");
        }

        /**
         * Sort values 2 to 6 map to the second through sixth chart colors; 1 and any other value,
         * including 0 or values above 6, get the first color.
         */
        private int getSliceColor(int index) {
            int color;  //饼图颜色可根据需要进行设置颜色
            switch (index) {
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
