/*
 * A relative layout that records the left, top and right system-window insets each time
 * fitSystemWindows runs on API 20 (KITKAT_WATCH) or later, then applies the normal fitting. On
 * older versions it only applies the normal fitting. getInsets hands out the stored array itself,
 * so callers see later updates.
 */
package com.lorveno.project.ui.login.entry;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LoginLayoutView extends RelativeLayout {

    /**
     * Index 0 holds left, 1 top and 2 right; entries stay 0 until fitSystemWindows has run on a
     * supported version.
     */
    private int[] insets = new int[4];

    public LoginLayoutView(Context context,
                           AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginLayoutView(Context context,
                           AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            this.insets[0] = insets.left;
            this.insets[1] = insets.top;
            this.insets[2] = insets.right;
            return super.fitSystemWindows(insets);
        } else {
            return super.fitSystemWindows(insets);
        }
    }

    /**
     * Returns the stored array itself, not a copy, so changes made by a caller affect this view's
     * values.
     */
    public final int[] getInsets() {
        return insets;
    }
}
