/*
 * Adds two bindings, an XListView and an RUIEmptyView, to those made by BasicFragment_ViewBinding;
 * the constructor calls super(...) first, and unbind() nulls these two fields before calling
 * super.unbind().
 */
package com.lorveno.project.fragment.contacts;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.xlistview.XListView;
import com.calvafen.frame.widget.RUIEmptyView;

public class ContactsClientShareFragment_ViewBinding extends BasicFragment_ViewBinding {
  private ContactsClientShareFragment target;

  public ContactsClientShareFragment_ViewBinding(ContactsClientShareFragment target, View source) {
    super(target, source);

    this.target = target;

    target.contactsShareList = Utils.findRequiredViewAsType(source, R.id.contacts_share_list, "field 'contactsShareList'", XListView.class);
    // Both lookups are required, so a layout without empty_view makes construction throw instead
    // of leaving mEmptyView null.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RUIEmptyView.class);
  }

  @Override
  public void unbind() {
    ContactsClientShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactsShareList = null;
    target.mEmptyView = null;

    super.unbind();
  }
}
