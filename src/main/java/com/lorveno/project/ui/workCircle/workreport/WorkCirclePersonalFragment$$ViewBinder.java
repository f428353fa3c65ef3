/*
 * Binds the fragment's pull-to-refresh list. bind() returns an unbinder whose constructor looks up
 * circle_workreport__list as a required PullRefreshRecyclerView after the base fragment bindings
 * and assigns it to mRecyclerView. Its unbind() clears that field again.
 */
package com.lorveno.project.ui.workCircle.workreport;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;

public class WorkCirclePersonalFragment$$ViewBinder<T extends com.lorveno.project.ui.workCircle.workreport.WorkCirclePersonalFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBinderImpl<>(target, finder, source);
  }

  protected static class ViewBinderImpl<T extends com.lorveno.project.ui.workCircle.workreport.WorkCirclePersonalFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected ViewBinderImpl(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.circle_workreport__list, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
      // Copied into a local before super.unbind() so the field reset below does not read
      // this.target after the base unbind runs.
      T target = this.target;

      super.unbind();

      target.mRecyclerView = null;
    }
  }
}
