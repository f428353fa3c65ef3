/*
 * Binds the six fields of the company profile page to their views in the profile layout and clears
 * them again. Five fields are edit-style info rows and the remark is a text info row. bind
 * performs every lookup inside the InnerUnbinder constructor and returns it as the handle for
 * unbind.
 */
package com.lorveno.project.fragment.contacts.cm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.view.YHTextInfoView;

public class ContactsCompanyManagementDetailsInfoFragment$$ViewBinder<T extends ContactsCompanyManagementDetailsInfoFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ContactsCompanyManagementDetailsInfoFragment> implements Unbinder {
        protected T target;

        /**
         * Lookups run in field order, so the first absent id or mismatched type throws and leaves
         * the later fields unset.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The quoted string passed with each lookup names the field in the error raised when
            // the view is missing.
            target.infoSwitchboard = finder.findRequiredViewAsType(source, R.id.contacts_company_management_details_info_switchboard, "field 'infoSwitchboard'", YHEditInfoView.class);
            target.infoFax = finder.findRequiredViewAsType(source, R.id.contacts_company_management_details_info_fax, "field 'infoFax'", YHEditInfoView.class);
            target.infoEmail = finder.findRequiredViewAsType(source, R.id.contacts_company_management_details_info_email, "field 'infoEmail'", YHEditInfoView.class);
            target.infoInternet = finder.findRequiredViewAsType(source, R.id.contacts_company_management_details_info_internet, "field 'infoInternet'", YHEditInfoView.class);
            target.infoAddress = finder.findRequiredViewAsType(source, R.id.contacts_company_management_details_info_address, "field 'infoAddress'", YHEditInfoView.class);
            target.infoRemark = finder.findRequiredViewAsType(source, R.id.contacts_company_management_details_info_remark, "field 'infoRemark'", YHTextInfoView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws instead of nulling the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.infoSwitchboard = null;
            target.infoFax = null;
            target.infoEmail = null;
            target.infoInternet = null;
            target.infoAddress = null;
            target.infoRemark = null;

            // After this the unbinder keeps no reference to the fragment.
            this.target = null;
        }
    }
}
