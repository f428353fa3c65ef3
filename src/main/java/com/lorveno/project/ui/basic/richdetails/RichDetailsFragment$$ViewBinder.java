/*
 * ButterKnife view binder for RichDetailsFragment. bind returns a RichDetailsBinder, whose
 * constructor first runs the base fragment binding and then looks up the public_main LinearLayout
 * into publicMain. unbind releases the base bindings and then clears publicMain.
 */
package com.lorveno.project.ui.basic.richdetails;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class RichDetailsFragment$$ViewBinder<T extends RichDetailsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new RichDetailsFragment$$ViewBinder.RichDetailsBinder<>(target, finder, source);
  }

  protected static class RichDetailsBinder<T extends RichDetailsFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected RichDetailsBinder(final T target, final Finder finder, final Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails if public_main is absent or is not a LinearLayout, so the
      // layout must provide it.
      target.publicMain = finder.findRequiredViewAsType(source, R.id.public_main, "field 'publicMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      // The target is copied to a local first, so publicMain can still be cleared through it after
      // the base class unbinds.
      final T target = this.target;

      super.unbind();

      target.publicMain = null;
    }
  }
}
