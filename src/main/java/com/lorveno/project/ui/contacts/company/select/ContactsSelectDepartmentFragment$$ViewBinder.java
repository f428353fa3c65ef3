/*
 * ButterKnife binder for the selector fragment. It first runs the base fragment's bindings, then
 * binds the required activity_search_box LinearLayout to the search field. Unbinding undoes the
 * base bindings before clearing that field.
 */
package com.lorveno.project.ui.contacts.company.select;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class ContactsSelectDepartmentFragment$$ViewBinder<T extends ContactsSelectDepartmentFragment>
        extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ContactsSelectDepartmentFragment$$ViewBinder.FragmentBinder<T>(target, finder, source);
    }

    protected static class FragmentBinder<T extends ContactsSelectDepartmentFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        protected FragmentBinder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            // The "field 'search'" text names the field in the error raised when the view is
            // absent from the source.
            target.search = finder.findRequiredViewAsType(source, R.id.activity_search_box, "field 'search'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            final T target = this.target;

            super.unbind();

            target.search = null;
        }
    }
}
