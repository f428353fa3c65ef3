/*
 * Builds the body of an RUIDialog: a padded vertical container holding one EditText whose hint,
 * initial text and length cap come from the chained setters. Those values are read only when the
 * dialog calls onBuildContent, so the setters must run before the content is built. getEditText
 * returns null until then, and afterwards gives the field from which the entered text is read.
 */
package com.lorveno.project.widgets;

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
import com.calvafen.frame.util.ResourceUtils;
import com.calvafen.frame.util.ViewUtils;
import com.calvafen.frame.widget.dialog.RUIDialog;

public class TextInputDialogContent extends RUIDialog.ContentBuilder {
    private Context context;
    private EditText editText;
    private String hint, text;
    /**
     * maxLength defaults to 50 characters; no member here changes inputType, so the field always
     * takes plain text.
     */
    private int maxLength = 50, inputType = InputType.TYPE_CLASS_TEXT;

    /**
     * Returns null until onBuildContent has run, and a new EditText each time it runs.
     */
    public EditText getEditText() {
        return editText;
    }

    public TextInputDialogContent(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onBuildContent(final RUIDialog dialog, ScrollView scrollView) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int padding = RUIDisplayHelper.dp2px(context, 10);
        // This gives 20dp of padding on the left and right and 10dp above and below the field.
        container.setPadding(RUIDisplayHelper.dp2px(context, 20), padding, RUIDisplayHelper.dp2px(context, 20), padding);

        editText = new EditText(context);
        ViewUtils.setBackground(editText, ResourceUtils.getAttrDrawable(context, R.attr.rui_list_item_bg_with_border_bottom));
        // Hint and text are applied only when StringUtils.isEmpty reports them non-empty;
        // otherwise the EditText keeps its defaults.
        if (!StringUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        editText.setTextSize(16);
        if(!StringUtils.isEmpty(text))
        editText.setText(text);
        editText.setInputType(inputType);
        // setFilters replaces the whole filter array, so this length cap is the only filter; with
        // the default, typed or pasted input stops at 50 characters.
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        });

        // The field has a fixed height of 50dp with a 15dp gap below it inside the container.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RUIDisplayHelper.dpToPx(50));
        lp.bottomMargin = RUIDisplayHelper.dp2px(context, 15);
        editText.setLayoutParams(lp);
        container.addView(editText);
        return container;
    }

    public TextInputDialogContent setMaxLength(int maxLength){
        this.maxLength=maxLength;
        return this;
    }

    public TextInputDialogContent setText(String text) {
        this.text = text;
        return this;
    }

    public TextInputDialogContent setHint(String hint) {
        this.hint=hint;
        return this;
    }
}
