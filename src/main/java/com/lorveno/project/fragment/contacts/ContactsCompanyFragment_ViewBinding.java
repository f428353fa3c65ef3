/*
 * Binds six views into a fragment's fields, namely a refresh list, search box, RecyclerView, route
 * view, pull-refresh layout and empty view, after BasicFragment_ViewBinding has bound its own. No
 * click listeners are attached, so unbind() only nulls these fields and then calls super.unbind().
 * A missing or wrongly typed view makes the constructor throw at the first failing lookup, leaving
 * the fields bound before it set.
 */
package com.lorveno.project.fragment.contacts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.view.YHRouteView;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.pullRefreshLayout.RUIPullRefreshLayout;

public class ContactsCompanyFragment_ViewBinding extends BasicFragment_ViewBinding {
  private ContactsCompanyFragment target;

  public ContactsCompanyFragment_ViewBinding(ContactsCompanyFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.contactslist, "field 'mRefreshListView'", RefreshListView.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_et_edit, "field 'mSearchEditText'", ClearEditText.class);
    // The field name and the layout id differ here, so renaming rl_sticky_header in the layout
    // requires changing this lookup as well.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_sticky_header, "field 'mRecyclerView'", RecyclerView.class);
    target.mYHRouteView = Utils.findRequiredViewAsType(source, R.id.contacts_route, "field 'mYHRouteView'", YHRouteView.class);
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, 2131297029, "field 'mPullRefreshLayout'", RUIPullRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, 2131296983, "field 'mEmptyView'", RUIEmptyView.class);
  }

  @Override
  public void unbind() {
    ContactsCompanyFragment target = this.target;
    // A repeat call throws here and leaves the already-nulled fields and the superclass untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshListView = null;
    target.mSearchEditText = null;
    target.mRecyclerView = null;
    target.mYHRouteView = null;
    target.mPullRefreshLayout = null;
    target.mEmptyView = null;

    super.unbind();
  }
}
