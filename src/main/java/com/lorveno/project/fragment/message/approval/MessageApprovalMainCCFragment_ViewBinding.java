/*
 * Binds the cc-list fragment's one list view into target.xListView and clears it on unbind. It
 * looks the list up under the same id as the apply and mine list bindings. A repeated unbind
 * throws IllegalStateException.
 */
package com.lorveno.project.fragment.message.approval;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorveno.project.widgets.xlistview.XListView;

public class MessageApprovalMainCCFragment_ViewBinding implements Unbinder {
  private MessageApprovalMainCCFragment target;

  public MessageApprovalMainCCFragment_ViewBinding(MessageApprovalMainCCFragment target, View source) {
    this.target = target;

    target.xListView = Utils.findRequiredViewAsType(source, 2131299684, "field 'xListView'", XListView.class);
  }

  @Override
  public void unbind() {
    MessageApprovalMainCCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
  }
}
