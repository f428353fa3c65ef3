package com.lorveno.project.fragment.contacts.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHContactsChoiceView;
import com.lorveno.project.view.YHEditInfoView;

/**
 * Binds the CRM fragment's four views and routes clicks on the order name to myOnclick. unbind
 * undoes each assignment.
 */
public class ContactsCompanyCrmFragment_ViewBinding extends BasicFragment_ViewBinding {
    private ContactsCompanyCrmFragment crmFragment;

    private View orgCrmNameView;

    public ContactsCompanyCrmFragment_ViewBinding(final ContactsCompanyCrmFragment crmFragment, View source) {
        super(crmFragment, source);

        this.crmFragment = crmFragment;

        View view;
        view = Utils.findRequiredView(source, R.id.org_crm_name, "field 'orgCrmName' and method 'myOnclick'");
        crmFragment.orgCrmName = Utils.castView(view, R.id.org_crm_name, "field 'orgCrmName'", YHEditInfoView.class);
        orgCrmNameView = view;
        // DebouncingOnClickListener ignores a click that follows too closely on the previous one.
        // This keeps a double tap from loading the orders or opening the sheet twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                crmFragment.myOnclick(p0);
            }
        });

        crmFragment.orgCrmDetails = Utils.findRequiredViewAsType(source, R.id.org_crm_details, "field 'orgCrmDetails'", YHEditInfoView.class);
        crmFragment.orgCrmTime = Utils.findRequiredViewAsType(source, R.id.org_crm_time, "field 'orgCrmTime'", YHEditInfoView.class);
        crmFragment.mContactsChoiceView = Utils.findRequiredViewAsType(source, R.id.contacts_choice_view, "field 'mContactsChoiceView'", YHContactsChoiceView.class);
    }

    @Override
    public void unbind() {
        ContactsCompanyCrmFragment companyCrmFragment = this.crmFragment;
        // A second unbind throws rather than clearing an already cleared fragment.
        if (companyCrmFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so any later unbind call hits the guard above.
        this.crmFragment = null;

        companyCrmFragment.orgCrmName = null;
        companyCrmFragment.orgCrmDetails = null;
        companyCrmFragment.orgCrmTime = null;
        companyCrmFragment.mContactsChoiceView = null;

        // Dropping the listener stops the view from holding a reference to the fragment after
        // unbind.
        orgCrmNameView.setOnClickListener(null);
        this.orgCrmNameView = null;

        super.unbind();
    }
}
