/*
 * Binds the apply-list fragment's single list view. The constructor stores the view found by id in
 * source into target.xListView and throws if it is absent or of another type. unbind nulls that
 * field and the target, and throws on a second call.
 */
package com.lorveno.project.fragment.message.approval;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorveno.project.widgets.xlistview.XListView;

public class MessageApprovalMainApplyFragment_ViewBinding implements Unbinder {
  private MessageApprovalMainApplyFragment target;

  public MessageApprovalMainApplyFragment_ViewBinding(MessageApprovalMainApplyFragment target, View source) {
    this.target = target;

    target.xListView = Utils.findRequiredViewAsType(source, 2131299684, "field 'xListView'", XListView.class);
  }

  @Override
  public void unbind() {
    MessageApprovalMainApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
  }
}
