/*
 * Binds the search fragment's three required views by id into its fields and sets them back to
 * null on unbind, after the base binder's own work.
 */
package com.lorveno.project.ui.Target.companyradio;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;

public class ContactsCompanyAndSearchRadioFragment$$ViewBinder<T extends ContactsCompanyAndSearchRadioFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ContactsCompanyAndSearchRadioFragment$$ViewBinder.FragmentBinding<>(target, finder, source);
    }

    protected static class FragmentBinding<T extends ContactsCompanyAndSearchRadioFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        protected FragmentBinding(final T target, Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredViewAsType fails when the id is absent or the view has another type; the
            // quoted field name appears in that error.
            target.linearLayout = finder.findRequiredViewAsType(source, R.id.activity_search_box, "field 'linearLayout'", LinearLayout.class);
            target.etSearch = finder.findRequiredViewAsType(source, R.id.search_box, "field 'etSearch'", ClearEditText.class);
            target.listViewSearch = finder.findRequiredViewAsType(source, R.id.search_list, "field 'listViewSearch'", RefreshListView.class);
        }

        @Override
        public void unbind() {
            // The target is held in a local before super.unbind runs, so the fields below are
            // still cleared on the same fragment.
            T target = this.target;
            super.unbind();

            target.linearLayout = null;
            target.etSearch = null;
            target.listViewSearch = null;
        }
    }
}
