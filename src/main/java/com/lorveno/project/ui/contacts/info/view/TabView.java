/*
 * Empty LinearLayout subclass with the three standard view constructors and a nested callback
 * interface carrying a tab position.
 */
package com.lorveno.project.ui.contacts.info.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TabView extends LinearLayout {


    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    public interface OnTabClickListener{
        void onClick(int position);
    }
}
