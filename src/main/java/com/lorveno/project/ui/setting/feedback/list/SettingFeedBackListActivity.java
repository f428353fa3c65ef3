/*
 * Hosts the feedback list screen. On a first start it creates the list fragment, and on recreation
 * it takes the fragment back from the saved state. It adds the fragment to the body container when
 * it is not yet added, then attaches a presenter to it.
 */
package com.lorveno.project.ui.setting.feedback.list;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;
import com.lorveno.project.ui.setting.feedback.add.SettingFeedBackAddFragment;

public class SettingFeedBackListActivity extends BasicActivity {

    private static final String addFragmentTag = SettingFeedBackAddFragment.class.getName();

    private SettingFeedBackListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // getFragment returns the instance that onSaveInstanceState stored, so both calls must use
        // the same tag.
        listFragment = savedInstanceState == null ? new SettingFeedBackListFragment() :
                (SettingFeedBackListFragment) getSupportFragmentManager().getFragment(savedInstanceState, addFragmentTag);
        if (listFragment != null && !listFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, listFragment, addFragmentTag).commitAllowingStateLoss();
        }
        // A fresh or a restored fragment gets its presenter.
        if (listFragment != null) {
            new SettingFeedBackListPresenter(this, listFragment);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the fragment under the tag so that onCreate can find it after recreation.
        getSupportFragmentManager().putFragment(outState, addFragmentTag, listFragment);
    }
}
