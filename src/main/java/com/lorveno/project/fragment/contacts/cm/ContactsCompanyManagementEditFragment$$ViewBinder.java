/*
 * Wires the edit-company fragment's eight YHEditInfoView fields to their layout views after the
 * parent binder has done its own binding. The industry row also gets a debounced click listener
 * that forwards to the fragment's myOnclick. unbind() reverses this: it runs the parent unbind,
 * nulls every bound field, and detaches the industry listener.
 */
package com.lorveno.project.fragment.contacts.cm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHEditInfoView;

public class ContactsCompanyManagementEditFragment$$ViewBinder<T extends ContactsCompanyManagementEditFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All view lookups happen inside the InnerUnbinder constructor. The returned Unbinder is
        // the handle the fragment must call to release the views and the listener.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ContactsCompanyManagementEditFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        /**
         * Only the industry view carries a click listener, so it alone is kept here for unbind()
         * to detach.
         */
        private View industryView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            target.company = finder.findRequiredViewAsType(source, R.id.contacts_company_management_edit_company, "field 'company'", YHEditInfoView.class);
            View view;
            // The untyped lookup is used because this one view serves both as a field and as a
            // click source. The description string is what appears in the error if the id is
            // missing from the layout.
            view = finder.findRequiredView(source, R.id.contacts_company_management_edit_industry, "field 'industry' and method 'myOnclick'");
            target.industry = (YHEditInfoView) finder.castView(view, R.id.contacts_company_management_edit_industry, "field 'industry'");
            industryView = view;
            // The debouncing listener drops rapid repeat clicks, so a double tap does not open two
            // industry sheets.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.myOnclick(v);
                }
            });
            target.phone = finder.findRequiredViewAsType(source, R.id.contacts_company_management_edit_phone, "field 'phone'", YHEditInfoView.class);
            target.fax = finder.findRequiredViewAsType(source, R.id.contacts_company_management_edit_fax, "field 'fax'", YHEditInfoView.class);
            target.email = finder.findRequiredViewAsType(source, R.id.contacts_company_management_edit_email, "field 'email'", YHEditInfoView.class);
            target.internet = finder.findRequiredViewAsType(source, R.id.contacts_company_management_edit_internet, "field 'internet'", YHEditInfoView.class);
            target.address = finder.findRequiredViewAsType(source, R.id.contacts_company_management_edit_address, "field 'address'", YHEditInfoView.class);
            target.remark = finder.findRequiredViewAsType(source, R.id.contacts_company_management_edit_remark, "field 'remark'", YHEditInfoView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;

            super.unbind();

            target.company = null;
            target.industry = null;
            target.phone = null;
            target.fax = null;
            target.email = null;
            target.internet = null;
            target.address = null;
            target.remark = null;

            // Clearing the listener drops the anonymous listener's reference to target. It has to
            // run before industryView is nulled on the next line, or it would throw a
            // NullPointerException.
            industryView.setOnClickListener(null);
            industryView = null;
        }
    }
}
