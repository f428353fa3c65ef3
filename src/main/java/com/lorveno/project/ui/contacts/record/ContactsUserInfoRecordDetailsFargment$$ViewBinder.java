/*
 * Binds the record details fragment for Butter Knife. bind returns a ContentClickBinder, which
 * runs the base fragment binding first, then finds the content row and routes its debounced clicks
 * to editContent. unbind calls the base unbinder and then clears the row.
 */
package com.lorveno.project.ui.contacts.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class ContactsUserInfoRecordDetailsFargment$$ViewBinder<T extends ContactsUserInfoRecordDetailsFargment> extends
        BaseFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ContentClickBinder<>(target, finder, source);
    }

    protected static class ContentClickBinder<T extends ContactsUserInfoRecordDetailsFargment> extends
            FragmentUnbinder<T> {

        private View contentView;

        protected ContentClickBinder(final T target, Finder finder, Object object) {
            super(target, finder, object);

            // findRequiredView fails with the given description if the content row is missing from
            // the layout.
            contentView = finder.findRequiredView(object, R.id.userinfo_client_details_content, "method 'editContent'");
            contentView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.editContent();
                }
            });
        }

        @Override
        public void unbind() {
            super.unbind();
            // Detaching the listener drops the anonymous class that holds the target fragment, so
            // the view no longer keeps it reachable.
            contentView.setOnClickListener(null);
            contentView = null;
        }
    }
}
