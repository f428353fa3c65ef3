/*
 * Finds each view of the add-record screen's layout by id, stores the typed views in the
 * fragment's fields, and gives eight of them debounced click listeners that all forward to the
 * fragment's myOnclick. bind only creates a ViewUnbinder, and that constructor does every lookup
 * after the base unbinder's constructor has run. The unbinder keeps its own references to the
 * eight clickable views so that unbind can detach their listeners. unbind must follow a completed
 * bind: it clears the fragment's view fields and removes the listeners, so the fragment stops
 * pointing at the discarded view tree.
 */
package com.lorveno.project.ui.calendars.databasic.calendaradd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.basic.MyGridView;
import com.lorveno.project.widgets.EnclosureView;

/**
 * The type bound lets the unbinder assign the fragment's package-private view fields directly,
 * without reflection.
 */
public class CalendarAddRecordFragment$$ViewBinder<T extends com.lorveno.project.ui.calendars.databasic.calendaradd.CalendarAddRecordFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The caller must keep the returned Unbinder, because it is the only way to run unbind
        // later.
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends com.lorveno.project.ui.calendars.databasic.calendaradd.CalendarAddRecordFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {

        /**
         * These hold the views that received click listeners, kept only so unbind can null their
         * listeners. Four of them (contact source, contactor, start-time area, stop-time area)
         * have no matching field in the fragment.
         */
        private View viewRecordType;
        private View viewPlan;
        private View viewAlert;
        private View viewCalendar;
        private View viewContactSource;
        private View viewContactor;
        private View viewTimeStart;
        private View viewTimeStop;

        /**
         * Each findRequired call fails if the id is missing from the inflated layout; the quoted
         * text names the field or method in that error.
         */
        protected ViewUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredViewAsType finds the view and casts it to the given class in one step.
            target.etContent = finder.findRequiredViewAsType(source, R.id.et_add_record_content, "field " +
                "'etContent'", EditText.class);
            // For a clickable view the raw View is fetched once, cast into the fragment field, and
            // also kept in viewRecordType, so the same instance gets the listener and is later
            // cleared.
            View view = finder.findRequiredView(source, R.id.tv_add_record_type, "field " +
                "'tvRecordType' and method 'myOnclick'");
            target.tvRecordType = finder.castView(view, R.id.tv_add_record_type, "field " +
                "'tvRecordType'");
            viewRecordType = view;
            // DebouncingOnClickListener drops a quick repeat click before forwarding. All eight
            // listeners call the same myOnclick, which dispatches on the clicked view's id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.myOnclick(p0);
                }
            });
            target.tvPeopleType = finder.findRequiredViewAsType(source, R.id
                .tv_target_source_type, "field 'tvPeopleType'", TextView.class);
            target.tvPeople = finder.findRequiredViewAsType(source, R.id.target_client_tv,
                "field 'tvPeople'", TextView.class);
            target.tvTimeStart = finder.findRequiredViewAsType(source, R.id.alert_time_begin, "field " +
                "'tvTimeStart'", TextView.class);
            target.tvTimeStop = finder.findRequiredViewAsType(source, R.id.alert_time_stop, "field " +
                "'tvTimeStop'", TextView.class);
            target.ivArrrowContactResource = finder.findRequiredViewAsType(source, R.id
                .iv_target_source_type, "field 'ivArrrowContactResource'", ImageView.class);
            target.gvImg = finder.findRequiredViewAsType(source, R.id.gv_add_record_img, "field " +
                "'gvImg'", MyGridView.class);
            target.etTitle = finder.findRequiredViewAsType(source, R.id.et_add_record_title, "field " +
                "'etTitle'", EditText.class);
            // The local variable is reused for each clickable lookup. Each value is copied into
            // its own field before the next assignment, which is what lets unbind reach every one
            // of them.
            view = finder.findRequiredView(source, R.id.layout_add_record_type, "field " +
                "'layoutPlan' and method 'myOnclick'");
            target.layoutPlan = finder.castView(view, R.id.layout_add_record_type, "field " +
                "'layoutPlan'");
            viewPlan = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.myOnclick(p0);
                }
            });
            target.tvPlan = finder.findRequiredViewAsType(source, R.id.et_add_record_type, "field " +
                "'tvPlan'", TextView.class);
            view = finder.findRequiredView(source, R.id.layout_add_record_time_alert, "field " +
                "'layoutAlert' and method 'myOnclick'");
            target.layoutAlert = finder.castView(view, R.id.layout_add_record_time_alert, "field " +
                "'layoutAlert'");
            viewAlert = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.myOnclick(p0);
                }
            });
            target.tvTimeAlert = finder.findRequiredViewAsType(source, R.id.tv_add_record_time_alert,
                "field 'tvTimeAlert'", TextView.class);
            target.mEnclosureView = finder.findRequiredViewAsType(source, R.id
                .checking_out_enclosure, "field 'mEnclosureView'", EnclosureView.class);
            view = finder.findRequiredView(source, R.id.layout_add_calender_task_type, "field " +
                "'layoutCalendar' and method 'myOnclick'");
            target.layoutCalendar = finder.castView(view, R.id.layout_add_calender_task_type, "field " +
                "'layoutCalendar'");
            viewCalendar = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.myOnclick(p0);
                }
            });
            target.tvclendar = finder.findRequiredViewAsType(source, R.id.tv_task_style, "field" +
                " 'tvclendar'", TextView.class);
            // This view and the next three have only a click handler and no fragment field, so the
            // unbinder alone holds them.
            view = finder.findRequiredView(source, R.id.layout_target_contact_source, "method 'myOnclick'");
            viewContactSource = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.myOnclick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.Layout_add_record_contactor, "method 'myOnclick'");
            viewContactor = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.myOnclick(p0);
                }
            });
            // This start-time click area is calendar_alert_time_start, a different id from
            // alert_time_begin, which is bound to tvTimeStart.
            view = finder.findRequiredView(source, R.id.calendar_alert_time_start, "method 'myOnclick'");
            viewTimeStart = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.myOnclick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.layout_add_record_time_stop, "method 'myOnclick'");
            viewTimeStop = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.myOnclick(p0);
                }
            });

        }

        @Override
        public void unbind() {
            // The fragment is read into a local before super.unbind, so the clearing below acts on
            // the fragment captured before the base class unbinds.
            com.lorveno.project.ui.calendars.databasic.calendaradd.CalendarAddRecordFragment target = this.target;

            super.unbind();

            // After these assignments, any fragment code that still touches a view field, such as
            // a late callback writing to tvPeople, throws NullPointerException instead of updating
            // a detached view.
            target.etContent = null;
            target.tvRecordType = null;
            target.tvPeopleType = null;
            target.tvPeople = null;
            target.tvTimeStart = null;
            target.tvTimeStop = null;
            target.ivArrrowContactResource = null;
            target.gvImg = null;
            target.etTitle = null;
            target.layoutPlan = null;
            target.tvPlan = null;
            target.layoutAlert = null;
            target.tvTimeAlert = null;
            target.mEnclosureView = null;
            target.layoutCalendar = null;
            target.tvclendar = null;

            // Listeners are removed before the references are dropped. A second unbind call would
            // throw here because these fields are already null.
            viewRecordType.setOnClickListener(null);
            viewRecordType = null;
            viewPlan.setOnClickListener(null);
            viewPlan = null;
            viewAlert.setOnClickListener(null);
            viewAlert = null;
            viewCalendar.setOnClickListener(null);
            viewCalendar = null;
            viewContactSource.setOnClickListener(null);
            viewContactSource = null;
            viewContactor.setOnClickListener(null);
            viewContactor = null;
            viewTimeStart.setOnClickListener(null);
            viewTimeStart = null;
            viewTimeStop.setOnClickListener(null);
            viewTimeStop = null;
        }

    }
}
