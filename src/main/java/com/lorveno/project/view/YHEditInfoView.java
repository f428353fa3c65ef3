/*
 * A form row: a title on the left and, to its right, a container holding an EditText and one or
 * two right-side icon views. The constructor builds the children in initViews, then applies styled
 * attributes through the public setters, which are also the runtime API. The modifiable flag and
 * hintText decide where the row's value lives: in the EditText's text, or, for a read-only row
 * with no hint, in its hint. setContent and getContent test the same condition, so they stay in
 * step. setCustomString turns the row into a typed field whose clicks open date or choice pickers
 * that write back through setContent.
 */
package com.lorveno.project.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.analysis.CustomFieldJson;
import com.lorveno.project.ui.calendars.widget.DateTimePicker;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basic.MyEditText;
import com.calvafen.frame.span.RUIAlignMiddleImageSpan;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIDrawableHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题、编辑框和右侧图标的信息编辑行
 *
 */
@SuppressWarnings("unused")
public class YHEditInfoView extends LinearLayout {
    /**
     * 右边没有图标
     */
    public static final int NONE = 0;
    /**
     * 右边显示箭头
     */
    public static final int ARROW = 1;
    /**
     * Child views created in initViews; rightImageView2 stays null until setRightImg2OnClick first
     * runs.
     */
    TextView titleView;
    RUISpanTouchFixTextView rightImageView1;
    RUISpanTouchFixTextView rightImageView2;
    LinearLayout contentContainer;
    EditText contentEditText;
    /**
     * Set only by setHint with a non-null value and never cleared, so once a hint is given every
     * later setContent and getContent uses the EditText's real text, even when the row is
     * read-only.
     */
    private CharSequence hintText;
    /**
     * Field definition passed to setCustomString, kept only so callers can read it back with
     * getCustomField.
     */
    private CustomFieldJson customField;
    /**
     * 内容是否可编辑
     */
    private boolean modifiable = true;
    /**
     * Rebuilt on each click of a choice row and kept in a field so the dialog's own listeners can
     * read the checked index or indexes back from the builder.
     */
    RUIDialog.CheckableDialogBuilder singleChoiceDialog;
    RUIDialog.MultiCheckableDialogBuilder multiChoiceDialog;

    public YHEditInfoView(Context context) {
        this(context, null);
    }

    public YHEditInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YHEditInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must run before the attributes are applied, because every setter below writes to child
        // views that initViews creates.
        initViews(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditInfoView);
        // The value at index 7 becomes the title, and the boolean at index 5 decides whether
        // setTitle appends the red asterisk.
        String title = typedArray.getString(7);
        boolean required = typedArray.getBoolean(5, false);

        setTitle(title, required);
        setHint(typedArray.getString(1));
        setModify(typedArray.getBoolean(4, true));
        setRightMode(typedArray.getInteger(6, NONE));
        int inputType = typedArray.getInteger(8, InputType.TYPE_CLASS_TEXT);

        // Index 3 gives the maximum line count, defaulting to one line.
        int inputLength = typedArray.getInteger(3, 1);
        setMaxLines(inputLength);

        // Index 2 is a length limit; zero means no limit. Example: 100 gives a LengthFilter of 100
        // and, for plain text, a multi-line box of 3 lines; 200 gives 5 lines; 40 keeps the line
        // count read above.
        inputLength = typedArray.getInteger(2, 0);
        if (inputLength != 0) {
            contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});

            // Only plain text input becomes multi-line; any other input type keeps the line count
            // read from index 3.
            if (inputLength > 50 && inputType == InputType.TYPE_CLASS_TEXT) {
                contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

                setMaxLines(inputLength <= 150 ? 3 : 5);
            }
        } else
            contentEditText.setInputType(inputType);

        // Index 0 supplies the row background, falling back to the borderless list item drawable.
        setBackgroundResource(typedArray.getResourceId(0, R.drawable.rui_s_list_item_bg_with_border_none));
        typedArray.recycle();
    }

    /**
     * Builds the row layout. The title takes weight 1 and the content container weight 3, so the
     * title gets a quarter of the width left after horizontal padding. Inside the container the
     * EditText has weight 1 and fills whatever the right icon views do not use.
     */
    private void initViews(Context context) {
        setMinimumHeight(RUIResHelper.getAttrDimen(context, R.attr.rui_bottom_sheet_list_item_height));
        setGravity(Gravity.CENTER_VERTICAL);
        int verticalPadding = RUIResHelper.getAttrDimen(context, R.attr.rui_content_spacing_vertical);
        int horizontalPadding = RUIResHelper.getAttrDimen(context, R.attr.rui_content_spacing_horizontal);
        // Only horizontal padding goes on the row; the vertical spacing is put on the EditText
        // instead.
        setPadding(horizontalPadding, 0, horizontalPadding, 0);

        titleView = new TextView(context);
        titleView.setTextColor(RUIResHelper.getAttrColor(context, R.attr.rui_config_color_gray_1));
        titleView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleView.setLines(1);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(context, R.attr.rui_theme_text_size_3));

        contentContainer = new LinearLayout(getContext());
        contentContainer.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f));

        contentEditText = new MyEditText(context);
        contentEditText.setTextColor(RUIResHelper.getAttrColor(context, R.attr.rui_config_color_gray_1));
        contentEditText.setHintTextColor(RUIResHelper.getAttrColor(context, R.attr.rui_config_color_gray_6));
        contentEditText.setPadding(0, verticalPadding, 0, verticalPadding);
        contentEditText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        contentEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(context, R.attr.rui_theme_text_size_3));
        // A null background removes the default EditText underline, so the row's own background
        // shows through.
        contentEditText.setBackground(null);
        contentContainer.addView(contentEditText);

        rightImageView1 = new RUISpanTouchFixTextView(context);
        rightImageView1.setTextColor(RUIResHelper.getAttrColor(context, R.attr.rui_config_color_gray_6));
        rightImageView1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rightImageView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(context, R.attr.rui_theme_text_size_4));
        contentContainer.addView(rightImageView1);

        addView(titleView);
        addView(contentContainer);
    }

    /**
     * EditText中添加文本改变事件
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        contentEditText.addTextChangedListener(textWatcher);
    }

    /**
     * 获取编辑框中字符
     */
    public String getContent() {
        // Reads the text when the row is editable or has a hint, otherwise the hint, matching
        // where setContent stored the value. Example: setModify(false) with no hint, then
        // setContent("A"), leaves the text empty and the hint "A", so this returns "A". Returns ""
        // when neither holds anything.
        if (modifiable || hintText != null) return contentEditText.getText().toString().trim();
        else if (contentEditText.getHint() == null) return "";
        else return contentEditText.getHint().toString().trim();
    }

    public CustomFieldJson getCustomField() {
        return customField;
    }

    /**
     * 设置EditText中显示的字符
     */
    public void setContent(CharSequence content) {
        // Editable rows, and rows with a hint, store content as real text; read-only rows without
        // a hint store it as the hint, which setModify has recoloured to the normal text colour.
        if (modifiable || hintText != null) {
            // Clearing first means any TextWatcher added through addTextChangedListener is
            // notified of the empty text before the new content.
            contentEditText.setText("");
            contentEditText.setText(content);

            // Content over 30 characters switches to multi-line with up to 200 lines. Example: a
            // 31-character value makes the box grow instead of staying on the lines set earlier.
            if (content != null && content.length() > 30) {
                contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                setMaxLines(200);
            }
        } else {
            contentEditText.setText("");
            contentEditText.setHint(content);

            if (content != null && content.length() > 30) {
                setMaxLines(200);
            }
        }
    }

    /**
     * Shows the full text over as many lines as needed. When it wraps to more than 3 lines, a
     * small themed icon is appended after the text. content must not be null, since its length is
     * used to place the span.
     */
    public void setContentOpenOrClose(CharSequence content) {
        contentEditText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        contentEditText.setMaxLines(Integer.MAX_VALUE);
        contentEditText.setText(content);

        // getLineCount reflects the text set just above; at 3 lines or fewer the plain text is
        // left as it is.
        if (contentEditText.getLineCount() > 3) {
            int arrowSize = RUIDisplayHelper.dp2px(getContext(), 20);
            // The placeholder is 6 characters long, so the span range from content.length() to
            // content.length() + 6 covers exactly those characters.
            SpannableString spannableString = new SpannableString(content + "[icon]");
            Drawable arrowDrawable = RUIDrawableHelper.createDrawableWithSize(getResources(),
                    arrowSize, arrowSize, RUIDisplayHelper.dp2px(getContext(), 4), ContextCompat.getColor(getContext(), R.color.app_color_theme_3));
            if (arrowDrawable != null) {
                arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
            }
            RUIAlignMiddleImageSpan alignMiddleImageSpan2 = new RUIAlignMiddleImageSpan(arrowDrawable, -100, 2);
            // 图标替换末尾追加的"[icon]"
            spannableString.setSpan(alignMiddleImageSpan2, content.length(), content.length() + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentEditText.setText(spannableString);
        }
    }

    /**
     * Configures the row by field type: textarea, datetime, date, radio or select, checkbox,
     * anything else. content must not be null, as equals is called on it. params holds the choice
     * labels for the choice types and is ignored by the others.
     */
    public void setCustomString(String content, CustomFieldJson customFieldJson, List<String> params) {
        customField = customFieldJson;

        // textarea and the final else branch behave the same: multi-line text limited to 3 lines.
        if (content.equals("textarea")) {
            contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            setMaxLines(3);
        } else if (content.equals("datetime")) {
            // Date rows are read-only, so the value is stored as the hint and set only by the
            // picker the row's click opens.
            setModify(false);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogTool.getInstance().getMonPickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // DatePickerDialog months start at zero, hence month + 1. Example:
                            // 2024, month 0, day 5 gives "2024-1-5", without zero padding.
                            setContent(year + "-" + (month + 1) + "-" + dayOfMonth);
                        }
                    }, getContent(), 0).show();
                }
            });
        } else if (content.equals("date")) {
            setModify(false);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateTimePicker dateTime = new DateTimePicker((Activity) getContext(), getContent());
                    dateTime.showDialogWithDateTimeListener(new DateTimePicker.DateTimeSelectListener() {
                        @Override
                        public void onDateTimeSelected(String time) {
                            // The picker's time string gets ":00" appended as the seconds before
                            // it is stored.
                            setContent(time + ":00");
                        }
                    });
                }
            });
        } else if (content.equals("radio") || content.equals("select")) {
            // Choice rows show the chevron and are read-only. With null or empty params no click
            // listener is installed, so the row shows the arrow but opens nothing.
            setRightMode(YHEditInfoView.ARROW);
            setModify(false);

            if (params != null && params.size() > 0) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String contentString = getContent();
                        int selectItem = -1;

                        // Finds the current value's position in params; with duplicate labels the
                        // last match wins. Example: params [A, B, C] and content "B" give
                        // selectItem 1, which is pre-checked. An unmatched value leaves -1 and
                        // nothing checked.
                        if (!StringUtils.isEmpty(contentString)) {
                            for (int i = 0; i < params.size(); i++) {
                                if (contentString.equals(params.get(i)))
                                    selectItem = i;
                            }
                        }

                        singleChoiceDialog = new RUIDialog.CheckableDialogBuilder(getContext())
                                .addItems(params.toArray(new String[0]), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The chosen label comes from the builder's checked index
                                        // rather than which, and replaces the row content.
                                        setContent(params.get(singleChoiceDialog.getCheckedIndex()));
                                        dialog.dismiss();
                                    }
                                });

                        if (selectItem > -1)
                            singleChoiceDialog.setCheckedIndex(selectItem);

                        singleChoiceDialog.create().show();
                    }
                });
            }
        } else if (content.equals("checkbox")) {
            setRightMode(YHEditInfoView.ARROW);
            setModify(false);

            if (params != null && params.size() > 0) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<Integer> selectIndex = new ArrayList<>();
                        String contentString = getContent();

                        if (!StringUtils.isEmpty(contentString)) {
                            // The stored value is a comma-joined list. Each piece is matched
                            // against every label, so duplicate labels add several indexes.
                            // Example: params [A, B, C] and content "A,C" give indexes [0, 2].
                            String[] contents = contentString.split(",");

                            for (String str : contents) {
                                for (int i = 0; i < params.size(); i++) {
                                    if (str.equals(params.get(i)))
                                        selectIndex.add(i);
                                }
                            }
                        }

                        multiChoiceDialog = new RUIDialog.MultiCheckableDialogBuilder(getContext())
                                .addItems(params.toArray(new String[0]), null)
                                .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(RUIDialog dialog, int index) {
                                        // Cancel closes the dialog and leaves the row content
                                        // unchanged.
                                        dialog.dismiss();
                                    }
                                })
                                .addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(RUIDialog dialog, int index) {
                                        // Joins the checked labels with commas in index order.
                                        // Example: checking B and C in [A, B, C] stores "B,C";
                                        // checking nothing stores an empty string.
                                        int[] checkedItems = multiChoiceDialog.getCheckedItemIndexes();

                                        StringBuffer strBuffer = new StringBuffer();
                                        for (int selectItem : checkedItems) {
                                            if (strBuffer.length() > 0)
                                                strBuffer.append(",");
                                            strBuffer.append(params.get(selectItem));
                                        }

                                        setContent(strBuffer);
                                        dialog.dismiss();
                                    }
                                });

                        if (selectIndex.size() > 0) {
                            // The builder takes an int array, so the boxed index list is copied
                            // into one.
                            int[] fruit = new int[selectIndex.size()];
                            for (int i = 0; i < selectIndex.size(); i++) {
                                fruit[i] = selectIndex.get(i);
                            }
                            multiChoiceDialog.setCheckedItems(fruit);
                        }

                        multiChoiceDialog.create().show();
                    }
                });
            }
        } else {
            contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            setMaxLines(3);
        }
    }

    /**
     * A null hint is ignored, so an earlier hint and its effect on where content is stored remain.
     */
    public void setHint(@Nullable CharSequence hintText) {
        if (hintText != null) {
            this.hintText = hintText;
            contentEditText.setHint(hintText);
        }
    }

    public void setMaxLines(int lines) {
        contentEditText.setMaxLines(lines);
    }

    /**
     * 设置是否可编辑
     *
     * @param modify true为可编辑
     */
    public void setModify(boolean modify) {
        // Disabling the EditText makes the row read-only. Without a hint, the hint colour becomes
        // the normal text colour, so content that setContent stores as a hint looks like ordinary
        // text; re-enabling restores the lighter hint colour.
        modifiable = modify;

        if (!modify) {
            contentEditText.setEllipsize(TextUtils.TruncateAt.END);
            contentEditText.setEnabled(false);

            if (hintText == null)
                contentEditText.setHintTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_1));
        } else {
            contentEditText.setEnabled(true);
            contentEditText.setHintTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_6));
        }
    }

    /**
     * Only acts when remarks is non-empty. It writes the content, then on a second line the
     * remarks in a smaller grey font, as HTML straight into the text, bypassing setContent's
     * modifiable check.
     */
    public void setRemarks(String content, String remarks) {
        if (!StringUtils.isEmpty(remarks)) {
            contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            setMaxLines(2);

            contentEditText.setText(Html.fromHtml(String.format("%s<br/>" + "<font size='" + RUIDisplayHelper.dpToPx(10) +
                    "px' color='#99A0AA'>%s</font>", content, remarks)));
        }
    }

    /**
     * 设置右边第一个图标及点击事件，图标放在右侧drawable位置
     */
    public void setRightImg1OnClick(@DrawableRes int res, OnClickListener clickListener, OnLongClickListener longClickListener) {
        // rightImageView1 also carries the chevron from setRightMode, so calling this replaces the
        // arrow with the given icon.
        rightImageView1.setMovementMethodDefault();
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        rightImageView1.setCompoundDrawables(null, null, drawable, null);

        // The click listener is always replaced, so passing null clears it; the long-click
        // listener changes only when a non-null one is given.
        rightImageView1.setOnClickListener(clickListener);
        if (longClickListener != null)
            rightImageView1.setOnLongClickListener(longClickListener);
    }

    /**
     * 设置右边第二个图标及点击事件，首次调用时创建该控件，图标放在右侧drawable位置
     */
    public void setRightImg2OnClick(@DrawableRes int res, OnClickListener clickListener, OnLongClickListener longClickListener) {
        // Created once and appended after rightImageView1, with a left margin equal to the
        // vertical content spacing; later calls reuse it and only swap the icon and listeners.
        if (rightImageView2 == null) {
            rightImageView2 = new RUISpanTouchFixTextView(getContext());
            rightImageView2.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_6));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_vertical), 0, 0, 0);
            rightImageView2.setLayoutParams(layoutParams);
            rightImageView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_theme_text_size_4));
            contentContainer.addView(rightImageView2);
        }

        rightImageView2.setMovementMethodDefault();
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        rightImageView2.setCompoundDrawables(null, null, drawable, null);
        rightImageView2.setOnClickListener(clickListener);
        if (longClickListener != null)
            rightImageView2.setOnLongClickListener(longClickListener);
    }

    public void setRightMode(int rightMode) {
        // Only ARROW has an effect; NONE or any other value leaves any existing right icon in
        // place.
        if (rightMode == ARROW) {
            rightImageView1.setMovementMethodDefault();
            Drawable drawable = RUIResHelper.getAttrDrawable(getContext(), R.attr.rui_common_list_item_chevron);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            rightImageView1.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public void setTitle(CharSequence title, boolean required) {
        // A required title is rendered through Html.fromHtml with a red asterisk appended;
        // otherwise the title is set as plain text.
        if (required)
            titleView.setText(Html.fromHtml(title + " <font color='#FF4B3C'>*</font>"));
        else
            titleView.setText(title);
    }
}
