/*
 * Binds the contact detail fragment's views by looking up each layout id through the Finder and
 * casting it to the type of the matching field, after the parent binder has bound the fields of
 * the base fragment. bind only constructs the unbinder, so all lookups happen in its constructor.
 * unbind first lets the parent clear its own bindings and then nulls every field set here, so the
 * fragment holds no view references after teardown. The ids and field names must stay in step with
 * the fragment's annotated fields and its layout.
 */
package com.lorveno.project.ui.contacts;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class ContactsUserInfoDetailFragment$$ViewBinder<T extends ContactsUserInfoDetailFragment> extends BaseFragment$$ViewBinder<T> {

    /**
     * No binding work happens here; the returned Unbinder must be kept and called when the
     * fragment's views are destroyed, or the fields below keep pointing at dead views.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }

    protected static class FragmentUnbinder<T extends ContactsUserInfoDetailFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        protected FragmentUnbinder(T target, Finder finder, Object source) {
            // The parent constructor runs first, so the base fragment's views are bound before
            // this fragment's own fields.
            super(target, finder, source);

            // A required lookup: if the id is missing from the inflated layout or the view has
            // another type, binding fails with a message naming the quoted field. Each line below
            // follows the same rule, so any layout change to one of these ids breaks binding.
            target.attribute = finder.findRequiredViewAsType(source, R.id.userinfo_details_attribute, "field 'attribute'", GlobalTextView.class);
            target.tagName = finder.findRequiredViewAsType(source, R.id.userinfo_details_tags_name, "field 'tagName'", GlobalTextView.class);
            target.label = finder.findRequiredViewAsType(source, R.id.userinfo_details_tags, "field 'label'", CustomListView.class);
            target.labelLayout = finder.findRequiredViewAsType(source, R.id.userinfo_details_tags_layout, "field 'labelLayout'", LinearLayout.class);
            target.share = finder.findRequiredViewAsType(source, R.id.userinfo_details_share, "field 'share'", GlobalEditInfo.class);
            target.stage = finder.findRequiredViewAsType(source, R.id.userinfo_details_stage, "field 'stage'", GlobalEditInfo.class);
            target.follow = finder.findRequiredViewAsType(source, R.id.userinfo_details_follow, "field 'follow'", GlobalEditInfo.class);
            target.uptime = finder.findRequiredViewAsType(source, R.id.userinfo_details_uptime, "field 'uptime'", GlobalEditInfo.class);
            target.department = finder.findRequiredViewAsType(source, R.id.userinfo_details_department, "field 'department'", GlobalEditInfo.class);
            target.posotion = finder.findRequiredViewAsType(source, R.id.userinfo_details_position, "field 'posotion'", GlobalEditInfo.class);
            target.company = finder.findRequiredViewAsType(source, R.id.userinfo_details_company, "field 'company'", GlobalEditInfo.class);
            target.mobilePhone = finder.findRequiredViewAsType(source, R.id.userinfo_details_mobilephone, "field 'mobilePhone'", GlobalEditInfo.class);
            target.telephone = finder.findRequiredViewAsType(source, R.id.userinfo_details_telephone, "field 'telephone'", GlobalEditInfo.class);
            target.email = finder.findRequiredViewAsType(source, R.id.userinfo_details_email, "field 'email'", GlobalEditInfo.class);
            target.internet = finder.findRequiredViewAsType(source, R.id.userinfo_details_internet, "field 'internet'", GlobalEditInfo.class);
            target.address = finder.findRequiredViewAsType(source, R.id.userinfo_details_address, "field 'address'", GlobalEditInfo.class);
            target.birthday = finder.findRequiredViewAsType(source, R.id.userinfo_details_birthday, "field 'birthday'", GlobalEditInfo.class);
            target.industry = finder.findRequiredViewAsType(source, R.id.userinfo_details_industry, "field 'industry'", GlobalEditInfo.class);
            target.fax = finder.findRequiredViewAsType(source, R.id.userinfo_details_fax, "field 'fax'", GlobalEditInfo.class);
            target.remark = finder.findRequiredViewAsType(source, R.id.userinfo_details_remark, "field 'remark'", GlobalEditInfo.class);
            target.customfield = finder.findRequiredViewAsType(source, R.id.userinfo_details_customfield, "field 'customfield'", LinearLayout.class);
        }

        @Override public void unbind() {
            // The fragment is copied into a local before super.unbind, so the null assignments
            // below still reach the same object whatever the parent does with its own reference.
            T target = this.target;

            super.unbind();

            // This list mirrors the lookups in the constructor one for one; a binding added there
            // needs a matching null assignment here, or that view outlives the fragment's views.
            target.attribute = null;
            target.tagName = null;
            target.label = null;
            target.labelLayout = null;
            target.share = null;
            target.stage = null;
            target.follow = null;
            target.uptime = null;
            target.department = null;
            target.posotion = null;
            target.company = null;
            target.mobilePhone = null;
            target.telephone = null;
            target.email = null;
            target.internet = null;
            target.address = null;
            target.birthday = null;
            target.industry = null;
            target.fax = null;
            target.remark = null;
            target.customfield = null;
        }
    }
}
