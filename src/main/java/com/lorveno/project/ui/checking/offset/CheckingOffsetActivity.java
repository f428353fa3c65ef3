/*
 * Hosts a CheckingOffsetFragment in the body container and hands it the launching intent's extras
 * as arguments. The fragment is saved to the instance state and restored from it, so a recreated
 * activity reuses it instead of adding a second copy.
 */
package com.lorveno.project.ui.checking.offset;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

/**
 * <p>
 * <br>Description :界面 主体
 * </p>
 */
public class CheckingOffsetActivity extends BaseActivity {

	private CheckingOffsetFragment fragment;
	private final String fragmentTag = CheckingOffsetFragment.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_body);

		// On a first launch a new fragment is created. On recreation the fragment is looked up
		// under the same tag used in onSaveInstanceState, and it may come back null.
		fragment = (savedInstanceState == null) ? CheckingOffsetFragment.newInstance() :
				(CheckingOffsetFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);

		// Arguments are set and the transaction is committed only for a fragment that is not yet
		// attached, because a restored one is already in the container.
		if (fragment != null && !fragment.isAdded()) {
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (fragment != null) {
			getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
		}
	}

	@Override
	public void initData() {

	}
}
