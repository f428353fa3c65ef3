/*
 * Binds the child template fragment's container view into target.publicMain and clears it on
 * unbind.
 */
package com.lorveno.project.fragment.message.approval;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageApprovalTplChildFragment_ViewBinding implements Unbinder {
  private MessageApprovalTplChildFragment target;

  public MessageApprovalTplChildFragment_ViewBinding(MessageApprovalTplChildFragment target) {
    // Passes target as both the owner and the view source. This compiles only because the fragment
    // type is assignable to View, and the lookup then searches inside that view.
    this(target, target);
  }

  public MessageApprovalTplChildFragment_ViewBinding(MessageApprovalTplChildFragment target, View source) {
    this.target = target;

    target.publicMain = Utils.findRequiredViewAsType(source, 2131298302, "field 'publicMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageApprovalTplChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicMain = null;
  }
}
