/*
 * Binds the template screen's tab strip and page container after the superclass binding, using the
 * same ids and field names as the main approval binding. unbind nulls both fields before calling
 * the superclass unbind, and throws if the binding was already cleared.
 */
package com.lorveno.project.fragment.message.approval;

import android.view.View;

import android.support.v4.view.ViewPager;

import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.RUITabSegment;

public class MessageApprovalTplFragment_ViewBinding extends BasicFragment_ViewBinding {
  private MessageApprovalTplFragment target;

  public MessageApprovalTplFragment_ViewBinding(MessageApprovalTplFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mTabSegment = Utils.findRequiredViewAsType(source, 2131296533, "field 'mTabSegment'", RUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, 2131296535, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageApprovalTplFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSegment = null;
    target.mContentViewPager = null;

    // The superclass is released last, mirroring the constructor, where it binds first.
    super.unbind();
  }
}
