/*
 * Binds the remark fragment's etContent field for ButterKnife. bind returns an unbinder whose
 * constructor runs the base binding and then looks up the required edit text. Its unbind releases
 * the base bindings and then clears that field.
 */
package com.lorveno.project.ui.Target.remark;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalEditText;

public class RemarkFragment$$ViewBinder<T extends RemarkFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new RemarkFragment$$ViewBinder.FragmentUnbinder<>(target, finder, source);
  }

  protected static class FragmentUnbinder<T extends RemarkFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected FragmentUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);
      // findRequiredViewAsType fails with this field description if the view is absent or is not a
      // GlobalEditText.
      target.etContent = finder.findRequiredViewAsType(source, R.id.et_fragment_remark, "field 'etContent'", GlobalEditText.class);
    }

    @Override public void unbind() {
      // The target is kept in a local before super.unbind() so that the same target is cleared
      // afterwards.
      final T target = this.target;
      super.unbind();
      target.etContent = null;
    }
  }
}
