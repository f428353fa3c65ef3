/*
 * Binds the reject screen's text input and submit button into target after the superclass binding.
 * unbind nulls both fields, then releases the superclass, and throws if called twice. This binding
 * attaches no click listener to the submit button.
 */
package com.lorveno.project.fragment.message.approval;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalThemeButton;

public class MessageApprovalRejectFragment_ViewBinding extends BasicFragment_ViewBinding {
  private MessageApprovalRejectFragment target;

  public MessageApprovalRejectFragment_ViewBinding(MessageApprovalRejectFragment target, View source) {
    super(target, source);
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, 2131296487, "field 'content'", GlobalEditInfo.class);
    target.submit = Utils.findRequiredViewAsType(source, 2131296488, "field 'submit'", GlobalThemeButton.class);
  }

  @Override
  public void unbind() {
    MessageApprovalRejectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.submit = null;

    super.unbind();
  }
}
