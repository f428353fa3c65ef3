/*
 * Extends the base fragment binding so that it also binds and releases the fragment's message list
 * view. The view is found by its id and must be an XListView. Unbinding runs the base release
 * first and then clears the field.
 */
package com.lorveno.project.ui.systemmsg.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.xlistview.XListView;

public class SystemMessageListFragment$$ViewBinder<T extends SystemMessageListFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FragmentBinding<>(target, finder, source);
  }

  protected static class FragmentBinding<T extends SystemMessageListFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected FragmentBinding(T target, Finder finder, Object source) {
      super(target, finder, source);
      // Throws if the layout has no view with this id or if that view is not an XListView.
      target.contactsLatelyList = finder.findRequiredViewAsType(source, R.id.contacts_lately_list, "field 'contactsLatelyList'", XListView.class);
    }

    @Override public void unbind() {
      // The target is held in a local before the base unbind runs, so the list field can still be
      // cleared afterwards.
      T target = this.target;
      super.unbind();

      target.contactsLatelyList = null;
    }
  }
}
