/*
 * Binds the plan-details screen's views onto CalendarPlanDetailsFragment and sends clicks on three
 * text views (implement, cancel, complete) to the fragment's BtnOnclick method. The other ten
 * fields, such as the detail rows, content editor, picture grid, bottom layout and enclosure, are
 * bound with no listener. The constructor runs after the base binding's constructor, and each
 * required lookup throws if an id is missing or the view has the wrong class. unbind clears the
 * fragment's fields, then removes the three listeners through private view copies, and then calls
 * the base unbind; calling it twice throws.
 */
package com.lorveno.project.fragment.calendar;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.view.YHPictureGridView;
import com.lorveno.project.widgets.EnclosureView;

public class CalendarPlanDetailsFragment_ViewBinding extends BasicFragment_ViewBinding {
  /**
   * Set to null by unbind; that null value is how a repeated unbind call is detected.
   */
  private CalendarPlanDetailsFragment target;

  /**
   * Kept apart from target.planDetailsImplement because unbind nulls that field before it removes
   * this view's listener.
   */
  private View planDetailsImplementView;

  private View planDetailsCancelView;

  private View planDetailsCompleteView;

  public CalendarPlanDetailsFragment_ViewBinding(final CalendarPlanDetailsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // All three action views share BtnOnclick, so that method has to decide between implement,
    // cancel and complete by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.plan_details_implement, "field 'planDetailsImplement' and method 'BtnOnclick'");
    target.planDetailsImplement = Utils.castView(view, R.id.plan_details_implement, "field 'planDetailsImplement'", TextView.class);
    planDetailsImplementView = view;
    // The debouncing listener drops a click that repeats right after the first one, so one quick
    // double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.BtnOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_details_cancel, "field 'planDetailsCancel' and method 'BtnOnclick'");
    target.planDetailsCancel = Utils.castView(view, R.id.plan_details_cancel, "field 'planDetailsCancel'", TextView.class);
    planDetailsCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.BtnOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_details_complete, "field 'planDetailsComplete' and method 'BtnOnclick'");
    target.planDetailsComplete = Utils.castView(view, R.id.plan_details_complete, "field 'planDetailsComplete'", TextView.class);
    planDetailsCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.BtnOnclick(clickedView);
      }
    });
    // The remaining views are display or input views with no click binding; each one still throws
    // at construction if the layout lacks its id.
    target.calendarPlanDetailsClient = Utils.findRequiredViewAsType(source, R.id.calendar_plan_details_client, "field 'calendarPlanDetailsClient'", YHEditInfoView.class);
    target.calendarPlanDetailsStartTime = Utils.findRequiredViewAsType(source, R.id.calendar_plan_details_start_time, "field 'calendarPlanDetailsStartTime'", YHEditInfoView.class);
    target.calendarPlanDetailsEndTime = Utils.findRequiredViewAsType(source, R.id.calendar_plan_details_end_time, "field 'calendarPlanDetailsEndTime'", YHEditInfoView.class);
    target.calendarPlanDetailsState = Utils.findRequiredViewAsType(source, R.id.calendar_plan_details_state, "field 'calendarPlanDetailsState'", YHEditInfoView.class);
    target.calendarPlanDetailsRemindTime = Utils.findRequiredViewAsType(source, R.id.calendar_plan_details_remind_time, "field 'calendarPlanDetailsRemindTime'", YHEditInfoView.class);
    target.calendarPlanDetailsTitle = Utils.findRequiredViewAsType(source, R.id.calendar_plan_details_title, "field 'calendarPlanDetailsTitle'", YHEditInfoView.class);
    target.calendarPlanDetailsContent = Utils.findRequiredViewAsType(source, R.id.calendar_plan_details_content, "field 'calendarPlanDetailsContent'", EditText.class);
    target.calendarPlanDetailsGrid = Utils.findRequiredViewAsType(source, R.id.calendar_plan_details_grid, "field 'calendarPlanDetailsGrid'", YHPictureGridView.class);
    // calendarPlanDetailsBottom is bound as a LinearLayout, so the layout must declare that class
    // or a subclass under this id.
    target.calendarPlanDetailsBottom = Utils.findRequiredViewAsType(source, R.id.calendar_plan_details_bottom, "field 'calendarPlanDetailsBottom'", LinearLayout.class);
    target.calendarPlanDetailsEnclosure = Utils.findRequiredViewAsType(source, R.id.calendar_plan_details_enclosure, "field 'calendarPlanDetailsEnclosure'", EnclosureView.class);
  }

  @Override
  public void unbind() {
    CalendarPlanDetailsFragment target = this.target;
    // A second unbind fails here instead of dereferencing the private view copies, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields first means the listeners below can only be reached through
    // the private copies.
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

    // Each anonymous listener holds the fragment, so removing it stops the view from keeping the
    // fragment reachable.
    planDetailsImplementView.setOnClickListener(null);
    planDetailsImplementView = null;
    planDetailsCancelView.setOnClickListener(null);
    planDetailsCancelView = null;
    planDetailsCompleteView.setOnClickListener(null);
    planDetailsCompleteView = null;

    // The base binding is cleared last.
    super.unbind();
  }
}
