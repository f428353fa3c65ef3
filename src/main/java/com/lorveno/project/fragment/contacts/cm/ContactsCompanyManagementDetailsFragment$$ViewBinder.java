/*
 * Attaches seven views of the company details layout to the matching fields of the details
 * fragment, and detaches them later. bind wraps the target in an InnerUnbinder whose constructor
 * does every lookup at once, so the fields are set as soon as bind returns. unbind nulls the same
 * fields and marks the unbinder spent.
 */
package com.lorveno.project.fragment.contacts.cm;

import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.calvafen.frame.widget.RUICollapsingTopBarLayout;
import com.calvafen.frame.widget.RUITabSegment;
import com.calvafen.frame.widget.RUITopBar;
import com.calvafen.frame.widget.RUIViewPager;

public class ContactsCompanyManagementDetailsFragment$$ViewBinder<T extends ContactsCompanyManagementDetailsFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookup work happens in the InnerUnbinder constructor, and the returned object is the
        // only handle for clearing the fields later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ContactsCompanyManagementDetailsFragment> implements Unbinder {
        /**
         * Non-null while the bindings are live; unbind sets it to null so a second call can be
         * detected.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required. A missing id or a view of the wrong type fails here instead
            // of leaving a null field, and the quoted text names the field in that failure.
            target.headName = finder.findRequiredViewAsType(source, R.id.contacts_company_management_details_head_name, "field 'headName'", TextView.class);
            target.HeadNote = finder.findRequiredViewAsType(source, R.id.contacts_company_management_details_head_note, "field 'HeadNote'", TextView.class);
            target.tabSegment = finder.findRequiredViewAsType(source, R.id.contacts_company_management_details_tab_segment, "field 'tabSegment'", RUITabSegment.class);
            target.viewPager = finder.findRequiredViewAsType(source, R.id.contacts_company_management_details_view_pager, "field 'viewPager'", RUIViewPager.class);
            target.mRuiTopBar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'mRuiTopBar'", RUITopBar.class);
            target.contactsDetailsCollapsing = finder.findRequiredViewAsType(source, R.id.contacts_company_management_details_collapsing, "field 'contactsDetailsCollapsing'", RUICollapsingTopBarLayout.class);
            target.headBack = finder.findRequiredViewAsType(source, R.id.contacts_company_management_details_head_back, "field 'headBack'", ConstraintLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind twice throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.headName = null;
            target.HeadNote = null;
            target.tabSegment = null;
            target.viewPager = null;
            target.mRuiTopBar = null;
            target.contactsDetailsCollapsing = null;
            target.headBack = null;

            // Drops the fragment reference, so this unbinder holds nothing after clearing.
            this.target = null;
        }
    }
}
