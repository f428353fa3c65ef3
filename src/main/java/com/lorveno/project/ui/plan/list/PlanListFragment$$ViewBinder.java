/*
 * Binds the list view field of PlanListFragment, found by R.id.check_ranking_list, on top of the
 * base fragment binding, and clears it again on unbind.
 */
package com.lorveno.project.ui.plan.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.xlistview.XListView;

public class PlanListFragment$$ViewBinder<T extends PlanListFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PlanListFragment$$ViewBinder.ListUnbinder<T>(target, finder, source);
  }

  protected static class ListUnbinder<T extends PlanListFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected ListUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails on a missing view or on one that is not an XListView. The
      // field must not be private, so that this class in the same package can assign it.
      target.mListView = finder.findRequiredViewAsType(source, R.id.check_ranking_list, "field 'mListView'", XListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;

      super.unbind();
      target.mListView = null;
    }
  }
}
