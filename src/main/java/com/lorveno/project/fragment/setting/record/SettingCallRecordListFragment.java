/*
 * Hosts a two-page tabbed screen for call records. Position 1 of the ViewPager is the
 * uploaded-record delete page, and every other position is the waiting-for-upload list; the pager
 * is tied to a fixed-mode tab bar. initData registers this fragment as an observer of DBCalendar.
 * onChanged reloads the waiting list from page 0 when the calendar table changes, and onDestroy
 * unregisters. The starting tab comes from the "current" argument.
 */
package com.lorveno.project.fragment.setting.record;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.observable.OnDataChange;
import com.lorveno.project.manager.YHDataManager;
import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.arch.RUIFragmentPagerAdapter;
import com.calvafen.frame.widget.RUITabSegment;

public class SettingCallRecordListFragment extends BasicFragment implements OnDataChange {
	
	@BindView(R.id.tab_segment)
	RUITabSegment mTabSegment;
	@BindView(R.id.content_view_pager)
	ViewPager mContentViewPager;
	/**
	 * The adapter returns this as its page count, and it matches the two tabs added in setupTabs.
	 */
	private int pageCount = 2;
	private RUITabSegment.Tab pendingTab;
	private RUITabSegment.Tab uploadedTab;

	/**
	 * The most recently created waiting page, used by onChanged to trigger a reload. It stays null
	 * until the adapter creates that page.
	 */
	private SettingCallRecordListWaitingFragment waitingFragment;

	@Override
	protected void initListeners() {
		showDescription(YHDataManager.getInstance().getDescription(getClass()));
	}
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_calendars;
	}
	
	@Override
	protected void initData() {
		DBCalendar.registerObserver(SettingCallRecordListFragment.this);
	}
	
	@Override
	protected void initView() {
		setupTabs();
	}
	
	private void setupTabs() {
		// mContentViewPager 和 mTabSegment 绑定
		RUIFragmentPagerAdapter adapter = new RUIFragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public int getCount() {
				return pageCount;
			}
			
			@Override
			public RUIFragment createFragment(int position) {
				// Every position except 1 builds a new waiting page and overwrites the stored
				// reference.
				if (position !=1) {
					waitingFragment = new SettingCallRecordListWaitingFragment();
					return waitingFragment;
				} else {
					SettingRecordDelFragment settingRecordDelFragment = new SettingRecordDelFragment();
					return settingRecordDelFragment;
				}

			}
			
		};
		mContentViewPager.setAdapter(adapter);
		
		// Falls back to the first tab when there are no arguments or no "current" key. For
		// example, passing current = 1 opens the delete page.
		int tabIndex = 0;
		if (getArguments() != null) {
			tabIndex = getArguments().getInt("current", 0);
		}
		mContentViewPager.setCurrentItem(tabIndex, false);
		
		mTabSegment.setHasIndicator(true);
		mTabSegment.setIndicatorPosition(false);
		mTabSegment.setIndicatorWidthAdjustContent(false);
		mTabSegment.setMode(RUITabSegment.MODE_FIXED);
		mTabSegment.setupWithViewPager(mContentViewPager, false);
		
		// 添加 Tab
		pendingTab = new RUITabSegment.Tab("待上传");
		uploadedTab = new RUITabSegment.Tab("已上传");
		
		mTabSegment.addTab(pendingTab);
		mTabSegment.addTab(uploadedTab);
		// Makes the tab bar display the two tabs added above.
		mTabSegment.notifyDataChanged();;
	}
	
	@Override
	public void onChanged(String changedUri) {
		// Only changes to the calendar table URI are acted on. Other URIs are ignored, and so is a
		// change that arrives before the waiting page exists.
		if (changedUri.equals("content://com.lorveno.project.db/CALENDAR/"))
		if (waitingFragment != null)
		waitingFragment.getCallRecordList(0);
	}

	@Override
	public void onDestroy() {
		// Undoes the registration made in initData before the base teardown.
		DBCalendar.unregisterObserver(this);
		super.onDestroy();
	}
}
