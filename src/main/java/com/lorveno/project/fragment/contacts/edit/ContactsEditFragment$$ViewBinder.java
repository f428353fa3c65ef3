/*
 * Binds ContactsEditFragment's view fields to the inflated layout and sends clicks on the sex and
 * label rows to myOnclick, then undoes all of it on unbind. bind creates an InnerUnbinder whose
 * constructor lets the base class bind the inherited fields first, then looks up each required
 * view by id and casts it to the field's type. The two clickable rows are also kept in fields of
 * the unbinder so their listeners can be detached later. The Unbinder returned by bind must have
 * unbind called once the views go away, which nulls every reference the fragment holds to them.
 */
package com.lorveno.project.fragment.contacts.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHEditInfoView;

public class ContactsEditFragment$$ViewBinder<T extends ContactsEditFragment> extends BasicFragment$$ViewBinder<T> {
    /**
     * Returns the unbinder that both performs the binding, in its constructor, and keeps what is
     * needed to reverse it.
     */
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ContactsEditFragment> extends com.lorveno.project.base.BasicFragment$$ViewBinder.InnerUnbinder<T> {
        /**
         * Kept only so unbind can remove the click listener from this view; the fragment's own sex
         * field is cleared separately.
         */
        private View sexView;
        private View labelView;

        /**
         * findRequiredViewAsType fails instead of returning null when an id is absent or the view
         * has a different type, so every id listed here must exist in the layout passed as source.
         * The quoted strings only name the field in that failure message.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            target.customfield_text = (TextView) finder.findRequiredViewAsType(source, R.id.contacts_edit_customfield_text, "field 'customfield_text'", TextView.class);
            target.customfield = (LinearLayout) finder.findRequiredViewAsType(source, R.id.contacts_edit_customfield, "field 'customfield'", LinearLayout.class);
            target.name = (YHEditInfoView) finder.findRequiredViewAsType(source, R.id.contacts_edit_name, "field 'name'", YHEditInfoView.class);
            // sex and label are fetched with findRequiredView and then castView because the same
            // View is needed both as the typed field and as the source of the click listener.
            View view = finder.findRequiredView(source, R.id.contacts_edit_sex, "field 'sex' and method 'myOnclick'");
            target.sex = (YHEditInfoView) finder.castView(view, R.id.contacts_edit_sex, "field 'sex'");
            this.sexView = view;
            // DebouncingOnClickListener drops a click that follows too closely on an earlier one,
            // so a quick double tap opens the picker or bottom sheet only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View v) {
                    target.myOnclick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.contacts_edit_label, "field 'label' and method 'myOnclick'");
            target.label = (YHEditInfoView) finder.castView(view, R.id.contacts_edit_label, "field 'label'");
            this.labelView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View v) {
                    target.myOnclick(v);
                }
            });
            target.mobile = (YHEditInfoView) finder.findRequiredViewAsType(source, R.id.contacts_edit_mobile, "field 'mobile'", YHEditInfoView.class);
            target.phone = (YHEditInfoView) finder.findRequiredViewAsType(source, R.id.contacts_edit_phone, "field 'phone'", YHEditInfoView.class);
            target.email = (YHEditInfoView) finder.findRequiredViewAsType(source, R.id.contacts_edit_email, "field 'email'", YHEditInfoView.class);
            target.position = (YHEditInfoView) finder.findRequiredViewAsType(source, R.id.contacts_edit_position, "field 'position'", YHEditInfoView.class);
            target.department = (YHEditInfoView) finder.findRequiredViewAsType(source, R.id.contacts_edit_department, "field 'department'", YHEditInfoView.class);
            target.industry = (YHEditInfoView) finder.findRequiredViewAsType(source, R.id.contacts_edit_industry, "field 'industry'", YHEditInfoView.class);
            target.fax = (YHEditInfoView) finder.findRequiredViewAsType(source, R.id.contacts_edit_fax, "field 'fax'", YHEditInfoView.class);
            target.company = (YHEditInfoView) finder.findRequiredViewAsType(source, R.id.contacts_edit_company, "field 'company'", YHEditInfoView.class);
            target.internet = (YHEditInfoView) finder.findRequiredViewAsType(source, R.id.contacts_edit_internet, "field 'internet'", YHEditInfoView.class);
            target.address = (YHEditInfoView) finder.findRequiredViewAsType(source, R.id.contacts_edit_address, "field 'address'", YHEditInfoView.class);
            target.remark = (YHEditInfoView) finder.findRequiredViewAsType(source, R.id.contacts_edit_remark, "field 'remark'", YHEditInfoView.class);
        }

        public void unbind() {
            // The cast copy of the target is taken before super.unbind() so the clearing below
            // does not depend on this.target after the base class has run.
            ContactsEditFragment target = (ContactsEditFragment) this.target;
            super.unbind();
            target.customfield_text = null;
            target.customfield = null;
            target.name = null;
            target.sex = null;
            target.label = null;
            target.mobile = null;
            target.phone = null;
            target.email = null;
            target.position = null;
            target.department = null;
            target.industry = null;
            target.fax = null;
            target.company = null;
            target.internet = null;
            target.address = null;
            target.remark = null;
            // The listeners are removed from the saved views as well as the fields being nulled,
            // so the views no longer reach the fragment through the anonymous listeners.
            this.sexView.setOnClickListener(null);
            this.sexView = null;
            this.labelView.setOnClickListener(null);
            this.labelView = null;
        }
    }
}
