/*
 * Hosts the assistant screen: on first creation it builds the main fragment, pairs it with a new
 * presenter and adds it to the container on the back stack.
 */
package com.lorveno.project.fragment.assistant;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragmentActivity;

public class AssistantMainActivity extends BaseFragmentActivity {
    public static final int PageSize = 12;

    @Override
    protected int getContainerId() {
        return R.id.ruidemo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when restoring, since the fragment manager re-adds saved fragments and a second
        // add would stack a duplicate.
        if (savedInstanceState == null) {
            AssistantMainFragment fragment = new AssistantMainFragment();
            new AssistantMainPresenter(this, fragment);
            getSupportFragmentManager().beginTransaction()
                    .add(getContainerId(), fragment, AssistantMainFragment.class.getSimpleName())
                    .addToBackStack(AssistantMainFragment.class.getSimpleName())
                    .commit();
        }
    }
}
