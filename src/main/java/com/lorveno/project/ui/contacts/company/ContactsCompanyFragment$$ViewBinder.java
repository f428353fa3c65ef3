/*
 * Extends the base fragment view binding so that ContactsCompanyFragment also gets its
 * refreshLayout field set from the layout on bind and set back to null on unbind.
 */
package com.lorveno.project.ui.contacts.company;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class ContactsCompanyFragment$$ViewBinder<T extends ContactsCompanyFragment> extends BaseFragment$$ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new CompanyBinderHolder<>(target, finder, source);
    }

    protected static class CompanyBinderHolder<T extends ContactsCompanyFragment> extends FragmentUnbinder<T> {
        protected CompanyBinderHolder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredViewAsType throws if R.id.refresh_layout is missing or is not a
            // SwipeRefreshLayout, and names the field in its message.
            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            super.unbind();
            target.refreshLayout = null;
        }
    }
}
