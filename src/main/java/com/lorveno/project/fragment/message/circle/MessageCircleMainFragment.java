/*
 * Shows five tabbed pages, each a MessageCircleMainViewFragment view set up with this fragment and
 * its page title. The pager adapter builds each page once, caches it in pageViews by position and
 * reattaches the cached view on later requests. initView connects the adapter to the pager and the
 * tab bar to the pager. The five tab titles added in initView follow the same order as
 * getPageTitle, so both lists must change together.
 */
package com.lorveno.project.fragment.message.circle;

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

public class MessageCircleMainFragment extends BasicFragment {
	
	@BindView(R.id.base_tab_segment)
	RUITabSegment mTabSegment;
	@BindView(R.id.base_view_pager)
	ViewPager mContentViewPager;

	private PagerAdapter pagerAdapter;
	/**
	 * Page views by position. Entries are never removed, so destroyItem only detaches a view and
	 * instantiateItem reuses it.
	 */
	private Map<Integer, View> pageViews;

	public MessageCircleMainFragment() {
		pageViews = new HashMap<>();
		pagerAdapter = new PagerAdapter() {
			@Override
			public int getCount() {
				return 5;
			}
			
			@NonNull
			@Override
			public Object instantiateItem(@NonNull ViewGroup container, int position) {
				View view = pageViews.get(position);
				if (view == null) {
					// getContext() is called only when the pager first asks for a page, after the
					// fragment is attached, not when the constructor runs.
					MessageCircleMainViewFragment page = new MessageCircleMainViewFragment(getContext());
					view = page;
					page.setupFragment(MessageCircleMainFragment.this, MessageCircleMainFragment.this.getPageTitle(position));
					view.setTag(position);
					pageViews.put(position, view);
				}
				// A cached page may still sit in a parent, so it is detached first; addView throws
				// for a view that already has a parent.
				if (view.getParent() instanceof ViewGroup) {
					((ViewGroup) view.getParent()).removeView(view);
				}
				container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				return view;
			}
			
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
			
			@Override
			public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
				return view == object;
			}
		};
	}
	
	/**
	 * Positions 0 to 4 map to the tab titles; any other position gives an empty string, which the
	 * adapter never asks for because getCount returns 5.
	 */
	private String getPageTitle(int position) {
		switch (position){
			case 0:
				return "全部";
			case 1:
				return "汇报";
			case 2:
				return "审批";
			case 3:
				return "外勤";
			case 4:
				return "公告";
			default:
				return "";
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_base_tab;
	}
	
	@Override
	protected void initData() {}
	
	@Override
	protected void initView() {
		mContentViewPager.setAdapter(pagerAdapter);
		// A limit of 5 with 5 pages keeps every page attached once it has been created.
		mContentViewPager.setOffscreenPageLimit(5);
		
		mTabSegment.addTab(new RUITabSegment.Tab("全部"));
		mTabSegment.addTab(new RUITabSegment.Tab("汇报"));
		mTabSegment.addTab(new RUITabSegment.Tab("审批"));
		mTabSegment.addTab(new RUITabSegment.Tab("外勤"));
		mTabSegment.addTab(new RUITabSegment.Tab("公告"));
		int padding = RUIDisplayHelper.dp2px(getContext(), 16);
		
		mTabSegment.setHasIndicator(true);
		mTabSegment.setMode(RUITabSegment.MODE_FIXED);
		mTabSegment.setItemSpaceInScrollMode(padding);
		mTabSegment.setupWithViewPager(mContentViewPager, false);
		mTabSegment.setPadding(padding, 0, padding, 0);
	}
	
	@Override
	protected void initListeners() {
		setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageCircleMainFragment.class));
	}
}
