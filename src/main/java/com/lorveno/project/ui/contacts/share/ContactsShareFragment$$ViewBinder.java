/*
 * Binds the three views that ContactsShareFragment declares with BindView, on top of the base
 * fragment's bindings: the search box, the search result list and the contact list. Unbinding
 * clears these three fields again.
 */
package com.lorveno.project.ui.contacts.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.widgets.xlistview.XListView;

public class ContactsShareFragment$$ViewBinder<T extends ContactsShareFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each bind call makes a new unbinder, whose constructor looks up the views at once.
    return new ContactsShareFragment$$ViewBinder.ContactsShareViewBinderImpl<>(target, finder, source);
  }

  protected static class ContactsShareViewBinderImpl<T extends ContactsShareFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T>  {
    protected ContactsShareViewBinderImpl(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails, naming the quoted field, when the id is missing from the
      // layout or the view has another type.
      target.searchBox = finder.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", ClearEditText.class);
      target.searchList = finder.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", XListView.class);
      target.contactsShareList = finder.findRequiredViewAsType(source, R.id.contacts_share_list, "field 'contactsShareList'", XListView.class);
    }

    @Override
    public void unbind() {
      // The target is copied to a local first, so its fields can still be cleared after the base
      // unbinder has done its own work.
      T target = this.target;
      super.unbind();

      target.searchBox = null;
      target.searchList = null;
      target.contactsShareList = null;
    }
  }
}
