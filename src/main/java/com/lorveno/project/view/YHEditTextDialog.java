/*
 * A dialog builder with one or two single-line input boxes and an optional grey tip line below
 * them. The setters only store values and return the builder for chaining; onBuildContent reads
 * them when the dialog is built, so they must be called first, and getEditText and getEditText2
 * return null until then. Defaults are one box, a 50-character limit and plain text input.
 */
package com.lorveno.project.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.util.RUIViewHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;

/**
 * 带一个或两个输入框的对话框
 *
 */
public class YHEditTextDialog extends RUIDialog.AutoResizeDialogBuilder<YHEditTextDialog> {
    private Context dialogContext;
    /**
     * inputBox adds a second box only when it equals 2; any other value gives one box. Both boxes
     * share inputType and inputLength.
     */
    private int inputBox = 1, inputLength = 50, inputType = InputType.TYPE_CLASS_TEXT;
    private String hint, text, tips;
    private String hint2, text2;
    private EditText editText, editText2;

    public YHEditTextDialog(Context context) {
        super(context);
        dialogContext = context;
    }

    public EditText getEditText() {
        return editText;
    }

    public EditText getEditText2() {
        return editText2;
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
        editText.setInputType(inputType);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});

        // Each box is a fixed 50dp tall. Its bottom margin is 15dp when there is no tip, and 0
        // when a tip follows, since the tip line carries its own 15dp bottom margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RUIDisplayHelper.dpToPx(50));
        params.bottomMargin = RUIDisplayHelper.dp2px(dialogContext, StringUtils.isEmpty(tips) ? 15 : 0);
        editText.setLayoutParams(params);
        linearLayout.addView(editText);

        if (inputBox == 2) {
            editText2 = new EditText(dialogContext);
            RUIViewHelper.setBackgroundKeepingPadding(editText2, RUIResHelper.getAttrDrawable(dialogContext, R.attr.rui_list_item_bg_with_border_bottom));
            if (!StringUtils.isEmpty(hint2))
                editText2.setHint(hint2);
            editText2.setTextSize(16);
            if (!StringUtils.isEmpty(text2))
                editText2.setText(text2);
            editText2.setInputType(inputType);
            editText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});
            // editText2 reuses the same LayoutParams object as the first box, so both always end
            // up with the same height and margin.
            params.bottomMargin = RUIDisplayHelper.dp2px(dialogContext, StringUtils.isEmpty(tips) ? 15 : 0);
            editText2.setLayoutParams(params);
            linearLayout.addView(editText2);
        }

        // The tip is added only when non-empty, below every input box, in a 13sp grey TextView.
        if (!StringUtils.isEmpty(tips)) {
            TextView textView = new TextView(dialogContext);
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RUIDisplayHelper.dpToPx(50));
            params.bottomMargin = RUIDisplayHelper.dp2px(dialogContext, 15);
            textView.setLayoutParams(params);
            textView.setTextColor(ContextCompat.getColor(dialogContext, R.color.rui_config_color_gray_6));
            textView.setTextSize(13);
            textView.setText(tips);
            linearLayout.addView(textView);
        }

        return linearLayout;
    }

    public YHEditTextDialog setEditText(String text) {
        this.text = text;
        return this;
    }

    public YHEditTextDialog setEditText2(String text) {
        text2 = text;
        return this;
    }

    public YHEditTextDialog setHint(String text) {
        hint = text;
        return this;
    }

    public YHEditTextDialog setHint2(String text) {
        hint2 = text;
        return this;
    }

    public YHEditTextDialog setInputBox(int input) {
        inputBox = input;
        return this;
    }

    public YHEditTextDialog setInputLength(int input) {
        inputLength = input;
        return this;
    }

    public YHEditTextDialog setInputType(int input) {
        inputType = input;
        return this;
    }

    public YHEditTextDialog setTips(String text) {
        tips = text;
        return this;
    }
}
