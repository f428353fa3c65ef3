/*
 * Hosts the voice screen: on creation it requests audio recording permission, then reuses the
 * fragment saved in the instance state or makes a new one, places it in the body container and
 * pairs it with a new VoiceMainPresenter.
 */
package com.lorveno.project.ui.voice.main;

import android.Manifest;
import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;
import com.lorveno.project.utils.PermissionUtils;

public class VoiceMainActivity extends BasicActivity {

    private VoiceMainFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // Runs on every onCreate, including when the activity is recreated with saved state.
        PermissionUtils.requestPermissions(this, 352321539, Manifest.permission.RECORD_AUDIO);
        mainFragment = savedInstanceState != null ? (VoiceMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, "VoiceMainFragment") : new VoiceMainFragment();
        // A restored fragment that is already added is not added again, but it gets a presenter.
        if (mainFragment != null && !mainFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, mainFragment, "VoiceMainFragment").commitAllowingStateLoss();
        }
        if (mainFragment != null) {
            // The presenter is not kept in a field; a new one is built on each onCreate.
            new VoiceMainPresenter(this, mainFragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back; renaming one without the other loses
        // the restored fragment.
        getSupportFragmentManager().putFragment(outState, "VoiceMainFragment", mainFragment);
    }
}
