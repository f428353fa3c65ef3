/*
 * Binds the fragment's template-row container and clears it again, on top of the bindings the base
 * fragment binder handles. bind only builds an InnerUnbinder, and its constructor does the lookup.
 * findRequiredViewAsType needs a view with that id that is a LinearLayout.
 */
package com.lorveno.project.ui.approval.detail;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class AppRovalTplDetailsFragment$$ViewBinder<T extends com.lorveno.project.ui.approval.detail.AppRovalTplDetailsFragment>
        extends
        BaseFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.lorveno.project.ui.approval.detail.AppRovalTplDetailsFragment>
            extends
            BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            target.approvalDetailsContentControl = finder.findRequiredViewAsType(source,
                    R.id.approval_details_content_control, "field 'approvalDetailsContentControl'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // The target is held in a local before super.unbind() runs, so this class's field can
            // still be cleared after the base bindings are released.
            AppRovalTplDetailsFragment target = (AppRovalTplDetailsFragment) this.target;
            super.unbind();
            target.approvalDetailsContentControl = null;
        }

    }
}
