/*
 * Shows one stored calendar entry, received as a serialized bean in the fragment arguments, and
 * lets the user edit, save or delete it. onActivityCreated binds the views in initView, then
 * initData copies the bean into fields, sets which controls stay enabled via cancelAll, fills the
 * form in fillTheDetails and only then attaches the radio listeners. Row clicks open date-time
 * pickers, which write straight into the time TextViews, or contact pickers, whose choices return
 * through onFragmentResult into contactsId and the two share strings. Saving goes through
 * checkViewsCheckedOrNot to DBManager_Calendar, and saving or deleting broadcasts alarm actions.
 * Entries with task tag 3 or higher are read-only apart from the content.
 */
package com.lorveno.project.ui.calendars.databasic;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.db.DBContentUtils;
import com.lorveno.project.logic.db.DBManager_Calendar;
import com.lorveno.project.logic.db.DBManager_UserInfo;
import com.lorveno.project.ui.Target.ContactsClientRadioFragment;
import com.lorveno.project.ui.Target.ContactsCompanyMultiselectFragment;
import com.lorveno.project.ui.Target.ContactsCompanyRadioFragment;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.calendars.PlayReceordListener;
import com.lorveno.project.ui.calendars.widget.DateTimePickDialogUtil;
import com.lorveno.project.ui.dial.window.DialPopup;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.TimeTextWatcher;
import com.lorveno.project.utils.UpdateAlarmTool;
import com.lorveno.project.utils.UtilTool;

import java.util.Date;

public class CalendarDetailsFragment extends BaseFragment {

	private static String TAG = "CalendarListViewActivity";

	private EditText title_calendar_et;
	private EditText content_calendar_et;
	private TextView alert_time_begin;
	private TextView alert_time_stop;
	private TextView target_client_tv;
	private TextView calendar_add_cancel;
	private TextView calendar_add_ok;
	private TextView alert_time_alert;
	private TextView share_calendar_et;
	private TextView partictants_tv;
	private RadioGroup contact_source;
	private ImageView calendar_serach_icon;
	private RadioButton remen_calendar_calendar_rb;
	private RadioButton task_calendar_calendar_rb;
	private LinearLayout partictants_ll;
	private LinearLayout alert_time_calendar_ll;
	private LinearLayout calendar_alert_time_ll;
	private LinearLayout alert_time_stop_ll;
	private LinearLayout target_client_ll;
	private RadioButton user_style_personal_rb;
	private RadioButton user_style_company_rb;
	private RadioButton company_source;
	private RadioButton client_source;
	private RadioButton personal_source;
	private RadioButton other_source;
	private TextView calendar_add_contacts;

	/**
	 * Epoch milliseconds copied from the bean in initData; they are passed to new Date(long) and
	 * formatted in fillTheDetails, and a stopTime of 0 means no stop time.
	 */
	private long beginTime, alertTime, stopTime;
	private String title, content;
	/**
	 * sourceId is the contact source sent on save and used to pick the contact screen; it starts
	 * at 4, which the contact_source listener never assigns, so it changes only for the other
	 * three source buttons.
	 */
	private int taskId, sourceId = 4, userType;
	/**
	 * Task tag as first loaded, compared on save so that turning a task (1) into a reminder (2)
	 * also cancels its alarm.
	 */
	private int originalTask = 0;

	private CalendarLabelBean bean;
	private DialPopup dialPopup;
	/**
	 * Value of the "position" argument; -2 switches the screen into the read-only alarm view built
	 * in initData.
	 */
	private int positionOfAbbeans;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs before initView and initData, so the Holo Light theme is set before any views are
		// looked up or shown.
		getActivity().setTheme(android.R.style.Theme_Holo_Light);
		setRightText(getString(R.string.save));
		// 防止输入焦点移动到内容输入
		View view_for_focus = (View) findViewById(R.id.view_for_focus);
		view_for_focus.setFocusable(true);
		view_for_focus.setFocusableInTouchMode(true);
		view_for_focus.requestFocus();
		setTitle(getString(R.string.my_calendar));
		setLeftVisibility();
		initView();
		initData();
	}

	@Override
	protected void initView() {
		calendar_serach_icon = (ImageView) findViewById(R.id.calendar_serach_icon);
		title_calendar_et = (EditText) findViewById(R.id.title_calendar_et);
		content_calendar_et = (EditText) findViewById(R.id.content_calendar_et);
		alert_time_begin = (TextView) findViewById(R.id.alert_time_begin);
		alert_time_stop = (TextView) findViewById(R.id.alert_time_stop);
		target_client_tv = (TextView) findViewById(R.id.target_client_tv);
		calendar_add_cancel = (TextView) findViewById(R.id.calendar_add_cancel);
		calendar_add_ok = (TextView) findViewById(R.id.calendar_add_ok);
		alert_time_alert = (TextView) findViewById(R.id.alert_time_alert);
		share_calendar_et = (TextView) findViewById(R.id.share_calendar_et);
		partictants_tv = (TextView) findViewById(R.id.partictants_tv);
		contact_source = (RadioGroup) findViewById(R.id.contact_source);
		calendar_add_contacts = (TextView) findViewById(R.id.calendar_add_contacts);
		user_style_personal_rb = (RadioButton) findViewById(R.id.user_style_personal_rb);
		user_style_company_rb = (RadioButton) findViewById(R.id.user_style_company_rb);
		company_source = (RadioButton) findViewById(R.id.company_source);
		client_source = (RadioButton) findViewById(R.id.client_source);
		personal_source = (RadioButton) findViewById(R.id.personal_source);
		other_source = (RadioButton) findViewById(R.id.other_source);

		remen_calendar_calendar_rb = (RadioButton) findViewById(R.id.remen_calendar_calendar_rb);
		task_calendar_calendar_rb = (RadioButton) findViewById(R.id.task_calendar_calendar_rb);
		partictants_ll = (LinearLayout) findViewById(R.id.partictants_ll);
		alert_time_calendar_ll = (LinearLayout) findViewById(R.id.alert_time_calendar_ll);
		calendar_alert_time_ll = (LinearLayout) findViewById(R.id.calendar_alert_time_ll);
		alert_time_stop_ll = (LinearLayout) findViewById(R.id.alert_time_stop_ll);
		alert_time_calendar_ll = (LinearLayout) findViewById(R.id.alert_time_calendar_ll);
		target_client_ll = (LinearLayout) findViewById(R.id.target_client_ll);
		// The company user-type button is forced visible here; its checked state is set later from
		// userType in fillTheDetails.
		user_style_company_rb.setVisibility(View.VISIBLE);
	}

	/**
	 * Every click on a time row calls this, and each call adds one more watcher to all three time
	 * fields.
	 */
	private void setTextWatcher() {
		// One watcher shares the begin, stop and alert fields and the task radio, so an edit in
		// any of them is seen against the other two.
		TimeTextWatcher textListener = new TimeTextWatcher(alert_time_begin,
				alert_time_stop, alert_time_alert, getActivity(),
				task_calendar_calendar_rb);
		alert_time_alert.addTextChangedListener(textListener);
		alert_time_begin.addTextChangedListener(textListener);
		alert_time_stop.addTextChangedListener(textListener);
	}

	/**
	 * Needs initData to have set title, content, the times, the share strings and contactsId
	 * first; it only writes to views.
	 */
	private void fillTheDetails() {
		// For tag 3 or higher a long title is cut, e.g. a 35-character title becomes its first 29
		// characters plus "...", 32 in all.
		if (bean.getTask_tag() >= 3 && title.length() > 29) {
			title_calendar_et.setText(title.subSequence(0, 29) + "...");
		} else
			title_calendar_et.setText(title);
		content_calendar_et.setText(content);
		// Participants are resolved to display text only if at least one share string is
		// non-empty; otherwise the field keeps its layout text.
		if (!TextUtils.isEmpty(departmentShare)
				|| !TextUtils.isEmpty(personShare)) {
			partictants_tv.setText(DBManager_UserInfo.getInstance()
					.queryCompanyShare(departmentShare, personShare));
		}
		alert_time_begin.setText(DateUtil
				.parseStringByTimeMilles(new Date(beginTime).getTime()));
		if (stopTime != 0)
			alert_time_stop.setText(DateUtil
					.parseStringByTimeMilles(new Date(stopTime).getTime()));
		// userType 2 checks the personal style button and 1 the company one; any other value
		// leaves both unchecked.
		user_style_personal_rb.setChecked(userType == 2 ? true : false);
		user_style_company_rb.setChecked(userType == 1 ? true : false);

		// Tag 1 marks a task; every other tag, including 3 and above, shows as a reminder.
		remen_calendar_calendar_rb.setChecked((taskId == 1) ? false : true);
		task_calendar_calendar_rb.setChecked((taskId == 1) ? true : false);
		// The alert row and participants row are shown only for tasks, so reminders never display
		// the stored alert time.
		if (task_calendar_calendar_rb.isChecked()) {
			alert_time_calendar_ll.setVisibility(View.VISIBLE);
			alert_time_alert.setText(DateUtil
					.parseStringByTimeMilles(new Date(alertTime).getTime()));
			partictants_ll.setVisibility(View.VISIBLE);
		}
		target_client_tv.setText(DBManager_UserInfo.getInstance().queryUserInfo(contactsId, bean.getUserType(), bean.getOperateId()));
		
	}
	
	@Override
	protected int setInflateView() {
		return R.layout.popwindow_add_calendar_label;
	}

	@Override
	protected void initData() {

		// Personal users cannot pick company or client as the contact source.
		if (getUserTypePerosnal()) {
			findViewById(R.id.company_source).setVisibility(View.GONE);
			findViewById(R.id.client_source).setVisibility(View.GONE);
		}
		other_source.setVisibility(View.VISIBLE);
		if (getArguments() != null) {
			positionOfAbbeans = getArguments().getInt("position", -1);
			// Any position other than -1 or -2 only loads the bean; -1, or missing arguments,
			// loads nothing, and the bean reads below need a bean.
			if (positionOfAbbeans != -1 && positionOfAbbeans != -2) {
				bean = (CalendarLabelBean) getArguments().getSerializable(
						"bean");
			} else if (positionOfAbbeans == -2) {
				bean = (CalendarLabelBean) getArguments().getSerializable(
						"bean");
				// Alarm view: all fields locked, content disabled too, save hidden, and a tap on
				// the alarm panel closes the whole activity.
				cancelAll(3);
				setRightText("");
				setLeftVisibility();
				setRightVisibility();
				findViewById(R.id.title_right_layout).setEnabled(false);
				content_calendar_et.setEnabled(false);
				setTitle(getString(R.string.calendar_remind));
				findViewById(R.id.calendar_details).setVisibility(View.GONE);
				LinearLayout calendar_alarm = (LinearLayout) findViewById(R.id.calendar_alarm);
				calendar_alarm.setVisibility(View.VISIBLE);
				calendar_alarm.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});
			}
			originalTask = bean.getTask_tag();
		}
		beginTime = bean.getBegin_time();
		alertTime = bean.getAlerttime();
		stopTime = bean.getStop_time();
		// sourceId and userType both start from the bean's user type, which also picks the checked
		// source button below: 1 client, 2 company, 3 personal, 4 other.
		sourceId = bean.getUserType();
		taskId = bean.getTask_tag();
		userType = bean.getUserType();
		// The buttons are checked before the contact_source listener is attached, so sourceId is
		// not reset here.
		if (userType == 1) {
			client_source.setChecked(true);
		} else if (userType == 2) {
			company_source.setChecked(true);
		} else if (userType == 3) {
			personal_source.setChecked(true);
		} else if (userType == 4) {
			other_source.setChecked(true);
		}
		content = bean.getContent();
		title = bean.getTitle();
		personShare = bean.getPshare();
		departmentShare = bean.getCshare();
		calendar_add_cancel.setOnClickListener(this);
		calendar_add_ok.setOnClickListener(this);
		calendar_alert_time_ll.setOnClickListener(this);
		alert_time_stop_ll.setOnClickListener(this);
		alert_time_calendar_ll.setOnClickListener(this);
		target_client_ll.setOnClickListener(this);
		calendar_add_contacts.setOnClickListener(this);
		partictants_ll.setOnClickListener(this);
		calendar_serach_icon
				.setOnClickListener(new PlayReceordListener(getActivity(), bean
						.getRecord()));
		// The play icon and its recording listener are set up for every entry, but the icon is
		// made visible only when the bean has a recording.
		calendar_serach_icon.setImageResource(R.drawable.user_info_recording_pre);
		contactsId = bean.getTarget_customer();
		// Tag 3 and above: the delete button is hidden, all fields but content are locked, and an
		// unlinked entry with user type 4 offers to save the caller as a contact.
		if (taskId >= 3) {
			remen_calendar_calendar_rb.setChecked(true);
			calendar_add_cancel.setVisibility(View.GONE);
			if (bean != null && bean.getUserType()==4 && TextUtils.isEmpty(bean.getTarget_customer())) {
				calendar_add_contacts.setVisibility(View.VISIBLE);
				calendar_add_contacts.setText(getString(R.string.save_contacts));
				other_source.setChecked(true);
			}
			cancelAll(3);
		} else {
			// Editable entries only lose the source buttons; the target row still opens the picker
			// that matches the loaded sourceId.
			cancelAll(2);
		}
		if (!TextUtils.isEmpty(bean.getRecord()))
			calendar_serach_icon.setVisibility(View.VISIBLE);

		fillTheDetails();
		// 任务
		task_calendar_calendar_rb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							// Personal users get the alert row but never the participants row.
							if (!getUserTypePerosnal())
								partictants_ll.setVisibility(View.VISIBLE);
							alert_time_calendar_ll.setVisibility(View.VISIBLE);
							// The default alert is set only when a start time has been chosen;
							// otherwise the alert text is left as it was.
							if (alert_time_begin.toString() != null
									&& !TextUtils.isEmpty(alert_time_begin
											.getText().toString())) {
								// default reminder: five minutes before the start
								alert_time_alert.setText(DateUtil
										.parseStringByTimeMilles(DateUtil
												.parseLongByText(alert_time_begin
														.getText().toString())
												- 300000L));
							}
						} else {
							// Turning the task off clears the share strings too, so a later save
							// sends no participants and only the alert text is cleared.
							alert_time_alert.setText("");
							partictants_tv.setText("");
							departmentShare = "";
							personShare = "";
							partictants_ll.setVisibility(View.GONE);
							alert_time_calendar_ll.setVisibility(View.GONE);
						}
					}
				});
		// 用户类型
		contact_source
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The other_source button has no case, so choosing it keeps the previous
						// sourceId.
						int id = group.getCheckedRadioButtonId();
						switch (id) {
						case R.id.company_source:
							sourceId = 2;
							break;
						case R.id.client_source:
							sourceId = 1;
							break;
						case R.id.personal_source:
							sourceId = 3;
							break;
						}
					}
				});
	}

	 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right_layout:
			// Saving and closing happen only if validation and the database update succeed;
			// otherwise the method has already shown a toast.
			if (checkViewsCheckedOrNot()) {
				UtilTool.showToast(getActivity(),
						getString(R.string.save_success));
				backFragment(new Bundle(), 1879048198);
			}
			break;
		case R.id.target_client_ll:
			// Client (1) and personal (3) both open the client radio picker, told apart by "Type";
			// company (2) opens its own picker, and source 4 opens nothing.
			if (sourceId == 1) {
				Bundle bundle = new Bundle();
				bundle.putInt("Type", 1);
				// The current target id goes out under "pShare", the key that onFragmentResult
				// reads the chosen id back from.
				bundle.putString("pShare", contactsId);
				loadFragment(ContactsClientRadioFragment.class, bundle);
			} else if (sourceId == 2) {
				Bundle bundle = new Bundle();
				bundle.putInt("Type", 2);
				bundle.putString("pShare", contactsId);
				loadFragment(ContactsCompanyRadioFragment.class, bundle);
			} else if (sourceId == 3) {
				Bundle bundle = new Bundle();
				bundle.putInt("Type", 3);
				bundle.putString("pShare", contactsId);
				loadFragment(ContactsClientRadioFragment.class, bundle);
			}
			break;
		case R.id.partictants_ll:
			// The current share strings go out so the multiselect screen can start from them; the
			// new values come back in onFragmentResult under the same keys.
			Bundle bundlePar = new Bundle();
			bundlePar.putString("pShare", personShare);
			bundlePar.putString("cShare", departmentShare);
			loadFragment(ContactsCompanyMultiselectFragment.class, bundlePar);
			break;
		case R.id.calendar_alert_time_ll:
			// Adds the watcher before the picker writes into alert_time_begin, so the other time
			// fields see the new start.
			setTextWatcher();
			UtilTool.HideKeyboard(getActivity(), getActivity().getCurrentFocus());
			String beginsB = alert_time_begin.getText().toString();
			long dateLong;
			if (beginsB != null && !beginsB.equals("")) {
				dateLong = DateUtil.parseLongByText(beginsB);
			} else {
				dateLong = System.currentTimeMillis() + 600000L;
			}
			// The begin picker is seeded with the current begin text; dateLong, computed above
			// from it or from now plus ten minutes, is not passed on.
			DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
					getActivity(), beginsB);
			dateTimePicKDialog.dateTimePicKDialog(alert_time_begin);
			break;
		case R.id.alert_time_stop_ll:
			setTextWatcher();
			UtilTool.HideKeyboard(getActivity(), getActivity().getCurrentFocus());
			// A stop time needs a start; the picker starts ten minutes after it, e.g. a 14:00
			// start seeds 14:10, and only a sum of exactly 0 falls back to now.
			String beginc = alert_time_begin.getText().toString();
			if (beginc != null && !beginc.equals("")) {
				long stopTimeDefault = DateUtil.parseLongByText(beginc)
						+ 600000L;
				stopTimeDefault = stopTimeDefault == 0 ? System
						.currentTimeMillis() : stopTimeDefault;
				new DateTimePickDialogUtil(getActivity(), DateUtil.parseStringByTimeMilles(stopTimeDefault))
						.dateTimePicKDialog(alert_time_stop);

			} else {
				UtilTool.showToast(getActivity(), getString(R.string.start_time_null));
			}

			break;
		case R.id.alert_time_calendar_ll:
			setTextWatcher();
			UtilTool.HideKeyboard(getActivity(), getActivity().getCurrentFocus());
			String beginTime = alert_time_begin.getText().toString();
			// The alert picker starts five minutes before the start if the start plus five minutes
			// is still ahead of now, else at now: start 15:00 with now 14:00 seeds 14:55, start
			// 13:00 seeds 14:00.
			long beginLongTime = !TextUtils.isEmpty(beginTime)
					&& DateUtil.parseLongByText(beginTime)
							+ 300000L > System.currentTimeMillis() ? DateUtil
					.parseLongByText(beginTime) - 300000L
					: System.currentTimeMillis();
			new DateTimePickDialogUtil(getActivity(), DateUtil.parseStringByTimeMilles(beginLongTime)).dateTimePicKDialog(alert_time_alert);
			break;
		case R.id.calendar_add_cancel:
			backFragment();
			break;
		case R.id.calendar_add_contacts:
			// The popup is built once; the vcard name is set from element 1 of the split title
			// only then, and later taps reuse the same popup.
			if (dialPopup == null) {
				bean.getUserInfoBean().getVcard().setName(DBContentUtils.getCalendarTitle(bean.getTitle())[1]);
				dialPopup = new DialPopup(getActivity(), bean.getUserInfoBean(), true);
			}
			dialPopup.showAtLocation(content_calendar_et.getRootView(),
					Gravity.BOTTOM, 0, 0);
			break;
		case R.id.calendar_add_ok:

			// This button asks for deletion, not saving: confirming deletes the row, broadcasts
			// the delete action with the entry's sysID, refreshes alarms and returns with its own
			// result code.
			childDialog = DialogTool
					.showTwoButtonDialog(
							getActivity(),
							new String[] {
									getString(R.string.delete_calendar),
									"" },
							new android.view.View.OnClickListener() {

								@Override
								public void onClick(View v) {
									DBManager_Calendar.getInstance()
											.deleteCalendar(bean);
									UtilTool.showToast(getActivity(),
											getString(R.string.delete_success));
									Intent intentAlarm = new Intent(
											"com.lorveno.project.zzzalarm.AlarmReceiver.delete");
									intentAlarm.putExtra(
											"alarmKey",
											bean.getSysID());
									getActivity().sendBroadcast(intentAlarm);
									UpdateAlarmTool
											.setUpdateAlarm(getActivity());
									// The dialog is kept in the childDialog field so this
									// listener, built before the dialog exists, can dismiss it.
									childDialog.dismiss();
									backFragment(
											new Bundle(),
											1879048200);
								}
							});
			childDialog.show();
			break;

		default:
			break;
		}
		// Every click, handled here or not, is then passed to the base class handler.
		super.onClick(v);
	}

	private String contactsId = "", contactsName = "";
	private String departmentShare = "", personShare = "";
	/**
	 * A what of 1 copies contactsName into the target field through the handler's looper rather
	 * than inline in onFragmentResult.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				target_client_tv.setText(contactsName);
				break;

			default:
				break;
			}
		}

	};

	@Override
	public void onFragmentResult(Bundle bundle, int requestCode) {
		switch (requestCode) {
		// Participant result: both share strings are replaced, even with null if a key is missing,
		// and then turned into display text.
		case 1879048201:
			personShare = bundle.getString("pShare");
			departmentShare = bundle.getString("cShare");
			String partictantsStr = DBManager_UserInfo.getInstance()
					.queryCompanyShare(departmentShare, personShare);
			partictants_tv.setText(partictantsStr);
			break;
		// This result code always looks the contact up with type 2, while the next one uses the
		// "Type" the picker returns.
		case 1879048202:
			contactsId = bundle.getString("pShare");
			contactsName = DBManager_UserInfo.getInstance().queryUserInfo(contactsId, 2, "1");
			mHandler.sendEmptyMessage(1);
			break; 

		case 1879048203:
			contactsId = bundle.getString("pShare");
			contactsName = DBManager_UserInfo.getInstance().queryUserInfo(
					contactsId, bundle.getInt("Type"), "1");
			mHandler.sendEmptyMessage(1);
			break;

		default:
			break;
		}
	}

	/**
	 * Values of 0 or less, or a null or empty formatted string, leave the TextView unchanged.
	 */
	private void showTimeInWhichText(Long lon, TextView textView) {
		String beginsT = "";
		if (lon > 0L) {
			beginsT = DateUtil.getStringDate(lon);
		}
		if (beginsT != null && !beginsT.equals("")) {
			textView.setText(beginsT);
		}
	}
	
	/**
	 * Kind 3 locks the whole form except the content field; any other kind locks only the four
	 * contact source buttons.
	 */
	protected void cancelAll(int kind) {
		other_source.setEnabled(false);
		client_source.setEnabled(false);
		company_source.setEnabled(false);
		personal_source.setEnabled(false);
		if (kind == 3) {
			partictants_ll.setEnabled(false);
			partictants_tv.setEnabled(false);
			title_calendar_et.setEnabled(false);
			target_client_tv.setEnabled(false);
			user_style_company_rb.setEnabled(false);
			user_style_personal_rb.setEnabled(false);
			remen_calendar_calendar_rb.setEnabled(false);
			task_calendar_calendar_rb.setEnabled(false);
			alert_time_begin.setEnabled(false);
			calendar_alert_time_ll.setEnabled(false);
			alert_time_stop_ll.setEnabled(false);
			alert_time_stop.setEnabled(false);
			alert_time_calendar_ll.setEnabled(false);
			alert_time_alert.setEnabled(false);
			share_calendar_et.setEnabled(false);
			target_client_ll.setEnabled(false);
		}

	}

	/**
	 * Returns true only after the database update; a missing title or, for editable entries, a
	 * missing start time shows a toast and returns false.
	 */
	private boolean checkViewsCheckedOrNot() {
		CalendarLabelBean laterBean = new CalendarLabelBean();
		String title = title_calendar_et.getText().toString();
		if (!TextUtils.isEmpty(title) && title != null) {
			laterBean.setTitle(title);
			laterBean.setContent(content_calendar_et.getText().toString());
			String beginTimeStr = alert_time_begin.getText().toString();
			// Tag 3 and above saves only the content, written onto the original bean, and needs no
			// start time.
			if (bean.getTask_tag() >= 3) {
				bean.setContent(content_calendar_et.getText().toString());
				DBManager_Calendar.getInstance().updateCalendar(bean);
				return true;
			} else if (beginTimeStr != null
					&& !TextUtils.isEmpty(beginTimeStr)) {
				laterBean.setBegin_time(DateUtil.parseLongByText(alert_time_begin
						.getText().toString()));
				if (bean.getTask_tag() >= 3) {
					laterBean.setStop_time(bean.getStop_time());
				} else {
					laterBean.setStop_time(DateUtil.parseLongByText(alert_time_stop
							.getText().toString()));
				}
				// The stop and alert texts are parsed as they stand, and an empty alert is
				// possible once the task option has been turned off.
				laterBean.setAlerttime(DateUtil.parseLongByText(alert_time_alert
						.getText().toString()));
				int laterTaskTag = -1;
				if (bean.getTask_tag() >= 3) {
					laterTaskTag = bean.getTask_tag();
				} else {
					// Tag 2 when the reminder button is checked, 1 for a task.
					laterTaskTag = remen_calendar_calendar_rb.isChecked() ? 2
							: 1;
				}
				laterBean.setTask_tag(laterTaskTag);
				laterBean.setUserType(sourceId);
				laterBean.setRecord(bean.getRecord());
				laterBean.setTarget_customer(contactsId);
				// A fresh bean is built, so everything not set here keeps the bean's defaults,
				// while sysID is carried over from the loaded entry.
				laterBean.setSysID(bean.getSysID());
				// The share fields are set only when at least one share string is non-empty;
				// otherwise they keep laterBean's defaults.
				if (TextUtils.isEmpty(personShare)
						&& TextUtils.isEmpty(departmentShare)) {
					;
				} else {
					laterBean.setPshare(personShare);
					laterBean.setCshare(departmentShare);
				}
				DBManager_Calendar.getInstance().updateCalendar(laterBean);
				// Only a task turned into a reminder cancels its old alarm by sysID; the rebuild
				// and modify broadcast below run for every save.
				if (laterBean.getTask_tag() == 2 && originalTask == 1) {
					Intent intent = new Intent(
							"com.lorveno.project.zzzalarm.AlarmReceiver.delete");
					intent.putExtra("alarmKey", bean.getSysID());
					getActivity().sendBroadcast(intent);
				}
				UpdateAlarmTool.setUpdateAlarm(getActivity());
				getActivity().sendBroadcast(new Intent().setAction("com.lorveno.project.zzzalarm.AlarmReceiver.modify"));
				return true;
			} else {
				Toast.makeText(getActivity(),
						getString(R.string.start_time_null), Toast.LENGTH_SHORT)
						.show();
				return false;
			}
		} else {
			Toast.makeText(getActivity(), getString(R.string.please_input_title),
					Toast.LENGTH_SHORT).show();
			return false;
		}

	}

	 
	/**
	 * Confirmation dialog opened by the delete button, stored so its own click listener can
	 * dismiss it.
	 */
	Dialog childDialog; 

}
