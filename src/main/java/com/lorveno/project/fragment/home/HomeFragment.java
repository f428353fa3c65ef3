package com.lorveno.project.fragment.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.common.GlobalProfile;
import com.lorveno.project.manager.YHDataManager;
import com.calvafen.frame.widget.RUITabSegment;
import com.calvafen.frame.widget.RUIViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部选项卡切换 通讯录、工具、工作台、拨号盘、我的。再次点选“拨号盘”时展开或收起拨号盘。
 */
public class HomeFragment extends BaseFragment {

    /**
     * 拨号盘收起时由 MsgFragment 回调
     */
    public interface DialpadHideCallback {
        void onDialpadHide();
    }

    @BindView(R.id.tabs_viewpager)
    RUIViewPager mViewPager;
    @BindView(R.id.tabSegment)
    RUITabSegment mTabSegment;

    private final List<BaseFragment> pages = new ArrayList<>();

    @Override
    protected View createView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        initTabs();
        return view;
    }

    private void initTabs() {
        pages.clear();
        pages.add(GlobalProfile.isJK ? new JKContactsFragment() : new ContactsFragment());
        pages.add(new LatticeFragment());
        pages.add(new BusinessReportFragment());
        final MsgFragment msgFragment = new MsgFragment();
        pages.add(msgFragment);
        pages.add(new CenterFragment());

        mViewPager.setSwipeable(false);
        mViewPager.setOffscreenPageLimit(pages.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return YHDataManager.getInstance().getName(pages.get(position).getClass());
            }
        });
        mTabSegment.setMode(RUITabSegment.MODE_FIXED);
        mTabSegment.setHasIndicator(false);
        mTabSegment.setupWithViewPager(mViewPager, true);
        mTabSegment.addOnTabSelectedListener(new RUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
                if (pages.get(index) == msgFragment) {
                    msgFragment.setDialVisibility();
                }
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
    }
}
