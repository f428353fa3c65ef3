/*
 * Binds the single list view of the company contacts page and clears it again. bind does the
 * lookup in the InnerUnbinder constructor, which fails if the list id is missing or is not a
 * ListView.
 */
package com.lorveno.project.fragment.contacts.cm;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class ContactsCompanyManagementDetailsListFragment$$ViewBinder<T extends ContactsCompanyManagementDetailsListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ContactsCompanyManagementDetailsListFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mListView = finder.findRequiredViewAsType(source, R.id.contacts_company_management_details_list, "field 'mListView'", ListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A repeat unbind throws instead of passing quietly.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mListView = null;

            this.target = null;
        }
    }
}
