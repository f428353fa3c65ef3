package com.lorveno.project.ui.center.door;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;
import com.dalretec.miaodou.sdk.MiaodouKeyAgent;

public class DoorActivity extends BasicActivity {

    private static final String fragmentTag = DoorFragment.class.getName();
    private DoorFragment doorFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // The door SDK is started here and given Bluetooth, so its device answers reach the
        // listener that the presenter registers.
        MiaodouKeyAgent.init(getApplicationContext());
        MiaodouKeyAgent.registerBluetooth(this);

        // On a fresh start a new fragment is made. After a restore, the one saved under
        // fragmentTag is taken back.
        if (savedInstanceState == null) {
            doorFragment = DoorFragment.newInstance();
        } else {
            doorFragment = (DoorFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        }

        if (doorFragment != null && !doorFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.body_fragment, doorFragment).commitAllowingStateLoss();
        }
        if (doorFragment != null) {
            // The constructor attaches the presenter to the fragment through setPresenter, so no
            // local reference is needed. This also runs for a fragment taken back after a restore.
            DoorPresenter presenter = new DoorPresenter(doorFragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (doorFragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, doorFragment);
        }
    }
}
