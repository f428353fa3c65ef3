/*
 * Binds and clears the three views of one AppRovalControlView row. The holder made by bind looks
 * each view up by id when it is constructed, and its unbind nulls them and forgets the target.
 */
package com.lorveno.project.ui.approval.add;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class AppRovalTplAddFragment$AppRovalControlView$$ViewBinder<T extends AppRovalTplAddFragment.AppRovalControlView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each bind yields a fresh holder tied to this target and source.
        return new ControlViewBindingHolder<>(target, finder, source);
    }

    /**
     * Simple implementation of {@link Unbinder} that just nulls-out all
     * views.
     */
    protected static class ControlViewBindingHolder<T extends AppRovalTplAddFragment.AppRovalControlView> implements Unbinder {
        protected T target;

        protected ControlViewBindingHolder(T target, Finder finder, Object source) {
            this.target = target;
            target.approvalControlTitle = finder.findRequiredViewAsType(source, R.id.approval_control_title, "field 'approvalControlTitle'", TextView.class);
            target.approvalControlEdit = finder.findRequiredViewAsType(source, R.id.approval_control_edit, "field 'approvalControlEdit'", EditText.class);
            target.approvalControlMain = finder.findRequiredViewAsType(source, R.id.approval_control_main, "field 'approvalControlMain'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind on the same holder finds target already null and throws, so each
            // binding can be undone only once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.approvalControlTitle = null;
            target.approvalControlEdit = null;
            target.approvalControlMain = null;

            // Dropping the target is what arms the already-cleared check above for any later call.
            this.target = null;
        }
    }
}
