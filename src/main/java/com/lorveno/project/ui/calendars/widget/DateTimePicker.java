/*
 * Builds a dialog with a date picker and a 24-hour time picker, and returns the choice as a
 * "yyyy-MM-dd HH:mm" string. Each show method follows the same steps: it inflates the same layout,
 * stores the two pickers in fields, calls initPickers to seed and narrow them, then shows an
 * AlertDialog. Picker change callbacks rewrite selectedDateTime from the pickers' current values.
 * The confirm button then hands that string to a TextView, callback or listener. A show method
 * must run before updateSelectedDateTime or bindDateChangeListener, because both read the picker
 * fields.
 */
package com.lorveno.project.ui.calendars.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lorveno.project.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 拾取日期时间的dialog
 */
public class DateTimePicker implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
	/**
	 * Set by every show method from the inflated layout and read by all the formatting methods, so
	 * it is null until a dialog has been shown.
	 */
	private DatePicker datePicker;

	private TimePicker timePicker;

	/**
	 * Holds only the most recently shown dialog; each show call replaces it.
	 */
	private AlertDialog dialog;

	/**
	 * Seed value in "yyyy-MM-dd HH:mm" form; null or empty means the pickers start at the current
	 * time.
	 */
	private String initialDateTime;

	/**
	 * Latest picker value as "yyyy-MM-dd HH:mm", rewritten on each date or time change and read by
	 * the confirm buttons; null until the first update.
	 */
	private String selectedDateTime;

	private Activity activity;

	public DateTimePicker(Activity activity, String initialDateTime) {
		this.activity = activity;
		this.initialDateTime = initialDateTime;
	}

	/**
	 * Walks the children depth-first and collects direct NumberPicker children. As soon as a
	 * nested LinearLayout yields any pickers, that list is returned on its own and pickers
	 * gathered earlier at this level are not included. A null group gives an empty list.
	 */
	private List<NumberPicker> findNumberPickers(ViewGroup group){
		List<NumberPicker> npList = new ArrayList<>();
		
		if (null != group){
			for (int i = 0, count = group.getChildCount(); i < count; i++) {
				View child = group.getChildAt(i);
				
				if (child instanceof NumberPicker) {
					npList.add((NumberPicker)child);
					
				}else if(child instanceof LinearLayout){
					List<NumberPicker> result = findNumberPickers((ViewGroup)child);
					if (result.size() > 0) {
						return result;
					}
				}
			}
		}

		return npList;
	}

	private void resizePickers(FrameLayout container){
		List<NumberPicker> npList = findNumberPickers(container);
		
		for (NumberPicker np : npList) {
			setPickerWidth(np);
		}
	}
	
	/**
	 * Picks a fixed width from the exact screen pixel width; for example 1080 gives 150, 540 gives
	 * 70, and 480 gives 56 at densityDpi 240 or 65 otherwise. Widths not listed keep 100, and each
	 * picker gets 5 px side margins.
	 */
	private void setPickerWidth(NumberPicker np){
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		int width = 100;
		switch (dm.widthPixels) {
			case 1080:
				width = 150;
				break;
			case 960:
				width = 130;
				break;
			case 768:
				width = 110;
				break;
			case 720:
				width = 100;
				break;
			case 540:
				width = 70;
				break;
			case 480:
				if (dm.densityDpi == 240) {
					width = 56;
				}else {
					width = 65;
				}
				break;
		}
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(5, 0, 5, 0);
		np.setLayoutParams(params);
	}

	/**
	 * On confirm, writes the current selection into tv; cancel leaves tv unchanged.
	 */
	public AlertDialog showDialog(final TextView tv) {
		LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(
				R.layout.activity_calendar_datetimepicker, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);

		//初始化数据
		initPickers(datePicker, timePicker);
		
		//设置时间格式为24小时
		timePicker.setIs24HourView(true);
		// Date changes reach this object through the listener passed to datePicker.init in
		// initPickers; this line adds time changes.
		timePicker.setOnTimeChangedListener(this);

		dialog = new AlertDialog.Builder(activity)
				.setView(dateTimeLayout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						tv.setText(selectedDateTime);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();

		// onDateChanged ignores its arguments and reads the pickers, so this seeds
		// selectedDateTime with the initial value. Without it, confirming before touching a picker
		// would write null.
		onDateChanged(null, 0, 0, 0);
		return dialog;

	}


	public interface PickerConfirmCallback {
		void onConfirm();
	}
	/**
	 * Same flow as showDialog, then runs the callback after tv is updated; a null callback is
	 * skipped.
	 */
	public AlertDialog showDialogWithConfirm(final TextView tv, final PickerConfirmCallback callback) {
		LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(
				R.layout.activity_calendar_datetimepicker, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);

		//初始化数据
		initPickers(datePicker, timePicker);

		//设置时间格式为24小时
		timePicker.setIs24HourView(true);
		timePicker.setOnTimeChangedListener(this);

		dialog = new AlertDialog.Builder(activity)
				.setView(dateTimeLayout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						tv.setText(selectedDateTime);
						if (callback != null) {
							callback.onConfirm();
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {}
				}).show();

		onDateChanged(null, 0, 0, 0);
		return dialog;

	}

	public interface DateSelectListener {
		void onDateSelected(String date);
	}
	/**
	 * Same flow, but confirm passes the selection to listener instead of a view; listener is
	 * called without a null check.
	 */
	public AlertDialog showDialogWithDateListener(final DateSelectListener listener) {
		LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(
				R.layout.activity_calendar_datetimepicker, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);

		//初始化数据
		initPickers(datePicker, timePicker);

		//设置时间格式为24小时
		timePicker.setIs24HourView(true);
		timePicker.setOnTimeChangedListener(this);

		dialog = new AlertDialog.Builder(activity)
				.setView(dateTimeLayout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						listener.onDateSelected(selectedDateTime);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();

		onDateChanged(null, 0, 0, 0);
		return dialog;

	}

	public interface DateTimeSelectListener{
		void onDateTimeSelected(String date);
	}
	/**
	 * Unlike the other show methods, this swaps in bindDateChangeListener's date listener. It also
	 * refreshes the selection from the pickers just before calling listener, so the value is
	 * current even if no change event fired.
	 */
	public AlertDialog showDialogWithDateTimeListener(final DateTimeSelectListener listener) {
		LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(
				R.layout.activity_calendar_datetimepicker, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);

		//初始化数据
		initPickers(datePicker, timePicker);

		//设置时间格式为24小时
		timePicker.setIs24HourView(true);
		timePicker.setOnTimeChangedListener(this);

		dialog = new AlertDialog.Builder(activity)
				.setView(dateTimeLayout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						updateSelectedDateTime();
						listener.onDateTimeSelected(selectedDateTime);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();

		bindDateChangeListener();
		return dialog;
	}

	/**
	 * Merges the picker date and time into one Calendar and formats it. Picker months count from 0
	 * like Calendar, so picker month 2 formats as "03". Seconds keep the current time's value but
	 * the pattern drops them.
	 */
	public void updateSelectedDateTime(){
		Calendar calendar = Calendar.getInstance();
		//设置DatePicker
		calendar.set(datePicker.getYear(),
				datePicker.getMonth(),
				datePicker.getDayOfMonth(),
				timePicker.getCurrentHour(),
				timePicker.getCurrentMinute());

		SimpleDateFormat sdf2 = new SimpleDateFormat(activity.getString(R.string.calendar_formate2));

		SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		selectedDateTime = sdf3.format(calendar.getTime());
	}

	/**
	 * 初始化
	 * @param datePicker1
	 * @param timePicker1
	 */
	public void initPickers(DatePicker datePicker1, TimePicker timePicker1){

		Calendar calendar = Calendar.getInstance();

		// Without a seed the Calendar stays at the current time; otherwise parseInitialDate
		// overwrites it.
		boolean isINITStart = initialDateTime == null || "".equals(initialDateTime);
		if (isINITStart) {
			initialDateTime = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-"
					+ calendar.get(Calendar.DATE) + calendar.get(Calendar.HOUR_OF_DAY) + ":"
					+ calendar.get(Calendar.MINUTE);
		}else {
			// 通过传入的“yyyy-MM-dd HH:mm”格式时间字符串来初始化Calendar
			parseInitialDate(calendar);
		}

		// Widths are applied before the pickers receive their values.
		resizePickers(datePicker1);				//为date设置宽度
		resizePickers(timePicker1);				//为time设置宽度

		//初始化date
		datePicker1.init(calendar
				.get(Calendar.YEAR), calendar
				.get(Calendar.MONTH), calendar
				.get(Calendar.DATE), this);  // 初始化DatePicker组件

		//初始化time
		timePicker1.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY)); // 初始化Time组
		timePicker1.setCurrentMinute(calendar.get(Calendar.MINUTE));

	}

	/**
	 * 通过传入的“yyyy-MM-dd HH:mm”格式时间字符串来初始化Calendar
	 * @param calendar
	 */
	public void parseInitialDate(Calendar calendar){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		try {
			// Uses the same pattern the update methods produce, so a value such as "... 14:30"
			// gives hour 14 and minute 30.
			Date date = sdf.parse(initialDateTime);
			calendar.setTime(date);
		} catch (ParseException e) {
			// On a parse failure the Calendar keeps the current time and only a stack trace is
			// printed.
			e.printStackTrace();
		}
	}

	/**
	 * 绑定监听事件，一旦触发DatePicker组件内容改变时的事件则调用本方法初始化时间
	 */
	public void bindDateChangeListener(){
		// Re-inits the date picker at its present date only to replace the change listener. The
		// new listener takes year, month and day from the callback rather than re-reading the
		// picker; hour and minute still come from timePicker.
		datePicker.init(datePicker.getYear(), datePicker.getMonth(), 
				datePicker.getDayOfMonth(), new DatePicker.OnDateChangedListener(){

			@Override
			public void onDateChanged(DatePicker view, int year,  
					int monthOfYear, int dayOfMonth) {
				//设置DatePicker
				Calendar calendar = Calendar.getInstance();
				calendar.set(year, monthOfYear, dayOfMonth,
						timePicker.getCurrentHour(), timePicker.getCurrentMinute());
				SimpleDateFormat sdf2 = new SimpleDateFormat(activity.getString(R.string.calendar_formate2));
				SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				selectedDateTime = sdf3.format(calendar.getTime());
			}
		});
	}

	/**
	 * Ignores its arguments and reads both pickers, which is why onTimeChanged and the show
	 * methods can call it with placeholder values.
	 */
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
							  int dayOfMonth) {
		//设置DatePicker
		Calendar calendar = Calendar.getInstance();
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				timePicker.getCurrentHour(), timePicker.getCurrentMinute());
		SimpleDateFormat sdf2 = new SimpleDateFormat(activity.getString(R.string.calendar_formate2));
		SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		selectedDateTime = sdf3.format(calendar.getTime());
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// Any time change reformats the whole selection through the date path.
		onDateChanged(null, 0, 0, 0);
	}
}
