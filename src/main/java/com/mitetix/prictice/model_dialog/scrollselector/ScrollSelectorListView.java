package com.mitetix.prictice.model_dialog.scrollselector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollSelectorListView extends ListView {
    public ScrollSelectorListView(Context context, AttributeSet attrs) {
        // XML inflation path; passes 0 so no default style attribute is applied.
        this(context, attrs, 0);
    }

    public ScrollSelectorListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
