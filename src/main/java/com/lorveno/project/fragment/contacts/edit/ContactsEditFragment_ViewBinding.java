/*
 * Wires ContactsEditFragment's fields to views in the source layout and sends taps on sex, label
 * and orgCrmName to the fragment's myOnclick through debouncing listeners. For each clickable view
 * the constructor keeps the found View in sexView, labelView or orgCrmNameView so unbind can
 * remove its listener. unbind must run once after construction: it nulls every fragment field,
 * detaches the three listeners, drops the held views, then lets the parent binding release its own
 * state.
 */
package com.lorveno.project.fragment.contacts.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHEditInfoView;

public class ContactsEditFragment_ViewBinding extends BasicFragment_ViewBinding {
    private ContactsEditFragment editFragment;

    /**
     * These views are non-null after the constructor and are read only by unbind to detach the
     * click listeners.
     */
    private View sexView;
    private View labelView;
    private View orgCrmNameView;

    public ContactsEditFragment_ViewBinding(final ContactsEditFragment editFragment, View source) {
        super(editFragment, source);

        this.editFragment = editFragment;

        // Reused for each clickable view: it is found untyped, cast into the fragment field, kept
        // for unbind and given the listener, so all four refer to the same View.
        View view;

        editFragment.customfield_text = Utils.findRequiredViewAsType(source, R.id.customfield_text, "field 'customfield_text'", TextView.class);
        editFragment.customfield = Utils.findRequiredViewAsType(source, R.id.customfield, "field 'customfield'", LinearLayout.class);

        editFragment.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", YHEditInfoView.class);
        // The description names both the field and the method, so a missing view reports what
        // needed it.
        view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'myOnclick'");
        editFragment.sex = Utils.castView(view, R.id.sex, "field 'sex'", YHEditInfoView.class);
        sexView = view;
        // All three listeners call the same myOnclick, which tells the taps apart by the view's
        // id; the debouncing listener drops extra taps that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                editFragment.myOnclick(p0);
            }
        });

        // The label view uses a numeric id, and the same number must be given to castView so the
        // lookup and the cast refer to one view.
        view = Utils.findRequiredView(source, 2131297095, "field 'label' and method 'myOnclick'");
        editFragment.label = Utils.castView(view, 2131297095, "field 'label'", YHEditInfoView.class);
        labelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                editFragment.myOnclick(p0);
            }
        });

        editFragment.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", YHEditInfoView.class);
        editFragment.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", YHEditInfoView.class);
        editFragment.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", YHEditInfoView.class);
        editFragment.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", YHEditInfoView.class);
        editFragment.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", YHEditInfoView.class);
        editFragment.industry = Utils.findRequiredViewAsType(source, R.id.industry, "field 'industry'", YHEditInfoView.class);
        editFragment.fax = Utils.findRequiredViewAsType(source, R.id.fax, "field 'fax'", YHEditInfoView.class);
        editFragment.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", YHEditInfoView.class);
        editFragment.internet = Utils.findRequiredViewAsType(source, R.id.internet, "field 'internet'", YHEditInfoView.class);
        editFragment.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", YHEditInfoView.class);
        editFragment.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", YHEditInfoView.class);

        view = Utils.findRequiredView(source, R.id.org_crm_name, "field 'orgCrmName' and method 'myOnclick'");
        editFragment.orgCrmName = Utils.castView(view, R.id.org_crm_name, "field 'orgCrmName'", YHEditInfoView.class);
        orgCrmNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                editFragment.myOnclick(p0);
            }
        });

        editFragment.orgCrmDetails = Utils.findRequiredViewAsType(source, R.id.org_crm_details, "field 'orgCrmDetails'", YHEditInfoView.class);
    }

    @Override
    public void unbind() {
        // The binding's reference is copied before it is cleared, so the fragment fields can still
        // be nulled.
        ContactsEditFragment fragment = this.editFragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.editFragment = null;

        fragment.customfield_text = null;
        fragment.customfield = null;
        fragment.name = null;
        fragment.sex = null;
        fragment.label = null;
        fragment.mobile = null;
        fragment.phone = null;
        fragment.email = null;
        fragment.position = null;
        fragment.department = null;
        fragment.industry = null;
        fragment.fax = null;
        fragment.company = null;
        fragment.internet = null;
        fragment.address = null;
        fragment.remark = null;

        fragment.orgCrmName = null;
        fragment.orgCrmDetails = null;

        // The held views still reach the listeners after the fragment fields are nulled, so the
        // listeners are removed here and then the views are dropped.
        sexView.setOnClickListener(null);
        sexView = null;
        labelView.setOnClickListener(null);
        labelView = null;
        orgCrmNameView.setOnClickListener(null);
        orgCrmNameView = null;

        super.unbind();
    }
}
