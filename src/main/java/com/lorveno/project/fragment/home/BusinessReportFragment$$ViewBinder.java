/*
 * Binds the sales-report fragment's main container and its upload-progress view by resource id,
 * after the parent binder has bound the base fields. Both fields are cleared on unbind, once the
 * parent's unbind has run.
 */
package com.lorveno.project.fragment.home;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHUploadScheduleView;

public class BusinessReportFragment$$ViewBinder<T extends BusinessReportFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BusinessReportFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            target.reportMain = finder.findRequiredViewAsType(source, R.id.business_report_main,
                "field 'reportMain'", LinearLayout.class);
            target.uploadScheduleView = finder.findRequiredViewAsType(source, R.id.business_upload_schedule,
                "field 'uploadScheduleView'", YHUploadScheduleView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;

            super.unbind();

            // The local target captured above is used so both fields are cleared even if the
            // parent's unbind resets this.target.
            target.reportMain = null;
            target.uploadScheduleView = null;
        }
    }
}
