/*
 * Butter Knife binding for the plan view. bind wraps the target in an unbinder whose constructor
 * finds the list and expandable views in source and assigns them to the target's fields, failing
 * if either id is absent. unbind clears both fields and the stored target.
 */
package com.lorveno.project.fragment.calendar;

import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;

public class CalendarPlanMainItemView$$ViewBinder<T extends CalendarPlanMainItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CalendarPlanMainItemView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.planMainList = finder.findRequiredViewAsType(source, R.id.plan_main_view_list, "field 'planMainList'", PullRefreshRecyclerView.class);
      target.planMainExpandable = finder.findRequiredViewAsType(source, R.id.plan_main_view_expandable, "field 'planMainExpandable'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.planMainList = null;
      target.planMainExpandable = null;

      this.target = null;
    }
  }
}
