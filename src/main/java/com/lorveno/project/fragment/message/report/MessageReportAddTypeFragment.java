/*
 * Screen that lets the user pick a work-report kind and then opens MessageReportAddFragment. The
 * chosen kind goes in as the integer argument "TYPE": day 1, week 2, month 3, custom 4. Taps
 * arrive through the binder's listeners.
 */
package com.lorveno.project.fragment.message.report;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.manager.YHDataManager;

/**
 * 工作报告，选择日报/周报/月报/自定义
 */
public class MessageReportAddTypeFragment extends BasicFragment {

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        // The title text is looked up with this class as the key.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageReportAddTypeFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workreport_choicetype;
    }


    @OnClick(R.id.workport_choicetype_custom)
    void custom(){
        Bundle bundle = new Bundle();
        // Custom takes 4, after the three fixed periods 1 to 3.
        bundle.putInt("TYPE",4);
        startFragmentWithArguments(new MessageReportAddFragment(), bundle);
    }

    @OnClick({R.id.workport_choicetype_day, R.id.workport_choicetype_week,
            R.id.workport_choicetype_month})
    void addWorkReportType(View view) {
        Bundle bundle = new Bundle();
        int type;

        // For example, tapping the week view sets type to 2, which is then stored under "TYPE".
        switch (view.getId()) {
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
                // Any other id leaves without opening a screen.
                return;
        }

        bundle.putInt("TYPE", type);
        startFragmentWithArguments(new MessageReportAddFragment(), bundle);
    }
}
