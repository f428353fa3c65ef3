/*
 * ButterKnife view binding for BasicFragment. bind looks up the view with id topbar in the source
 * and stores it in the target's mTopBar, and the returned unbinder sets that field back to null.
 */
package com.lorveno.project.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.calvafen.frame.widget.RUITopBarLayout;

public class BasicFragment$$ViewBinder<T extends BasicFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    public static class InnerUnbinder<T extends BasicFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails if the view is missing or has another type; the message
            // names the field.
            target.mTopBar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", RUITopBarLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target reference is cleared on the first unbind, so a second call throws.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            target.mTopBar = null;

            this.target = null;
        }
    }
}
