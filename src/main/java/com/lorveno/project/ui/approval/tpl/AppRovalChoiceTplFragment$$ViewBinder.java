/*
 * Binds the tab indicator and view pager of the template chooser on top of the base fragment
 * bindings, and clears them again on unbind.
 */
package com.lorveno.project.ui.approval.tpl;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.contacts.info.view.ViewPagerIndicator;

public class AppRovalChoiceTplFragment$$ViewBinder<T extends AppRovalChoiceTplFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new TplFragmentUnbinder<>(target, finder, source);
  }

  protected static class TplFragmentUnbinder<T extends AppRovalChoiceTplFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected TplFragmentUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each lookup fails if the layout lacks the id or the view is of another type.
      target.mIndicator = finder.findRequiredViewAsType(source, R.id.approval_indicator, "field 'mIndicator'", ViewPagerIndicator.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.approval_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override public void unbind() {
      // The target is kept in a local before super.unbind(), so both fields are cleared on that
      // object afterwards.
      T target = this.target;

      super.unbind();

      target.mIndicator = null;
      target.mViewPager = null;
    }
  }
}
