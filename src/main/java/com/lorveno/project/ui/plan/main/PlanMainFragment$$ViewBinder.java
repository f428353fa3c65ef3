/*
 * Binds the four view fields of PlanMainFragment after the base fragment binding, and sets each
 * one back to null on unbind.
 */
package com.lorveno.project.ui.plan.main;

import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;

public class PlanMainFragment$$ViewBinder<T extends PlanMainFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PlanMainFragment$$ViewBinder.PlanMainUnbinder<T>(target, finder, source);
  }

  protected static class PlanMainUnbinder<T extends PlanMainFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected PlanMainUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.planMainList = finder.findRequiredViewAsType(source, R.id.plan_main_list, "field 'planMainList'", PullRefreshRecyclerView.class);
      target.planMainListView = finder.findRequiredViewAsType(source, R.id.plan_main_list_view, "field 'planMainListView'", RelativeLayout.class);
      // findRequiredView accepts any View type here. The other three lookups are also checked
      // against their class, and each lookup fails when its id is missing from the layout.
      target.planMainPopView = finder.findRequiredView(source, R.id.plan_main_pop_view, "field 'planMainPopView'");
      target.planMainExpandable = finder.findRequiredViewAsType(source, R.id.plan_main_expandable, "field 'planMainExpandable'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
      // The target is kept in a local before super.unbind runs, so the four fields are nulled
      // afterwards on that same object.
      T target = this.target;

      super.unbind();
      target.planMainList = null;
      target.planMainListView = null;
      target.planMainPopView = null;
      target.planMainExpandable = null;
    }
  }
}
