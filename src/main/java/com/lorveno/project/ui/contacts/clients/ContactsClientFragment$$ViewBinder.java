/*
 * Binds the fragment's five view fields to views in its layout by id, and clears them again on
 * unbind. bind returns a FragmentBinder whose constructor first lets the base binder handle the
 * inherited fields and then looks up each view with a type check. unbind reads the target before
 * calling the base unbind, then nulls each field so the fragment holds no views once its layout is
 * gone.
 */
package com.lorveno.project.ui.contacts.clients;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.xlistview.XListView;

public class ContactsClientFragment$$ViewBinder<T extends ContactsClientFragment> extends BaseFragment$$ViewBinder<T> {
  @Override 
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ContactsClientFragment$$ViewBinder.FragmentBinder<>(target, finder, source);
  }

  protected static class FragmentBinder<T extends ContactsClientFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected FragmentBinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails, naming the quoted field, when the id is missing from the
      // layout or the view has a different class, so layout ids and field types must stay in step.
      target.searchBox = finder.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", ClearEditText.class);
      target.searchList = finder.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", XListView.class);
      target.activitySearchBox = finder.findRequiredViewAsType(source, R.id.activity_search_box, "field 'activitySearchBox'", LinearLayout.class);
      target.contactsListLabel = finder.findRequiredViewAsType(source, R.id.contacts_list_label, "field 'contactsListLabel'", PullRefreshRecyclerView.class);
      target.contactsListUser = finder.findRequiredViewAsType(source, R.id.contacts_list_user, "field 'contactsListUser'", PullRefreshRecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.searchBox = null;
      target.searchList = null;
      target.activitySearchBox = null;
      target.contactsListLabel = null;
      target.contactsListUser = null;
    }
  }
}
