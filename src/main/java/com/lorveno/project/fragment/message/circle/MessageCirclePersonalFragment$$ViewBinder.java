/*
 * Binds the fragment's pull-to-refresh list view after the base fragment binder has bound its own
 * views, and clears that field after the base binder's unbind has run.
 */
package com.lorveno.project.fragment.message.circle;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;

public class MessageCirclePersonalFragment$$ViewBinder<T extends com.lorveno.project.fragment.message.circle.MessageCirclePersonalFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.fragment.message.circle.MessageCirclePersonalFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails at bind time if the layout has no view with this id, so once
      // binding finishes mRecyclerView is set and has the expected type.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.circle_workreport__list, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;

      super.unbind();

      target.mRecyclerView = null;
    }
  }
}
