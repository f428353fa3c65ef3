/*
 * Binds nine child views of a BusinessReportWorkBulletinView: seven BusinessReportItemView rows, a
 * LinearLayout and a CirclePercentView. The lookups run in order in the constructor, and the first
 * missing or mis-typed view aborts with IllegalStateException, leaving any fields assigned before
 * it still set. Unbind reverses the work by nulling every field after marking the binding cleared.
 */
package com.lorveno.project.fragment.home.business;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorveno.project.widgets.CirclePercentView;

public class BusinessReportWorkBulletinView_ViewBinding implements Unbinder {
    private BusinessReportWorkBulletinView target;

    public BusinessReportWorkBulletinView_ViewBinding(BusinessReportWorkBulletinView target) {
        this(target, target);
    }

    public BusinessReportWorkBulletinView_ViewBinding(BusinessReportWorkBulletinView target, View source) {
        this.target = target;

        // BusinessReportItemView is a type in this package; findRequiredViewAsType casts to it, so
        // the view inflated under this id must be that class or a subclass.
        target.businessReportWorkBulletinSaleTarget = Utils.findRequiredViewAsType(source, 2131296630, "field 'businessReportWorkBulletinSaleTarget'", BusinessReportItemView.class);
        target.businessReportWorkBulletinSaleCompleted = Utils.findRequiredViewAsType(source, 2131296628, "field 'businessReportWorkBulletinSaleCompleted'", BusinessReportItemView.class);
        target.businessReportWorkBulletinSaleOrder = Utils.findRequiredViewAsType(source, 2131296629, "field 'businessReportWorkBulletinSaleOrder'", BusinessReportItemView.class);
        target.businessReportWorkPercentTargetLayout = Utils.findRequiredViewAsType(source, 2131296631, "field 'businessReportWorkPercentTargetLayout'", LinearLayout.class);
        // The cast to CirclePercentView works the same way; a plain View under this id would throw
        // instead of binding.
        target.businessReportWorkBulletinPercent = Utils.findRequiredViewAsType(source, 2131296627, "field 'businessReportWorkBulletinPercent'", CirclePercentView.class);
        target.businessReportWorkBulletinClientAdd = Utils.findRequiredViewAsType(source, 2131296623, "field 'businessReportWorkBulletinClientAdd'", BusinessReportItemView.class);
        target.businessReportWorkBulletinClientContact = Utils.findRequiredViewAsType(source, 2131296625, "field 'businessReportWorkBulletinClientContact'", BusinessReportItemView.class);
        target.businessReportWorkBulletinClientCheck = Utils.findRequiredViewAsType(source, 2131296624, "field 'businessReportWorkBulletinClientCheck'", BusinessReportItemView.class);
        target.businessReportWorkBulletinClientRecord = Utils.findRequiredViewAsType(source, 2131296626, "field 'businessReportWorkBulletinClientRecord'", BusinessReportItemView.class);
    }

    @Override
    public void unbind() {
        // Copying this.target into a local before nulling it lets the field clears below still
        // reach the view, while a repeat call hits the null check.
        BusinessReportWorkBulletinView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field leaves none of these child views reachable from the target
        // through this binding.
        target.businessReportWorkBulletinSaleTarget = null;
        target.businessReportWorkBulletinSaleCompleted = null;
        target.businessReportWorkBulletinSaleOrder = null;
        target.businessReportWorkPercentTargetLayout = null;
        target.businessReportWorkBulletinPercent = null;
        target.businessReportWorkBulletinClientAdd = null;
        target.businessReportWorkBulletinClientContact = null;
        target.businessReportWorkBulletinClientCheck = null;
        target.businessReportWorkBulletinClientRecord = null;
    }
}
