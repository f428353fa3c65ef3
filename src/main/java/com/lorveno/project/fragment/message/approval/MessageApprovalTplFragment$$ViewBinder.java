/*
 * Extends the base fragment binder so MessageApprovalTplFragment also gets its tab bar and view
 * pager bound from base_tab_segment and base_view_pager. The parent unbinder's constructor runs
 * first, then these two lookups; on unbind the parent's work runs before these fields are cleared.
 */
package com.lorveno.project.fragment.message.approval;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.RUITabSegment;

public class MessageApprovalTplFragment$$ViewBinder<T extends MessageApprovalTplFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MessageApprovalTplFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            target.mTabSegment = finder.findRequiredViewAsType(source, R.id.base_tab_segment, "field 'mTabSegment'", RUITabSegment.class);
            target.mContentViewPager = finder.findRequiredViewAsType(source, R.id.base_view_pager, "field 'mContentViewPager'", ViewPager.class);
        }

        @Override
        public void unbind() {
            // Keeps the target in a local so the two fields below can still be nulled even if the
            // parent unbind clears this.target.
            T target = this.target;

            super.unbind();

            target.mTabSegment = null;
            target.mContentViewPager = null;
        }
    }
}
