/*
 * A ConstraintLayout that reports each enabled and pressed change to one RUIAlphaViewHelper,
 * passing itself and the new state after the base class has applied it; the two RUIAlphaViewInf
 * setters send their flags to that same helper.
 */
package com.calvafen.frame.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RUIAlphaConstraintLayout extends ConstraintLayout implements RUIAlphaViewInf {
    private RUIAlphaViewHelper alphaViewHelper;

    public RUIAlphaConstraintLayout(Context context) {
        super(context);
    }

    public RUIAlphaConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RUIAlphaConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Builds the helper on the first call and returns the same instance afterwards, so the flags
     * set here and the state callbacks below all reach one object.
     */
    private RUIAlphaViewHelper getAlphaViewHelper() {
        if (alphaViewHelper == null) {
            alphaViewHelper = new RUIAlphaViewHelper(this);
        }

        return alphaViewHelper;
    }

    @Override
    public void setChangeAlphaWhenDisable(boolean changeAlpha) {
        getAlphaViewHelper().setChangeAlphaWhenDisable(changeAlpha);
    }

    @Override
    public void setChangeAlphaWhenPress(boolean changeAlpha) {
        getAlphaViewHelper().setChangeAlphaWhenPress(changeAlpha);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        getAlphaViewHelper().onEnabledChanged(this, enabled);
    }

    @Override
    public void setPressed(final boolean pressed) {
        super.setPressed(pressed);
        getAlphaViewHelper().onPressedChanged(this, pressed);
    }
}
