package com.calvafen.frame.widget.roundwidget;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/**
 * 圆角按钮的背景：背景色与边框色可随状态变化；未设圆角时按高度取半圆
 */
public class RUIRoundButtonDrawable extends GradientDrawable {

    private boolean mRadiusAdjustBounds = true;

    public void setBgData(ColorStateList colors) {
        setColor(colors);
    }

    public void setStrokeData(int width, ColorStateList colors) {
        setStroke(width, colors);
    }

    public void setIsRadiusAdjustBounds(boolean isRadiusAdjustBounds) {
        mRadiusAdjustBounds = isRadiusAdjustBounds;
    }

    @Override
    public void setCornerRadius(float radius) {
        mRadiusAdjustBounds = false;
        super.setCornerRadius(radius);
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        if (mRadiusAdjustBounds) {
            super.setCornerRadius(Math.min(r.width(), r.height()) / 2f);
        }
    }
}
