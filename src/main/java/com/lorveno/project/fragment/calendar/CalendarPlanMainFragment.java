package com.lorveno.project.fragment.calendar;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calvafen.frame.widget.RUITabSegment;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.manager.YHDataManager;

/**
 * @description 计划
 */
public class CalendarPlanMainFragment extends BasicFragment {

    @BindView(R.id.tabSegment)
    RUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_pager;
    }

    @Override
    protected void initView() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(CalendarPlanMainFragment.class));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }
}
