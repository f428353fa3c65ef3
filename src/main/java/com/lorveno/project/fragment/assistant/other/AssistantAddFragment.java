/*
 * Lets the user type one piece of text and hand it back to the fragment that opened this one. Save
 * rejects blank input, stores the trimmed text in the DataCacheUtil singleton, passes 2033 and an
 * intent with Content set to 1 to setFragmentResult, and pops the back stack. The cancel view only
 * clears the field.
 */
package com.lorveno.project.fragment.assistant.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.manager.YHDataManager;
import com.belvavio.apps.framework.cache.DataCacheUtil;
import com.lorveno.project.utils.StringUtils;

public class AssistantAddFragment extends BasicFragment{

    @BindView(R.id.dialspeed_add_edit)
    EditText dialspeedAddEdit;

    @Override
    protected void initData() {
        setRightTextButtonById(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed before the check, so input made only of spaces is refused with a
                // message.
                if (StringUtils.isEmpty(dialspeedAddEdit.getText().toString().trim())) {
                    showMsg(R.string.dialspeed_add_edit_null);
                    return;
                }
                Bundle mBundle = new Bundle();
                // The text itself travels through the shared cache, not the intent, so the
                // receiver must read it from there.
                DataCacheUtil.getInstance().setObject1(dialspeedAddEdit.getText().toString().trim());
                mBundle.putString("Content", "1");
                Intent root = new Intent();
                root.putExtras(mBundle);
                setFragmentResult(2033, root);
                popBackStack();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assistant_add_tpe;
    }

    @Override
    protected void initView() {
        dialspeedAddEdit.setFocusable(true);
        dialspeedAddEdit.setFocusableInTouchMode(true);
        dialspeedAddEdit.setLongClickable(true);
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AssistantAddFragment.class));
    }

    @OnClick(R.id.dialspeed_add_cancel)
    void oncancel() {
        // Cancel only empties the field; the screen stays open and nothing is returned.
        dialspeedAddEdit.setText("");
    }

}
