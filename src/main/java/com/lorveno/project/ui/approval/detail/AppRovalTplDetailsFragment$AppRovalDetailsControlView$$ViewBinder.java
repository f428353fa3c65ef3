/*
 * Looks up the title and content TextViews of one AppRovalDetailsControlView row and assigns them
 * to its fields. The unbinder keeps the target until unbind, which nulls both fields and then the
 * target itself. A second unbind call therefore finds target null and throws.
 */
package com.lorveno.project.ui.approval.detail;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class AppRovalTplDetailsFragment$AppRovalDetailsControlView$$ViewBinder<T extends AppRovalTplDetailsFragment.AppRovalDetailsControlView>
        implements
        ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AppRovalTplDetailsFragment.AppRovalDetailsControlView>
            implements
            Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Both lookups search inside source, which the row passes as its inflated child layout
            // rather than the row itself.
            target.approvalDetailsControlTitle = finder.findRequiredViewAsType(source,
                    R.id.approval_details_control_title, "field 'approvalDetailsControlTitle'", TextView.class);
            target.approvalDetailsControlContent = finder.findRequiredViewAsType(source,
                    R.id.approval_details_control_content, "field 'approvalDetailsControlContent'", TextView.class);
        }

        @Override
        public void unbind() {
            // A null target means unbind has already run, so a repeated call fails loudly instead
            // of passing silently.
            if (this.target == null)
                throw new IllegalStateException("Bindings already cleared.");
            target.approvalDetailsControlTitle = null;
            target.approvalDetailsControlContent = null;
            this.target = null;
        }

    }
}
