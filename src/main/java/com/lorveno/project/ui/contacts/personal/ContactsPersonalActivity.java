/*
 * Hosts ContactsPersonalFragment in the body_fragment container and keeps the same fragment
 * instance across recreation by storing it in the state bundle under "ContactsPersonalFragment".
 * Results that have a non-zero code and carry data are passed to the fragment's onFragmentResult.
 */
package com.lorveno.project.ui.contacts.personal;

import android.content.Intent;
import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class ContactsPersonalActivity extends BasicActivity {
	
	private ContactsPersonalFragment contentFragment;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 0 is RESULT_CANCELED on Android, so cancelled results and results without
		// data never reach the fragment.
		if (resultCode != 0 && data != null) {
			contentFragment.onFragmentResult(data.getExtras(),requestCode);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_body);
		// On recreation the saved fragment is looked up rather than built again, and the isAdded
		// check keeps it from being added twice.
		contentFragment = savedInstanceState == null ? new ContactsPersonalFragment() : (ContactsPersonalFragment) getSupportFragmentManager().getFragment(savedInstanceState, "ContactsPersonalFragment");
		if (contentFragment != null && !contentFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction().add(R.id.body_fragment, contentFragment).commitAllowingStateLoss();
		}
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		getSupportFragmentManager().putFragment(outState, "ContactsPersonalFragment", contentFragment);
	}
}
