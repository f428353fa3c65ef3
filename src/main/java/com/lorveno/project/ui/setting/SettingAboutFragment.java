/*
 * Shows the about screen of the settings: a version row that starts an update check, an
 * introduction row, a hotline row that dials on click or long click, and a protocol row that opens
 * a web page. onActivityCreated runs initView before initData, because initData attaches listeners
 * to the rows that initView looked up. onClick and onLongClick then route each press by view id.
 */
package com.lorveno.project.ui.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.basic.BaseWebView;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.utils.VerificationUtils;
import com.lorveno.project.widgets.basic.SettingItem;

public class SettingAboutFragment extends BaseFragment{
	CIOApplication application;
	private SettingItem updata, introduce,hotline,protocol;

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
		case R.id.setting_about_updata:
			getNewVersion();
			break;
		case R.id.setting_about_introduce:
			loadFragment(SettingAboutIntroduceFragment.class);
			break;
		case R.id.setting_about_hotline:
			// The caller fields come from the signed-in user through the base fragment. The callee
			// is the same fixed number that initView writes as the hotline note, so both places
			// must change together.
			PaymentTelBean telBean = new PaymentTelBean();
			telBean.setCaller(getUserName());
			telBean.setCallerName(getLoginName());
			telBean.setCallees("4001234567");
			telBean.setCalleesName(getString(R.string.yihao_customer_service));
			PhoneUtils.diaTelephone(getActivity(), telBean);
			break;
			case R.id.setting_about_protocol:
				Bundle bundle = new Bundle();
				// The policy address is passed to BaseWebView under the "URL" key of its arguments
				// bundle.
				bundle.putString("URL", GlobalConstants.getPolicyUrl());
				loadFragment(BaseWebView.class, bundle);
				break;
		}
		// The base class onClick runs after the switch for every click, whether or not it was
		// handled above.
		super.onClick(v);
	}
	private void getNewVersion() {
		// The version check starts only when a network connection is reported; offline, a click on
		// the update row does nothing.
		if (UtilTool.isConnectInternet(getActivity())) {
			VerificationUtils.getVerificationVersion(getActivity(), null, true);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.setting_about_hotline:
			PaymentTelBean telBean = new PaymentTelBean();
			telBean.setCaller(getUserName());
			telBean.setCallerName(getLoginName());
			telBean.setCallees("4001234567");
			telBean.setCalleesName(getString(R.string.yihao_customer_service));
			// A long press builds the same call details as a click but hands them to the
			// long-press dial path instead.
			PhoneUtils.diaLongTelephone(getActivity(), telBean);
			break;
		}
		return super.onLongClick(v);
	}
	@Override
	protected void initView() {
		updata = (SettingItem) findViewById(R.id.setting_about_updata);
		introduce = (SettingItem) findViewById(R.id.setting_about_introduce);
		hotline = (SettingItem) findViewById(R.id.setting_about_hotline);
		protocol = (SettingItem) findViewById(R.id.setting_about_protocol);
		// A stored flag marking a newer server version makes the update row show its right-side
		// marker.
		if (SharedPreferenceUtil.getInstance().getBoolean("SERVER_VERSION_UPDATE_HAVENEW")) {
			updata.setRightVisibility();
		}
		try {
			// For a versionName of 2.1 the note reads V2.1. If the package lookup throws, the
			// trace is printed and the note keeps its earlier text.
			updata.setNote("V" + getVersionName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		hotline.setNote("4001234567");
	}

	private String getVersionName() throws Exception {
		PackageManager packageManager = getActivity().getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(),0);
		String version = packInfo.versionName;
		return version;
	}
	@Override
	protected void initData() {
		setTitle(getResources().getString(R.string.title_setting_about));
		setLeftVisibility();
		updata.setOnClickListener(this);
		introduce.setOnClickListener(this);
		hotline.setOnClickListener(this);
		hotline.setOnLongClickListener(this);
		protocol.setOnClickListener(this);
	}

	@Override
	protected int setInflateView() {
		return R.layout.activity_setting_about;
	}
}
