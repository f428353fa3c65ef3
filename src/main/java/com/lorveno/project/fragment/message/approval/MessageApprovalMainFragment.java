/*
 * Hosts three approval lists as tabs of a ViewPager and lets the top bar open
 * MessageApprovalTplFragment. initView builds the pager adapter, picks the starting tab and links
 * RUITabSegment to the pager. initData asks SocketUtils for a data update, and initListeners sets
 * the title and the add button.
 */
package com.lorveno.project.fragment.message.approval;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.socket.SocketUtils;
import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.arch.RUIFragmentPagerAdapter;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.RUITabSegment;

public class MessageApprovalMainFragment extends BasicFragment{

    @BindView(R.id.base_tab_segment)
    RUITabSegment mTabSegment;
    @BindView(R.id.base_view_pager) ViewPager mContentViewPager;

    /**
     * Number of pages. createFragment covers positions 0 to 2 and falls back to a new
     * MessageApprovalMainApplyFragment for any other position.
     */
    private int tabCount = 3;

    private void initTabs() {
        RUIFragmentPagerAdapter rhombusPagerAdapter = new RUIFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public RUIFragment createFragment(int position) {
                switch(position)
                {
                    case 0:return new MessageApprovalMainApplyFragment();
                    case 1:return new MessageApprovalMainMineFragment();
                    case 2:return new MessageApprovalMainCCFragment();
                }

                return new MessageApprovalMainApplyFragment();
            }

            @Override
            public int getCount() {
                return tabCount;
            }
        };

        mContentViewPager.setAdapter(rhombusPagerAdapter);
        // Defaults to position 1, MessageApprovalMainMineFragment, when there are no arguments or
        // no current_page key.
        int currentIndex = 1;
        if (getArguments() != null){
            currentIndex = getArguments().getInt("current_page", 1);
        }

        // With only three pages, a limit of 3 keeps each page's fragment alive once created, so
        // its loaded rows and page counter persist while switching tabs.
        mContentViewPager.setOffscreenPageLimit(3);
        mContentViewPager.setCurrentItem(currentIndex,false);


        // Titles are added in the same order as createFragment's positions, so each tab matches
        // its page.
        mTabSegment.addTab(new RUITabSegment.Tab("我的申请"));
        mTabSegment.addTab(new RUITabSegment.Tab("我的审批"));
        mTabSegment.addTab(new RUITabSegment.Tab("抄送我的"));



        int space = RUIDisplayHelper.dp2px(getContext(), 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(RUITabSegment.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(space);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);


    }

    @Override
    protected void initData() {
        // Only starts the update for this fixed data code; nothing here waits for or uses its
        // result.
        SocketUtils.getInstance().updateSpecifiedData(1342177294);
    }

    @Override
    protected void initView() {
        initTabs();
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageApprovalMainFragment.class));
        setRightImageButton(R.drawable.rui_icon_topbar_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new MessageApprovalTplFragment());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_tab;
    }
}
