/*
 * Links TraceMainFragment's indicator and view pager fields to views in its layout and clears them
 * again on unbind. This runs on top of the bindings made by the base fragment binder.
 */
package com.lorveno.project.ui.trace.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.contacts.info.view.ViewPagerIndicator;
import com.lorveno.project.widgets.NoScrollViewPager;

public class TraceMainFragment$$ViewBinder<T extends TraceMainFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source){
        return new TraceMainFragmentBinding<>(target, finder, source);
    }

    protected static class TraceMainFragmentBinding<T extends TraceMainFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T>{
        protected TraceMainFragmentBinding(T traceMainFragment, Finder finder, Object source){
            super(traceMainFragment, finder, source);
            // findRequiredViewAsType fails when the id is missing from source or the view has
            // another type, so both views must exist in the layout.
            traceMainFragment.mIndicator = finder.findRequiredViewAsType(source,R.id.trace_main_indicator,"field 'mIndicator'",ViewPagerIndicator.class);
            traceMainFragment.mViewPager = finder.findRequiredViewAsType(source,R.id.trace_main_viewpager,"field 'mViewPager'",NoScrollViewPager.class);
        }

        @Override
        public void unbind(){
            // The target is kept in a local before super.unbind, so the fields can still be nulled
            // after the base class finishes its own unbind.
            T traceMainFragment = this.target;
            super.unbind();
            traceMainFragment.mIndicator = null;
            traceMainFragment.mViewPager = null;
        }
    }
}
