/*
 * Shows one details fragment in the shared body layout and passes the launching intent's extras to
 * it as arguments. The fragment is kept in a field so that activity results can be forwarded to
 * it, and it is saved to and restored from the instance state under a fixed tag.
 */
package com.lorveno.project.ui.workCircle.check;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class CircleCheckDetailsActivity extends BasicActivity {
    private CircleCheckDetailsFragment fragment;
    private static String fragmentTag = "CircleCheckDetailsFragment";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // On first creation a new fragment is built. On recreation the saved one is looked up by
        // tag, and that lookup may return null.
        fragment = savedInstanceState == null ? CircleCheckDetailsFragment.newInstance() :
                (CircleCheckDetailsFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        // Skips the transaction when the restored fragment is already attached, so arguments are
        // not reset and it is not replaced twice.
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            // Saving under the same tag that onCreate reads lets recreation reuse this instance.
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }
}
