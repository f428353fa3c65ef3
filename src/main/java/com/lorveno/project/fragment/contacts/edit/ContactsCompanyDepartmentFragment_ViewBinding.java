/*
 * Connects the superiors and name fields of ContactsCompanyDepartmentFragment to views in the
 * source layout and clears them on unbind. The constructor lets the parent bind first, then finds
 * each required view and casts it to YHEditInfoView. unbind works once: it drops the fragment
 * reference, so a second call throws.
 */
package com.lorveno.project.fragment.contacts.edit;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHEditInfoView;

public class ContactsCompanyDepartmentFragment_ViewBinding extends BasicFragment_ViewBinding {
    private ContactsCompanyDepartmentFragment departmentFragment;

    public ContactsCompanyDepartmentFragment_ViewBinding(ContactsCompanyDepartmentFragment departmentFragment, View source) {
        super(departmentFragment, source);

        this.departmentFragment = departmentFragment;

        departmentFragment.superiors = Utils.findRequiredViewAsType(source, R.id.superiors, "field 'superiors'", YHEditInfoView.class);
        // This view is found by a numeric id rather than an R constant, and the lookup is required
        // like the one above.
        departmentFragment.name = Utils.findRequiredViewAsType(source, 2131298091, "field 'name'", YHEditInfoView.class);
    }

    @Override
    public void unbind() {
        ContactsCompanyDepartmentFragment companyDepartmentFragment = this.departmentFragment;
        if (companyDepartmentFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.departmentFragment = null;

        companyDepartmentFragment.superiors = null;
        companyDepartmentFragment.name = null;

        super.unbind();
    }
}
