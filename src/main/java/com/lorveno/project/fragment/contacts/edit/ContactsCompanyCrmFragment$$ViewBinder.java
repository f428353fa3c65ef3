package com.lorveno.project.fragment.contacts.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHContactsChoiceView;
import com.lorveno.project.view.YHEditInfoView;

/**
 * Binds the CRM fragment's four views and routes clicks on the order name to myOnclick. unbind
 * undoes each assignment.
 */
public class ContactsCompanyCrmFragment$$ViewBinder<T extends ContactsCompanyCrmFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ContactsCompanyCrmFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {

    private View orgCrmNameView;

    protected InnerUnbinder(final T crmFragment, Finder finder, Object source) {
        super(crmFragment, finder, source);

        View view;
        view = finder.findRequiredView(source, R.id.org_crm_name, "field 'orgCrmName' and method 'myOnclick'");
        crmFragment.orgCrmName = finder.castView(view, R.id.org_crm_name, "field 'orgCrmName'");
        orgCrmNameView = view;
        // DebouncingOnClickListener ignores a click that follows too closely on the previous one.
        // This keeps a double tap from loading the orders or opening the sheet twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                crmFragment.myOnclick(p0);
            }
        });

        crmFragment.orgCrmDetails = finder.findRequiredViewAsType(source, R.id.org_crm_details, "field 'orgCrmDetails'", YHEditInfoView.class);
        crmFragment.orgCrmTime = finder.findRequiredViewAsType(source, R.id.org_crm_time, "field 'orgCrmTime'", YHEditInfoView.class);
        crmFragment.mContactsChoiceView = finder.findRequiredViewAsType(source, R.id.contacts_choice_view, "field 'mContactsChoiceView'", YHContactsChoiceView.class);
    }

    @Override
    public void unbind() {
        T companyCrmFragment = this.target;
        super.unbind();

        companyCrmFragment.orgCrmName = null;
        companyCrmFragment.orgCrmDetails = null;
        companyCrmFragment.orgCrmTime = null;
        companyCrmFragment.mContactsChoiceView = null;

        // Dropping the listener stops the view from holding a reference to the fragment after
        // unbind.
        orgCrmNameView.setOnClickListener(null);
        this.orgCrmNameView = null;
    }
    }
}
