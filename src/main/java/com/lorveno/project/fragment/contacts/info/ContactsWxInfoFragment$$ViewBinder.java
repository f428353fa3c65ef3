/*
 * Binds the WeChat info fragment's list view on top of the base fragment's bindings. On unbind it
 * releases the base bindings first and then clears the list field.
 */
package com.lorveno.project.fragment.contacts.info;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.xlistview.XListView;

public class ContactsWxInfoFragment$$ViewBinder<T extends ContactsWxInfoFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsWxInfoFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // A required lookup: if the layout has no check_ranking_list view, binding fails at once
      // rather than leaving mListView null.
      target.mListView = finder.findRequiredViewAsType(source, R.id.check_ranking_list, "field 'mListView'", XListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;

      super.unbind();

      target.mListView = null;
    }
  }
}
