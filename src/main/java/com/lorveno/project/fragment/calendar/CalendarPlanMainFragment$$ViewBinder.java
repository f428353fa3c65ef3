package com.lorveno.project.fragment.calendar;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.RUITabSegment;

/**
 * Binds the tab strip and the pager of CalendarPlanMainFragment; construction throws if either id
 * is absent. unbind may run once and clears both fields after the base class.
 */
public class CalendarPlanMainFragment$$ViewBinder<T extends CalendarPlanMainFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CalendarPlanMainFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            target.mTabSegment = finder.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", RUITabSegment.class);
            target.mContentViewPager = finder.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            super.unbind();

            target.mTabSegment = null;
            target.mContentViewPager = null;
        }
    }
}
