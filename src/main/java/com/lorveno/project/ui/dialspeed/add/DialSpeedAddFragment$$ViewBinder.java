/*
 * Binds the add fragment's views for Butter Knife. bind returns a BindingUnbinder, and its
 * constructor does the binding: it finds the required EditText and puts it in the target's field,
 * then sets a debouncing listener on the cancel view that calls target.oncancel. unbind runs the
 * base unbinder first, then clears the field and removes the listener.
 */
package com.lorveno.project.ui.dialspeed.add;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class DialSpeedAddFragment$$ViewBinder<T extends DialSpeedAddFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        Unbinder unbinder = new DialSpeedAddFragment$$ViewBinder.BindingUnbinder<>(target, finder, source);
        return unbinder;
    }

    protected static class BindingUnbinder<T extends DialSpeedAddFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        /**
         * Kept only so unbind can remove the listener it set.
         */
        private View cancelView;

        protected BindingUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            View view;
            target.dialspeedAddEdit = finder.findRequiredViewAsType(source, R.id.dialspeed_add_edit, "field 'dialspeedAddEdit'", EditText.class);
            view = finder.findRequiredView(source, R.id.dialspeed_add_cancel, "method 'oncancel'");
            cancelView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.oncancel();
                }
            });
        }

        @Override
        public void unbind() {
            // The target is read into a local before super.unbind, so the local can still be used
            // to clear the fields after the base unbinder has run.
            T target = this.target;
            super.unbind();

            target.dialspeedAddEdit = null;
            cancelView.setOnClickListener(null);
            cancelView = null;
        }
    }
}
