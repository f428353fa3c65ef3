package com.calvafen.frame.arch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * ViewPager 的 RUIFragment 适配器：每页的 Fragment 由 createFragment 创建
 */
public abstract class RUIFragmentPagerAdapter extends FragmentPagerAdapter {

    public RUIFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract RUIFragment createFragment(int position);

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }
}
