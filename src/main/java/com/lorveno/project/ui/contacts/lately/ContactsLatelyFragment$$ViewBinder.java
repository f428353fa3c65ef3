/*
 * Wires the fragment's list field to the contacts_lately_list view on bind and clears it on
 * unbind, on top of the base fragment binder.
 */
package com.lorveno.project.ui.contacts.lately;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.xlistview.XListView;

public class ContactsLatelyFragment$$ViewBinder<T extends ContactsLatelyFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new BoundViewBinder<>(target, finder, source);
  }

  protected static class BoundViewBinder<T extends ContactsLatelyFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected BoundViewBinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Required lookup: the finder fails if the view is missing or is not an XListView, and the
      // quoted string names the field in that error.
      target.contactsLatelyList = finder.findRequiredViewAsType(source, R.id.contacts_lately_list, "field 'contactsLatelyList'", XListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;

      super.unbind();
      target.contactsLatelyList = null;
    }
  }
}
