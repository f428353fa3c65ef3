/*
 * Hosts a CheckingRankingFragment in the body container, with no arguments passed to it. The
 * fragment is saved to the instance state and restored from it, so recreation reuses it; it is
 * added only when it is not already attached.
 */
package com.lorveno.project.ui.checking.ranking;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

/**
 * <p>
 * <br>Description :界面 主体
 * </p>
 */
public class CheckingRankingActivity extends BaseActivity {

	private CheckingRankingFragment fragment;
	private final String fragmentTag = CheckingRankingFragment.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_body);

		// Creates a new fragment on first launch; on recreation it fetches the fragment saved
		// under the class-name tag.
		fragment = (savedInstanceState == null) ? CheckingRankingFragment.newInstance() :
				(CheckingRankingFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);

		if (fragment != null && !fragment.isAdded()) {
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
