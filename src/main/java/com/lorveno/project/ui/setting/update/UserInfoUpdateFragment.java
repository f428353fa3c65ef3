/*
 * Edits a single text value passed in through the fragment arguments and returns it to the caller.
 * initData sets up the field, the hint and the length limit from the arguments, then focuses the
 * field and opens the keyboard after a short delay. The toolbar save action checks the email or
 * URL format when the argument input type calls for it. On success it returns the field ID with
 * the entered text under result code 2022, while finish returns code 0 with an empty bundle.
 */
package com.lorveno.project.ui.setting.update;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;

public class UserInfoUpdateFragment extends BaseFragment {

    private EditText inputEdit;
    private TextView hintText;

    private int defaultInputType = -1;

    private void highlightCardText() {
        String infoText = hintText.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(infoText);
        // Colours the two characters starting at the first occurrence of the marker text in the
        // hint; the span length of 2 matches that marker's length.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#25a9e0")), infoText.indexOf("名片"), infoText.indexOf("名片") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setText(style);
    }

    @Override
    protected void initView() {
        inputEdit = (EditText) findView(R.id.userinfo_update_edit);
        hintText = (TextView) findView(R.id.userinfo_update_text);
        findView(R.id.userinfo_update_line).setBackgroundColor(SkinUtilsMethod.getInstance().getNowColor());

    }

    @Override
    protected void initData() {
        highlightCardText();
        setTopTitle(getArguments().getString("Title"));
        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // The type check is an exact match on the stored argument, so only a value equal
                // to the bare email or URI variation triggers validation, and empty input skips
                // validation in both branches.
                if (getArguments().getInt("InputType", 1) == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS && !AppStringUtils.isEmpty(inputEdit.getText().toString()) && !KeyboardUtils.isValidEmail(inputEdit.getText().toString())) {
                    ToastUtil.showDefaultToast(getString(R.string.error_email_format));
                } else if (getArguments().getInt("InputType", 1) == InputType.TYPE_TEXT_VARIATION_URI && !AppStringUtils.isEmpty(inputEdit.getText().toString()) && !AppStringUtils.isUrl(inputEdit.getText().toString())) {
                    ToastUtil.showDefaultToast(getString(R.string.error_internet_format));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("ID", getArguments().getInt("ID"));
                    bundle.putString("Content", inputEdit.getText().toString());
                    // result code for an updated user info field
                    backActivity(2022, bundle);
                }
            }
        });
        inputEdit.setText(getArguments().getString("Content"));
        inputEdit.setHint(getArguments().getString("Hint"));
        hintText.setVisibility(getArguments().getBoolean("VisibilityHint", false) ? View.VISIBLE : View.GONE);
        // A missing InputType falls back to 1, the plain text class.
        inputEdit.setInputType(getArguments().getInt("InputType", 1));
        // getInt returns 0 for a missing key, so no length filter is installed unless a positive
        // limit is passed.
        if (getArguments().getInt("InputFilter") > 0) {
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getArguments().getInt("InputFilter"))});
        }
        // Runs 300 ms later: it requests focus, toggles the soft keyboard and moves the cursor to
        // the end of the prefilled text.
        getHandler().postDelayed(new Runnable() {
            public void run() {
                inputEdit.setFocusable(true);
                inputEdit.setFocusableInTouchMode(true);
                inputEdit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                Editable ea = inputEdit.getText();
                Selection.setSelection(ea, ea.length());
            }
        }, 300L);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_userinfo_update;
    }

    @Override
    public void finish() {
        backActivity(0, new Bundle());
    }
}
