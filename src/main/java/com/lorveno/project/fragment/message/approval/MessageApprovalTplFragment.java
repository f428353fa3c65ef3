/*
 * Hosts three tabbed pages of approval templates. A pager adapter lazily creates one
 * MessageApprovalTplChildFragment view per position, caches it by position and hands it the page
 * number position plus one. setupViews, run from initView, wires the adapter, picks the starting
 * page from the arguments and links the tab bar to the pager, while initListeners sets the title.
 */
package com.lorveno.project.fragment.message.approval;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.manager.YHDataManager;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.RUITabSegment;

import java.util.HashMap;
import java.util.Map;

public class MessageApprovalTplFragment extends BasicFragment {
    @BindView(R.id.base_tab_segment)
    RUITabSegment mTabSegment;
    @BindView(R.id.base_view_pager)
    ViewPager mContentViewPager;

    /**
     * Fixes the adapter count at three, matching the three tabs added in setupViews.
     */
    private int pageCount = 3;
    /**
     * Views already built, keyed by pager position, so a page is created and its data queried only
     * the first time it is instantiated.
     */
    private Map<Integer, View> pageViews = new HashMap<Integer, View>();
    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = pageViews.get(position);
            if (view == null) {
                MessageApprovalTplChildFragment messageApprovalTplChildFragment = new MessageApprovalTplChildFragment(getContext());
                view = messageApprovalTplChildFragment;
                messageApprovalTplChildFragment.initData(MessageApprovalTplFragment.this, position+1);
                view.setTag(position);
                container.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                pageViews.put(position, view);
            }
            // The page view serves as both the pager item and its own key object, which
            // isViewFromObject compares by identity.
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            return arg0 == arg1;
        }

    };

    private void setupViews() {
        mContentViewPager.setAdapter(pagerAdapter);
        int position = 1;
        if(getArguments() != null) {
            // The finish_plan argument is 1-based and defaults to 1; for example a value of 3
            // gives item 2 below, opening on the third tab.
            position = getArguments().getInt("finish_plan", 1);
        }
        // A limit of three with only three pages keeps every page alive once created.
        mContentViewPager.setOffscreenPageLimit(3);
        mContentViewPager.setCurrentItem(position-1, false);
        // Tabs are added in pager order, so the first label maps to position 0, the page built
        // with index 1.
        mTabSegment.addTab(new RUITabSegment.Tab("个人"));
        mTabSegment.addTab(new RUITabSegment.Tab("共享"));
        mTabSegment.addTab(new RUITabSegment.Tab("公共"));
        int space = RUIDisplayHelper.dp2px(getContext(), 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(RUITabSegment.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(space);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setupViews();
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageApprovalTplFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_tab;
    }
}
