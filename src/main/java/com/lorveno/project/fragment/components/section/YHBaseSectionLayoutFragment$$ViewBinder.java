/*
 * Looks up the fragment's pull-to-refresh layout and sticky section layout in the source view by
 * resource id, and clears both fields again on unbind. bind hands each call a fresh InnerUnbinder.
 * The InnerUnbinder keeps the target so that unbind can null its views once. A second unbind
 * throws IllegalStateException.
 */
package com.lorveno.project.fragment.components.section;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.calvafen.frame.widget.pullRefreshLayout.RUIPullRefreshLayout;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;

public class YHBaseSectionLayoutFragment$$ViewBinder<T extends YHBaseSectionLayoutFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    public static class InnerUnbinder<T extends YHBaseSectionLayoutFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Butter Knife reports a missing view, or one of another class, with an error that
            // names the field given here.
            target.mPullRefreshLayout = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullRefreshLayout'", RUIPullRefreshLayout.class);
            target.mSectionLayout = finder.findRequiredViewAsType(source, R.id.section_layout, "field 'mSectionLayout'", RUIStickySectionLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.mPullRefreshLayout = null;
            target.mSectionLayout = null;

            // Clearing the target is what makes a repeated unbind fail instead of silently
            // passing.
            this.target = null;
        }
    }
}
