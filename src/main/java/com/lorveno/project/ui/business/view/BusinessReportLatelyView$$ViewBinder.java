/*
 * Binds BusinessReportLatelyView's list container field through ButterKnife and returns an
 * unbinder that clears that field again.
 */
package com.lorveno.project.ui.business.view;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class BusinessReportLatelyView$$ViewBinder<T extends BusinessReportLatelyView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new LatelyViewUnbinder<>(target, finder, source);
    }

    protected static class LatelyViewUnbinder<T extends BusinessReportLatelyView> implements Unbinder {
        protected T target;

        protected LatelyViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Looks the container up by id in the source and casts it to LinearLayout; if the view
            // is missing, the required lookup fails instead of leaving the field null.
            target.businessReportLatelyMain = finder.findRequiredViewAsType(source, R.id.business_report_lately_main, "field 'businessReportLatelyMain'", LinearLayout.class);
        }

        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.businessReportLatelyMain = null;

            this.target = null;
        }
    }

}
