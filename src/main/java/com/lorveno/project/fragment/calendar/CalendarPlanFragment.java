package com.lorveno.project.fragment.calendar;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.widgets.xlistview.XListView;

/**
 * @description 提醒
 */
public class CalendarPlanFragment extends BasicFragment {

    @BindView(R.id.mListView)
    XListView mListView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar_plan;
    }

    @Override
    protected void initView() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(CalendarPlanFragment.class));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }
}
