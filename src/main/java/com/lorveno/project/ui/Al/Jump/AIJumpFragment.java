/*
 * Shows a titled screen with two entries: one opens AIImportActivity, the other sends the user to
 * the web service login through FeatureNavigator. initData loads nothing.
 */
package com.lorveno.project.ui.Al.Jump;

import android.view.View;

import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.ui.ai.add.AIImportActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.FeatureNavigator;

public class AIJumpFragment extends BaseFragment {

    @Override
    protected void initViews() {
        setTopTitle(R.string.lattice_ai);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_jump;
    }

    @OnClick
    void onAiClick(View view) {
        // Ids other than the two bound views fall through without any action.
        switch (view.getId()) {
            case R.id.ai_jump_plan:
                loadActivity(AIImportActivity.class);
                break;
            case R.id.ai_jump_web:
                FeatureNavigator.openWebServiceLogin(getContext());
                break;
        }
    }
}
