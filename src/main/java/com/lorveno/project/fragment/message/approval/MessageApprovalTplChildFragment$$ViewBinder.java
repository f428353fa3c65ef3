/*
 * Connects MessageApprovalTplChildFragment to its inflated layout by looking up the view with id
 * public_main and storing it in publicMain, then clearing that field on unbind. The binder only
 * creates the unbinder, whose constructor does the lookup and whose unbind releases the reference.
 */
package com.lorveno.project.fragment.message.approval;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class MessageApprovalTplChildFragment$$ViewBinder<T extends MessageApprovalTplChildFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MessageApprovalTplChildFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.publicMain = finder.findRequiredViewAsType(source, R.id.public_main, "field 'publicMain'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // A second unbind finds target already null and throws, so each unbinder can be
            // released only once.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

            this.target.publicMain = null;

            this.target = null;
        }
    }
}
