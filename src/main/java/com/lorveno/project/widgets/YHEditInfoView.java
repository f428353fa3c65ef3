/*
 * Lays out a labelled form row: a title takes one quarter of the width, and the other three
 * quarters hold an input field followed by one or two icon views. The constructor builds the child
 * views first and then applies XML attributes through the same public setters callers use. The
 * modifiable flag and the hint field decide where the row's value lives. In editable rows, or once
 * a hint has been set, the value is the field's text. In read-only rows without a hint it is shown
 * as the field's hint, and setContent and getContent both follow that rule. setCustomString adapts
 * the row to a custom field type and turns the two date types into read-only rows that open a
 * picker on click.
 */
package com.lorveno.project.widgets;

import com.lorveno.project.widgets.basic.MyEditText;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.analysis.CustomFieldJson;
import com.lorveno.project.ui.calendars.widget.DateTimePicker;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.calvafen.frame.util.ResourceUtils;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

public class YHEditInfoView extends LinearLayout {

    /**
     * Values for setRightMode; only ARROW changes anything, and NONE leaves the current icon as it
     * is.
     */
    public static final int ARROW = 1;
    public static final int NONE = 0;
    EditText editText;

    RUISpanTouchFixTextView rightImageView1;
    RUISpanTouchFixTextView rightImageView2;
    LinearLayout editContainer;
    TextView titleView;
    private CharSequence hint;
    private boolean modifiable = true;
    /**
     * Stored by setCustomString and handed back by getCustomField; nothing else in this view reads
     * it.
     */
    private CustomFieldJson customField;

    public YHEditInfoView(Context context) {
        this(context, null);
    }

    public YHEditInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YHEditInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must run before the attributes are applied, because every setter below writes
        // to child views it creates.
        initViews(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EditInfoView);

        // indices into R.styleable.EditInfoView
        setTitle(ta.getString(7), ta.getBoolean(5, false));
        // The hint is set before setModify so that a read-only row with a hint keeps the gray_6
        // hint color from initViews instead of switching to gray_1.
        setHint(ta.getString(1));
        setModify(ta.getBoolean(4, true));
        setRightMode(ta.getInteger(6, 0));
        editText.setInputType(ta.getInteger(8, EditorInfo.TYPE_CLASS_TEXT));
        setMaxLines(ta.getInteger(3, 1));

        // A maxLength of 0, the default, installs no filter, so the input length is unlimited.
        int maxLength = ta.getInteger(2, 0);
        if (maxLength != 0)
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength) {}
            });

        // Without a background attribute, the row uses the list-item background with no border.
        int resId = ta.getResourceId(0, R.drawable.rui_s_list_item_bg_with_border_none);
        setBackgroundResource(resId);
    }

    private void initViews(Context c) {

        setMinimumHeight(ResourceUtils.getAttrDimen(c, R.attr.rui_bottom_sheet_list_item_height));
        setGravity(Gravity.CENTER_VERTICAL);

        int vSpace = ResourceUtils.getAttrDimen(c, R.attr.rui_content_spacing_vertical);
        int hSpace = ResourceUtils.getAttrDimen(c, R.attr.rui_content_spacing_horizontal);
        setPadding(hSpace, 0, hSpace, 0);

        titleView = new TextView(c);
        titleView.setTextColor(ResourceUtils.getAttrColor(c, R.attr.rui_config_color_gray_1));
        // Both the title and editContainer have zero width and weights 1 and 3, so they split the
        // width left after padding in a 1:3 ratio.
        titleView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleView.setLines(1);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);

        editContainer = new LinearLayout(getContext());
        editContainer.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3));

        editText = new MyEditText(c);
        editText.setTextColor(ResourceUtils.getAttrColor(c, R.attr.rui_config_color_gray_1));
        editText.setHintTextColor(ResourceUtils.getAttrColor(c, R.attr.rui_config_color_gray_6));
        editText.setPadding(0, vSpace, 0, vSpace);
        // Inside editContainer the field has weight 1, so it takes all the space the right-hand
        // icon views leave.
        editText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        // Removing the background drops the field's default underline; setBackground exists only
        // from API 16, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            editText.setBackground(null);
        }
        editContainer.addView(editText);

        rightImageView1 = new RUISpanTouchFixTextView(c);
        rightImageView1.setTextColor(ResourceUtils.getAttrColor(c, R.attr.rui_config_color_gray_6));
        rightImageView1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rightImageView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        editContainer.addView(rightImageView1);

        addView(titleView);
        addView(editContainer);
    }

    public String getContent() {
        String content = "";
        // In read-only rows without a hint, setContent stored the value as the hint, so it is read
        // back from there; for example, after setModify(false) and setContent(" abc "), the text
        // is empty and this returns "abc".
        if (modifiable || hint != null) {
            content = editText.getText().toString();
        } else {
            if (editText.getHint() != null)
                content = editText.getHint().toString();
        }
        // The returned value is always trimmed, so leading and trailing spaces are never reported.
        return content.trim();
    }

    public CustomFieldJson getCustomField() {
        return customField;
    }

    public void setContent(CharSequence content) {
        // Mirrors getContent: the text is cleared and the value shown as a hint, so read-only rows
        // show the value in the hint color set by setModify.
        if (modifiable || hint != null)
            editText.setText(content);
        else {
            editText.setText("");
            editText.setHint(content);
        }
    }

    public void setCustomString(String type, CustomFieldJson customField) {

        this.customField = customField;

        // type must be non-null, since equals is called on it; any type other than the three named
        // ones gets the same multi-line setup as textarea.
        if (type.equals("textarea")) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            setMaxLines(3);
            return;
        } else if (type.equals("datetime")) {
            // The click listener is set on the whole row; the picked date is written as year,
            // month plus one, and day, without zero padding, so monthOfYear 0 and dayOfMonth 5 end
            // in "-1-5".
            setModify(false);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogBuilder.getInstance().withDatePicker(getContext(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            setContent(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        }
                    }, getContent(), 0).show();
                }
            });
        } else if (type.equals("date")) {
            setModify(false);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the view's context to be an Activity; the picked string
                    // gets ":00" appended before it is stored through setContent.
                    new DateTimePicker((Activity) getContext(), getContent()).showDialogWithDateTimeListener(new DateTimePicker.DateTimeSelectListener() {
                        @Override
                        public void onDateTimeSelected(String date) {
                            setContent(date + ":00");
                        }
                    });
                }
            });
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            setMaxLines(3);
        }
    }

    public void setHint(CharSequence hint) {
        // A null hint is ignored, so once a hint is stored it cannot be cleared here, and from
        // then on content is kept in the field's text.
        if (hint != null) {
            this.hint = hint;
            editText.setHint(hint);
        }
    }

    public void setMaxLines(int num) {
        editText.setMaxLines(num);
    }

    public void setModify(boolean modify) {
        // Passing true only updates the flag and the hint color; it does not call setEnabled, so a
        // field disabled by an earlier false stays disabled.
        modifiable = modify;
        if (modify) {
            editText.setHintTextColor(ResourceUtils.getAttrColor(getContext(), R.attr.rui_config_color_gray_6));
        } else {
            editText.setEllipsize(TextUtils.TruncateAt.END);
            editText.setEnabled(false);
            // With a hint present, content lives in the text, so the hint keeps its lighter color;
            // otherwise the hint takes the normal text color because it is showing the content.
            if (hint != null) return;
            editText.setHintTextColor(ResourceUtils.getAttrColor(getContext(), R.attr.rui_config_color_gray_1));
        }
    }

    public void setRightImg1OnClick(@DrawableRes int resId, OnClickListener clickListener,
                                    OnLongClickListener longClickListener) {
        // The icon is drawn as the right compound drawable at its intrinsic size; the long-click
        // listener is set only when one is given.
        rightImageView1.reset();
        Drawable img = ContextCompat.getDrawable(getContext(), resId);
        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        rightImageView1.setCompoundDrawables(null, null, img, null);
        rightImageView1.setOnClickListener(clickListener);
        if (longClickListener != null)
            rightImageView1.setOnLongClickListener(longClickListener);
    }

    public void setRightImg2OnClick(@DrawableRes int resId,OnClickListener clickListener,
                                    OnLongClickListener longClickListener) {
        // The second icon view is created on the first call only and appended after the first
        // icon, with a left margin of the vertical spacing; later calls reuse it.
        if (rightImageView2 == null) {
            rightImageView2 = new RUISpanTouchFixTextView(getContext());
            rightImageView2.setTextColor(ResourceUtils.getAttrColor(getContext(), R.attr.rui_config_color_gray_6));
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(ResourceUtils.getAttrDimen(getContext(), R.attr.rui_content_spacing_vertical), 0, 0, 0);
            rightImageView2.setLayoutParams(lp);
            rightImageView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            editContainer.addView(rightImageView2);
        }
        rightImageView2.reset();
        Drawable img = ContextCompat.getDrawable(getContext(), resId);
        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        rightImageView2.setCompoundDrawables(null, null, img, null);
        rightImageView2.setOnClickListener(clickListener);
        if (longClickListener != null)
            rightImageView2.setOnLongClickListener(longClickListener);
    }


    public void setRightMode(int mode) {
        // ARROW shows the theme's list chevron on the first icon view without a click listener;
        // any other mode leaves the view unchanged.
        if (mode == ARROW) {
            rightImageView1.reset();
            final Drawable img = ResourceUtils.getAttrDrawable(getContext(), R.attr.rui_common_list_item_chevron);
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
            rightImageView1.setCompoundDrawables(null, null, img, null);
        }
    }


    public void setTitle(CharSequence title, boolean showStar) {
        // With showStar, the title is joined with a red asterisk and the whole string is parsed as
        // HTML, so markup in the title is interpreted rather than shown.
        if (showStar)
            titleView.setText(Html.fromHtml(title + " <font color='#FF4B3C'>*</font>"));
        else titleView.setText(title);
    }
}
