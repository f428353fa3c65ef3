/*
 * Binds the mine-list fragment's list and its filter label, and routes taps on that label to
 * target.onClickFilter. The label is looked up once as a plain View, so one object serves as both
 * the cast field and the click source kept in mineFilterView. unbind clears the fields, detaches
 * the listener and drops that reference.
 */
package com.lorveno.project.fragment.message.approval;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.widgets.xlistview.XListView;

public class MessageApprovalMainMineFragment_ViewBinding implements Unbinder {
  private MessageApprovalMainMineFragment target;

  private View mineFilterView;

  public MessageApprovalMainMineFragment_ViewBinding(final MessageApprovalMainMineFragment target, View source) {
    this.target = target;

    target.xListView = Utils.findRequiredViewAsType(source, 2131299684, "field 'xListView'", XListView.class);
    View view;
    view = Utils.findRequiredView(source, 2131296478, "field 'mineFilter' and method 'onClickFilter'");
    target.mineFilter = Utils.castView(view, 2131296478, "field 'mineFilter'", TextView.class);
    mineFilterView = view;
    // The debouncing listener drops a tap that follows another debounced click before the
    // re-enable posted to the main thread has run. This guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFilter(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageApprovalMainMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
    target.mineFilter = null;

    // The listener is removed so the view stops holding the anonymous listener, which captures
    // target.
    mineFilterView.setOnClickListener(null);
    mineFilterView = null;
  }
}
