/*
 * Main settings menu: most rows open a sub-screen through loadFragment, two switch rows save their
 * state to shared preferences as soon as they change, one row re-enables the page guides, and the
 * exit button goes to login. initView looks up the rows, reads the stored login ID, and wires the
 * two switches. initData sets the title and registers this fragment as click listener on the other
 * rows, so initView must run first.
 */
package com.lorveno.project.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.voip.ui.setting.SettingSIPConfigFragment;
import com.lorveno.project.widgets.basic.SettingItem;

public class SettingFragment extends BaseFragment{
	CIOApplication application;
	private Button btn_exit;
	private SettingItem setting_skin, setting_pass,setting_about,setting_help,open_page_guide;
	private SettingItem setting_calls,sip_set,sip_sms,sip_record;
	public String loginID;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		application = (CIOApplication) getActivity().getApplication();
		initView();
		initData();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_pass:
			loadFragment(SettingPassWordFragment.class);
			break;
		case R.id.setting_help:
			loadFragment(SettingHelpFragment.class);
			break;
		case R.id.open_page_guide:
			// Sets all three guide flags to true and confirms with a toast; nothing else on the
			// screen changes.
			SharedPreferenceUtil.getInstance().putBoolean("GuideMsg", true);
			SharedPreferenceUtil.getInstance().putBoolean("GuideCenter", true);
			SharedPreferenceUtil.getInstance().putBoolean("GuideUserinfo", true);
			UtilTool.showToast(getActivity(), "开启成功!");
			break;
		case R.id.setting_calls:
			loadFragment(SettingCommunicationsFragment.class);
			break;
		case R.id.setting_sip_set:
			loadFragment(SettingSIPConfigFragment.class);
			break;
		case R.id.setting_about:
			loadFragment(SettingAboutFragment.class);
			break;
		case R.id.setting_skin:
			loadFragment(SettingSkinFragment.class);
			break;
		case R.id.setting_exit_login:
			// Leaves settings through the base class login route.
			gotoLogin();
			break;
		}
		// The base class onClick runs after the switch for every click.
		super.onClick(v);
	}
	@Override
	protected void initView() {
		loginID = SharedPreferenceUtil.getInstance().getString("LOGINID");
		btn_exit = (Button) findViewById(R.id.setting_exit_login);
		setting_pass = (SettingItem) findViewById(R.id.setting_pass);
		setting_calls = (SettingItem) findViewById(R.id.setting_calls);
		setting_about = (SettingItem) findViewById(R.id.setting_about);
		setting_help = (SettingItem) findViewById(R.id.setting_help);
		open_page_guide = (SettingItem) findViewById(R.id.open_page_guide);
		sip_set = (SettingItem) findViewById(R.id.setting_sip_set);
		sip_sms = (SettingItem) findViewById(R.id.setting_sms);
		sip_record = (SettingItem) findViewById(R.id.setting_record);
		setting_skin = (SettingItem) findViewById(R.id.setting_skin);
		// The about row shows its right-side marker when a newer server version was flagged, the
		// same check the about screen makes.
		if (SharedPreferenceUtil.getInstance().getBoolean("SERVER_VERSION_UPDATE_HAVENEW")) {
			setting_about.setRightVisibility();
		}
		// Each switch starts from its stored value and writes the new value back on every change,
		// with no separate save step. The listener is set after setChecked, so the initial value
		// is not written again.
		sip_sms.setChecked(SharedPreferenceUtil.getInstance().getBoolean("setting_automatic_sms"));
		sip_sms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					SharedPreferenceUtil.getInstance().putBoolean("setting_automatic_sms", true);
				}else {
					SharedPreferenceUtil.getInstance().putBoolean("setting_automatic_sms", false);
				}
			}
		});
		sip_record.setChecked(SharedPreferenceUtil.getInstance().getBoolean("SETTING_RECORD_PHONE"));
		sip_record.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					SharedPreferenceUtil.getInstance().putBoolean("SETTING_RECORD_PHONE", true);
				}else {
					SharedPreferenceUtil.getInstance().putBoolean("SETTING_RECORD_PHONE", false);
				}
			}
		});
	}
	@Override
	protected void initData() {
		setTitle("我的设置");
		setLeftVisibility();
		// The two switch rows get no click listener here; they react only through their
		// checked-change listeners.
		btn_exit.setOnClickListener(this);
		setting_pass.setOnClickListener(this);
		setting_calls.setOnClickListener(this);
		setting_about.setOnClickListener(this);
		setting_help.setOnClickListener(this);
		open_page_guide.setOnClickListener(this);
		sip_set.setOnClickListener(this);
		setting_skin.setOnClickListener(this);
	}
	@Override
	protected int setInflateView() {
		return R.layout.activity_setting;
	}
}
