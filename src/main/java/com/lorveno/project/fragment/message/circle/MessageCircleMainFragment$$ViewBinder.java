/*
 * Binds the main circle fragment's tab bar and view pager by id into the target's fields after the
 * base binder has run. On unbind it releases the base bindings before setting both fields to null.
 * Both lookups are required, so a layout lacking either id fails at bind time.
 */
package com.lorveno.project.fragment.message.circle;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.RUITabSegment;

public class MessageCircleMainFragment$$ViewBinder<T extends com.lorveno.project.fragment.message.circle.MessageCircleMainFragment>
    extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.fragment.message.circle.MessageCircleMainFragment>
      extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mTabSegment = finder.findRequiredViewAsType(source, R.id.base_tab_segment, "field 'mTabSegment'", RUITabSegment.class);

      target.mContentViewPager = finder.findRequiredViewAsType(source, R.id.base_view_pager, "field 'mContentViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      // Target taken into a local before super.unbind() so the two clears below do not depend on
      // the base field afterwards.
      MessageCircleMainFragment target = (MessageCircleMainFragment) this.target;
      super.unbind();

      target.mTabSegment = null;
      target.mContentViewPager = null;
    }
  }
}
