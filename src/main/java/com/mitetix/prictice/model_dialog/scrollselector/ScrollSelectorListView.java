/*
 * A ListView subclass that adds no behavior; its two-argument constructor delegates to the
 * three-argument one, so inflating it from XML applies the platform's default list style.
 */
package com.mitetix.prictice.model_dialog.scrollselector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollSelectorListView extends ListView {
    public ScrollSelectorListView(Context context, AttributeSet attrs) {
        // XML inflation path; applies the default list view style attribute.
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ScrollSelectorListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
