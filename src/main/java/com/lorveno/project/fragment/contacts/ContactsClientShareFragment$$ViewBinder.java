/*
 * Binds the list and empty-view fields of ContactsClientShareFragment for the view-binding
 * library. bind returns an unbinder whose constructor runs the base binder first and then looks up
 * both views by id, and unbind clears both fields after the base unbind.
 */
package com.lorveno.project.fragment.contacts;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.xlistview.XListView;
import com.calvafen.frame.widget.RUIEmptyView;

public class ContactsClientShareFragment$$ViewBinder<T extends ContactsClientShareFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsClientShareFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.contactsShareList = finder.findRequiredViewAsType(source, R.id.contacts_share_list, "field 'contactsShareList'", XListView.class);
      // Like the list, the empty view is required: a layout without this id makes binding fail
      // with an error naming mEmptyView.
      target.mEmptyView = finder.findRequiredViewAsType(source, R.id.contacts_share_empty, "field 'mEmptyView'", RUIEmptyView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;

      // The local target read above is used after the base unbind to null both fields.
      super.unbind();

      target.contactsShareList = null;
      target.mEmptyView = null;
    }
  }
}
