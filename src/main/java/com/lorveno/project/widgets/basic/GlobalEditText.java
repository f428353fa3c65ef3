/*
 * EditText whose styled attributes choose one of three text appearances and can then set an
 * explicit text size and colour. The appearance is applied first, so size and colour given as
 * attributes win over it. The toast text attribute is read and stored on construction.
 */
package com.lorveno.project.widgets.basic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.lorveno.project.R;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.lorveno.project.utils.ToastUtil;

public class GlobalEditText extends EditText {

    private String toastText = null;

    public GlobalEditText(Context context) {
        this(context, null);
    }

    public GlobalEditText(Context context, AttributeSet attrs) {
        // Defaults to the platform editTextStyle so the widget keeps the standard edit-field look
        // unless a style is passed.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    @SuppressLint("Recycle")
    public GlobalEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by position within the GlobalEditText styleable, so these indices
        // must match its declaration order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GlobalEditText);

        //显示GlobalToast
        setToast(typedArray.getString(3));

        //显示颜色
        int gravity = typedArray.getInteger(2, 2);
        // Despite the variable name, the value picks a text appearance: 2, the default, is
        // primary, 3 is secondary and 4 is tertiary. Any other value keeps the inherited
        // appearance.
        switch (gravity) {
            case 2:
                setTextAppearance(context, R.style.GlobalEditText_primary);
                break;
            case 3:
                setTextAppearance(context, R.style.GlobalEditText_secondary);
                break;
            case 4:
                setTextAppearance(context, R.style.GlobalEditText_tertiary);
                break;
        }

        setGlobalTextsize(typedArray.getDimensionPixelOffset(0, 0));
        // The colour is applied only when the attribute is present, otherwise the appearance's
        // colour remains.
        if (typedArray.getColorStateList(1) != null) {
            setTextColor(typedArray.getColorStateList(1));
        }

    }

    private void setGlobalTextsize(int size){
        if(size != 0){
            // The pixel size is converted to dip and applied with the dip unit, so the final text
            // size equals the given pixel value. A size of 0 keeps the appearance's size.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, RUIDisplayHelper.px2dip(getContext(), size));
        }
    }

    private void setToast(String text) {
        toastText = text;
    }

    class MyLengthFilter implements InputFilter {

        private int maxLength;

        public MyLengthFilter(int max, Context context) {
            maxLength = max;
        }

        @Override
        public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dstart, int dend) {

            int keep = maxLength - (spanned.length() - (dend - dstart));
            if (keep <= 0) {
                String str = String.format(toastText,maxLength);
                ToastUtil.showDefaultToast(str);
                return "";
            } else if (keep >= end - start) {
                return null;
            } else {
                keep += start;
                if (Character.isHighSurrogate(cs.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return cs.subSequence(start, keep);
            }
        }
    }

}
