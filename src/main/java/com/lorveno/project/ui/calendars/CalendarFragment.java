/*
 * Runs the calendar screen: a ViewPager of four reusable CalendarView pages, a semi-closed sliding
 * drawer that lists the entries stored for the tapped day, and a year-and-month picker for jumping
 * to another month. onActivityCreated looks up the views, wires listeners and builds the pager;
 * the first onResume then settles the drawer and jumps to today. The CalendarView callbacks
 * (clickDate, changeDate, onMesureCellHeight) feed the header texts, the drawer list and the
 * drawer size. The field abBeans holds the entries for the clicked day and is shared by the list,
 * the swipe gesture and the result handler. The picker dialog fragment calls back into this
 * fragment through its target fragment to close the drawer and move the pager.
 */
package com.lorveno.project.ui.calendars;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.db.DBManager_Calendar;
import com.lorveno.project.ui.adapter.ContactsUserinfoRecordAdapter;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.calendars.databasic.CalendarAddLabelFragment;
import com.lorveno.project.ui.calendars.databasic.CalendarDetailsFragment;
import com.lorveno.project.ui.calendars.doim.CalendarViewBuilder;
import com.lorveno.project.ui.calendars.doim.CustomDate;
import com.lorveno.project.ui.calendars.widget.CalendarView;
import com.lorveno.project.ui.calendars.widget.CalendarViewPagerLisenter;
import com.lorveno.project.ui.calendars.widget.CustomViewPagerAdapter;
import com.lorveno.project.utils.SkinUtilsMethod;

import java.util.Calendar;
import java.util.List;

/**
 * @说明 主界面类
 * 
 */
public class CalendarFragment extends BaseFragment implements
		CalendarView.CallBack {

	private ViewPager viewPager;
	/** viewpager滑动结束监听器 */
	private CalendarViewPagerLisenter calendarViewPagerLisenter;
	/** viewPager 多View适配器 */
	private CustomViewPagerAdapter<CalendarView> viewPagerAdapter;
	/** 滑动抽屉 */
	private SemiClosedSlidingDrawer mSlidingDrawer;
	/** 滑动按钮图片 */
	private ImageView drawerImagegView;
	/** * 动画主容器 */
	private View mContentPager;
	/** 底部中间文字 */
	private TextView showMonthView;
	private TextView showWeekView;
	private TextView showYearView;
	/**
	 * Last date reported by clickDate; onFragmentResult re-queries with it, so a date must have
	 * been clicked before one of the listed results arrives.
	 */
	public CustomDate mClickDate;
	private Button btn_now;
	private Button btn_month;
	private Button btn_week;
	/** 内部小列表 */
	private ListView list_sild;
	/**
	 * Entries for the clicked day, or null before any click; read by the list click handler, the
	 * swipe gesture and onFragmentResult.
	 */
	List<CalendarLabelBean> abBeans;

	/** 数据 */
	private CalendarView[] views;
	/**
	 * Creates the four CalendarView pages and switches their style (month or week) or jumps them
	 * to a date, always given the page index modulo 4.
	 */
	private CalendarViewBuilder builder = new CalendarViewBuilder();
	/** 中文星期 */
	private String[] weekInChinese = new String[8];
	/** 滑动控件标题 */
	private TextView sliding_title;
	/**
	 * While true, the drawer listeners skip the style switch, so the set-up toggles in the first
	 * onResume do not restyle the pages.
	 */
	private boolean firstTimeLaunch = true;
	/**
	 * Date of the last click as year-month-day without zero padding; stays empty until clickDate
	 * runs and is passed on when adding a label.
	 */
	private String calendarDate = "";

	/**
	 * initView must run before initData, because initData uses the pager, drawer, list and page
	 * array that initView looks up and builds.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		setTitle(getString(R.string.calendar));
		setLeftVisibility();
		initData();
		intiStrs();
		btn_now.setBackgroundColor(SkinUtilsMethod.getInstance(getActivity()).getNowColor());

		ImageView calendarSerachIcon = (ImageView) findViewById(R.id.calendar_serach_icon);
		calendarSerachIcon.setVisibility(View.VISIBLE);
		calendarSerachIcon.setImageResource(R.drawable.calendar_search_bt);
		calendarSerachIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadFragment(SerachCalendarFragment.class);
			}
		});
	}

	/**
	 * Indexes 0 and 7 both hold Sunday, so a week value of 0 or 7 maps to the same name.
	 */
	private void intiStrs() {
		weekInChinese[0] = getString(R.string.calendar_sunday);
		weekInChinese[1] = getString(R.string.calenar_monday);
		weekInChinese[2] = getString(R.string.calendar_tuesday);
		weekInChinese[3] = getString(R.string.calendar_wednesday);
		weekInChinese[4] = getString(R.string.calendar_thursday);
		weekInChinese[5] = getString(R.string.calendar_friday);
		weekInChinese[6] = getString(R.string.calendar_saturday);
		weekInChinese[7] = getString(R.string.calendar_sunday);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The two toggles leave the drawer in the state it started in while its listeners run; the
		// click on the today button then shows the current date, and only after that are style
		// switches allowed.
		if (firstTimeLaunch == true) {
			mSlidingDrawer.toggle();
			mSlidingDrawer.toggle();
			btn_now.performClick();
			firstTimeLaunch = false;
		}
	}

	private void setViewPager() {
		viewPagerAdapter = new CustomViewPagerAdapter<CalendarView>(views);
		viewPager.setAdapter(viewPagerAdapter);
		// Starting deep in the adapter leaves room to swipe both ways; 498 % 4 = 2, so the third
		// of the four views is the one first shown.
		viewPager.setCurrentItem(498);
		calendarViewPagerLisenter = new CalendarViewPagerLisenter(
				viewPagerAdapter);
		viewPager.setOnPageChangeListener(calendarViewPagerLisenter);

	}

	private void setOnDrawListener() {
		mSlidingDrawer
				.setOnDrawerCloseListener(new SemiClosedSlidingDrawer.OnDrawerCloseListener() {

					public void onDrawerClosed() {
						drawerImagegView
								.setImageResource(R.drawable.calendar_drawer_up);
						swtichBackgroundForButton(1);
						// Closing the drawer selects the month button and, after first launch,
						// switches the shown page to style 0; opening it below selects week and
						// switches to style 1.
						if (!firstTimeLaunch) {
							builder.switchCalendarViewsStyle(
									0,
									Math.abs(viewPager.getCurrentItem()) % 4);
						}
					}
				});

		mSlidingDrawer.setOnDrawerOpenListener(new SemiClosedSlidingDrawer.OnDrawerOpenListener() {
			public void onDrawerOpened() {
				drawerImagegView
						.setImageResource(R.drawable.calendar_drawer_down);
				swtichBackgroundForButton(2);
				if (!firstTimeLaunch) {
					builder.switchCalendarViewsStyle(
							1,
							Math.abs(viewPager.getCurrentItem()) % 4);
				}
			}
		});
	}

	/**
	 * Shows the year, and the month followed by the month suffix; a null date leaves both texts
	 * unchanged.
	 */
	public void setShowDateViewText(CustomDate date, Context context) {
		if (date != null) {
			showYearView.setText(new StringBuilder().append(date.year)
					.toString());
			showMonthView.setText(new StringBuilder().append(date.month)
					.append(context.getString(R.string.calendar_month))
					.toString());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.calendar_rel_chang:
			showMonPicker();
			break;
		case R.id.calendar_btn_months:
			swtichBackgroundForButton(1);
			builder.switchCalendarViewsStyle(0, Math.abs(viewPager
					.getCurrentItem()) % 4);
			mSlidingDrawer.close();
			break;
		case R.id.calendar_btn_week:
			swtichBackgroundForButton(2);
			mSlidingDrawer.open();
			break;
		// Jumps the current page to a new CustomDate, with true as the third argument, unlike the
		// picker jump, which passes false.
		case R.id.calendar_btn_now:
			builder.backTodayCalendarViews(
					Math.abs(viewPager.getCurrentItem()) % 4, new CustomDate(),
					true);
			break;
		case R.id.title_right_layout:
			Bundle bundle = new Bundle();
			bundle.putString("nowTime", calendarDate);
			loadFragment(CalendarAddLabelFragment.class, bundle);
			break;
		}
		// Every click, handled above or not, is also passed to the base class.
		super.onClick(v);
	}

	public void showMonPicker() {
		final Bundle b = new Bundle();
		// Seeds the picker with today's values; Calendar.MONTH is zero-based, which matches what
		// DatePickerDialog expects.
		Calendar c = Calendar.getInstance();
		b.putInt(DatePickerDialogFragment.YEAR, c.get(Calendar.YEAR));
		b.putInt(DatePickerDialogFragment.MONTH, c.get(Calendar.MONTH));
		b.putInt(DatePickerDialogFragment.DATE, c.get(Calendar.DAY_OF_MONTH));
		DialogFragment picker = new DatePickerDialogFragment();
		picker.setArguments(b);
		picker.setTargetFragment(this, 0);
		picker.show(getFragmentManager(), "frag_date_picker");
	}

	/***
	 * 用于更新单一月视图界面数据
	 * 
	 * @param Position
	 */
	private void gotoUpdateCalendar(int Position) {
		// Position 0 jumps to today; otherwise the listener updates the pages for that offset and
		// the pager moves one page back for a positive value and one page forward for a negative
		// one.
		if (Position == 0) {
			builder.backTodayCalendarViews(Math.abs(viewPager.getCurrentItem())
					% 4, new CustomDate(), true);
		} else {
			calendarViewPagerLisenter.gotoupdateCalendarView(Position);
			if (Position > 0) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
			} else {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			}
		}
	}

	/** 切换上面按钮图片 */
	private void swtichBackgroundForButton(int nId) {
		// 1 marks the month button selected and 2 the week button; any other value changes
		// nothing.
		switch (nId) {
		case 1:
			btn_week.setSelected(false);
			btn_month.setSelected(true);
			break;
		case 2:
			btn_week.setSelected(true);
			btn_month.setSelected(false);
			break;
		}
	}

	@Override
	public void onMesureCellHeight(int cellSpace) {
		// The drawer gets the pager height minus one cell and leaves its seven-cell,
		// 20-pixel-margin area out when semi-closed: with height 1000 and cellSpace 100, height is
		// 900 and the semi-closed size 1000 - 700 - 20 = 280.
		mSlidingDrawer.getLayoutParams().height = mContentPager
				.getHeight() - cellSpace;
		mSlidingDrawer
				.setSemiClosedContentSize(mContentPager.getHeight() - cellSpace
						* 7 - 20);

	}

	@Override
	public void clickDate(CustomDate date) {
		mClickDate = date;
		// Does nothing for a null date or before the drawer title view is found.
		if (sliding_title != null && date != null) {
			calendarDate = new StringBuilder().append(mClickDate.year)
					.append("-").append(mClickDate.month).append("-")
					.append(mClickDate.day).toString();
			sliding_title.setText(new StringBuilder()
					.append(mClickDate.year)
					.append(getString(R.string.calendar_year))
					.append(mClickDate.month)
					.append(getString(R.string.calendar_month))
					.append(mClickDate.day)
					.append(getString(R.string.calendar_day))
					.append(weekInChinese[date.week % 7]).toString());
			// Uses date.week directly, while the title above uses date.week % 7; both stay in
			// range because the array holds eight names.
			showWeekView
					.setText(weekInChinese[date.week]);
			showMonthView.setText(new StringBuilder().append(date.month)
					.append(getString(R.string.calendar_month)).toString());
			// Looks the day up with the same unpadded year-month-day key that calendarDate holds;
			// a null result keeps the previous adapter on the list.
			abBeans = DBManager_Calendar.getInstance().query_Calender_data(
					new StringBuilder().append(date.year).append("-")
							.append(date.month).append("-").append(date.day)
							.toString());
			if (abBeans != null) {
				ContactsUserinfoRecordAdapter adapterRecord = new ContactsUserinfoRecordAdapter(
						getActivity(), abBeans);
				adapterRecord.setContentVisibility();
				list_sild.setAdapter(adapterRecord);
			}
		}
	}

	@Override
	public void changeDate(CustomDate date, Context context) {
		setShowDateViewText(date, context);
	}

	@Override
	protected void initView() {
		viewPager = (ViewPager) getActivity().findViewById(R.id.viewpager);
		showMonthView = (TextView) getActivity().findViewById(R.id.show_month_view);
		showYearView = (TextView) getActivity().findViewById(R.id.show_year_view);
		showWeekView = (TextView) getActivity().findViewById(R.id.show_week_view);
		drawerImagegView = (ImageView) getActivity().findViewById(
				R.id.drawerImagegView);
		mContentPager = (View) getActivity().findViewById(R.id.contentPager);
		mSlidingDrawer = (SemiClosedSlidingDrawer) getActivity().findViewById(R.id.sildingDrawer);
		sliding_title = (TextView) findViewById(R.id.sliding_title);
		btn_now = (Button) getActivity().findViewById(R.id.calendar_btn_now);
		btn_month = (Button) getActivity().findViewById(R.id.calendar_btn_months);
		btn_week = (Button) getActivity().findViewById(R.id.calendar_btn_week);
		list_sild = (ListView) getActivity().findViewById(R.id.calendar_list_sild);

		findViewById(R.id.calendar_rel_chang).setOnClickListener(this);
		btn_now.setOnClickListener(this);
		btn_month.setOnClickListener(this);
		btn_week.setOnClickListener(this);
		btn_month.setSelected(true);

		// Builds four pages, matching the modulo 4 used everywhere the current page is picked.
		views = builder.createMassCalendarViews(getActivity(),4, this);
	}

	/**
	 * Y positions of the last touch down and up, used to detect a vertical swipe.
	 */
	float y1 = 0;
	float y2 = 0;

	@Override
	public void dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			y1 = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// No swipe handling until a day has loaded entries; a move of more than 130 pixels
			// counts as a swipe.
			if (abBeans == null) {

			} else {
				y2 = ev.getY();
				// Finger moved up (down at 800, up at 600 gives 200 > 130): open the drawer.
				if (y1 - y2 > 130) {
					mSlidingDrawer.open();
				} else if (y2 - y1 > 130) {
					// A downward swipe closes the drawer only when the day has no entries, so a
					// non-empty list stays open and can scroll.
					if (abBeans.size() == 0) {
						mSlidingDrawer.close();
					}
				}
			}
			break;

		}
	}

	@Override
	protected void initData() {
		// setViewPager must run first, because the drawer listeners read the pager's current item.
		setViewPager();
		setOnDrawListener();
		setRightIconVisibility();
		list_sild.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,View v, int position, long id) {
				Bundle bundle = new Bundle();
				// Before any day is loaded there is nothing to open; otherwise the tapped entry
				// and its index go to the details screen.
				if (abBeans == null) {
					return;
				}
				bundle.putInt("position", position);
				bundle.putSerializable("bean", abBeans.get(position));
				loadFragment(CalendarDetailsFragment.class, bundle);
			}
			
		});
	}
	/**
	 * First visible list row, saved in onStop and restored after a result refreshes the list.
	 */
	private int listViewPosition = 0;
	@Override
	public void onStop() {
		super.onStop();
		listViewPosition = list_sild.getFirstVisiblePosition();
	}
	@Override
	protected int setInflateView() {
		return R.layout.activity_calendar_main;
	}
	
	@Override
	public void onFragmentResult(Bundle bundle, int requestCode) {
		switch (requestCode) {
		// For these request codes the clicked day's entries are loaded again, so changes made on
		// the opened screen show up.
		case 1879048198:
		case 1879048199:
		case 1879048200:
			abBeans = DBManager_Calendar.getInstance().query_Calender_data(
					new StringBuilder().append(mClickDate.year)
							.append("-").append(mClickDate.month)
							.append("-").append(mClickDate.day).toString());
			if (abBeans != null) {
				ContactsUserinfoRecordAdapter adapterRecord = new ContactsUserinfoRecordAdapter(
						getActivity(), abBeans);
				adapterRecord.setContentVisibility();
				list_sild.setAdapter(adapterRecord);
			}
			// Runs even when the query returned null, scrolling the current adapter back to the
			// saved row.
			list_sild.setSelection(listViewPosition);
			break;
		}
	}

	/**
	 * Date dialog whose date-change handling is replaced by an empty method, so scrolling the
	 * picker runs no handling of the base dialog.
	 */
	private static class MyDatePickerDialog extends DatePickerDialog implements
			DatePicker.OnDateChangedListener {
		@SuppressWarnings("deprecation")
        public MyDatePickerDialog(Context context, int theme,
                OnDateSetListener callBack, int year, int monthOfYear,
				int dayOfMonth) {
			super(context, theme, callBack, year, monthOfYear, dayOfMonth);
		}

		public void onDateChanged(DatePicker view, int year, int month, int day) {
		}
	}

	/**
	 * 弹出时间选择Dialog
	 * 
	 */
	public static class DatePickerDialogFragment extends DialogFragment {
		public static final String YEAR = "Year";
		public static final String MONTH = "Month";
		public static final String DATE = "Day";

		private DatePickerDialog.OnDateSetListener mListener;

		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			// Built on attach so the dialog can use it; it closes the target's drawer if open and
			// jumps the pager to the first day of the picked month.
			mListener = new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
					CalendarFragment target = (CalendarFragment) getTargetFragment();
					if (target.mSlidingDrawer.isOpened()) {
						target.mSlidingDrawer.close();
					}
					// The picker's month is zero-based and CustomDate gets it plus one, with day
					// fixed at 1.
					CustomDate jumpDate = new CustomDate(year, monthOfYear + 1,1);
					target.builder.backTodayCalendarViews(Math.abs(target.viewPager.getCurrentItem()) % 4, jumpDate,false);
				}
			};
		}

		@Override
		public void onDetach() {
			// Dropped on detach so the dialog holds no callback into the target after leaving.
			mListener = null;
			super.onDetach();
		}

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final Bundle b = getArguments();
			int y = b.getInt(YEAR);
			int m = b.getInt(MONTH);
			final int d = b.getInt(DATE);
			final DatePickerDialog picker = new MyDatePickerDialog(getActivity(),3,getConstructorListener(), y, m, d);
			// hide the day column so only year and month can be picked
			ViewGroup view1 = (ViewGroup) picker.getDatePicker().getChildAt(0);
			// The day spinner is reached by child index: first child, its first child, then its
			// third child, which depends on the picker's inner layout.
			ViewGroup view2 = (ViewGroup) view1.getChildAt(0);
			View day = view2.getChildAt(2);
			day.setVisibility(View.GONE);
			picker.setTitle(getString(R.string.jump_to));
			// On these API levels the constructor gets no listener, and the OK button calls it
			// with the picker's current values, so the date is applied only on OK; Cancel just
			// closes the dialog.
			if (isAffectedVersion()) {
				picker.setButton(DialogInterface.BUTTON_POSITIVE,getActivity().getString(android.R.string.ok),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						DatePicker dp = picker.getDatePicker();
						mListener.onDateSet(dp,dp.getYear(),dp.getMonth(),dp.getDayOfMonth());
					}
				});
				picker.setButton(
						DialogInterface.BUTTON_NEGATIVE,
						getActivity().getString(android.R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
			}
			return picker;
		}

		private boolean isAffectedVersion() {
			// True for API levels from JELLY_BEAN up to, but not including, KITKAT_WATCH.
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH;
		}

		private DatePickerDialog.OnDateSetListener getConstructorListener() {
			return isAffectedVersion() ? null : mListener;
		}
	}
}
