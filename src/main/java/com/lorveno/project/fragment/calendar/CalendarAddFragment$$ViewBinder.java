/*
 * Connects the views of the calendar add screen to the fields of a CalendarAddFragment and routes
 * their clicks to its onClick. bind creates an InnerUnbinder, and its constructor does all the
 * work: after the parent binder's work it looks up each view by id in source, casts it and stores
 * it in the target. Eight of those views also get a click listener. unbind reverses this in a
 * fixed order: it runs the parent unbind, clears the twelve target fields, removes the eight
 * listeners and drops its own view references.
 */
package com.lorveno.project.fragment.calendar;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.view.YHPictureGridView;
import com.lorveno.project.widgets.EnclosureView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

public class CalendarAddFragment$$ViewBinder<T extends CalendarAddFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each bind call builds a fresh InnerUnbinder, and all lookups happen in its constructor.
        // The returned Unbinder is the only handle that can later clear what it set.
        return new CalendarAddFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    /**
     * Extends the parent unbinder, so the parent's views are bound through super before this
     * screen's views, and released through super.unbind before them.
     */
    protected static class InnerUnbinder<T extends CalendarAddFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        /**
         * Keeps the eight views that received click listeners so unbind can detach them. The four
         * views bound without listeners are not kept here.
         */
        private View viewType, viewTypePlan, viewContactsSource, viewContactsTarget, viewStartTime, viewEndTime, viewRemindTime, viewSubmit;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            // The parent binding runs first, so the parent's views are in place before any field
            // of this screen is set.
            super(target, finder, source);


            // findRequiredView fails with an error that includes the description string when the
            // id is absent from source, so a layout without this id cannot be bound. The
            // description strings are used only for such error messages.
            View view = finder.findRequiredView(source, R.id.calendar_add_type, "field 'addType' and method 'onClick'");
            target.addType = finder.castView(view, R.id.calendar_add_type, "field 'addType'");
            viewType = view;
            // Every listener forwards to the single target.onClick, which tells the views apart by
            // id. The debouncing base class filters rapid repeated clicks before doClick runs.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });


            view = finder.findRequiredView(source, R.id.calendar_add_type_plan, "field 'addTypePlan' and method 'onClick'");
            target.addTypePlan = finder.castView(view, R.id.calendar_add_type_plan, "field 'addTypePlan'");
            viewTypePlan = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });

            // Views with no click handling are looked up and cast in one step and are not kept by
            // the unbinder.
            target.addTitle = finder.findRequiredViewAsType(source, R.id.calendar_add_title, "field 'addTitle'", YHEditInfoView.class);

            view = finder.findRequiredView(source, R.id.calendar_add_contacts_source, "field 'addContactsSource' and method 'onClick'");
            target.addContactsSource = finder.castView(view, R.id.calendar_add_contacts_source, "field 'addContactsSource'");
            viewContactsSource = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });

            view = finder.findRequiredView(source, R.id.calendar_add_contacts_target, "field 'addContactsTarget' and method 'onClick'");
            target.addContactsTarget = finder.castView(view, R.id.calendar_add_contacts_target, "field 'addContactsTarget'");
            viewContactsTarget = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });

            view = finder.findRequiredView(source, R.id.calendar_add_start_time, "field 'addStartTime' and method 'onClick'");
            target.addStartTime = finder.castView(view, R.id.calendar_add_start_time, "field 'addStartTime'");
            viewStartTime = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });

            view = finder.findRequiredView(source, R.id.calendar_add_end_time, "field 'addEndTime' and method 'onClick'");
            target.addEndTime = finder.castView(view, R.id.calendar_add_end_time, "field 'addEndTime'");
            viewEndTime = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });

            view = finder.findRequiredView(source, R.id.calendar_add_remind_time, "field 'addRemindTime' and method 'onClick'");
            target.addRemindTime = finder.castView(view, R.id.calendar_add_remind_time, "field 'addRemindTime'");
            viewRemindTime = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });

            target.addContent = finder.findRequiredViewAsType(source, R.id.calendar_add_content, "field 'addContent'", EditText.class);

            target.addPictureGrid = finder.findRequiredViewAsType(source, R.id.calendar_add_grid, "field 'addPictureGrid'", YHPictureGridView.class);

            target.addEnclosure = finder.findRequiredViewAsType(source, R.id.calendar_add_enclosure, "field 'addEnclosure'", EnclosureView.class);

            // The submit button uses the same onClick entry point, where its id starts validation
            // and saving.
            view = finder.findRequiredView(source, R.id.calendar_add_submit, "field 'addSubmit' and method 'onClick'");
            target.addSubmit = finder.castView(view, R.id.calendar_add_submit, "field 'addSubmit'");
            viewSubmit = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            // The target is copied to a local before the parent unbind runs, and only the local is
            // used afterwards.
            T target = this.target;

            super.unbind();

            // Nulling the fields lets the fragment outlive its view hierarchy without holding the
            // old views.
            target.addType = null;
            target.addTypePlan = null;
            target.addTitle = null;
            target.addContactsSource = null;
            target.addContactsTarget = null;
            target.addStartTime = null;
            target.addEndTime = null;
            target.addRemindTime = null;
            target.addContent = null;
            target.addPictureGrid = null;
            target.addEnclosure = null;
            target.addSubmit = null;

            // Each listener object captures target, so removing it from the view breaks the link
            // from the views back to the fragment. The view fields are then nulled as well.
            viewType.setOnClickListener(null);
            viewType = null;
            viewTypePlan.setOnClickListener(null);
            viewTypePlan = null;
            viewContactsSource.setOnClickListener(null);
            viewContactsSource = null;
            viewContactsTarget.setOnClickListener(null);
            viewContactsTarget = null;
            viewStartTime.setOnClickListener(null);
            viewStartTime = null;
            viewEndTime.setOnClickListener(null);
            viewEndTime = null;
            viewRemindTime.setOnClickListener(null);
            viewRemindTime = null;
            viewSubmit.setOnClickListener(null);
            viewSubmit = null;
        }
    }
}
