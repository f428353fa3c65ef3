/*
 * Hosts a RichDetailsFragment in the body_fragment container. On first launch it creates the
 * fragment, gives it the launching intent's extras as arguments and adds it. On recreation it
 * reads the fragment back from the saved state. In both cases a RichEditorPresenter is then built
 * for it. onSaveInstanceState stores the fragment under the same "RichDetailsFragment" key that
 * onCreate reads, so the two strings must stay equal.
 */
package com.lorveno.project.ui.basic.richdetails;

import android.os.Bundle;
import android.view.WindowManager;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;
import com.lorveno.project.ui.basic.rich.RichEditorPresenter;

public class RichDetailsActivity extends BasicActivity {

    private RichDetailsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens instead of panning it, and
        // STATE_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_main_body);

        // getFragment returns null when the bundle holds no entry for the key, which is why both
        // checks below test for null.
        fragment = (savedInstanceState == null) ? new RichDetailsFragment() :
                (RichDetailsFragment) getSupportFragmentManager().getFragment(savedInstanceState, "RichDetailsFragment");

        // A restored fragment is already added, so the transaction is skipped; it still gets a
        // presenter.
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at
            // the cost of the transaction possibly being lost.
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment,
                    "RichDetailsFragment").commitAllowingStateLoss();
        }
        if (fragment != null) {
            // 创建 Presenter
            new RichEditorPresenter(fragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "RichDetailsFragment", fragment);
    }
}
