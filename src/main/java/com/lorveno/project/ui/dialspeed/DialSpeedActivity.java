/*
 * Hosts one DialSpeedFragment inside R.layout.activity_main_body, pairs it with a
 * DialSpeedPresenter, and routes activity results back into that fragment. An OK result that
 * carries an Intent has its data URI turned into a file path and sent with code 2032. Any other
 * result reaches the fragment only if its Intent carries extras.
 */
package com.lorveno.project.ui.dialspeed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;
import com.lorveno.project.ui.basic.web.BaseWebViewFragment;

public class DialSpeedActivity extends BasicActivity {


	/**
	 * Stays null when recreation finds no fragment under R.id.body_fragment, so every later use
	 * checks it first.
	 */
	private DialSpeedFragment fragment;

	public static final int PageSize = 20;

	private static final String fragmentTag = DialSpeedFragment.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_body);

		// On first creation a new fragment is built; after recreation the one attached to
		// R.id.body_fragment is looked up instead, and that lookup can return null.
		fragment = savedInstanceState == null ?
				DialSpeedFragment.newInstance() :
				(DialSpeedFragment) getSupportFragmentManager()
						.findFragmentById(R.id.body_fragment);

		if (fragment != null) {
			// A restored fragment is already attached and is not replaced again;
			// commitAllowingStateLoss lets the transaction run even after instance state has been
			// saved.
			if (!fragment.isAdded()) {
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.body_fragment, fragment)
						.commitAllowingStateLoss();
			}

			// No reference to the presenter is kept in this class.
			new DialSpeedPresenter(this, fragment);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		// The request code is never checked, so every request is handled the same way.
		if (resultCode == Activity.RESULT_OK && imageReturnedIntent != null) {

			Uri selectedImage = imageReturnedIntent.getData();
			Bundle bundle = new Bundle();
			bundle.putString("Path", BaseWebViewFragment.FilePathUtils.getFilePathFromUri(this, selectedImage));
			if (fragment != null) {
				fragment.onFragmentResult(bundle, 2032);
			}
		} else if (imageReturnedIntent != null && imageReturnedIntent.getExtras() != null) {
			if (fragment != null) {
				fragment.onFragmentResult(imageReturnedIntent.getExtras(), resultCode);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
