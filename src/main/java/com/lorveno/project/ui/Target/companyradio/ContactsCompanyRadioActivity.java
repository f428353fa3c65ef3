/*
 * Hosts CompanyContactsFragment in body_fragment, giving it the intent extras as arguments when it
 * is first added. It keeps the fragment across recreation through the saved-state bundle and
 * passes it results that are not cancelled and carry extras.
 */
package com.lorveno.project.ui.Target.companyradio;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.ui.basic.BasicActivity;

public class ContactsCompanyRadioActivity extends BasicActivity {

	private CompanyContactsFragment listFragment;
	/**
	 * Class name used as the key for the fragment in the saved-state bundle.
	 */
	private static final String FRAGMENT_TAG = CompanyContactsFragment.class
			.getName();
	private ContactsCompanyAndSearchRadioFragment searchFragment;

	private void initFragment(Bundle savedInstanceState) {
		// On restore, the fragment is fetched under FRAGMENT_TAG. If nothing was saved there,
		// the fragment the manager restored into body_fragment is used.
		listFragment = savedInstanceState == null ? CompanyContactsFragment
				.newInstance() : (CompanyContactsFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);
		if (listFragment == null && savedInstanceState != null)
			listFragment = (CompanyContactsFragment) getSupportFragmentManager().findFragmentById(R.id.body_fragment);

		// A restored fragment is already added and keeps its state; only a new one gets arguments,
		// which must be set before it is added. commitAllowingStateLoss lets the transaction go
		// through even after state was saved.
		if (listFragment != null && !listFragment.isAdded()) {
			listFragment.setArguments(getIntent().getExtras());

			getSupportFragmentManager().beginTransaction()
					.replace(R.id.body_fragment, listFragment)
					.commitAllowingStateLoss();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (GlobalConstants.isTest) {
			// resultCode 0 is RESULT_CANCELED; such results, and any without extras, are dropped.
			// listFragment must exist here.
			if (resultCode != 0 && data != null && data.getExtras() != null) {
				listFragment.onFragmentResult(data.getExtras(), resultCode);
			}
		} else {
			if (resultCode != 0 && data != null && data.getExtras() != null) {
				listFragment.onFragmentResult(data.getExtras(), resultCode);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_body);
		initFragment(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// With isTest set, searchFragment is stored under the tag instead; when the chosen
		// fragment is null nothing is stored, and on restore initFragment falls back to
		// body_fragment.
		if (GlobalConstants.isTest) {
			if (searchFragment == null)
				return;

			getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, searchFragment);
		} else {
			if (listFragment == null)
				return;

			getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, listFragment);
		}
	}
}
