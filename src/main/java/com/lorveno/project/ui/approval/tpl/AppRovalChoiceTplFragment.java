/*
 * Lets the user pick an approval template from three tabs shown by an indicator over a view pager.
 * Each page is a template group page whose "Type" is its index plus one. Tab clicks switch the
 * pager, and pager scrolling moves the indicator, keeping the two in step. The pages are held by
 * this fragment's child fragment manager through a FragmentPagerAdapter.
 */
package com.lorveno.project.ui.approval.tpl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.contacts.info.view.ViewPagerIndicator;

/**
 * 审批模板选择界面
 */
public class AppRovalChoiceTplFragment extends BaseFragment {

    //标题
    private String[] titles = new String[]{"个人", "共享", "公共"};
    /**
     * Indexed the same as titles: position i holds the page for Type i + 1.
     */
    private Fragment[] pages;

    @BindView(R.id.approval_indicator)
    ViewPagerIndicator mIndicator;
    @BindView(R.id.approval_viewpager)
    ViewPager mViewPager;


    public static AppRovalChoiceTplFragment newInstance() {
        return new AppRovalChoiceTplFragment();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setTopTitle(R.string.title_approval);

        //设置标题
        mIndicator.setTitles(titles, new ViewPagerIndicator.OnTabClickListener() {
            @Override
            public void onClick(int i) {
                //设置当前页面
                mViewPager.setCurrentItem(i);
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Passes the page index and scroll offset so the indicator follows a swipe as it
                // happens.
                mIndicator.scroll(i, v);
            }

            @Override
            public void onPageSelected(int i) {
                //重新设置当前页面
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                        mViewPager.setCurrentItem(0);
                        return;
                    case 1:
                        mViewPager.setCurrentItem(1);
                        return;
                    case 2:
                        mViewPager.setCurrentItem(2);
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Three pages are created, matching the three titles.
        pages = new Fragment[3];
        AppRovalChoiceTplDisFragment tplDis1 = new AppRovalChoiceTplDisFragment();
        Bundle type1 = new Bundle();
        type1.putInt("Type", 1);
        tplDis1.setArguments(type1);
        pages[0] = tplDis1;

        AppRovalChoiceTplDisFragment tplDis2 = new AppRovalChoiceTplDisFragment();
        Bundle type2 = new Bundle();
        type2.putInt("Type", 2);
        tplDis2.setArguments(type2);
        pages[1] = tplDis2;

        AppRovalChoiceTplDisFragment tplDis3 = new AppRovalChoiceTplDisFragment();
        Bundle type3 = new Bundle();
        type3.putInt("Type", 3);
        tplDis3.setArguments(type3);
        pages[2] = tplDis3;

        // The pages are registered with this fragment's child manager rather than the
        // activity's fragment manager.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                // The count comes from titles, so titles and pages must stay the same length or
                // getItem reads past the array.
                return titles.length;
            }

            @Override
            public Fragment getItem(int i) {
                // FragmentPagerAdapter calls this only for positions it has not already created.
                return pages[i];
            }
        };
        mViewPager.setAdapter(adapter);
        // Opens on the first tab, the page with Type 1.
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_tpl;
    }

}
