/*
 * Binds a pull-refresh recycler list and an expandable list onto fields of
 * CalendarPlanMainItemView, with no click handling and no base binding class. The one-argument
 * constructor uses the view itself as the root for the lookups, and unbind nulls both fields and
 * throws if it is called again.
 */
package com.lorveno.project.fragment.calendar;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;

public class CalendarPlanMainItemView_ViewBinding implements Unbinder {
  private CalendarPlanMainItemView view;

  public CalendarPlanMainItemView_ViewBinding(CalendarPlanMainItemView view) {
    // Passes the view as both target and lookup root, so both ids must be found among its own
    // descendants.
    this(view, view);
  }

  public CalendarPlanMainItemView_ViewBinding(CalendarPlanMainItemView target, View source) {
    this.view = target;

    target.planMainList = Utils.findRequiredViewAsType(source, R.id.plan_main_list, "field 'planMainList'", PullRefreshRecyclerView.class);
    target.planMainExpandable = Utils.findRequiredViewAsType(source, R.id.plan_main_expandable, "field 'planMainExpandable'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    CalendarPlanMainItemView target = this.view;
    // A second unbind throws here because the first one set this.view to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.view = null;

    target.planMainList = null;
    target.planMainExpandable = null;
  }
}
