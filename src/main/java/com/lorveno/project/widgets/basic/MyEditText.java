/*
 * An EditText that ignores touches while disabled.
 */
package com.lorveno.project.widgets.basic;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyEditText extends AppCompatEditText {
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MyEditText(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // When disabled, super is never called, so touches give no focus or cursor movement, and
        // false reports the event as unhandled.
        return (isEnabled()) && (super.onTouchEvent(paramMotionEvent));
    }
}
