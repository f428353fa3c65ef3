/*
 * Binds the fragment's mRecyclerView from the view passed as source, requiring a view with id
 * circle_workreport__list, and clears it again on unbind. The returned InnerUnbinder holds the
 * target until unbind.
 */
package com.lorveno.project.fragment.message.circle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;

public class MessageCircleMainViewFragment$$ViewBinder<T extends MessageCircleMainViewFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageCircleMainViewFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.circle_workreport__list, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Unbind nulls target, so a second call finds it null and throws here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
