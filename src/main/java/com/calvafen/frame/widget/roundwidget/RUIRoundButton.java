package com.calvafen.frame.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 圆角按钮，背景为 RUIRoundButtonDrawable
 */
public class RUIRoundButton extends Button {

    private final RUIRoundButtonDrawable mDrawable;

    public RUIRoundButton(Context context) { this(context, null); }
    public RUIRoundButton(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUIRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDrawable = new RUIRoundButtonDrawable();
        mDrawable.setBgData(ColorStateList.valueOf(Color.TRANSPARENT));
        mDrawable.setStrokeData(1, getTextColors());
        setAllCaps(false);
        setBackground(mDrawable);
    }

    public void setBgData(ColorStateList colors) {
        mDrawable.setBgData(colors);
    }

    public void setStrokeColors(ColorStateList colors) {
        mDrawable.setStrokeData(1, colors);
    }

    public void setButtonBackground(ColorStateList colors) {
        mDrawable.setBgData(colors);
    }

    public void setRadius(int radius) {
        mDrawable.setCornerRadius(radius);
    }
}
