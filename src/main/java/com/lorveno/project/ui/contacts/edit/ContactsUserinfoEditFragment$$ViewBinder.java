/*
 * Binds the contact edit fragment's views for Butter Knife. bind creates a holder, and the
 * holder's constructor looks up each annotated view in the source, stores it in the fragment's
 * field and gives the birthday, superiors and tags-layout rows a click listener that forwards to
 * the fragment's myOnclick. The holder keeps those three clickable views so that unbind can detach
 * their listeners after it clears the fragment's fields. The base fragment binder handles its own
 * views first, through the super calls.
 */
package com.lorveno.project.ui.contacts.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;

/**
 * Extends the base fragment binder, so views bound by BaseFragment are handled by the same
 * Unbinder as the fields below.
 */
public class ContactsUserinfoEditFragment$$ViewBinder<T extends ContactsUserinfoEditFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // A new holder is made on each call, and all the binding happens in its constructor, so
        // the Unbinder returned here is already live.
        return new ViewBinderHolder<>(target, finder, source);
    }

    /**
     * Its super call binds the base fragment's views before any of this fragment's fields are set.
     */
    protected static class ViewBinderHolder<T extends ContactsUserinfoEditFragment> extends FragmentUnbinder<T> {
        /**
         * These are the three views that got click listeners. They are kept only so unbind can
         * remove those listeners later.
         */
        private View birthdayView;
        private View superiorsView;
        private View tagsLayoutView;

        protected ViewBinderHolder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            View view;
            // findRequiredViewAsType fails with an error naming the quoted description when the id
            // is missing from the layout or has another type. Each id used here must therefore
            // exist in the inflated layout.
            target.userName = finder.findRequiredViewAsType(source, R.id.userinfo_edit_username, "field 'userName'", GlobalEditInfo.class);
            target.sex = finder.findRequiredViewAsType(source, R.id.userinfo_edit_sex, "field 'sex'", GlobalEditInfo.class);
            target.department = finder.findRequiredViewAsType(source, R.id.userinfo_edit_department, "field 'department'", GlobalEditInfo.class);
            target.mobilePhone = finder.findRequiredViewAsType(source, R.id.userinfo_edit_mobilephone, "field 'mobilePhone'", GlobalEditInfo.class);
            target.telephone = finder.findRequiredViewAsType(source, R.id.userinfo_edit_telephone, "field 'telephone'", GlobalEditInfo.class);
            target.address = finder.findRequiredViewAsType(source, R.id.userinfo_edit_address, "field 'address'", GlobalEditInfo.class);
            target.email = finder.findRequiredViewAsType(source, R.id.userinfo_edit_email, "field 'email'", GlobalEditInfo.class);
            target.company = finder.findRequiredViewAsType(source, R.id.userinfo_edit_company, "field 'company'", GlobalEditInfo.class);
            target.position = finder.findRequiredViewAsType(source, R.id.userinfo_edit_position, "field 'position'", GlobalEditInfo.class);
            target.fax = finder.findRequiredViewAsType(source, R.id.userinfo_edit_fax, "field 'fax'", GlobalEditInfo.class);
            target.industry = finder.findRequiredViewAsType(source, R.id.userinfo_edit_industry, "field 'industry'", GlobalEditInfo.class);
            target.internet = finder.findRequiredViewAsType(source, R.id.userinfo_edit_internet, "field 'internet'", GlobalEditInfo.class);
            // Clickable rows use findRequiredView and then castView, because the same view object
            // serves as both the field value and the listener owner.
            view = finder.findRequiredView(source, R.id.userinfo_edit_birthday, "field 'birthday' and method 'myOnclick'");
            target.birthday = (GlobalEditInfo) finder.castView(view, R.id.userinfo_edit_birthday, "field 'birthday'");
            birthdayView = view;
            // The debouncing listener drops a repeat click that arrives before the first one has
            // been handled, so one tap opens one picker. myOnclick then chooses the action by view
            // id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.myOnclick(clickedView);
                }
            });
            target.remark = finder.findRequiredViewAsType(source, R.id.userinfo_edit_remark, "field 'remark'", GlobalEditInfo.class);
            view = finder.findRequiredView(source, R.id.userinfo_edit_superiors, "field 'superiors' and method 'myOnclick'");
            target.superiors = (GlobalEditInfo) finder.castView(view, R.id.userinfo_edit_superiors, "field 'superiors'");
            superiorsView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.myOnclick(clickedView);
                }
            });
            target.customfield = finder.findRequiredViewAsType(source, R.id.userinfo_edit_customfield, "field 'customfield'", LinearLayout.class);
            // The tags list gets no listener; only the layout row around it is clickable.
            target.label = finder.findRequiredViewAsType(source, R.id.userinfo_edit_tags, "field 'label'", CustomListView.class);
            view = finder.findRequiredView(source, R.id.userinfo_edit_tags_layout, "field 'labelLayout' and method 'myOnclick'");
            target.labelLayout = (LinearLayout) finder.castView(view, R.id.userinfo_edit_tags_layout, "field 'labelLayout'");
            tagsLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.myOnclick(clickedView);
                }
            });
            target.labelName = finder.findRequiredViewAsType(source, R.id.userinfo_edit_tags_name, "field 'labelName'", TextView.class);
        }

        @Override
        public void unbind() {
            // The target is read into a local before super.unbind(), so the resets below still
            // reach the fragment even if the base class drops its own reference.
            T target = this.target;
            super.unbind();

            // Nulling each field lets the fragment outlive its view hierarchy without holding on
            // to the views.
            target.userName = null;
            target.sex = null;
            target.department = null;
            target.mobilePhone = null;
            target.telephone = null;
            target.address = null;
            target.email = null;
            target.company = null;
            target.position = null;
            target.fax = null;
            target.industry = null;
            target.internet = null;
            target.birthday = null;
            target.remark = null;
            target.superiors = null;
            target.customfield = null;
            target.label = null;
            target.labelLayout = null;
            target.labelName = null;

            // Each listener is removed before its view reference is dropped. Every anonymous
            // listener captures target, so a listener left attached would keep the fragment
            // reachable from the view.
            birthdayView.setOnClickListener(null);
            birthdayView = null;
            superiorsView.setOnClickListener(null);
            superiorsView = null;
            tagsLayoutView.setOnClickListener(null);
            tagsLayoutView = null;
        }
    }
}
