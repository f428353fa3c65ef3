/*
 * Populates eight fields of a BusinessReportView from the inflated hierarchy, mixing plain Android
 * widgets with RUI layout types and one untyped View, and sets them back to null on unbind. Unbind
 * clears this.target first and then the fields, so any later call sees a cleared binding.
 */
package com.lorveno.project.fragment.home.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvafen.frame.layout.RUILinearLayout;
import com.calvafen.frame.layout.RUIRelativeLayout;

public class BusinessReportView_ViewBinding implements Unbinder {
    private BusinessReportView target;

    public BusinessReportView_ViewBinding(BusinessReportView target) {
        this(target, target);
    }

    /**
     * source is the root searched for each id; the first constructor passes the target itself, but
     * a caller may pass a different parent.
     */
    public BusinessReportView_ViewBinding(BusinessReportView target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, 2131296622, "field 'name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, 2131296619, "field 'time'", TextView.class);
        target.range = Utils.findRequiredViewAsType(source, 2131296617, "field 'range'", TextView.class);
        target.choise = Utils.findRequiredViewAsType(source, 2131296601, "field 'choise'", LinearLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, 2131296621, "field 'titleLayout'", RUIRelativeLayout.class);
        target.main = Utils.findRequiredViewAsType(source, 2131296602, "field 'main'", RUILinearLayout.class);
        // findRequiredView skips the type check and cast, so any View subclass under this id is
        // accepted; it still throws if the id is missing.
        target.businessReportRightLine = Utils.findRequiredView(source, 2131296618, "field 'businessReportRightLine'");
        target.layoutBusinessContainer = Utils.findRequiredViewAsType(source, 2131296613, "field 'layoutBusinessContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BusinessReportView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.time = null;
        target.range = null;
        target.choise = null;
        target.titleLayout = null;
        target.main = null;
        target.businessReportRightLine = null;
        target.layoutBusinessContainer = null;
    }
}
