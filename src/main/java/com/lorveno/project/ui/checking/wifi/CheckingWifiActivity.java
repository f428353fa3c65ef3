/*
 * Hosts the attendance Wi-Fi fragment in the body container, restoring it after recreation from
 * saved state under its class name and saving it there again. Activity results are forwarded to
 * the fragment.
 */
package com.lorveno.project.ui.checking.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

public class CheckingWifiActivity extends BaseActivity {

	private CheckingWifiFragment fragment;
	private final String fragmentTag = CheckingWifiFragment.class.getName();
	
	@Override
	public void initData() {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 0 is Activity.RESULT_CANCELED, so cancelled results and results without data
		// are dropped; all others reach the fragment with their extras, whatever the request code.
		if (0 == resultCode || data == null) {
			return;
		}
		fragment.onFragmentResult(data.getExtras(), requestCode);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_body);
		
		if (savedInstanceState == null) {
			fragment = CheckingWifiFragment.newInstance();
		} else {
			fragment = (CheckingWifiFragment) getSupportFragmentManager().getFragment(savedInstanceState,
					fragmentTag);
		}

		// Skips the replace when the restored fragment is already attached.
		if (fragment != null && !fragment.isAdded()) {
			getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment)
					.commitAllowingStateLoss();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (fragment != null){
		      getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
		}
	}
}
