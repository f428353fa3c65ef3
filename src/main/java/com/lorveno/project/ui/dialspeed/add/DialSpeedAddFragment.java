/*
 * Lets the user enter one value and return it to the previous screen. The toolbar's save action
 * trims the text, shows a message and stays if it is empty, and otherwise puts the trimmed text in
 * the shared FragmentDataHolder singleton. It then calls backActivity with code 2033 and a bundle
 * whose "Content" entry is "1". Cancel only empties the field.
 */
package com.lorveno.project.ui.dialspeed.add;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.base.FragmentDataHolder;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.widgets.CustomToolbar;

public class DialSpeedAddFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.dialspeed_add_edit)
    EditText dialspeedAddEdit;

    @Override
    protected void initViews() {
        setTopTitle(R.string.dialspeed_add);
        // Makes the field editable by touch and allows long press, for example to select or paste
        // text.
        dialspeedAddEdit.setFocusable(true);
        dialspeedAddEdit.setFocusableInTouchMode(true);
        dialspeedAddEdit.setLongClickable(true);
    }

    @Override
    protected void initData() {
        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                if(AppStringUtils.isEmpty(dialspeedAddEdit.getText().toString().trim())){
                    showMsg(R.string.dialspeed_add_edit_null);
                    return;
                }
                    Bundle bundle = new Bundle();
                    // The value travels through the holder singleton, not the bundle, so the
                    // receiving screen has to read it from there.
                    FragmentDataHolder.getInstance().setValue(dialspeedAddEdit.getText().toString().trim());
                    bundle.putString("Content","1");
                    backActivity(2033, bundle);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialspeed_add_tpe;
    }

    public static DialSpeedAddFragment newInstance() {
        return new DialSpeedAddFragment();
    }

    /**
     * The annotation gives no view id; the generated binder connects the dialspeed_add_cancel view
     * to this method.
     */
    @OnClick
     void oncancel(){
        dialspeedAddEdit.setText("");
    }

}
