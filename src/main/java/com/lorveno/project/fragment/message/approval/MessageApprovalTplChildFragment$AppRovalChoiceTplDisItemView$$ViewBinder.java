/*
 * Binds the image and the label of an AppRovalChoiceTplDisItemView, the tile that shows one
 * approval template, from the inflated item layout, and nulls both fields on unbind. The lookups
 * happen once in the unbinder's constructor, which bind creates and returns.
 */
package com.lorveno.project.fragment.message.approval;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class MessageApprovalTplChildFragment$AppRovalChoiceTplDisItemView$$ViewBinder<T extends MessageApprovalTplChildFragment.AppRovalChoiceTplDisItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MessageApprovalTplChildFragment.AppRovalChoiceTplDisItemView> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Butter Knife's required lookup fails if the id is missing or the view is not of the
            // given class, so the item layout must contain both ids with these types.
            target.approvalDisItemImg = finder.findRequiredViewAsType(source, R.id.approval_dis_item_img, "field 'approvalDisItemImg'", ImageView.class);
            target.approvalDisItemText = finder.findRequiredViewAsType(source, R.id.approval_dis_item_text, "field 'approvalDisItemText'", TextView.class);
        }

        @Override
        public void unbind() {
            // Target is nulled below, so calling unbind twice throws here.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

            this.target.approvalDisItemImg = null;
            this.target.approvalDisItemText = null;

            this.target = null;
        }
    }
}
