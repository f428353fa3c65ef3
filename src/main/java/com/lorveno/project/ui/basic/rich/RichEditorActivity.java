/*
 * Hosts a RichEditorFragment in the body container, with the keyboard hidden at start and the
 * window resized when it opens. After recreation the fragment is restored from the saved state by
 * a fixed tag, and a new RichEditorPresenter is built for it on every onCreate. Activity results
 * are passed on to the fragment: a canceled result or a null intent is dropped; RESULT_OK goes
 * through the fragment's onActivityResult, and every passed-on result then goes through
 * onFragmentResult.
 */
package com.lorveno.project.ui.basic.rich;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class RichEditorActivity extends BasicActivity {
    private RichEditorFragment editorFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED && null != data && null != editorFragment) {
            // Result codes other than OK and canceled skip onActivityResult but still reach
            // onFragmentResult.
            if (resultCode == RESULT_OK)
                editorFragment.onActivityResult(requestCode, resultCode, data);
            editorFragment.onFragmentResult(requestCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_main_body);

        // The same tag is used for saving, restoring and the replace transaction.
        editorFragment = savedInstanceState != null ? (RichEditorFragment) getSupportFragmentManager().getFragment(savedInstanceState, "RichEditorFragment") : new RichEditorFragment();
        // A restored fragment is already added, so arguments are set only on a fresh fragment;
        // both get a presenter.
        if (null != editorFragment && !editorFragment.isAdded()) {
            editorFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, editorFragment, "RichEditorFragment").commitAllowingStateLoss();
        }
        if (null != editorFragment) {
            // The presenter is not stored in this activity; a new one is made after each
            // recreation as well.
            new RichEditorPresenter(editorFragment);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "RichEditorFragment", editorFragment);
    }
}
