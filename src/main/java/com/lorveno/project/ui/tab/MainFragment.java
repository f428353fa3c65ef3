/*
 * Hosts the main screen's four tabs, where a NestRadioGroup drives a ViewPager that cannot be
 * swiped. The pages are created lazily and cached in the fragments map under positions 0 to 3.
 * onCreateView binds the tab buttons and applies the current skin's icons and text colours.
 * initView and initData then wire the pager and radio group and open the message page. Skin
 * changes and return events are forwarded to every cached page. Repeat clicks on the third radio
 * child toggle a dial layout inside MsgFragment, gated by isFirst and the static isHide.
 */
package com.lorveno.project.ui.tab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.basic.BasicFragment;
import com.lorveno.project.ui.center.CenterFragment;
import com.lorveno.project.ui.contacts.ContactsFragment;
import com.lorveno.project.ui.dial.MsgFragment;
import com.lorveno.project.ui.message.RecordFragment;
import com.lorveno.project.ui.tab.drag.CCPCustomViewPager;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.widgets.NestRadioGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页的fragment
 */
public class MainFragment extends BasicFragment {

	private NestRadioGroup tabGroup;
	private CCPCustomViewPager mPager;
	private PagerAdapter pagerAdapter;
	private RadioButton tab_dial;
	private RadioButton tab_calendar;
	private TextView tipcnt_tv;

	/**
	 * Pager positions, which also serve as keys of the fragments map; CustomGroupRadioListener
	 * maps the radio child index straight to these positions.
	 */
	public static final int RECORD_FRAGMENT = 0;// 通话记录tab
	public static final int CCONTACTS_FRAGMENT = 1;// 联系人tab
	public static final int MSG_FRAGMENT = 2;// 信息tab
	public static final int CENTER_FRAGMENT = 3;// 我tab

	/**
	 * Position-to-page cache filled by initData and getTabFragment; each page is created once, so
	 * skin and return calls reach the same instances the pager shows.
	 */
	private Map<Integer, BasicFragment> fragments = new HashMap<>();
	/**
	 * Static so the static setGronForDialButton can reach tab_record; they are reassigned on every
	 * onCreateView.
	 */
	private static RadioButton tab_contacts;
	private static RadioButton tab_record;
	/**
	 * Starts true; dial-tab clicks flip it and setGronForDialButton forces it to false.
	 */
	public static boolean isHide = true;

	ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		public void onPageSelected(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// The guide check runs on every scroll callback with the leftmost visible position,
			// because onPageSelected is left empty.
			setGuideVis(arg0);
		}

		public void onPageScrollStateChanged(int arg0) {
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.activity_main_tabhost, null);
		tab_contacts = (RadioButton) view.findViewById(R.id.tab_contacts);
		tab_dial = (RadioButton) view.findViewById(R.id.tab_dial);
		tab_record = (RadioButton) view.findViewById(R.id.tab_record);
		tab_calendar = (RadioButton) view.findViewById(R.id.tab_calendar);
		tipcnt_tv = (TextView) view.findViewById(R.id.tipcnt_tv);
		// Must follow the findViewById calls, because changeSkin sets drawables and colours on
		// those buttons.
		changeSkin();
		return view;
	}

	/**
	 * Hides the badge for null, empty or "0". Values longer than three characters become "99+", so
	 * "1200" shows "99+" while "999" and "45" show as they are.
	 */
	public void setUnreadTips(String cnt) {
		if (TextUtils.isEmpty(cnt) || "0".equals(cnt)) {
			tipcnt_tv.setVisibility(View.GONE);
		} else {
			if (cnt.length() > 3) {
				cnt = "99+";
			}
			tipcnt_tv.setText(cnt);
			tipcnt_tv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 初始化界面
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// initView and initData run in the base, after the skin.
		super.onActivityCreated(savedInstanceState);
		// The cast requires the host activity to be a MainActivity.
		if (getActivity() != null) {
			((MainActivity) getActivity()).setTranslucentStatus();
		}
	}

	public void initView() {
		tabGroup = (NestRadioGroup) findView(R.id.tabs_main);
		mPager = (CCPCustomViewPager) findView(R.id.pager);
		mPager.setOnPageChangeListener(onPageChangeListener);
	}

	/**
	 * Acts only on an already created page at that position; an uncached position gives null,
	 * which fails both instanceof tests and is ignored.
	 */
	private void setGuideVis(int arg0) {
		if (fragments.get(arg0) instanceof MsgFragment) {
			((MsgFragment) fragments.get(arg0)).isFirstRun();
		} else if (fragments.get(arg0) instanceof CenterFragment) {
			((CenterFragment) fragments.get(arg0)).setGuide();
		}
	}

	/**
	 * 第三个tab是否在切换后已被点击过，再次点击时才切换拨号盘
	 */
	private boolean isFirst;

	@Override
	protected void initData() {
		// Uses the child fragment manager because the pages are nested inside this fragment.
		pagerAdapter = new PagerAdapter(getChildFragmentManager());
		mPager.setAdapter(pagerAdapter);
		// With swiping off, the radio group is the only way to change pages.
		mPager.setSlideEnabled(false);

		// Cached under MSG_FRAGMENT so getTabFragment returns this instance for position 2, and
		// the dial click handler casts the same object.
		MsgFragment msgFragment = new MsgFragment();
		fragments.put(MainFragment.MSG_FRAGMENT, msgFragment);

		// 默认打开聊天tab
		mPager.setCurrentItem(MSG_FRAGMENT);
		// A limit of 3 with 4 pages keeps every created page alive, whichever page is current.
		mPager.setOffscreenPageLimit(3);
		tabGroup.setOnCheckedChangeListener(new CustomGroupRadioListener());
		/** 点击拨号切换窗口 */
		tabGroup.getChildAt(2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isFirst is false right after a tab switch, so that click only sets it. Later
				// clicks on this tab call toggleDialLayout and swap the tab_record icon.
				if (isFirst) {
					// Both branches toggle the dial layout and differ only in the icon variant
					// passed for tab_record.
					if (isHide) {
						((MsgFragment) fragments.get(MainFragment.MSG_FRAGMENT))
								.toggleDialLayout();
						SkinUtilsMethod.getInstance()
								.changeArrowIconForRadioButton(tab_record,
										getActivity(), 4);
					} else {
						((MsgFragment) fragments.get(MainFragment.MSG_FRAGMENT))
								.toggleDialLayout();
						SkinUtilsMethod.getInstance()
								.changeArrowIconForRadioButton(tab_record,
										getActivity(), 5);
					}
					isHide = !isHide;
				}
				isFirst = true;
			}
		});
	}

	/**
	 * getItem delegates to getTabFragment, so the pager and the forwarding methods share one
	 * cache; the page count is fixed at 4.
	 */
	private class PagerAdapter extends FragmentStatePagerAdapter {

		private Map<Integer, Fragment> fragments;

		public PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public PagerAdapter(FragmentManager fm, Map<Integer, Fragment> fragments) {
			super(fm);
			if (fragments != null) {
				this.fragments = fragments;
			} else {
				this.fragments = new HashMap<Integer, Fragment>();
			}
		}

		@Override
		public Fragment getItem(int position) {
			return getTabFragment(position);
		}

		@Override
		public int getCount() {
			return 4;
		}
	}

	/**
	 * 获取界面
	 */
	public Fragment getTabFragment(int position) {
		// Returns the cached page or builds one by position and caches it; a position outside 0 to
		// 3 returns null and caches nothing. For example, the first call with 1 creates a
		// ContactsFragment, and later calls return that same object.
		BasicFragment fragment = fragments.get(position);
		if (fragment == null) {
			switch (position) {
			case RECORD_FRAGMENT:
				fragment = new RecordFragment();
				break;
			case CCONTACTS_FRAGMENT:
				fragment = new ContactsFragment();
				break;
			case MSG_FRAGMENT:
				fragment = new MsgFragment();
				break;
			case CENTER_FRAGMENT:
				fragment = new CenterFragment();
				break;
			default:
				break;
			}
			if (fragment != null) {
				fragments.put(position, fragment);
			}
		}
		return fragment;
	}

	/**
	 * 点击按钮转换
	 */
	public Fragment setPagerItem(int radioId, int pagerId) {
		// Checking the radio fires CustomGroupRadioListener, which moves the pager; radioId and
		// pagerId are independent, so the caller must pass a matching pair.
		tabGroup.check(radioId);
		return getTabFragment(pagerId);
	}

	/**
	 * TabGroup事件，用于切换mPager
	 */
	private class CustomGroupRadioListener implements
			NestRadioGroup.OnCheckedChangeListener {
		/**
		 * The checked button's child index becomes the pager position, defaulting to 0 if no child
		 * matches. isFirst is reset so the next click on child 2 only arms the toggle.
		 */
		public void onCheckedChanged(NestRadioGroup group, int checkedId) {
			int currentItem = 0;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (group.getChildAt(i).getId() == checkedId) {
					currentItem = i;
					break;
				}
			}
			isFirst = false;
			mPager.setCurrentItem(currentItem, false);
		}
	}

	/**
	 * Sets tab_record's icon to variant 4 and marks isHide false, so the next armed dial click
	 * takes the variant 5 branch; onCreateView must already have set tab_record.
	 */
	public static void setGronForDialButton(Context context) {
		SkinUtilsMethod.getInstance()
				.changeArrowIconForRadioButton(tab_record, context, 4);
		isHide = false;
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Sets skin-specific top drawables using the API 17 relative-drawable method, hence the lint
	 * suppression. No default is given when reading "Skin", and a stored value matching none of
	 * the five names leaves the icons and colours unchanged.
	 */
	@SuppressLint("NewApi")
	private void changeSkin() {
		String chosenSkin = SharedPreferenceUtil.getInstance().getString(
				"Skin");
		ColorStateList csl = null;
		if (chosenSkin.equals("default")) {
			tab_contacts.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_msg_skin_default, 0, 0);
			tab_dial.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_contacts_skin_default, 0, 0);
			tab_record.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_dial_default_up, 0, 0);
			tab_calendar.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_mine_skin_default, 0, 0);
			csl = getActivity().getResources().getColorStateList(
					R.color.tabhost_textcolor_skin_default);
		} else if (chosenSkin.equals("green")) {
			tab_contacts.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_msg_skin_green, 0, 0);
			tab_dial.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_contacts_skin_green, 0, 0);
			tab_record.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_dial_green_up, 0, 0);
			tab_calendar.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_mine_skin_green, 0, 0);
			csl = getActivity().getResources().getColorStateList(
					R.color.tabhost_textcolor_skin_green);
		} else if (chosenSkin.equals("city")) {
			tab_contacts.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_msg_skin_city, 0, 0);
			tab_dial.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_contacts_skin_city, 0, 0);
			tab_record.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_dial_city_up, 0, 0);
			tab_calendar.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_mine_skin_city, 0, 0);
			csl = getActivity().getResources().getColorStateList(
					R.color.tabhost_textcolor_skin_city);
		} else if (chosenSkin.equals("grassland")) {
			tab_contacts.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_msg_skin_grassland, 0, 0);
			tab_dial.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_contacts_skin_grassland, 0, 0);
			tab_record.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_dial_grassland_up, 0, 0);
			tab_calendar.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_mine_skin_grassland, 0, 0);
			csl = getActivity().getResources().getColorStateList(
					R.color.tabhost_textcolor_skin_grassland);
		} else if (chosenSkin.equals("red")) {
			tab_contacts.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_msg_skin_red, 0, 0);
			tab_dial.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_contacts_skin_red, 0, 0);
			tab_record.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_dial_red_up, 0, 0);
			tab_calendar.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.tabhost_mine_skin_red, 0, 0);
			csl = getActivity().getResources().getColorStateList(
					R.color.tabhost_textcolor_skin_red);
		}
		// Text colour changes only when one of the five known skins matched.
		if (csl != null) {
			tab_contacts.setTextColor(csl);
			tab_dial.setTextColor(csl);
			tab_record.setTextColor(csl);
			tab_calendar.setTextColor(csl);
		}
	}

	@Override
	public void onChangeSkin() {
		if (fragments != null) {
			if (fragments.get(0) != null) {
				fragments.get(0).onChangeSkin();
			}
			if (fragments.get(1) != null) {
				fragments.get(1).onChangeSkin();
			}
			if (fragments.get(2) != null) {
				fragments.get(2).onChangeSkin();
			}
			if (fragments.get(3) != null) {
				fragments.get(3).onChangeSkin();
			}
		}
		changeSkin();
	}

	@Override
	public void onReturnFragment() {
		// Reruns the guide check for the visible page, then forwards the event to every created
		// page.
		int current = mPager.getCurrentItem();
		setGuideVis(current);
		if (fragments != null) {
			if (fragments.get(0) != null) {
				fragments.get(0).onReturnFragment();
			}
			if (fragments.get(1) != null) {
				fragments.get(1).onReturnFragment();
			}
			if (fragments.get(2) != null) {
				fragments.get(2).onReturnFragment();
			}
			if (fragments.get(3) != null) {
				fragments.get(3).onReturnFragment();
			}
		}
	}

	@Override
	public void onResume() {
		// Only the page at position 2 is notified, and this happens before super.onResume.
		if (fragments.get(2) != null) {
			fragments.get(2).onReturnFragment();
		}
		super.onResume();
	}
}
