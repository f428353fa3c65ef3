/*
 * Binds one XListView into contactsLatelyList on top of what BasicFragment_ViewBinding binds, and
 * nulls it in unbind() before delegating to the superclass.
 */
package com.lorveno.project.fragment.contacts;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.xlistview.XListView;

public class ContactsClientLatelyFragment_ViewBinding extends BasicFragment_ViewBinding {
  private ContactsClientLatelyFragment target;

  public ContactsClientLatelyFragment_ViewBinding(ContactsClientLatelyFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.contactsLatelyList = Utils.findRequiredViewAsType(source, R.id.contacts_lately_list, "field 'contactsLatelyList'", XListView.class);
  }

  @Override
  public void unbind() {
    ContactsClientLatelyFragment target = this.target;
    // Once cleared, a repeat call throws here before super.unbind() runs, so the superclass is
    // never unbound twice through this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactsLatelyList = null;

    super.unbind();
  }
}
