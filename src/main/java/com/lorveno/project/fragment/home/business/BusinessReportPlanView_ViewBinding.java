/*
 * Binds two child views of a BusinessReportPlanView, a LinearLayout and a RelativeLayout, by id
 * and releases them on unbind.
 */
package com.lorveno.project.fragment.home.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BusinessReportPlanView_ViewBinding implements Unbinder {
    private BusinessReportPlanView target;

    public BusinessReportPlanView_ViewBinding(BusinessReportPlanView target) {
        this(target, target);
    }

    public BusinessReportPlanView_ViewBinding(BusinessReportPlanView target, View source) {
        this.target = target;

        // The same two ids and field names appear in BusinessReportAddView_ViewBinding, which also
        // requires a TextView that this binding does not look up.
        target.businessReportPlan = Utils.findRequiredViewAsType(source, 2131296614, "field 'businessReportPlan'", LinearLayout.class);
        target.businessReportPlanAdd = Utils.findRequiredViewAsType(source, 2131296615, "field 'businessReportPlanAdd'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BusinessReportPlanView target = this.target;
        // A second unbind finds target already null and throws, which signals a double release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.businessReportPlan = null;
        target.businessReportPlanAdd = null;
    }
}
