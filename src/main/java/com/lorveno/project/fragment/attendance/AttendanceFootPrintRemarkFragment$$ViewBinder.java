/*
 * Binds the remark fragment's edit box to its etContent field after the base binder has bound the
 * inherited views, and sets that field back to null on unbind.
 */
package com.lorveno.project.fragment.attendance;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalEditText;

public class AttendanceFootPrintRemarkFragment$$ViewBinder<T extends AttendanceFootPrintRemarkFragment> extends BasicFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AttendanceFootPrintRemarkFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {

    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // View and its binding for fields.
      target.etContent = finder.findRequiredViewAsType(source, R.id.et_fragment_remark, "field 'etContent'", GlobalEditText.class);
    }

    @Override
    public void unbind() {
      // The fragment is kept in a local before super.unbind(), so the field below is cleared on
      // the same fragment that was bound.
      T target = this.target;

      super.unbind();
      target.etContent = null;
    }
  }
}
