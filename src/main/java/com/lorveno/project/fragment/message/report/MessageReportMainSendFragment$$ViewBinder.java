package com.lorveno.project.fragment.message.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.xlistview.XListView;

/**
 * Like the receive binding, this has no base class. It binds the same xlistview id, looked up
 * within its own source view.
 */
public class MessageReportMainSendFragment$$ViewBinder<T extends MessageReportMainSendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageReportMainSendFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.xListView = finder.findRequiredViewAsType(source, R.id.xlistview, "field 'xListView'", XListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.xListView = null;
    }
  }
}
