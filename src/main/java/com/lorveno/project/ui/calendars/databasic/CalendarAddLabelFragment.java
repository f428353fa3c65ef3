/*
 * Collects a new calendar entry from a form (title, content, start, stop and alert times, a target
 * contact and participants) and stores it. onActivityCreated runs initView, then initData, then
 * getIntentForInit; the arguments applied last override the defaults the radio listeners set.
 * Contact and participant pickers are opened with loadFragment, and their picks come back through
 * onFragmentResult into the shared fields contactsId, personShare and departmentShare. On save,
 * insertBeanIntoTable turns the texts into milliseconds and inserts a CalendarLabelBean through
 * DBManager_Calendar; success also refreshes alarms, sends a broadcast and returns to the previous
 * fragment.
 */
package com.lorveno.project.ui.calendars.databasic;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.db.DBManager_Calendar;
import com.lorveno.project.logic.db.DBManager_UserInfo;
import com.lorveno.project.ui.Target.ContactsClientRadioFragment;
import com.lorveno.project.ui.Target.ContactsCompanyMultiselectFragment;
import com.lorveno.project.ui.Target.ContactsCompanyRadioFragment;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.calendars.widget.DateTimePickDialogUtil;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.TimeTextWatcher;
import com.lorveno.project.utils.UpdateAlarmTool;
import com.lorveno.project.utils.UtilTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarAddLabelFragment extends BaseFragment {
	private static String TAG = "CalendarAddLabelActivity";
	private RadioButton remen_calendar_calendar_rb,
			user_style_company_rb, user_style_personal_rb, task_calendar_calendar_rb ;
    private LinearLayout alert_time_calendar_ll;
    private LinearLayout target_client_ll;
	private TextView title_right_text;
	private RadioGroup contact_source;
	private RadioButton company_source;
	private RadioButton client_source;
	private RadioButton personal_source;
	private TextView target_client_tv;
	private TextView alert_time_alert;
	private TextView partictants_tv;
	private TextView calendar_add_ok;
	private TextView calendar_add_cancel;
	private LinearLayout calendar_alert_time_ll;
	private LinearLayout alert_time_stop_ll;
	private LinearLayout alert_time_alert_ll;
	private LinearLayout partictants_ll;
	
	private RadioGroup user_style_rg;
	private TextView alert_time_begin;
	private TextView alert_time_stop;
	public long data;
	int page =0,
    pageSize = 1000;
	private EditText title_calendar_et,content_calendar_et;
	private TextView share_calendar_et;
	private LinearLayout share_calendar_ll;
	private Dialog childDialog=null;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().setTheme(android.R.style.Theme_Holo_Light);
		initView();
		initData();
		// Runs after initData, so the share row starts hidden even when initData made it visible
		// for a non-"3" login type; only a later uncheck of user_style_personal_rb shows it again.
		share_calendar_ll.setVisibility(View.GONE);
		whichTime=0;
		getIntentForInit();
	}
	/**
	 * While true, the contact_source listener keeps the current contact instead of clearing it;
	 * getIntentForInit sets it around its programmatic radio checks.
	 */
	private boolean noToChangeText=false;
	private void getIntentForInit() {
		Bundle bundleData = getArguments();
		String beginTimeDefaultStr = "";
		if(bundleData != null){
			beginTimeDefaultStr = getArguments().getString("nowTime");
		}
		Calendar cal= Calendar.getInstance();
		// Default start is the given day plus the current hour and minute plus ten, with no zero
		// padding; at 9:05 the suffix is " 9:15".
		String beginTimeStr=beginTimeDefaultStr + " "+cal.get(Calendar.HOUR_OF_DAY)+":"+(cal.get(Calendar.MINUTE) + 10);
		long beginTimeDefault=DateUtil.parseLongByText(beginTimeStr);
		alert_time_begin.setText(DateUtil.parseStringByTimeMilles(new Date(beginTimeDefault).getTime()));
		String beanName = bundleData != null ? bundleData.getString("beanName") : null;
		String beanId = bundleData != null ? bundleData.getString("beanId") : null;
		// If the arguments hold no "sourceId", the value initData already set (1 or 3) is kept.
		int beanSourceId = bundleData != null ? bundleData.getInt("sourceId",sourceId) : sourceId;
		sourceId = beanSourceId;
		// Prefilling needs both a non-empty beanId and a sourceId other than -1; otherwise the
		// contact chosen by the defaults stays empty.
		if(!TextUtils.isEmpty(beanId) && sourceId!=-1){
			target_client_tv.setText(beanName);
			contactsId=beanId;
			noToChangeText=true;
			company_source.setChecked(sourceId == 2);
			client_source.setChecked(sourceId == 1);
			personal_source.setChecked(sourceId == 3);
			noToChangeText=false;
		}
    }
	@Override
	protected void initView() {
		remen_calendar_calendar_rb = (RadioButton) this
				.findViewById(R.id.remen_calendar_calendar_rb);

		user_style_company_rb = (RadioButton) this
				.findViewById(R.id.user_style_company_rb);
		user_style_personal_rb = (RadioButton) this
				.findViewById(R.id.user_style_personal_rb);
		
		task_calendar_calendar_rb = (RadioButton) this
				.findViewById(R.id.task_calendar_calendar_rb);
		alert_time_calendar_ll = (LinearLayout) this.findViewById(R.id.alert_time_calendar_ll);
		
		target_client_ll = (LinearLayout) this
				.findViewById(R.id.target_client_ll);
		target_client_ll.setOnClickListener(mOnclickListener);
		company_source = (RadioButton) this.findViewById(R.id.company_source);
		client_source = (RadioButton) this.findViewById(R.id.client_source);
		personal_source = (RadioButton) this.findViewById(R.id.personal_source);
		target_client_tv = (TextView) this.findViewById(R.id.target_client_tv);
		alert_time_alert = (TextView) this.findViewById(R.id.alert_time_alert);
		partictants_tv = (TextView) this.findViewById(R.id.partictants_tv);
		alert_time_alert_ll = (LinearLayout) this.findViewById(R.id.alert_time_alert_ll);
		partictants_ll = (LinearLayout) this.findViewById(R.id.partictants_ll);
		contact_source = (RadioGroup) this.findViewById(R.id.contact_source);
		content_calendar_et = (EditText) this.findViewById(R.id.content_calendar_et);
		share_calendar_et = (TextView) this.findViewById(R.id.share_calendar_et);
		title_right_text = (TextView) this
				.findViewById(R.id.title_right_text);
		
		share_calendar_ll = (LinearLayout) this.findViewById(R.id.share_calendar_ll);
		calendar_add_ok = (TextView) this
				.findViewById(R.id.calendar_add_ok);// 确定
		calendar_add_ok.setOnClickListener(mOnclickListener);
		calendar_add_cancel = (TextView) this
				.findViewById(R.id.calendar_add_cancel);// 取消
		calendar_add_cancel.setOnClickListener(mOnclickListener);
		partictants_ll.setOnClickListener(mOnclickListener);
		title_calendar_et = (EditText) this
				.findViewById(R.id.title_calendar_et);// 日历标题
		calendar_alert_time_ll = (LinearLayout) this
				.findViewById(R.id.calendar_alert_time_ll);
		calendar_alert_time_ll.setOnClickListener(mOnclickListener);
		alert_time_stop_ll = (LinearLayout) this
				.findViewById(R.id.alert_time_stop_ll);
		alert_time_stop_ll.setOnClickListener(mOnclickListener);
		alert_time_alert_ll.setOnClickListener(mOnclickListener);
		alert_time_begin = (TextView) this
				.findViewById(R.id.alert_time_begin);
		alert_time_stop = (TextView) this.findViewById(R.id.alert_time_stop);
		user_style_rg = (RadioGroup) this
				.findViewById(R.id.user_style_rg);
		setRightText(getString(R.string.save));
		findViewById(R.id.calendar_details).setVisibility(View.GONE);
		setLeftVisibility();
		title_right_text.setOnClickListener(mOnclickListener);
		user_style_personal_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					share_calendar_ll.setVisibility(View.GONE);
				}else{
					share_calendar_ll.setVisibility(View.VISIBLE);
				}
			}
			
		});
	}
	/**
	 * Set to 0 on each creation.
	 */
	private int whichTime;
	
	/**
	 * what 1 shows the cached contactsName and what 2 clears the target text; other codes do
	 * nothing.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				target_client_tv.setText(contactsName);
				break;
			case 2:
				target_client_tv.setText("");
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Shared by the save button, the pickers' rows and the cancel button; initView and initData
	 * attach it.
	 */
	public View.OnClickListener mOnclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_right_text:
				//插入对象
				if(insertBeanIntoTable()){
					UtilTool.showToast(getActivity(), getString(R.string.add_calendar_success));
					// After a successful insert, alarms are rescheduled through UpdateAlarmTool
					// and the add action is broadcast before leaving the screen.
					UpdateAlarmTool.setUpdateAlarm(getActivity());
					getActivity().sendBroadcast(
							new Intent()
									.setAction("com.lorveno.project.zzzalarm.AlarmReceiver.add"));
					Bundle bundleU = new Bundle();
					backFragment(bundleU , 1879048199);
				}
				
				break;
			case R.id.target_client_ll:
				// Which picker opens depends on sourceId: 1 and 3 both use the client picker with
				// different Type values, 2 uses the company picker, and any other value (such as
				// the initial 4) opens nothing.
				if(sourceId == 1){
					//公客
					Bundle bundleC = new Bundle();
					bundleC.putInt("Type", 1);
					bundleC.putString("pShare", contactsId);
					loadFragment(ContactsClientRadioFragment.class, bundleC);
				}else if(sourceId == 2){
					//同事
					Bundle bundleCC = new Bundle();
					bundleCC.putInt("Type", 2);
					bundleCC.putString("pShare", contactsId);
					loadFragment(ContactsCompanyRadioFragment.class, bundleCC);
				}else if(sourceId == 3){
					//私客
					Bundle bundleP = new Bundle();
					bundleP.putInt("Type", 3);
					bundleP.putString("pShare", contactsId);
					loadFragment(ContactsClientRadioFragment.class, bundleP);
				}
				break;
			case R.id.partictants_ll:
				Bundle bundlePar = new Bundle();
				bundlePar.putString("pShare", personShare);
				bundlePar.putString("cShare", departmentShare);
				loadFragment(ContactsCompanyMultiselectFragment.class, bundlePar);
				break;
			case R.id.calendar_alert_time_ll:
				// Each call makes one more TimeTextWatcher and adds it to all three time fields;
				// nothing here removes earlier ones.
				setTextWatcher();//初始化文本监听
				UtilTool.HideKeyboard(getActivity(),
						getActivity().getCurrentFocus());
				String begins = alert_time_begin.getText().toString();
				// 对起始时间弹出日期时间选择框
				DateTimePickDialogUtil begin = new DateTimePickDialogUtil(
						getActivity(), begins);
				begin.dateTimePicKDialog(alert_time_begin);
				break;
			case R.id.alert_time_stop_ll:
				setTextWatcher();//初始化文本监听
				UtilTool.HideKeyboard(getActivity(),
						getActivity().getCurrentFocus());
				String beginc = alert_time_begin.getText().toString();
				if(beginc != null && !beginc.equals("")){

					// Unboxed into long arithmetic; the stop picker starts 600000 ms (ten minutes)
					// after the start, e.g. 09:00 gives 09:10.
					Long stopTimemills = DateUtil.parseLongByText(beginc);
					long stopTimeDefault = stopTimemills + 600000;
					// The twenty-minute fallback applies only when the sum is exactly zero.
					if(stopTimeDefault == 0){
						stopTimeDefault = System.currentTimeMillis() + 1200000;
					}
					DateTimePickDialogUtil end = new DateTimePickDialogUtil(
							getActivity(), DateUtil.parseStringByTimeMilles(stopTimeDefault));
					end.dateTimePicKDialog(alert_time_stop);
				}else{
					UtilTool.showToast(getActivity(), getString(R.string.start_time_null));
				}
				break;

			case R.id.alert_time_alert_ll:
				setTextWatcher();//初始化文本监听
				UtilTool.HideKeyboard(getActivity(),
						getActivity().getCurrentFocus());
				String alerts = alert_time_alert.getText().toString();
				long alertLong = 0;
				// The alert picker starts five minutes (300000 ms) before the start when one
				// exists; with no start it reuses the current alert text, and with neither it
				// opens at time 0.
				if(!TextUtils.isEmpty(alert_time_begin.getText().toString())){
					alertLong = DateUtil.parseLongByText(
							alert_time_begin.getText().toString()) - 300000;
				}else{
					if(!TextUtils.isEmpty(alerts)){
						alertLong = DateUtil.getTime2(alerts);
					}
				}

				DateTimePickDialogUtil alert = new DateTimePickDialogUtil(
						getActivity(),DateUtil.parseStringByTimeMilles(alertLong));
				alert.dateTimePicKDialog(alert_time_alert);
				break;
			case R.id.calendar_add_cancel:// 取消

				// Cancel ends the whole hosting activity, while the title's left button only goes
				// back one fragment.
				getActivity().finish();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.title_left_layout:
                UtilTool.HideKeyboard(getActivity(), getActivity().getCurrentFocus());
                backFragment();
                break;
        }
	}
	/**
	 * Drops the last character; null and "" come back unchanged, a single character becomes "",
	 * and "abc" becomes "ab".
	 */
	protected String cancelTheLastNode(String text) {
		if(text != null && !"".equals(text)){
			if(text.length() > 1){
				text = text.substring(0, text.length() - 1);
			}else{
				text = "";
			}
		}
	return text;
	}
	
	/**
	 * The Long is unboxed, so a null argument throws NullPointerException; zero or negative
	 * values, or an empty formatted string, leave the TextView unchanged.
	 */
	private void showTimeInWhichText(Long b,TextView textView) {
		String beginsT = "";
		if (b > 0) {
			beginsT = DateUtil.getStringDate(b);
		}
		if (beginsT != null && !beginsT.equals("")) {
			textView.setText(beginsT);
		}
	}

/**
 * All three fields share one watcher, which also gets the task radio button.
 */
private void setTextWatcher(){
	TimeTextWatcher textListener = new TimeTextWatcher(alert_time_begin, alert_time_stop, alert_time_alert, getActivity(),task_calendar_calendar_rb);
	
	alert_time_alert.addTextChangedListener(textListener);
	
	alert_time_begin.addTextChangedListener(textListener);
	alert_time_stop.addTextChangedListener(textListener);
}
	

	/**
	 * Id of the chosen target contact; a "000" prefix is handled at insert time, and "" means none
	 * chosen.
	 */
	private String contactsId = "";
	private String contactsName = "";
	private String departmentShare="";
	private String personShare = "";
	/**
	 * Initial value before initData runs; the radio listener then sets 1, 2 or 3, and
	 * insertBeanIntoTable stores it as the user type.
	 */
	private int sourceId = 4;


	@Override
	public void onFragmentResult(Bundle bundle, int requestCode) {
		switch (requestCode){
			case 1879048201:
				// A bundle without these keys sets the fields to null, which the later startsWith
				// calls in insertBeanIntoTable would then dereference.
				personShare = bundle.getString("pShare");
				departmentShare = bundle.getString("cShare");
				String partictantsStr = DBManager_UserInfo.getInstance()
						.queryCompanyShare(departmentShare, personShare);
				partictants_tv.setText(partictantsStr);
				break;
			case 1879048202:
				contactsId = bundle.getString("pShare");
				contactsName = DBManager_UserInfo.getInstance()
						.queryUserInfo(contactsId, 2, "1");
				target_client_tv.setText(contactsName);
				break;
			case 1879048203:
				contactsId = bundle.getString("pShare");
				contactsName = DBManager_UserInfo.getInstance()
						.queryUserInfo(contactsId, bundle.getInt("Type"), "1");
				target_client_tv.setText(contactsName);
				break;
			default:
				break;
		}
	}
	private boolean insertBeanIntoTable(){
		String title = title_calendar_et.getText().toString().trim();
		String content = content_calendar_et.getText().toString();
		String startTimeText = alert_time_begin.getText().toString().trim();
		String endTimeText = alert_time_stop.getText().toString().trim();
		String alertTimeText = alert_time_alert.getText().toString().trim();
		// Either an empty title or an empty start shows the same please_input_title toast.
		if(TextUtils.isEmpty(title) || TextUtils.isEmpty(startTimeText)){
			UtilTool.showToast(getActivity(), getString(R.string.please_input_title));
			return false;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINA);
		long startTime = 0l;
		long endTime = 0l;
		long alertTime = 0l;
		int taskTag ;
		// Task tag 2 marks a reminder entry and 1 any other; the two radio buttons are expected to
		// be mutually exclusive.
		if(remen_calendar_calendar_rb.isChecked()){
			taskTag = 2 ;
		}else{
			taskTag = 1;
		}
		// A ParseException is only printed, so any time not yet parsed keeps 0 and the insert
		// still goes ahead; the end time is optional and stays 0 when blank.
		try{
			startTime = sdf.parse(startTimeText).getTime();
			if(!TextUtils.isEmpty(endTimeText)){
				endTime = sdf.parse(endTimeText).getTime();
			}
			// An alert time is required only for task entries; for other entries alertTime stays
			// 0.
			if(task_calendar_calendar_rb.isChecked()){
				if(TextUtils.isEmpty(alertTimeText)){
					UtilTool.showToast(getActivity(), getString(R.string.alert_time_null));
					return false;
				}
				alertTime = sdf.parse(alertTimeText).getTime();
			}
			
		}catch(ParseException e){
			e.printStackTrace();
		}
		CalendarLabelBean bean = new CalendarLabelBean();
		bean.setTitle(title);
		bean.setContent(content);
		bean.setAlerttime(alertTime);
		bean.setBegin_time(startTime);
		bean.setStop_time(endTime);
		bean.setTask_tag(taskTag);
		// A "000" prefix marks an id that is not a server id. Only the prefix is removed, e.g.
		// "00042" becomes "42".
		if(contactsId.startsWith("000")){
			bean.setIsServerId(false);
			bean.setTarget_customer(contactsId.substring(3));
		}else{
			bean.setTarget_customer(contactsId);
		}
		// The same "000" rule applies to the person share; either match alone marks the bean as
		// not using server ids.
		if(personShare.startsWith("000")){
			bean.setIsServerId(false);
			bean.setPshare(personShare.substring(3));
		}else{
			bean.setPshare(personShare);
		}
		
		// The department share is stored unchanged, with no prefix check.
		bean.setCshare(departmentShare);
		bean.setUserType(sourceId);
		return DBManager_Calendar.getInstance().insertIntoTable(bean);
	}

	@Override
	protected void initData() {
		remen_calendar_calendar_rb.setChecked(true);
		contact_source.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Reads the current checked id, so a programmatic setChecked triggers the same
				// mapping as a user tap.
				int id = group.getCheckedRadioButtonId();
				switch (id) {
				case R.id.company_source://同事
					sourceId = 2;
					break;
				case R.id.client_source://公客
					sourceId = 1;
					break;
				case R.id.personal_source:
					sourceId = 3;
					break;
				default:
					break;
				}
				// Changing the source invalidates the chosen contact unless getIntentForInit is
				// restoring one.
				if(!noToChangeText){
					target_client_tv.setText("");
					contactsId = "";
				}
			}
		});
		// Personal users are locked to source 3: the participant row and the other two source
		// buttons are hidden.
		if(getUserTypePerosnal()){
			sourceId = 3;
			personal_source.setChecked(true);
			partictants_ll.setVisibility(View.GONE);
			findViewById(R.id.company_source).setVisibility(View.GONE);
			findViewById(R.id.client_source).setVisibility(View.GONE);
		}else{
			// Checking client_source fires the listener above, which sets sourceId to 1 and clears
			// any contact.
			client_source.setChecked(true);
		}
		task_calendar_calendar_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking the task option shows the alert section and prefills the alert five
				// minutes before the start; participants stay hidden for personal users.
				// Unchecking hides both and clears the alert text.
				if (isChecked) {
					if(!getUserTypePerosnal()){
						partictants_ll.setVisibility(View.VISIBLE);
					}
					alert_time_calendar_ll.setVisibility(View.VISIBLE);
					if(!TextUtils.isEmpty(alert_time_begin.getText().toString())){
						alert_time_alert.setText(DateUtil.parseStringByTimeMilles(DateUtil.parseLongByText(
								alert_time_begin.getText().toString()) - 300000));
					}
				}else{
					alert_time_calendar_ll.setVisibility(View.GONE);
					partictants_ll.setVisibility(View.GONE);
					alert_time_alert.setText("");
				}
			}
		});
		user_style_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				target_client_tv.setText("");
				
			}
		});
		String loginType =SharedPreferenceUtil.getInstance().getString("LOGINTYPE");
		// Only a non-empty login type other than "3" shows sharing and the company option;
		// everything else checks the personal option, whose listener hides the share row.
		if (loginType != null && !loginType.equals("") && !loginType.equals("3")) {
			share_calendar_ll.setVisibility(View.VISIBLE);
			user_style_company_rb.setVisibility(View.VISIBLE);
			user_style_company_rb.setChecked(true);
				share_calendar_ll.setOnClickListener(mOnclickListener);
		} else {
			user_style_personal_rb.setChecked(true);
		}
	}
	/**
	 * Disables every editable control and clickable row, leaving the form read-only.
	 */
	protected void cancelAll() {
		title_calendar_et.setEnabled(false);
		user_style_company_rb.setEnabled(false);
		user_style_personal_rb.setEnabled(false);
		remen_calendar_calendar_rb.setEnabled(false);
		task_calendar_calendar_rb.setEnabled(false);
		remen_calendar_calendar_rb.setEnabled(false);
		alert_time_begin.setEnabled(false);
		calendar_alert_time_ll.setEnabled(false);
		alert_time_stop_ll.setEnabled(false);
		
		alert_time_stop.setEnabled(false);
		alert_time_calendar_ll.setEnabled(false);
		alert_time_alert.setEnabled(false);
		share_calendar_ll.setEnabled(false);
		share_calendar_et.setEnabled(false);
		target_client_ll.setEnabled(false);
		target_client_tv.setEnabled(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed only when it exists and is still showing.
		if(childDialog!=null && childDialog.isShowing()){
			childDialog.dismiss();
		}
	}

	@Override
	protected int setInflateView() {
		return R.layout.popwindow_add_calendar_label;
	}
}
