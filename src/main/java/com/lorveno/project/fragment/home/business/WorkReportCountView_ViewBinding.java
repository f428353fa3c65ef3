/*
 * Binds four TextView fields and one RelativeLayout field of a WorkReportCountView, each found by
 * id under the given root, and clears all five on unbind.
 */
package com.lorveno.project.fragment.home.business;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WorkReportCountView_ViewBinding implements Unbinder {
    private WorkReportCountView target;

    /**
     * Delegates with target as both owner and search root, so the view's own children must already
     * exist when this runs.
     */
    public WorkReportCountView_ViewBinding(WorkReportCountView target) {
        this(target, target);
    }

    public WorkReportCountView_ViewBinding(WorkReportCountView target, View source) {
        this.target = target;

        // Each call throws IllegalStateException naming the field if the id is absent or the view
        // is not a TextView, so a layout change that drops one of these ids shows up at bind time.
        target.workReportCountPhone = Utils.findRequiredViewAsType(source, 2131299603, "field 'workReportCountPhone'", TextView.class);
        target.workReportCountSale = Utils.findRequiredViewAsType(source, 2131299605, "field 'workReportCountSale'", TextView.class);
        target.workReportCountClient = Utils.findRequiredViewAsType(source, 2131299600, "field 'workReportCountClient'", TextView.class);
        target.workReportCountCheck = Utils.findRequiredViewAsType(source, 2131299598, "field 'workReportCountCheck'", TextView.class);
        target.workReportCountMain = Utils.findRequiredViewAsType(source, 2131299602, "field 'workReportCountMain'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WorkReportCountView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.workReportCountPhone = null;
        target.workReportCountSale = null;
        target.workReportCountClient = null;
        target.workReportCountCheck = null;
        target.workReportCountMain = null;
    }
}
