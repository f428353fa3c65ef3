/*
 * Butter Knife view binder for the approval reject fragment. Construction binds the base
 * fragment's views first, then this fragment's two widgets. unbind() releases the base binding,
 * then clears both fields.
 */
package com.lorveno.project.fragment.message.approval;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class MessageApprovalRejectFragment$$ViewBinder<T extends com.lorveno.project.fragment.message.approval.MessageApprovalRejectFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public butterknife.Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        return new com.lorveno.project.fragment.message.approval.MessageApprovalRejectFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    /**
     * Extends the base unbinder so binding and unbinding always run the base fragment's share as
     * well as these two fields.
     */
    protected static class InnerUnbinder<T extends com.lorveno.project.fragment.message.approval.MessageApprovalRejectFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, butterknife.internal.Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredViewAsType fails at bind time if the view is absent from the layout or
            // has a different type.
            target.content = finder.findRequiredViewAsType(source, R.id.approval_reject_content, "field 'content'", com.lorveno.project.widgets.basic.GlobalEditInfo.class);
            target.submit = finder.findRequiredViewAsType(source, R.id.approval_reject_submit, "field 'submit'", com.lorveno.project.widgets.basic.GlobalThemeButton.class);
        }

        @Override
        public void unbind() {
            // Kept in a local so the two field clears below run on this target after the base
            // unbind has finished.
            T target = this.target;
            super.unbind();

            target.content = null;
            target.submit = null;
        }
    }
}
