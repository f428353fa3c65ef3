package com.lorveno.project.fragment.attendance;

import android.view.View;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.manager.YHDataManager;

/**
 * @description 考勤Wi-Fi
 */
public class AttendanceSettingWifiFragment extends BasicFragment {

    @BindView(R.id.check_wifi_empty)
    View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_wifi;
    }

    @Override
    protected void initView() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AttendanceSettingWifiFragment.class));
    }

    @Override
    protected void initData() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() {
    }
}
