/*
 * Connects the contacts-client fragment to its layout through ButterKnife: bind hands off to an
 * unbinder whose constructor fills the six view fields by resource id, and unbind clears them
 * again. The base-class binder handles the fields it owns; this class only adds the fragment's own
 * views.
 */
package com.lorveno.project.ui.contacts.client;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;

public class ContactsClientFragment$$ViewBinder<T extends ContactsClientFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding happens entirely in the unbinder constructor, so the target's views are ready as
        // soon as bind returns.
        return new ContactsClientUnbinder<>(target, finder, source);
    }

    protected static class ContactsClientUnbinder<T extends ContactsClientFragment> extends FragmentUnbinder<T> {
        protected ContactsClientUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredViewAsType fails with an exception if the id is absent or the view has
            // another type; the quoted field text names the field in that error.
            target.expandableListView = finder.findRequiredViewAsType(source, R.id.contacts_expand_list, "field 'expandableListView'", ExpandableListView.class);
            target.niceSpinner = finder.findRequiredViewAsType(source, R.id.client_time, "field 'niceSpinner'", TextView.class);
            target.stageSpinner = finder.findRequiredViewAsType(source, R.id.client_stage, "field 'stageSpinner'", TextView.class);
            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.contacts_expand_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
            target.mSearchEditText = finder.findRequiredViewAsType(source, R.id.search_box, "field 'mSearchEditText'", ClearEditText.class);
            target.mRefreshListView = finder.findRequiredViewAsType(source, R.id.search_list, "field 'mRefreshListView'", RefreshListView.class);
        }

        @Override
        public void unbind() {
            // The target is read into a local before super.unbind() runs, so the fields below are
            // cleared through that local reference.
            ContactsClientFragment target = this.target;
            super.unbind();
            target.expandableListView = null;
            target.niceSpinner = null;
            target.stageSpinner = null;
            target.refreshLayout = null;
            target.mSearchEditText = null;
            target.mRefreshListView = null;
        }
    }
}
