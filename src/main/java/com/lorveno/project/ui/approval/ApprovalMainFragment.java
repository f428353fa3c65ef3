/*
 * Shows three approval lists in a ViewPager under three text tabs, with a cursor image that slides
 * under the selected tab. currentPage is shared by the tab taps, the page-change listener and the
 * delayed cursor move, and it is always the start point of the next cursor animation. initView
 * binds the tabs, and initData sends a socket code, builds the pages, places the cursor from the
 * "current_page" argument or on tab 1, registers as a database observer and loads all three lists.
 * A change to the system-message table reloads all three lists from page 0, and onDestroy removes
 * the observer.
 */
package com.lorveno.project.ui.approval;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.socket.SocketServiceManager;
import com.lorveno.project.ui.approval.tpl.AppRovalChoiceTplActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：审批主页
 */
public class ApprovalMainFragment extends BaseFragment implements ChangeObserver {

    private ImageView cursorView;
    private ViewPager viewPager;
    private TextView myApplyTab, myApprovalTab,ccTab;
    private LinearLayout tabLayout;
    private List<Fragment> fragments;
    /**
     * Index of the tab the cursor sits under. It starts at 1, which is the middle tab.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until it is first measured from myApplyTab; all tabs are taken to share that width.
     */
    private int cursorWidth = 0;

    /**
     * Runs 100 ms later, because a width read before layout is 0. It moves from currentPage*width
     * to page*width: with a width of 240, going from 1 to 2 moves the cursor from 240 to 480, and
     * the duration of 0 makes it jump.
     */
    private void moveCursor(final int page) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (cursorWidth == 0) {
                    cursorWidth = myApplyTab.getWidth();
                }
                TranslateAnimation animation = new TranslateAnimation(cursorWidth * currentPage, cursorWidth * page,
                        0f, 0f);
                currentPage = page;
                // A TranslateAnimation does not move the view itself, so fill-after keeps the
                // cursor drawn at the end offset.
                animation.setFillAfter(true);
                animation.setDuration(0);
                cursorView.startAnimation(animation);
                updateTabColors(page);
                setCursorWidth(cursorWidth);
            }
        };
        getHandler().postDelayed(runnable, 100);
    }

    public static ApprovalMainFragment newInstance() {
        ApprovalMainFragment fragment = new ApprovalMainFragment();
        return fragment;
    }

    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Does the same work as moveCursor, but at once and animated over 200 ms. It handles
         * swipes and the page changes that tab taps trigger.
         */
        @Override
        public void onPageSelected(int page) {
            if (cursorWidth == 0) {
                cursorWidth = myApplyTab.getWidth();
            }
            TranslateAnimation animation = new TranslateAnimation(cursorWidth * currentPage,
                    cursorWidth * page, 0f, 0f);
            currentPage = page;
            animation.setFillAfter(true);
            animation.setDuration(200);
            cursorView.startAnimation(animation);
            updateTabColors(page);
            setCursorWidth(cursorWidth);
        }
    }

    /**
     * Serves the prebuilt fragments list, so initPages must fill that list before the adapter is
     * attached.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Gives the selected tab the background_title color and the other two tabs gray; a page
     * outside 0–2 leaves the colors as they are.
     */
    private void updateTabColors(int page) {
        switch (page) {
            case 0:
                myApplyTab.setTextColor(getResources().getColor(R.color.background_title));
                myApprovalTab.setTextColor(getResources().getColor(R.color.gray_4e4e4e));
                ccTab.setTextColor(getResources().getColor(R.color.gray_4e4e4e));
                break;
            case 1:
                myApplyTab.setTextColor(getResources().getColor(R.color.gray_4e4e4e));
                myApprovalTab.setTextColor(getResources().getColor(R.color.background_title));
                ccTab.setTextColor(getResources().getColor(R.color.gray_4e4e4e));
                break;
            case 2:
                myApplyTab.setTextColor(getResources().getColor(R.color.gray_4e4e4e));
                myApprovalTab.setTextColor(getResources().getColor(R.color.gray_4e4e4e));
                ccTab.setTextColor(getResources().getColor(R.color.background_title));
                break;
        }
    }

    private class TabClickListener implements View.OnClickListener {

        private int tabIndex = 0;

        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            // Only changes the pager item; onPageSelected then moves the cursor and updates the
            // colors.
            viewPager.setCurrentItem(tabIndex);
        }
    }

    private void setCursorWidth(int width) {
        // Sets new layout params only when the width has changed, which avoids a relayout on every
        // tab switch.
        if (width != cursorView.getWidth()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursorView.getLayoutParams();
            params.width = width;
            cursorView.setLayoutParams(params);
        }
    }


    private void initPages() {
        fragments = new ArrayList<>();
        fragments.add(new MyApplyFragment());
        fragments.add(new MyApprovalFragment());
        fragments.add(new CcFragment());
        // A limit of 2 keeps all three pages created at once, so none of the listed fragments is
        // torn down while it is off screen.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new TabPageChangeListener());
        // The adapter is attached 100 ms later and then opens currentPage; by then currentPage
        // already holds the value that initData read from the arguments.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
                viewPager.setCurrentItem(currentPage);
            }
        }, 100);
    }

    /**
     * Resets each list to page 0 and reloads it. The casts depend on the order set in initPages (0
     * apply, 1 approval, 2 cc), and the size check keeps them from running before the list is
     * built.
     */
    public void refreshPages(){
        if(fragments != null && fragments.size() == 3){
            MyApplyFragment applyFragment = ((MyApplyFragment) fragments.get(0));
            applyFragment.setPageIndex(0);
            MyApprovalFragment approvalFragment = ((MyApprovalFragment) fragments.get(1));
            approvalFragment.setPageIndex(0);
            CcFragment ccFragment = ((CcFragment) fragments.get(2));
            ccFragment.setPageIndex(0);

            applyFragment.loadData();
            approvalFragment.loadData();
            ccFragment.loadData();
        }
    }

    @Override
    protected void initView() {
        cursorView = (ImageView) findView(R.id.approval_main_cursor);
        viewPager = (ViewPager) findView(R.id.approval_main_viewpager);
        myApplyTab = (TextView) findView(R.id.approval_main_myapply);
        myApprovalTab = (TextView) findView(R.id.approval_main_myroval);
        ccTab=(TextView)findView(R.id.approval_main_mycc);
        tabLayout = (LinearLayout) findView(R.id.approval_main_tablayout);

        myApplyTab.setOnClickListener(new TabClickListener(0));
        myApprovalTab.setOnClickListener(new TabClickListener(1));
        ccTab.setOnClickListener(new TabClickListener(2));
    }

    @Override
    protected void initData() {
        SocketServiceManager.getInstance().sendCode(1342177294);
        initPages();
        if(getArguments() != null){
            // getInt returns 0 when the key is absent, so a bundle without "current_page" opens
            // tab 0, while having no arguments at all opens tab 1.
            currentPage =  getArguments().getInt("current_page");
            moveCursor(currentPage);
        }else{
            moveCursor(1);
        }
        setTopTitle(R.string.lattice_approval,true);
        setMainTitleRightDrawableAndClick(R.drawable.title_right_icon, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                loadActivity(AppRovalChoiceTplActivity.class);
            }
        });
        // Paired with unregisterObserver in onDestroy.
        OtherDbManager.registerObserver(this);
        // Can run before the child views exist; each child keeps what it loads in its receivers
        // field and passes it to its adapter in its own initData.
        refreshPages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_main;
    }

    @Override
    public void onChanged(String table) {
        // Changes to any other table are ignored.
        if ("content://com.lorveno.project.db/SYSTEMMESSAGE/".equals(table)) {
            if(fragments != null && fragments.size() == 3){
                MyApplyFragment applyFragment = ((MyApplyFragment) fragments.get(0));
                applyFragment.setPageIndex(0);
                MyApprovalFragment approvalFragment = ((MyApprovalFragment) fragments.get(1));
                approvalFragment.setPageIndex(0);
                CcFragment ccFragment = ((CcFragment) fragments.get(2));
                ccFragment.setPageIndex(0);

                applyFragment.loadData();
                approvalFragment.loadData();
                ccFragment.loadData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OtherDbManager.unregisterObserver(this);
    }

    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        super.onFragmentResult(bundle, requestCode);
    }
}
