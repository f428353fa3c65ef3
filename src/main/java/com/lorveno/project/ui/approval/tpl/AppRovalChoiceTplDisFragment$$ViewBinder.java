/*
 * Binds publicMain for the template group page on top of the base fragment bindings, and clears it
 * again on unbind.
 */
package com.lorveno.project.ui.approval.tpl;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class AppRovalChoiceTplDisFragment$$ViewBinder<T extends AppRovalChoiceTplDisFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new DisFragmentUnbinder<>(target, finder, source);
  }

  protected static class DisFragmentUnbinder<T extends AppRovalChoiceTplDisFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected DisFragmentUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails if the layout has no public_main view of type LinearLayout.
      target.publicMain = finder.findRequiredViewAsType(source, R.id.public_main, "field 'publicMain'", LinearLayout.class);
    }

    @Override public void unbind() {
      // The target is kept in a local first, so publicMain is cleared on that object whatever
      // super.unbind() does to this.target.
      T target = this.target;

      super.unbind();

      target.publicMain = null;
    }
  }
}
