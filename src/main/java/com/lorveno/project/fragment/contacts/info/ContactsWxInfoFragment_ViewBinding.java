/*
 * Binds a single XListView to a ContactsWxInfoFragment on top of the base fragment binding, which
 * is set up first and torn down last.
 */
package com.lorveno.project.fragment.contacts.info;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.xlistview.XListView;

public class ContactsWxInfoFragment_ViewBinding extends BasicFragment_ViewBinding {
  private ContactsWxInfoFragment target;

  /**
   * The base class binds first. The list id must then resolve to an XListView, or the constructor
   * throws.
   */
  public ContactsWxInfoFragment_ViewBinding(ContactsWxInfoFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", XListView.class);
  }

  @Override
  public void unbind() {
    ContactsWxInfoFragment target = this.target;
    // The target is cleared before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    super.unbind();
  }
}
