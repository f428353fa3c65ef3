/*
 * Builds a horizontal form row with a single-line title on the left and, on the right, a content
 * text view followed by one or two icon views. The constructor reads styled attributes for the
 * title and its optional asterisk, the length and input-type rules, and the background.
 * setContentOpenOrClose shows long text cut to three lines with an inline arrow icon; tapping the
 * icon renders the text again expanded or collapsed, always starting from the stored fullContent.
 * The icon views get right-side compound drawables and click listeners, and the second icon view
 * is only created on first use.
 */
package com.lorveno.project.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.analysis.CustomFieldJson;
import com.calvafen.frame.span.RUIAlignMiddleImageSpan;
import com.calvafen.frame.span.RUITouchableSpan;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

public class YHTextInfoView extends LinearLayout {

    /**
     * Values for setRightMode; only ARROW changes anything, and any other value leaves the current
     * icon as it is.
     */
    public final static int NONE = 0;
    public final static int ARROW = 1;

    TextView titleView;
    RUISpanTouchFixTextView contentView;
    RUISpanTouchFixTextView rightImg1View;
    RUISpanTouchFixTextView rightImg2View;
    LinearLayout rightContainer;

    /**
     * Untruncated text from the last setContentOpenOrClose call; the posted layout pass and the
     * click span both read this rather than the shown text, which may be cut and carry an ellipsis
     * and icon placeholder.
     */
    private CharSequence fullContent;
    private CustomFieldJson customField;

    public YHTextInfoView(Context context) {
        this(context, null);
    }

    public YHTextInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YHTextInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initView must run first, because setTitle and the filter and input-type calls below use
        // titleView and contentView, which it creates.
        initView(context);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EditInfoView);
        // Title text and the flag for the trailing asterisk come from the EditInfoView styleable
        // at fixed indexes.
        setTitle(array.getString(7), array.getBoolean(5, false));

        int inputType = array.getInteger(8, InputType.TYPE_CLASS_TEXT);
        int inputLength = array.getInteger(2, 0);
        // A nonzero limit installs a LengthFilter that replaces any filters already on
        // contentView.
        if (inputLength != 0) {
            contentView.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(inputLength) {
                    }
            });
            // Long plain-text limits switch to multi-line input: up to 150 characters allows 3
            // lines and more allows 5, e.g. a limit of 100 gives 3 lines and 200 gives 5.
            if (inputLength > 50 && inputType == InputType.TYPE_CLASS_TEXT) {
                contentView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                setMaxLines(inputLength <= 150 ? 3 : 5);
            }
        } else
            contentView.setInputType(inputType);

        // Falls back to a borderless list-item background; recycle releases the TypedArray, so no
        // attribute reads may follow it.
        setBackgroundResource(array.getResourceId(0, R.drawable.rui_s_list_item_bg_with_border_none));
        array.recycle();
    }

    private void initView(Context context) {

        setMinimumHeight(RUIResHelper.getAttrDimen(context, R.attr.rui_bottom_sheet_list_item_height));
        setGravity(Gravity.CENTER_VERTICAL);

        int textVerticalPadding = RUIResHelper.getAttrDimen(context, R.attr.rui_content_spacing_vertical);
        int contentPadding = RUIResHelper.getAttrDimen(context, R.attr.rui_content_spacing_horizontal);
        // Only horizontal padding goes on the row; contentView carries the vertical spacing, so
        // the row grows with multi-line text and otherwise keeps its minimum height.
        setPadding(contentPadding, 0, contentPadding, 0);

        titleView = new TextView(context);
        titleView.setTextColor(RUIResHelper.getAttrColor(context, R.attr.rui_config_color_gray_1));
        // Title has zero width and weight 1, and rightContainer has weight 3, so the title gets a
        // quarter of the free width: with 400px free, 100px goes to the title and 300px to the
        // right side.
        titleView.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleView.setLines(1);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(context, R.attr.rui_theme_text_size_3));

        rightContainer = new LinearLayout(getContext());
        rightContainer.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3));

        contentView = new RUISpanTouchFixTextView(context);
        contentView.setTextColor(RUIResHelper.getAttrColor(context, R.attr.rui_config_color_gray_1));
        contentView.setPadding(0, textVerticalPadding, 0, textVerticalPadding);
        // Inside rightContainer, zero width and weight 1 let contentView take whatever room the
        // wrap-content icon views leave.
        contentView.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(context, R.attr.rui_theme_text_size_3));
        // Clears contentView's own background so that the row's background shows through.
        contentView.setBackground(null);
        rightContainer.addView(contentView);

        rightImg1View = new RUISpanTouchFixTextView(context);
        rightImg1View.setTextColor(RUIResHelper.getAttrColor(context, R.attr.rui_config_color_gray_6));
        rightImg1View.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rightImg1View.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(context, R.attr.rui_theme_text_size_4));
        rightContainer.addView(rightImg1View);

        // Added first, so the title sits to the left of rightContainer in this horizontal layout.
        addView(titleView);
        addView(rightContainer);
    }

    /**
     * Returns the displayed text, so after a collapse it holds the cut text with the ellipsis and
     * placeholder, not fullContent.
     */
    public String getContent() {
        return contentView.getText().toString();
    }

    public CustomFieldJson getCustomField() {
        return customField;
    }
    /**
     * 设置内容（可伸缩）
     *
     * @param content 内容
     * @param open    是否全开
     */
    public void setContentOpenOrClose(CharSequence content, final boolean open) {
        // Stored before the post so the runnable and later toggles work from the full text.
        this.fullContent = content;
        contentView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        contentView.setText(content);
        contentView.setMaxLines(3);
        // Deferred until after layout, because line count and getLayout are only valid once the
        // text is laid out; text of three lines or fewer is left as set.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = contentView.getLineCount();
                if (lineCount > 3) {
                    StringBuilder spns = null;
                    // Character offset where the third line ends, since lines are zero-based.
                    int index = contentView.getLayout().getLineEnd(2);
                    if (open) {

                        // Expanded: the whole text plus a space, with the icon placed after it.
                        spns = new StringBuilder(fullContent);
                        spns.append(" ");

                    } else {
                        // Collapsed: steps back three characters to make room for the ellipsis,
                        // space and icon on the third line, e.g. an end offset of 60 keeps 57
                        // characters followed by "… " and the icon.
                        index -= 3;

                        spns = new StringBuilder(fullContent.subSequence(0, index));
                        spns.append("\u2026");
                        spns.append(" ");
                    }
                    // start marks where the "[icon]" placeholder begins; the image and click spans
                    // cover exactly that placeholder, so the drawable is drawn in place of those
                    // characters.
                    int start = spns.length();

                    SpannableString ss = new SpannableString(spns.toString() + "[icon]");

                    // An expanded view shows the close arrow and a collapsed view shows the open
                    // arrow.
                    Drawable drawableRight = ContextCompat.getDrawable(getContext(), open ? R.mipmap.text_arrow_close : R.mipmap.text_arrow_open);

                    if (drawableRight != null) {
                        drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                    }
                    RUIAlignMiddleImageSpan span = new RUIAlignMiddleImageSpan(drawableRight, -100, 2);
                    int end = start + "[icon]".length();
                    ss.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    // All four colors are white; a tap calls this method again with the opposite
                    // state, repeating the whole measure-and-rewrite from fullContent.
                    RUITouchableSpan clickSpan = new RUITouchableSpan(R.color.rui_config_color_white, R.color.rui_config_color_white, R.color.rui_config_color_white,
                            R.color.rui_config_color_white) {
                        @Override
                        public void onSpanClick(View widget) {
                            setContentOpenOrClose(fullContent, !open);
                        }
                    };
                    ss.setSpan(clickSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Expanded removes the line cap; collapsed keeps three lines.
                    contentView.setMaxLines(open ? Integer.MAX_VALUE : 3);
                    contentView.setText(ss);
                    // Needed so that the click span receives taps.
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        });
    }

    public void setHint(CharSequence contentHint) {
        // A null hint is ignored and any earlier hint stays.
        if (contentHint != null) {
            contentView.setHint(contentHint);
        }
    }

    public void setMaxLines(int maxLines) {
        contentView.setMaxLines(maxLines);
    }

    /**
     * 设置右边第一个按钮
     *
     * @param iconRes         图标
     * @param listener        点击回调
     * @param longClickListener 长按回调
     */
    public void setRightImg1OnClick(@DrawableRes int iconRes, OnClickListener listener, View.OnLongClickListener longClickListener) {
        rightImg1View.setMovementMethodDefault();
        Drawable rightImgDrawable = ContextCompat.getDrawable(getContext(), iconRes);
        // setCompoundDrawables uses the drawable's current bounds, unlike the WithIntrinsicBounds
        // variant, so the bounds are set to the intrinsic size first.
        rightImgDrawable.setBounds(0, 0, rightImgDrawable.getIntrinsicWidth(), rightImgDrawable.getIntrinsicHeight());
        rightImg1View.setCompoundDrawables(null, null, rightImgDrawable, null);
        rightImg1View.setOnClickListener(listener);
        // A null long-click listener leaves any earlier one in place, while the click listener is
        // always replaced.
        if (longClickListener != null) {
            rightImg1View.setOnLongClickListener(longClickListener);
        }

    }

    /**
     * 设置右边第二个按钮
     *
     * @param iconRes         图标
     * @param listener        点击回调
     * @param longClickListener 长按回调
     */
    public void setRightImg2OnClick(@DrawableRes int iconRes, OnClickListener listener, View.OnLongClickListener longClickListener) {
        // Created on the first call and appended after rightImg1View, with a left margin equal to
        // the vertical spacing attribute; later calls reuse it and only swap the icon and
        // listeners.
        if (rightImg2View == null) {
            rightImg2View = new RUISpanTouchFixTextView(getContext());
            rightImg2View.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_6));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_vertical), 0, 0, 0);
            rightImg2View.setLayoutParams(lp);
            rightImg2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_theme_text_size_4));
            rightContainer.addView(rightImg2View);
        }
        rightImg2View.setMovementMethodDefault();
        Drawable rightImgDrawable = ContextCompat.getDrawable(getContext(), iconRes);
        rightImgDrawable.setBounds(0, 0, rightImgDrawable.getIntrinsicWidth(), rightImgDrawable.getIntrinsicHeight());
        rightImg2View.setCompoundDrawables(null, null, rightImgDrawable, null);
        rightImg2View.setOnClickListener(listener);
        if (longClickListener != null) {
            rightImg2View.setOnLongClickListener(longClickListener);
        }

    }

    /**
     * 展示箭头图标
     *
     * @param rightMode 模式类型
     */
    public void setRightMode(int rightMode) {
        // Puts the theme chevron on rightImg1View, the same view setRightImg1OnClick uses, so
        // whichever call runs last decides its icon.
        if (rightMode == ARROW) {

            rightImg1View.setMovementMethodDefault();
            Drawable rightImgDrawable = RUIResHelper.getAttrDrawable(getContext(), R.attr.rui_common_list_item_chevron);
            rightImgDrawable.setBounds(0, 0, rightImgDrawable.getIntrinsicWidth(), rightImgDrawable.getIntrinsicHeight());
            rightImg1View.setCompoundDrawables(null, null, rightImgDrawable, null);
        }

    }

    /**
     * 设置左边提示文字
     *
     * @param title 标题
     * @param hint  是否在标题后显示红色星号
     */
    public void setTitle(CharSequence title, boolean hint) {

        // The title is joined as a string with a space and an asterisk in a font color tag and
        // then parsed as HTML, so any spans the title carried are lost.
        if (hint) {
            String colorStr = "#FF4B3C";
            String text = title + " <font color='" + colorStr + "'>*</font>";
            titleView.setText(Html.fromHtml(text));
        } else {
            titleView.setText(title);
        }
    }

}
