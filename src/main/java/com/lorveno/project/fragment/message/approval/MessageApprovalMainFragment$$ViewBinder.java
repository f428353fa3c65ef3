/*
 * Binds the tab bar and view pager of MessageApprovalMainFragment on top of the bindings made by
 * BasicFragment$$ViewBinder. The InnerUnbinder constructor lets the parent bind first, then looks
 * up R.id.base_tab_segment and R.id.base_view_pager. Its unbind releases the parent's bindings
 * before clearing these two fields.
 */
package com.lorveno.project.fragment.message.approval;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.RUITabSegment;

public class MessageApprovalMainFragment$$ViewBinder<T extends com.lorveno.project.fragment.message.approval.MessageApprovalMainFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.fragment.message.approval.MessageApprovalMainFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mTabSegment = finder.findRequiredViewAsType(source, R.id.base_tab_segment, "field 'mTabSegment'", RUITabSegment.class);
      target.mContentViewPager = finder.findRequiredViewAsType(source, R.id.base_view_pager, "field 'mContentViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      // target is copied before super.unbind, so the two fields are cleared on this reference
      // whatever the parent does to its stored target.
      T target = this.target;
      super.unbind();

      target.mTabSegment = null;
      target.mContentViewPager = null;
    }
  }
}
