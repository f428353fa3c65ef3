/*
 * A plain LinearLayout for XML inflation that passes a default style attribute of 0 and adds no
 * behavior of its own.
 */
package com.lorveno.project.ui.Target.clientradio;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ContactsSearchPeople extends LinearLayout
{
    public ContactsSearchPeople(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
