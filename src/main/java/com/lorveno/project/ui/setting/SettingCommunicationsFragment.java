/*
 * Edits the call settings held in one DBCommunications record: which of five dialing modes is
 * used, the area code, and an IP prefix and suffix. initData loads the record, checks the radio
 * button that matches its dialing value, fills in defaults and text fields, and attaches
 * listeners. Each radio change stores the mode and saves at once, and the title's right button
 * also saves. saveCommunications copies the three text fields into the record before writing it
 * back.
 */
package com.lorveno.project.ui.setting;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.DBCommunications;
import com.lorveno.project.logic.db.DBManager_Version;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.voip.api.SipProfile;
import com.lorveno.project.widgets.basic.SettingItem;

import java.util.ArrayList;
import java.util.List;

public class SettingCommunicationsFragment extends BaseFragment{
	private RadioGroup dialing;
	private RadioButton dialing1, dialing2,dialing3,dialing4,dialing5;
	private EditText areaCode, ipPrefix, ipSuffix;
	private DBCommunications bean;
	private SettingItem ipnumber_set_check;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initData();
		// This must stay below initData, because bean is only loaded there.
		bean.setNew(false);
	}
	@Override
	protected void initView() {
		dialing = (RadioGroup) findViewById(R.id.setting_communications_dialing);
		areaCode = (EditText) findViewById(R.id.setting_communications_areacode);
		ipPrefix = (EditText) findViewById(R.id.setting_communications_ipprefix);
		ipSuffix = (EditText) findViewById(R.id.setting_communications_ipsuffix);
		dialing1 = (RadioButton) findViewById(R.id.setting_communications_dialing1);
		dialing2 = (RadioButton) findViewById(R.id.setting_communications_dialing2);
		dialing3 = (RadioButton) findViewById(R.id.setting_communications_dialing3);
		dialing4 = (RadioButton) findViewById(R.id.setting_communications_dialing4);
		dialing5 = (RadioButton) findViewById(R.id.setting_communications_dialing5);
		ipnumber_set_check = (SettingItem) findViewById(R.id.setting_communications_ipnumber_set_check);
	}

	@Override
	protected void initData() {
		setTitle(getResources().getString(R.string.setting_calls));
		setRightText(getString(R.string.save));
		setLeftVisibility();
		bean = DBManager_Version.getInstance().query_Communications();

		if (SharedPreferenceUtil.getInstance().getBoolean("IS_ENTERPRISES_CALL")) {
			dialing3.setVisibility(View.VISIBLE);
		}else {
			dialing3.setVisibility(View.GONE);
		}
		if (SharedPreferenceUtil.getInstance().getBoolean("IS_Personal_CALL")) {
			dialing4.setVisibility(View.VISIBLE);
		}else {
			dialing4.setVisibility(View.GONE);
		}
		// A dialing value of 0 picks personal first, then enterprise, and checks nothing if
		// neither flag is set. Values 2 to 5 check the matching button, and any other value, 1
		// included, checks the first button. These checks run before the group listener is
		// attached, so they do not trigger a save.
		if (bean.getDialing() == 0) {
			if (SharedPreferenceUtil.getInstance().getBoolean("IS_Personal_CALL")) {
				dialing4.setChecked(true);
			}else if (SharedPreferenceUtil.getInstance().getBoolean("IS_ENTERPRISES_CALL")) {
				dialing3.setChecked(true);
			}
		}else if (bean.getDialing() == 2) {
			dialing2.setChecked(true);
		} else if (bean.getDialing() == 3) {
			dialing3.setChecked(true);
		} else if (bean.getDialing() == 4) {
			dialing4.setChecked(true);
		}else if (bean.getDialing() == 5) {
			dialing5.setChecked(true);
		}else{
			dialing1.setChecked(true);
		}
		dialing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				if (arg1 == dialing2.getId()) {
					bean.setDialing(2);
				} else if (arg1 == dialing3.getId()) {
					bean.setDialing(3);
				} else if (arg1 == dialing4.getId()) {
					bean.setDialing(4);
				}else if (arg1 == dialing5.getId()) {
					bean.setDialing(5);
				}else {
					bean.setDialing(1);
				}
				saveCommunications();
			}
		});
		// The empty international code and the two prefixes get defaults in the record only. They
		// reach the database on the next save.
		if (bean.getInternationalCode().equals("")) {
			bean.setInternationalCode("+86");
		}
		if (bean.getInternationalPrefix().equals("")) {
			bean.setInternationalPrefix("00");
		}
		if (bean.getDomestiPrefix().equals("")) {
			bean.setDomestiPrefix("0");
		}
		areaCode.setText(bean.getAreaCode());
		ipPrefix.setText(bean.getIpPrefix());
		ipSuffix.setText(bean.getIpSuffix());
		// With the IP option off, the IP dialing choice is hidden and both IP fields are locked.
		// This also runs before the switch listener exists.
		if (bean.getIpnumber_set_check() == 0) {
			dialing2.setVisibility(View.GONE);
			setEditFocusable(ipPrefix, false);
			setEditFocusable(ipSuffix, false);
		}else {
			ipnumber_set_check.setChecked(true);
		}
		ipnumber_set_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					bean.setIpnumber_set_check(1);
					dialing2.setVisibility(View.VISIBLE);
					setEditFocusable(ipPrefix, true);
					setEditFocusable(ipSuffix, true);
				}else {
					dialing2.setVisibility(View.GONE);
					// Turning IP off while IP dialing is selected moves the choice to the first
					// button. That fires the group listener, which saves mode 1.
					if (dialing2.isChecked()) {
						dialing1.setChecked(true);
					}
					bean.setIpnumber_set_check(0);
					setEditFocusable(ipPrefix, false);
					setEditFocusable(ipSuffix, false);
				}
			}
		});
		ContentResolver accountCr = getActivity().getContentResolver();
		// Counts the rows in the SIP account table. A null cursor leaves the count at 0, and a
		// non-null cursor is always closed. The SIP dialing option is shown only when at least one
		// row exists.
		Cursor c = accountCr.query(
				SipProfile.ACCOUNT_URI, new String[] {
						"id", },
				null, null, null);
		int accountCount = 0;
		if (c != null) {
			try {
				accountCount = c.getCount();
			} catch (Exception e) {
			}finally{
				c.close();
			}
		}

		if (accountCount == 0) {
			dialing5.setVisibility(View.GONE);
		}else if (accountCount > 0) {
			dialing5.setVisibility(View.VISIBLE);
		}
	}

	private void setEditFocusable(EditText editText,boolean isUpdata){
		// Both focus flags are switched, so a locked field can be reached neither by touch nor by
		// focus. The border drawable shows which state the field is in.
		editText.setFocusable(isUpdata);
		editText.setFocusableInTouchMode(isUpdata);
		if (isUpdata) {
			editText.setBackgroundResource(R.drawable.setting_communications_edit_stroke);
		}else {
			editText.setBackgroundResource(R.drawable.setting_communications_edit_stroke_nor);
		}
	}
	@Override
	public void onClick(View v) {
		// Handles the title buttons itself and does not call the base onClick.
		switch (v.getId()) {
		case R.id.title_left_layout:
			backFragment();
			break;
		case R.id.title_right_layout:
			saveCommunications();
			break;
		}
	}

	private void saveCommunications() {
		bean.setAreaCode(areaCode.getText().toString().trim());
		bean.setIpPrefix(ipPrefix.getText().toString().trim());
		bean.setIpSuffix(ipSuffix.getText().toString().trim());
		// Here the enterprise flag is tried before the personal one. Checking a button fires the
		// group listener, which sets the mode and calls this method again before the update below
		// runs.
		if (bean.getDialing() == 0){
			if (SharedPreferenceUtil.getInstance().getBoolean("IS_ENTERPRISES_CALL")) {
				dialing3.setChecked(true);
			}else if (SharedPreferenceUtil.getInstance().getBoolean("IS_Personal_CALL")) {
				dialing4.setChecked(true);
			}
		}
		DBManager_Version.getInstance().update_Communications(bean);
		// The saved or network-error toast appears only while the record is marked new, and the
		// flag is cleared first.
		if (bean.isNew()) {
			bean.setNew(false);
			if (UtilTool.isConnectInternet(getActivity())) {
				UtilTool.showToast(getActivity(), getString(R.string.save_success));
				List<DBCommunications> beans = new ArrayList<DBCommunications>();
				beans.add(bean);
			} else {
				UtilTool.showToast(getActivity(), getString(R.string.network_error));
			}
		}
	}

	@Override
	protected int setInflateView() {
		return R.layout.activity_communications;
	}
}
