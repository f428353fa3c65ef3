package com.lorveno.project.fragment.message.report;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.RUITabSegment;

/**
 * Binds the tab strip and the pager it switches. Both ids must exist in the layout, or the
 * constructor throws.
 */
public class MessageReportMainFragment$$ViewBinder<T extends MessageReportMainFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MessageReportMainFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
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
