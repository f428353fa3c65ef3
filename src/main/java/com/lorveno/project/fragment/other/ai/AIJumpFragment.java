/*
 * Offers two choices on a screen titled with the data manager's description for this class. One
 * opens AIImportFragment inside the app. The other opens the web explorer on the common URL for
 * key "F", titled with the ai_jump_web string.
 */
package com.lorveno.project.fragment.other.ai;

import android.view.View;

import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.manager.YHURLManager;

public class AIJumpFragment extends BasicFragment {
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AIJumpFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_jump;
    }

    @OnClick({R.id.ai_jump_plan, R.id.ai_jump_web})
    void onAiClick(View view) {
        // Both buttons share this handler, so the view id picks the target; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.ai_jump_plan:
                startFragment(new AIImportFragment());
                break;
            case R.id.ai_jump_web:
                startActivity(YHMainActivity.createWebExplorerIntent(getContext(),
                        YHURLManager.getCommonUrl(getContext(), "F"), getString(R.string.ai_jump_web)));
                break;
            default:
                break;
        }
    }
}
