/*
 * Binds the views of a ContactsCompanyFragment layout to its six annotated fields and clears them
 * again. bind() hands the work to InnerUnbinder. Its constructor first lets the base binder bind
 * the inherited views, then looks up each view here by id. unbind() lets the base class release
 * its part before nulling these fields.
 */
package com.lorveno.project.fragment.contacts;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.view.YHRouteView;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.pullRefreshLayout.RUIPullRefreshLayout;

public class ContactsCompanyFragment$$ViewBinder<T extends com.lorveno.project.fragment.contacts.ContactsCompanyFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Binding happens in the constructor, so a view missing from the layout, or of the wrong type,
     * fails at bind time. The quoted field name is the text Butter Knife puts in that error
     * message.
     */
    protected static class InnerUnbinder<T extends com.lorveno.project.fragment.contacts.ContactsCompanyFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            target.mRefreshListView = finder.findRequiredViewAsType(source, R.id.search_list, "field 'mRefreshListView'", RefreshListView.class);
            target.mSearchEditText = finder.findRequiredViewAsType(source, R.id.search_box, "field 'mSearchEditText'", ClearEditText.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.contacts_company_recycler, "field 'mRecyclerView'", RecyclerView.class);
            target.mYHRouteView = finder.findRequiredViewAsType(source, R.id.contacts_company_route_view, "field 'mYHRouteView'", YHRouteView.class);
            target.mPullRefreshLayout = finder.findRequiredViewAsType(source, R.id.contacts_company_refresh, "field 'mPullRefreshLayout'", RUIPullRefreshLayout.class);
            target.mEmptyView = finder.findRequiredViewAsType(source, R.id.contacts_company_empty, "field 'mEmptyView'", RUIEmptyView.class);
        }

        @Override
        public void unbind() {
            // Captured before super.unbind() so the fields below can still be nulled through this
            // local after the base unbinder has run.
            T target = this.target;
            super.unbind();

            target.mRefreshListView = null;
            target.mSearchEditText = null;
            target.mRecyclerView = null;
            target.mYHRouteView = null;
            target.mPullRefreshLayout = null;
            target.mEmptyView = null;
        }
    }
}
