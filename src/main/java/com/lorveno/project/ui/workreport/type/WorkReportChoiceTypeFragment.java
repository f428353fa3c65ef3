/*
 * Lets the user pick a report period and opens WorkReportAddActivity with that choice stored as an
 * int under "TYPE": day 1, week 2, month 3, custom 4. Clicks reach these methods through the
 * generated view binder, so initViews has nothing to set up.
 */
package com.lorveno.project.ui.workreport.type;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.workreport.add.WorkReportAddActivity;

public class WorkReportChoiceTypeFragment extends BaseFragment {

    public static WorkReportChoiceTypeFragment newInstance() {
        WorkReportChoiceTypeFragment workreport = new WorkReportChoiceTypeFragment();
        return workreport;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workreport_choicetype;
    }

    @Override
    protected void initViews() {

    }

    @OnClick({
            R.id.workport_choicetype_month,
            R.id.workport_choicetype_week,
            R.id.workport_choicetype_day
    })
    void addWorkReportType(View v) {
        int type = 0;
        Bundle arg = new Bundle();
        // The three bound ids each set a type. The default branch returns without launching
        // anything.
        switch (v.getId()) {
            case R.id.workport_choicetype_day:
                type = 1;
                break;
            case R.id.workport_choicetype_week:
                type = 2;
                break;
            case R.id.workport_choicetype_month:
                type = 3;
                break;
            default:
                return;
        }
        arg.putInt("TYPE", type);
        loadActivity(WorkReportAddActivity.class, arg);
    }

    @OnClick(R.id.workport_choicetype_custom)
    void custom() {
        Bundle arg = new Bundle();
        arg.putInt("TYPE", 4);
        loadActivity(WorkReportAddActivity.class, arg);
    }

    @Override
    protected void initData() {
        // The title text means "work report".
        setTopTitle("工作汇报");
    }
}
