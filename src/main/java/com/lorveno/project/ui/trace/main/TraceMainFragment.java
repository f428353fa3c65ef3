/*
 * Shows traces in two pages, online and offline, inside a view pager whose scrolling is turned off
 * with setScroll(false). The pages change through taps on the indicator's tabs. initData builds
 * both pages, reusing any that were restored in the child fragment manager, and gives each page a
 * presenter and a link back to this fragment before it sets up the pager. The pages report their
 * list sizes through setOnlineCount and setOfflineCount, which rewrite the matching tab title and
 * redraw the tabs.
 */
package com.lorveno.project.ui.trace.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.contacts.info.view.ViewPagerIndicator;
import com.lorveno.project.ui.trace.setting.TraceSettingActivity;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.NoScrollViewPager;

import java.util.List;

public class TraceMainFragment extends BaseFragment implements TraceContract.TraceView {

    @BindView(R.id.trace_main_indicator)
    ViewPagerIndicator mIndicator;
    @BindView(R.id.trace_main_viewpager)
    NoScrollViewPager mViewPager;

    private FragmentPagerAdapter pagerAdapter;
    private String[] titles;
    /**
     * Pages in tab order: index 0 is online and index 1 is offline. The pager adapter serves them
     * by position.
     */
    private Fragment[] fragments;
    TraceContract.TracePresenter presenter;

    public static TraceMainFragment newInstance() {
        return new TraceMainFragment();
    }

    @Override
    protected void initData() {
        // titles also sets the pager's page count, and the count setters rewrite its entries
        // later.
        titles = getResources().getStringArray(R.array.title_trace_main);
        TraceOnlineFragment traceOnlineFragment = new TraceOnlineFragment();
        TraceOfflineFragment traceOfflineFragment = new TraceOfflineFragment();
        // Pages restored with this fragment are used again. Their views are created right after
        // this method, so they are linked here, before they load.
        for (Fragment page : getChildFragmentManager().getFragments()) {
            if (page instanceof TraceOnlineFragment) traceOnlineFragment = (TraceOnlineFragment) page;
            if (page instanceof TraceOfflineFragment) traceOfflineFragment = (TraceOfflineFragment) page;
        }
        // A presenter is built for each page with only that page passed in; the presenter object
        // is not kept here.
        new TraceOnlinePresenter(traceOnlineFragment);
        traceOnlineFragment.setMainFragment(this);
        new TraceOnlinePresenter(traceOfflineFragment);
        traceOfflineFragment.setParentFragment(this);
        fragments = new Fragment[]{traceOnlineFragment, traceOfflineFragment};
        mIndicator.setTabs(titles, new ViewPagerIndicator.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        // Pages come from the fragments array, managed by this fragment's child fragment
        // manager.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setScroll(false);
        setupPageListener();
    }

    private void setupPageListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Keeps the indicator in step with the pager while it moves between pages.
                mIndicator.scrollIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // For indexes 0 to 2 this sets the current page again to itself; any other index
                // does nothing.
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                        mViewPager.setCurrentItem(0);
                        break;
                    case 1:
                        mViewPager.setCurrentItem(1);
                        break;
                    case 2:
                        mViewPager.setCurrentItem(2);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trace_main;
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.trace_main_title);
        // The toolbar gets a settings icon that opens TraceSettingActivity only when
        // getIsCheckingAdmin is true.
        if(getIsCheckingAdmin()){
            setMainTitleRightDrawableAndClick(R.drawable.setting_white, new CustomToolbar.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    loadActivity(TraceSettingActivity.class);
                }
            });
        }
    }

    public void bindPresenter(TraceContract.TracePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTraces(List<TraceItem> traces) {

    }

    public void setOnlineCount(int count) {
        // titles must already be filled by initData. For a count of 5 the first tab reads "在线(5)".
        // The indicator is redrawn only when it is bound.
        titles[0] = "在线(" + count + ")";
        if (mIndicator != null)
            mIndicator.populateTabs();
    }

    public void setOfflineCount(int count) {
        // Works the same way as setOnlineCount, but for the second tab; a count of 2 gives
        // "离线(2)".
        titles[1] = "离线(" + count + ")";
        if (mIndicator != null)
            mIndicator.populateTabs();
    }

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((TraceContract.TracePresenter) presenter);
    }
}
