package com.lorveno.project.fragment.calendar;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.calvafen.frame.widget.RUITabSegment;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.manager.YHDataManager;

/**
 * @description 计划：“未完成”“已完成”两页，每页一个 CalendarPlanMainItemView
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
        mContentViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // 0 未完成计划，1 已完成计划
                CalendarPlanMainItemView itemView = new CalendarPlanMainItemView(getContext());
                itemView.loadData(CalendarPlanMainFragment.this, position);
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mTabSegment.addTab(new RUITabSegment.Tab("未完成"));
        mTabSegment.addTab(new RUITabSegment.Tab("已完成"));
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(RUITabSegment.MODE_FIXED);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }
}
