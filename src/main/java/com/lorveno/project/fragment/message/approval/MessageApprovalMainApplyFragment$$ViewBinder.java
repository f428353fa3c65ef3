/*
 * Connects MessageApprovalMainApplyFragment to its inflated view and releases it again. bind
 * returns an InnerUnbinder whose constructor finds R.id.xlistview_all inside source as an
 * XListView and stores it in target.xListView. Its unbind nulls that field and drops the stored
 * target.
 */
package com.lorveno.project.fragment.message.approval;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.xlistview.XListView;

public class MessageApprovalMainApplyFragment$$ViewBinder<T extends com.lorveno.project.fragment.message.approval.MessageApprovalMainApplyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.fragment.message.approval.MessageApprovalMainApplyFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.xListView = finder.findRequiredViewAsType(source, R.id.xlistview_all, "field 'xListView'", XListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Releasing twice throws, because the first unbind already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.xListView = null;

      this.target = null;
    }
  }
}
