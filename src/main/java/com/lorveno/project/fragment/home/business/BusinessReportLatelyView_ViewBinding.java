/*
 * Fills the one LinearLayout field of a BusinessReportLatelyView from its view tree and nulls it
 * again on unbind.
 */
package com.lorveno.project.fragment.home.business;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BusinessReportLatelyView_ViewBinding implements Unbinder {
    private BusinessReportLatelyView target;

    public BusinessReportLatelyView_ViewBinding(BusinessReportLatelyView target) {
        this(target, target);
    }

    public BusinessReportLatelyView_ViewBinding(BusinessReportLatelyView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent under source or
        // the found view is not a LinearLayout, so binding fails at once rather than leaving the
        // field null.
        target.businessReportLatelyMain = Utils.findRequiredViewAsType(source, 2131296612, "field 'businessReportLatelyMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BusinessReportLatelyView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.businessReportLatelyMain = null;
    }
}
