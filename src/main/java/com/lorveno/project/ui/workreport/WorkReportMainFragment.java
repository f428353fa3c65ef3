/*
 * Main work-report screen: two tabs, sent and received, over a ViewPager holding a SentFragment
 * and a ReceivedFragment, with a cursor image that slides under the selected tab. initView finds
 * the views, wires the tab clicks and registers for database change notices. initData creates the
 * pages, selects the received tab after a 100 ms delay and starts a first load of both lists.
 * refreshFragments and onChanged reset both pages to 0 and reload them, which depends on the fixed
 * order of sent first and received second. The observer is unregistered in onDestroy.
 */
package com.lorveno.project.ui.workreport;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.socket.SocketServiceManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.workreport.type.WorkReportChoiceTypeActivity;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作报表主界面
 *
 */
public class WorkReportMainFragment extends BaseFragment implements ChangeObserver {

    /**
     * 点击table切换标签的监听
     */
    private class TabClickListener implements View.OnClickListener {
        /**
         * Page index that a tap on this tab selects: 0 for sent, 1 for received.
         */
        private int tabIndex = 0;
        public TabClickListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * tabs适配器
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // fragments is filled in setupViewPager before this adapter is created.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Tab切换监听器
     */
    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // The width is read lazily, because it is 0 before layout. It stays 0 and is read
            // again until the tab has been measured.
            if(cursorWidth == 0) cursorWidth = sentTab.getWidth();
            // 移动动画
            Animation animation = new TranslateAnimation(cursorWidth * currentPage, cursorWidth * position, 0, 0);
            // Updated only after the animation is built, because the start offset needs the old
            // page.
            currentPage = position;
            // A TranslateAnimation does not move the view itself, so fillAfter keeps the cursor
            // drawn at its end position.
            animation.setFillAfter(true);
            animation.setDuration(200);
            cursor.startAnimation(animation);
            // 切换tab文字颜色
            highlightTab(position);
            // Keeps the cursor as wide as one tab.
            setCursorWidth(cursorWidth);
        }
    }

    // 游标
    private ImageView cursor;
    // 当前页卡编号
    private int currentPage = 0;
    // 游标宽度
    private int cursorWidth = 0;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private TextView sentTab;//"我发送的"栏目
    private TextView receivedTab;//"我收到的"栏目

    /**
     * 游标动画
     * @param index 当前index
     */
    private void moveCursor(final int index){
        // Performs the same cursor move as onPageSelected, but with no animation time, so it is
        // used to set the initial position.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if(cursorWidth == 0)
                    cursorWidth = sentTab.getWidth();
                Animation animation = new TranslateAnimation(cursorWidth * currentPage, cursorWidth * index, 0, 0);
                currentPage = index;
                animation.setFillAfter(true);
                animation.setDuration(0);
                cursor.startAnimation(animation);
                // 切换tab文字颜色
                highlightTab(index);
                setCursorWidth(cursorWidth);
            }
        };
        // The 100 ms delay gives the tabs time to be laid out, so that sentTab.getWidth() is no
        // longer 0.
        this.getHandler().postDelayed(runnable, 100);
    }

    /**
     * 设置选项卡文字
     *
     * @param index
     */
    private void highlightTab(int index) {
        // Index 0 highlights the sent tab and index 1 the received tab; any other index leaves the
        // colors unchanged.
        switch (index) {
            case 0:
                sentTab.setTextColor(getResources().getColor(R.color.background_title));
                receivedTab.setTextColor(getResources().getColor(R.color.gray_4e4e4e));
                break;
            case 1:
                sentTab.setTextColor(getResources().getColor(R.color.gray_4e4e4e));
                receivedTab.setTextColor(getResources().getColor(R.color.background_title));
                break;
            default:
                break;
        }
    }

    public static WorkReportMainFragment newInstance() {
        return new WorkReportMainFragment();
    }

    /**
     * 设置游标宽度适应标签
     *
     * @param width
     */
    private void setCursorWidth(int width) {
        // Layout params are changed only when the width differs, so repeated calls do not trigger
        // a new layout.
        if (width != cursor.getWidth()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
            params.width = width;
            cursor.setLayoutParams(params);
        }
    }

    /**
     * 添加标签
     */
    private void setupViewPager() {
        // The order matters: refreshFragments and onChanged cast index 0 to SentFragment and index
        // 1 to ReceivedFragment.
        fragments = new ArrayList<Fragment>();
        fragments.add(new SentFragment());
        fragments.add(new ReceivedFragment());
        // 保留两个页面不被回收
        viewPager.setOffscreenPageLimit(2);
        // The listener animates the cursor and recolors the tabs on each page change, whether from
        // a swipe or a tab tap.
        viewPager.setOnPageChangeListener(new TabPageChangeListener());
        //延迟设置适配器
        this.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The adapter is set after the same 100 ms delay as moveCursor(1), and then the
                // received page is selected to match that cursor position.
                viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
                viewPager.setCurrentItem(1);
            }
        }, 100);
    }

    @Override
    protected void initView() {
        // 获取控件
        cursor = (ImageView) findView(R.id.workreport_main_cursor);
        viewPager = (ViewPager) findView(R.id.workreport_main_viewpager);
        sentTab = (TextView) findView(R.id.workreport_main_mysend);
        receivedTab = (TextView) findView(R.id.workreport_main_myreceive);
        // 设置点击Tab监听;
        sentTab.setOnClickListener(new TabClickListener(0));
        receivedTab.setOnClickListener(new TabClickListener(1));
        // Registering here lets onChanged reload both lists when the database reports a change.
        OtherDbManager.registerObserver(this);
    }

    @Override
    protected void initData() {
        setupViewPager();
        // Starts the cursor under the received tab, the same page that setupViewPager selects.
        moveCursor(1);
        setTopTitle(R.string.lattice_workreport);

        // Sends a fixed code through the socket service each time the data is initialized.
        SocketServiceManager.getInstance().sendCode(1342177296);

        setMainTitleRightDrawableAndClick(R.drawable.title_right_icon, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                loadActivity(WorkReportChoiceTypeActivity.class);
            }
        });
        //刷新数据
        refreshFragments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workreport_main;
    }

    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        super.onFragmentResult(bundle, requestCode);
    }

    public void refreshFragments(){
        // The size check guards the fixed casts; setting page to 0 first makes each reload replace
        // its list and causes replies for older, higher pages to be dropped.
        if(fragments != null && fragments.size() == 2){
            ((SentFragment)fragments.get(0)).setPage(0);
            ((ReceivedFragment)fragments.get(1)).setPage(0);
            ((SentFragment)fragments.get(0)).loadData();
            ((ReceivedFragment)fragments.get(1)).loadData();
        }
    }

    @Override
    public void onChanged(String uri) {
        // Only a change to the system-message table reloads the lists; any other URI is ignored.
        if(uri.equals("content://com.lorveno.project.db/SYSTEMMESSAGE/")) {
            if(fragments != null && fragments.size() == 2){
                ((SentFragment)fragments.get(0)).setPage(0);
                ((ReceivedFragment)fragments.get(1)).setPage(0);
                ((SentFragment)fragments.get(0)).loadData();
                ((ReceivedFragment)fragments.get(1)).loadData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observer that initView registered, so the database no longer calls back
        // into a destroyed fragment.
        OtherDbManager.unregisterObserver(this);
    }
}
