/*
 * Binds the lattice list layout onto LatticeCustomFragment's field on top of the base fragment
 * binding, and clears it again on unbind.
 */
package com.lorveno.project.ui.tab.custom;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class LatticeCustomFragment$$ViewBinder<T extends LatticeCustomFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new LatticeCustomUnbinder<>(target, finder, source);
  }

  protected static class LatticeCustomUnbinder<T extends LatticeCustomFragment> extends FragmentUnbinder<T> {
    protected LatticeCustomUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // The base binding runs first, then the required layout is looked up; if it is absent, the
      // lookup reports the field name.
      target.latticeCustomList = finder.findRequiredViewAsType(source, R.id.lattice_custom_list, "field 'latticeCustomList'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      // The base unbind runs before the field is nulled, so the view is no longer referenced
      // afterwards.
      target.latticeCustomList = null;
    }
  }
}
