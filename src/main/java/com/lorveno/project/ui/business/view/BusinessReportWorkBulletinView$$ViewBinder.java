/*
 * Wires BusinessReportWorkBulletinView to its inflated layout. bind returns an unbinder whose
 * constructor looks up eleven display views and stores them in the target's package-visible
 * fields. It then attaches debounced click listeners to five layouts, and each listener forwards
 * to target.myOnclick. The unbinder keeps the target and those five layouts so that unbind can
 * later null the target's fields and detach every listener. unbind works at most once per bind.
 */
package com.lorveno.project.ui.business.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.CirclePercentView;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class BusinessReportWorkBulletinView$$ViewBinder<T extends BusinessReportWorkBulletinView> implements ViewBinder<T> {

    /**
     * Runs when ButterKnife.bind is called with the inflated root as source. All lookups and
     * listener setup happen in the unbinder constructor, so the returned object is the only handle
     * for releasing them.
     */
    @Override
    public Unbinder bind(Finder finder, T target, final Object source) {
        return new BulletinViewUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound target plus the clickable layouts, because listeners are set on views the
     * target has no field for, and unbind must remove them from those same views.
     */
    protected static class BulletinViewUnbinder<T extends BusinessReportWorkBulletinView> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can detach this layout's listener; the other four layout fields
         * serve the same purpose.
         */
        private View addLayout;
        private View checkLayout;
        private View recordLayout;
        private View contactLayout;
        private View targetLayout;

        /**
         * Each findRequiredViewAsType searches source for the id and casts the view to the given
         * class. The quoted description names the field in the exception thrown when the view is
         * missing or of another type, so a layout change that drops an id fails here at bind time
         * rather than later with a null field.
         */
        protected BulletinViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.addClient = finder.findRequiredViewAsType(source,
                    R.id.business_report_work_bulletin_add_client, "field 'addClient'", GlobalTextView.class);
            target.check = finder.findRequiredViewAsType(source,
                    R.id.business_report_work_bulletin_check, "field 'check'", GlobalTextView.class);
            target.record = finder.findRequiredViewAsType(source,
                    R.id.business_report_work_bulletin_record, "field 'record'", GlobalTextView.class);
            target.contactClient = finder.findRequiredViewAsType(source,
                    R.id.business_report_work_bulletin_contact_client, "field 'contactClient'", GlobalTextView.class);
            target.percent = finder.findRequiredViewAsType(source,
                    R.id.business_report_work_bulletin_percent, "field 'percent'", CirclePercentView.class);
            target.targetTitle = finder.findRequiredViewAsType(source,
                    R.id.business_report_work_percent_target_title, "field 'targetTitle'", GlobalTextView.class);
            target.targetNumber = finder.findRequiredViewAsType(source,
                    R.id.business_report_work_percent_target_number, "field 'targetNumber'", GlobalTextView.class);
            target.completeTitle = finder.findRequiredViewAsType(source,
                    R.id.business_report_work_percent_complete_title, "field 'completeTitle'", GlobalTextView.class);
            target.completeNumber = finder.findRequiredViewAsType(source,
                    R.id.business_report_work_percent_complete_number, "field 'completeNumber'", GlobalTextView.class);
            target.orderTitle = finder.findRequiredViewAsType(source,
                    R.id.business_report_work_percent_order_title, "field 'orderTitle'", GlobalTextView.class);
            target.orderNumber = finder.findRequiredViewAsType(source,
                    R.id.business_report_work_percent_order_number, "field 'orderNumber'", GlobalTextView.class);

            //将BusinessReportWorkBulletinView中的myOnclick(View view)绑定为onclick事件
            //也就是说BusinessReportWorkBulletinView中的myOnclick(View view)当做OnClickListener接口中的onClick(View v)
            //view即为我们点击的View
            View view;
            // Each of the five blocks reuses the local view variable, stores it for unbind, and
            // installs a DebouncingOnClickListener. That listener drops further clicks until the
            // main thread has handled the previous one, so a quick double tap does not run
            // myOnclick twice.
            view = finder.findRequiredView(source, R.id.business_report_work_bulletin_add_layout, "method 'myOnclick'");
            this.addLayout = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.myOnclick(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.business_report_work_bulletin_check_layout, "method 'myOnclick'");
            this.checkLayout = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.myOnclick(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.business_report_work_bulletin_record_layout, "method 'myOnclick'");
            this.recordLayout = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.myOnclick(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.business_report_work_bulletin_contact_client_layout, "method 'myOnclick'");
            this.contactLayout = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.myOnclick(p0);
                }
            });

            // The fifth click source; myOnclick maps its id to link type 4.
            view = finder.findRequiredView(source, R.id.business_report_work_percent_target_layout, "method 'myOnclick'");
            this.targetLayout = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.myOnclick(p0);
                }
            });
        }
        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target already null and throws, which is the only guard against
            // releasing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the target's fields drops its references to the bound views.
            target.addClient = null;
            target.check = null;
            target.record = null;
            target.contactClient = null;
            target.percent = null;
            target.targetTitle = null;
            target.targetNumber = null;
            target.completeTitle = null;
            target.completeNumber = null;
            target.orderTitle = null;
            target.orderNumber = null;

            // Listeners are removed before the references are dropped. Each anonymous listener
            // captures target, so a listener left attached would keep the target reachable from
            // the layout.
            addLayout.setOnClickListener(null);
            addLayout = null;
            checkLayout.setOnClickListener(null);
            checkLayout = null;
            recordLayout.setOnClickListener(null);
            recordLayout = null;
            contactLayout.setOnClickListener(null);
            contactLayout = null;
            targetLayout.setOnClickListener(null);
            targetLayout = null;
            // Cleared last, so the guard above triggers on any later call.
            this.target = null;
        }
    }
}
