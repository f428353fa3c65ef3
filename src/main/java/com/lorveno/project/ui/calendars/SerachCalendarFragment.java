/*
 * Lets the user search calendar entries by keyword within a date range and open one result's
 * details. The begin and stop date texts start at one month ago and now; tapping either opens a
 * date picker, and setPosition records which text the picked date goes into, after which checkTime
 * resets that text if begin falls after stop. The search button passes the keyword and both date
 * texts to DBManager_Calendar, keeps the returned list in beans and shows it. Tapping a row hands
 * its position and bean to CalendarDetailsFragment, and returning with certain request codes
 * reruns the search.
 */
package com.lorveno.project.ui.calendars;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.db.DBManager_Calendar;
import com.lorveno.project.ui.adapter.ContactsUserinfoRecordAdapter;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.calendars.databasic.CalendarDetailsFragment;
import com.lorveno.project.ui.calendars.widget.DatePickerDialogFragment;
import com.lorveno.project.utils.CalendarSearchTextWatcher;
import com.lorveno.project.utils.DateUtil;

import java.util.Calendar;
import java.util.List;

public class SerachCalendarFragment extends BaseFragment implements
		DatePickerDialog.OnDateSetListener {
	private final int REFRESH_NOW = 99;
	private ListView serach_result;
	private LinearLayout serach_begin_time, serach_stop_time;
	private Button bt_serach;
	private TextView serach_time_begin, serach_time_stop;
	private EditText serach_content;
	/**
	 * Adjusted once in initData, then used both as the default begin date and as the value
	 * checkTime restores the begin text to.
	 */
	private Calendar calendarOneMonthBefore = Calendar.getInstance();
	/**
	 * 1 targets the begin text and 2 the stop text; onClick sets it before the picker opens, and
	 * onDateSet and checkTime read it afterwards.
	 */
	private int setPosition = 1;
	/**
	 * Null until the first search; the row click indexes it by list position, so it must be the
	 * same list the current adapter was built from.
	 */
	private List<CalendarLabelBean> beans;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity()
				.setTheme(android.R.style.Theme_Holo_Light);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		setTitle(getString(R.string.calendar_search));
		setLeftVisibility();
		setRightVisibility();
		bt_serach = (Button) findViewById(R.id.bt_serach);
		serach_begin_time = (LinearLayout) findViewById(R.id.serach_begin_time);
		serach_stop_time = (LinearLayout) findViewById(R.id.serach_stop_time);
		serach_content = (EditText) findViewById(R.id.serach_content);
		serach_result = (ListView) findViewById(R.id.serach_result);
		serach_time_begin = (TextView) findViewById(R.id.serach_time_begin);
		serach_time_stop = (TextView) findViewById(R.id.serach_time_stop);
	}

	@Override
	protected void initData() {
		// A lenient Calendar rolls a month index of -1 back to December of the previous year, so
		// January still yields one month earlier.
		calendarOneMonthBefore.set(Calendar.MONTH, Calendar.getInstance()
				.get(Calendar.MONTH) - 1);
		serach_begin_time.setOnClickListener(this);
		serach_stop_time.setOnClickListener(this);
		bt_serach.setOnClickListener(this);
		serach_result
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Closes the soft keyboard left open by the keyword field before switching
						// fragments.
						InputMethodManager imm = (InputMethodManager) getActivity()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getActivity()
								.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);

						Bundle bundle = new Bundle();
						bundle.putInt("position", position);
						bundle.putSerializable("bean", beans.get(position));
						loadFragment(CalendarDetailsFragment.class, bundle);
					}
				});
		initTime();
	}

	/**
	 * checkTime later parses these same texts back with DateUtil.parseLongByText2, so both fields
	 * must hold text produced by parseStringByTimeMilles2.
	 */
	private void initTime() {
		serach_time_stop.setText(DateUtil
				.parseStringByTimeMilles2(System.currentTimeMillis()));
		serach_time_begin.setText(DateUtil.parseStringByTimeMilles2(calendarOneMonthBefore
				.getTimeInMillis()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.serach_begin_time:
			// The begin picker opens on the current year and day with the previous zero-based
			// month, e.g. June 15 gives Month 4, which is May 15.
			setPosition = 1;
			Bundle args = new Bundle();
			Calendar now = Calendar.getInstance();
			args.putInt("Year", now.get(Calendar.YEAR));
			args.putInt("Month",
					now.get(Calendar.MONTH) - 1);
			args.putInt("Day",
					now.get(Calendar.DAY_OF_MONTH));
			DialogFragment datePickerDialogFragment = new DatePickerDialogFragment(
					SerachCalendarFragment.this);
			datePickerDialogFragment.setArguments(args);
			datePickerDialogFragment.show(getActivity()
					.getSupportFragmentManager(), "frag_date_picker");
			break;
		case R.id.serach_stop_time:
			// The stop picker opens on today's date.
			setPosition = 2;
			args = new Bundle();
			now = Calendar.getInstance();
			args.putInt("Year", now.get(Calendar.YEAR));
			args.putInt("Month", now.get(Calendar.MONTH));
			args.putInt("Day",
					now.get(Calendar.DAY_OF_MONTH));
			datePickerDialogFragment = new DatePickerDialogFragment(
					SerachCalendarFragment.this);
			datePickerDialogFragment.setArguments(args);
			datePickerDialogFragment.show(getActivity()
					.getSupportFragmentManager(), "frag_date_picker");
			break;
		case R.id.bt_serach:
			serachForResult();
			break;
		case R.id.title_left_layout:
			backFragment(new Bundle(), 1879048199);
		}
	}

	/**
	 * A single watcher instance listens to both date texts and is given both views and the
	 * activity.
	 */
	public void setTextWatcher() {
		CalendarSearchTextWatcher watcher = new CalendarSearchTextWatcher(
				serach_time_begin, serach_time_stop, getActivity());
		serach_time_begin.addTextChangedListener(watcher);
		serach_time_stop.addTextChangedListener(watcher);
	}

	@Override
	public void onFragmentResult(Bundle bundle, int requestCode) {
		// Rerunning with the current keyword and dates makes the list reflect changes made in the
		// fragment just left.
		if (requestCode == 1879048200
				|| requestCode == 1879048198) {
			// back from edit or details, search again
			serachForResult();
		}
	}

	private void serachForResult() {
		String serachContent = serach_content.getText().toString().trim();
		String beginTime = serach_time_begin.getText().toString().trim();
		String stopTime = serach_time_stop.getText().toString().trim();
		// Each search replaces beans and builds a fresh adapter over it, keeping row positions and
		// beans in step.
		beans = DBManager_Calendar.getInstance().serachByKeyword(serachContent,
				beginTime, stopTime);
		ContactsUserinfoRecordAdapter serachResultAdapter = new ContactsUserinfoRecordAdapter(
				getActivity(), beans);
		serachResultAdapter.setContentVisibility();
		serach_result.setAdapter(serachResultAdapter);
	}

	@Override
	protected int setInflateView() {
		return R.layout.activity_calendar_serach;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Starting from the current instant keeps today's time of day; only year, month and day
		// come from the picker.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, monthOfYear);
		c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		if (setPosition == 1) {
			// call in SERACH_BEGIN_TIME
			serach_time_begin.setText(DateUtil.parseStringByTimeMilles2(c
					.getTimeInMillis()));
		} else if (setPosition == 2) {
			// call in SERACH_STOP_TIME
			serach_time_stop.setText(DateUtil.parseStringByTimeMilles2(c
					.getTimeInMillis()));
		}
		// Validation runs after the text is set, so an invalid date is shown briefly and then
		// replaced.
		checkTime();
	}

	private void checkTime() {
		long startTime = DateUtil.parseLongByText2(serach_time_begin.getText()
				.toString());
		long stopTime = DateUtil.parseLongByText2(serach_time_stop.getText()
				.toString());
		// Equal times are allowed. Only the field just edited is reset: begin goes back to one
		// month ago, stop goes back to now.
		if (startTime > stopTime) {
			Toast.makeText(getActivity(), "开始时间不能大于结束时间",
					Toast.LENGTH_SHORT).show();
			if (setPosition == 1) {
				// call in SERACH_BEGIN_TIME
				serach_time_begin.setText(DateUtil
						.parseStringByTimeMilles2(calendarOneMonthBefore
								.getTimeInMillis()));
			} else if (setPosition == 2) {
				// call in SERACH_STOP_TIME
				serach_time_stop.setText(DateUtil
						.parseStringByTimeMilles2(System.currentTimeMillis()));
			}
		}
	}
}
