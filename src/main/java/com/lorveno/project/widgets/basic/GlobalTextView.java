/*
 * A text view configured from the GlobalTextView styleable. Index 4 picks one of four text-level
 * appearances, defaulting to 2. Indices 0 to 3 then set size, color, gravity and max lines, and
 * because they are applied afterwards they override the chosen appearance. setUrlText keeps only
 * the URL spans of the resulting text and re-creates them as MyURLSpan.
 */
package com.lorveno.project.widgets.basic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lorveno.project.R;
import com.calvafen.frame.util.RUIDisplayHelper;

@SuppressLint("Recycle")
public class GlobalTextView extends AppCompatTextView {
    public GlobalTextView(Context context) {
        this(context, null);
    }

    public GlobalTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    //基类方法
    public GlobalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GlobalTextView);
        // A level outside 1 to 4 applies no appearance, leaving the styling from defStyleAttr.
        int textLevel = array.getInteger(4, 2);
        switch (textLevel) {
            case 1:
                setTextAppearance(context, R.style.GlobalTextView_title);
                break;
            case 2:
                setTextAppearance(context, R.style.GlobalTextView_primary);
                break;
            case 3:
                setTextAppearance(context, R.style.GlobalTextView_secondary);
                break;
            case 4:
                setTextAppearance(context, R.style.GlobalTextView_tertiary);
                break;
        }

        // 0 means unset, so a size of 0 cannot be requested through the attribute.
        int textSize = array.getDimensionPixelOffset(0, 0);
        setGlobalTextsize(textSize);
        ColorStateList color = array.getColorStateList(1);
        if (color != null) {
            setTextColor(array.getColorStateList(1));
        }
        // -1 means unset for both gravity and max lines.
        int gravity = array.getInt(2, -1);
        if (gravity != -1) {
            setGravity(array.getInt(2, -1));
        }
        int maxLines = array.getInt(3, -1);
        if (maxLines != -1) {
            setMaxLines(array.getInt(3, -1));
        }
        array.recycle();
    }

    /**
     * The pixel size is converted with RUIDisplayHelper.px2dip and applied in dp units.
     */
    private void setGlobalTextsize(int textsize) {
        if (textsize != 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, RUIDisplayHelper.px2dip(getContext(), textsize));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * After setText, the text is Spannable when something such as autoLink has created spans. The
     * URL spans are collected, the text is copied, all spans are cleared, and a MyURLSpan is
     * placed over each original range. Spans of other types are dropped. Plain, non-Spannable text
     * is left as set.
     */
    public void setUrlText(String text) {
        setText(text);
        CharSequence c = getText();
        if (c instanceof Spannable) {
            int end = c.length();
            Spannable sp = (Spannable) getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(c);
            style.clearSpans();//should clear old spans
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                // With exclusive-inclusive, text inserted at the span's end becomes part of the
                // span.
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            setText(style);
        }
    }

    /**
     * As a ClickableSpan, it takes ClickableSpan's default underlined link styling.
     */
    private class MyURLSpan extends ClickableSpan {
        MyURLSpan(String url) {

        }

        @Override
        public void onClick(View widget) {

        }
    }
}
