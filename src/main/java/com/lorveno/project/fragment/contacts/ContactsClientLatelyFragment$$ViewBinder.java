/*
 * Binds the contactsLatelyList field of ContactsClientLatelyFragment for the view-binding library.
 * bind returns an unbinder whose constructor first runs the base binder and then looks the list up
 * by id, and unbind clears that field again.
 */
package com.lorveno.project.fragment.contacts;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.xlistview.XListView;

public class ContactsClientLatelyFragment$$ViewBinder<T extends ContactsClientLatelyFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsClientLatelyFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails with an error naming this field when the layout has no view
      // with this id, so every layout the fragment inflates must contain it.
      target.contactsLatelyList = finder.findRequiredViewAsType(source, R.id.contacts_lately_list, "field 'contactsLatelyList'", XListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;

      // The target is read into a local before the base unbind runs, and the field is then cleared
      // through that local.
      super.unbind();

      target.contactsLatelyList = null;
    }
  }
}
