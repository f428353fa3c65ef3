/*
 * Looks up three child views of a BusinessReportAddView by id and stores them in its fields, then
 * on unbind clears those fields so the view no longer holds them. The constructor must run before
 * unbind, and unbind may run only once per binding.
 */
package com.lorveno.project.fragment.home.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BusinessReportAddView_ViewBinding implements Unbinder {
    private BusinessReportAddView target;

    /**
     * The single-argument form searches the target itself as the root, so the view's children must
     * already be inflated when this runs.
     */
    public BusinessReportAddView_ViewBinding(BusinessReportAddView target) {
        this(target, target);
    }

    public BusinessReportAddView_ViewBinding(BusinessReportAddView target, View source) {
        this.target = target;

        target.businessReportPlan = Utils.findRequiredViewAsType(source, 2131296614, "field 'businessReportPlan'", LinearLayout.class);
        target.businessReportPlanAdd = Utils.findRequiredViewAsType(source, 2131296615, "field 'businessReportPlanAdd'", RelativeLayout.class);
        target.businessReportPlanAddText = Utils.findRequiredViewAsType(source, 2131296616, "field 'businessReportPlanAddText'", TextView.class);
    }

    @Override
    public void unbind() {
        BusinessReportAddView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.businessReportPlan = null;
        target.businessReportPlanAdd = null;
        target.businessReportPlanAddText = null;
    }
}
