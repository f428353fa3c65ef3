/*
 * Hosts one PictureFragment in the body container. On a fresh start it creates the fragment; after
 * recreation it looks the fragment up from the saved state under its class name. Both
 * onSaveInstanceState overloads store the fragment under that same tag so onCreate can find it
 * again. The fragment is committed only when it is not already added.
 */
package com.lorveno.project.ui.basic.picture;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

public class BasePictureActivity extends BaseActivity {
    private PictureFragment pictureFragment;
    private final String fragmentTag = PictureFragment.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // After recreation this lookup can return null if nothing was stored under the tag, and
        // then nothing is attached.
        pictureFragment = savedInstanceState == null ? PictureFragment.newInstance() : (PictureFragment) getSupportFragmentManager().getFragment(savedInstanceState,fragmentTag);
        // A restored fragment is normally added already, so this check keeps it from being
        // replaced a second time.
        if (null != pictureFragment && !pictureFragment.isAdded())
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.body_fragment, pictureFragment)
                    .commitAllowingStateLoss();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tag must match the one read in onCreate.
        if (pictureFragment != null)
            getSupportFragmentManager().putFragment(outState, fragmentTag, pictureFragment);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (pictureFragment != null)
            getSupportFragmentManager().putFragment(outState, fragmentTag, pictureFragment);
    }
}
