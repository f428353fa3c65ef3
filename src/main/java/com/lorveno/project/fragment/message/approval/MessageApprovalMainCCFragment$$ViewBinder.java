/*
 * Attaches MessageApprovalMainCCFragment's list field to the view tree. The InnerUnbinder built by
 * bind looks up R.id.xlistview_all in source as an XListView and assigns it to target.xListView.
 * Its unbind later nulls that field and its own target reference.
 */
package com.lorveno.project.fragment.message.approval;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.xlistview.XListView;

public class MessageApprovalMainCCFragment$$ViewBinder<T extends com.lorveno.project.fragment.message.approval.MessageApprovalMainCCFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.fragment.message.approval.MessageApprovalMainCCFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.xListView = finder.findRequiredViewAsType(source, R.id.xlistview_all, "field 'xListView'", XListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Once target is cleared, any further unbind call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.xListView = null;

      this.target = null;
    }
  }
}
