/*
 * Connects the plan-details fragment's fields to the views in its layout and wires its three
 * action buttons to the fragment's click handler. bind hands the fragment to InnerUnbinder, whose
 * constructor first runs the base class's binding and then finds every view by id. The three
 * button views are stored so that unbind can detach their listeners. unbind clears every field it
 * set, so the fragment does not keep views after teardown.
 */
package com.lorveno.project.fragment.calendar;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.view.YHPictureGridView;
import com.lorveno.project.widgets.EnclosureView;

/**
 * Extends the base fragment binder so that the base fragment's own views are bound in the same
 * pass as this fragment's.
 */
public class CalendarPlanDetailsFragment$$ViewBinder<T extends CalendarPlanDetailsFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All view lookups happen inside the InnerUnbinder constructor, so the fragment's fields
        // are filled when this call returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound fragment and the clickable views so that unbind can undo exactly what the
     * constructor set up.
     */
    protected static class InnerUnbinder<T extends CalendarPlanDetailsFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        /**
         * The three button views are kept only so unbind can remove their click listeners; the
         * other views get no listener here.
         */
        private View implementView;
        private View cancelView;
        private View completeView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            View view;
            // findRequiredView fails with this description, naming both the field and the handler,
            // when the layout has no view with this id.
            view = finder.findRequiredView(source, R.id.plan_details_implement, "field 'planDetailsImplement' and method 'BtnOnclick'");
            target.planDetailsImplement = finder.castView(view, R.id.plan_details_implement, "field 'planDetailsImplement'");
            implementView = view;
            // Butter Knife's debouncing listener drops clicks that arrive too quickly after one
            // another before forwarding to BtnOnclick, so a double tap does not run the plan
            // action twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.BtnOnclick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.plan_details_cancel, "field 'planDetailsCancel' and method 'BtnOnclick'");
            target.planDetailsCancel = finder.castView(view, R.id.plan_details_cancel, "field 'planDetailsCancel'");
            cancelView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.BtnOnclick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.plan_details_complete, "field 'planDetailsComplete' and method 'BtnOnclick'");
            target.planDetailsComplete = finder.castView(view, R.id.plan_details_complete, "field 'planDetailsComplete'");
            completeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.BtnOnclick(p0);
                }
            });
            // findRequiredViewAsType both finds the view and checks it against the given class, so
            // a layout view of the wrong type fails here rather than later.
            target.calendarPlanDetailsClient = finder.findRequiredViewAsType(source, R.id.calendar_plan_details_client, "field 'calendarPlanDetailsClient'", YHEditInfoView.class);
            target.calendarPlanDetailsStartTime = finder.findRequiredViewAsType(source, R.id.calendar_plan_details_start_time, "field 'calendarPlanDetailsStartTime'", YHEditInfoView.class);
            target.calendarPlanDetailsEndTime = finder.findRequiredViewAsType(source, R.id.calendar_plan_details_end_time, "field 'calendarPlanDetailsEndTime'", YHEditInfoView.class);
            target.calendarPlanDetailsState = finder.findRequiredViewAsType(source, R.id.calendar_plan_details_state, "field 'calendarPlanDetailsState'", YHEditInfoView.class);
            target.calendarPlanDetailsRemindTime = finder.findRequiredViewAsType(source, R.id.calendar_plan_details_remind_time, "field 'calendarPlanDetailsRemindTime'", YHEditInfoView.class);
            target.calendarPlanDetailsTitle = finder.findRequiredViewAsType(source, R.id.calendar_plan_details_title, "field 'calendarPlanDetailsTitle'", YHEditInfoView.class);
            target.calendarPlanDetailsContent = finder.findRequiredViewAsType(source, R.id.calendar_plan_details_content, "field 'calendarPlanDetailsContent'", EditText.class);
            target.calendarPlanDetailsGrid = finder.findRequiredViewAsType(source, R.id.calendar_plan_details_grid, "field 'calendarPlanDetailsGrid'", YHPictureGridView.class);
            target.calendarPlanDetailsBottom = finder.findRequiredViewAsType(source, R.id.calendar_plan_details_bottom, "field 'calendarPlanDetailsBottom'", LinearLayout.class);
            target.calendarPlanDetailsEnclosure = finder.findRequiredViewAsType(source, R.id.calendar_plan_details_enclosure, "field 'calendarPlanDetailsEnclosure'", EnclosureView.class);
        }

        @Override
        public void unbind() {
            // The target is read into a local before super.unbind(), so the nulling below does not
            // depend on what the base unbind does to this.target.
            T target = this.target;

            super.unbind();
            target.planDetailsImplement = null;
            target.planDetailsCancel = null;
            target.planDetailsComplete = null;
            target.calendarPlanDetailsClient = null;
            target.calendarPlanDetailsStartTime = null;
            target.calendarPlanDetailsEndTime = null;
            target.calendarPlanDetailsState = null;
            target.calendarPlanDetailsRemindTime = null;
            target.calendarPlanDetailsTitle = null;
            target.calendarPlanDetailsContent = null;
            target.calendarPlanDetailsGrid = null;
            target.calendarPlanDetailsBottom = null;
            target.calendarPlanDetailsEnclosure = null;

            // Listeners are removed before the view references are dropped, so the buttons no
            // longer hold the anonymous listeners that point back to the fragment.
            implementView.setOnClickListener(null);
            implementView = null;
            cancelView.setOnClickListener(null);
            cancelView = null;
            completeView.setOnClickListener(null);
            completeView = null;
        }
    }
}
