/*
 * Binds CheckingWifiFragment's emptyTv to the tv_check_wifi view as a DrawableCenterTextView on
 * top of the base fragment bindings, and releases it on unbind.
 */
package com.lorveno.project.ui.checking.wifi;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.DrawableCenterTextView;

public class CheckingWifiFragment$$ViewBinder<T extends CheckingWifiFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new BoundViews<>(target, finder, source);
  }

  protected static class BoundViews<T extends CheckingWifiFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected BoundViews(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Required lookup: binding fails if the layout lacks this view or it has a different type.
      target.emptyTv = finder.findRequiredViewAsType(source, R.id.tv_check_wifi, "field 'emptyTv'", DrawableCenterTextView.class);
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      // Cleared after the base unbind so the fragment no longer references the view.
      target.emptyTv = null;
    }
  }
}
