/*
 * A dialog builder with one multi-line input box fixed at four lines and a length limit that
 * defaults to 50 characters. The setters only store values and return the builder for chaining;
 * onBuildContent reads them when the dialog is built, so they must be called first, and
 * getEditText returns null until then.
 */
package com.lorveno.project.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lorveno.project.R;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.util.RUIViewHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;

/**
 * 多行输入对话框
 *
 */
public class YHEditTextMuLitDialog extends RUIDialog.AutoResizeDialogBuilder<YHEditTextMuLitDialog> {
    private EditText editText;
    private Context dialogContext;
    private int inputLength = 50;
    private String hint, text;

    public YHEditTextMuLitDialog(Context context) {
        super(context);
        dialogContext = context;
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public View onBuildContent(RUIDialog dialog, ScrollView parent) {
        LinearLayout linearLayout = new LinearLayout(dialogContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(contentLayoutParams);
        int spacing = RUIDisplayHelper.dp2px(dialogContext, 10);
        linearLayout.setPadding(RUIDisplayHelper.dp2px(dialogContext, 20), spacing, RUIDisplayHelper.dp2px(dialogContext, 20), spacing);

        editText = new EditText(dialogContext);
        RUIViewHelper.setBackgroundKeepingPadding(editText, RUIResHelper.getAttrDrawable(dialogContext, R.attr.rui_list_item_bg_with_border_bottom));
        // Hint and text are applied only when non-empty, so an empty string leaves the box blank
        // with no hint.
        if (!StringUtils.isEmpty(hint))
            editText.setHint(hint);
        editText.setTextSize(16);
        if (!StringUtils.isEmpty(text))
            editText.setText(text);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // setLines fixes both the minimum and maximum height at 4 lines, so the box keeps that
        // size however much or little text it holds.
        editText.setLines(4);
        editText.setMinLines(4);
        // The limit is read at build time, so setInputLength must be called before the dialog is
        // created.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(params);

        linearLayout.addView(editText);
        return linearLayout;
    }

    public YHEditTextMuLitDialog setEditText(String text) {
        this.text = text;
        return this;
    }

    public YHEditTextMuLitDialog setHint(String text) {
        hint = text;
        return this;
    }

    public YHEditTextMuLitDialog setInputLength(int input) {
        inputLength = input;
        return this;
    }

    public YHEditTextMuLitDialog setTips(String text) {
        return this;
    }
}
