/*
 * Binds and releases the two TextViews of AppRovalDetailsControlView for Butter Knife. bind builds
 * an InnerUnbinder whose constructor looks up both ids in source, and unbind nulls both fields
 * once.
 */
package com.lorveno.project.fragment.message.approval;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class MessageApprovalDetailsFragment$AppRovalDetailsControlView$$ViewBinder<T extends MessageApprovalDetailsFragment.AppRovalDetailsControlView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MessageApprovalDetailsFragment.AppRovalDetailsControlView> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.approvalDetailsControlTitle = finder.findRequiredViewAsType(source, R.id.approval_details_control_title, "field 'approvalDetailsControlTitle'", TextView.class);
            target.approvalDetailsControlContent = finder.findRequiredViewAsType(source, R.id.approval_details_control_content, "field 'approvalDetailsControlContent'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws rather than clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.approvalDetailsControlTitle = null;
            target.approvalDetailsControlContent = null;

            // Dropping the target marks the bindings as cleared, which the check above relies on.
            this.target = null;
        }
    }
}
