/*
 * Binds the personal-contacts fragment's four views to its fields, on top of the base fragment
 * binding, and clears them again on unbind. bind creates the unbinder, and its constructor runs
 * the base lookups first and then finds each view by id.
 */
package com.lorveno.project.ui.contacts.personal;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.widgets.xlistview.XListView;

public class ContactsPersonalFragment$$ViewBinder<T extends ContactsPersonalFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new PersonalUnbinder<>(target, finder, source);
  }

  protected static class PersonalUnbinder<T extends ContactsPersonalFragment> extends FragmentUnbinder<T> {
    protected PersonalUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);
      // Each lookup is required and typed, and the text names the field so that a missing or
      // mistyped view can be reported against it.
      target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
      target.xListView = finder.findRequiredViewAsType(source, R.id.lv_client_personal_tag, "field 'xListView'", XListView.class);
      target.mSearchEditText = finder.findRequiredViewAsType(source, R.id.search_box, "field 'mSearchEditText'", ClearEditText.class);
      target.mRefreshListView = finder.findRequiredViewAsType(source, R.id.search_list, "field 'mRefreshListView'", RefreshListView.class);
    }

    @Override public void unbind() {
      // The target is copied to a local before super.unbind(), so the four fields can still be
      // cleared after the base unbinding runs.
      T target = this.target;
      super.unbind();

      target.empty = null;
      target.xListView = null;
      target.mSearchEditText = null;
      target.mRefreshListView = null;
    }
  }
}
