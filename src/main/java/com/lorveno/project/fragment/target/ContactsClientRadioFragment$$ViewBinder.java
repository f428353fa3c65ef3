/*
 * Binds the search box container, its edit field, the grouped contact list and the search result
 * list onto the fragment's fields after the base binder has bound its own. It clears those fields
 * again on unbind so the fragment holds no views past their lifetime.
 */
package com.lorveno.project.fragment.target;

import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;

public class ContactsClientRadioFragment$$ViewBinder<T extends ContactsClientRadioFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsClientRadioFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each lookup fails through the butterknife finder when the layout lacks the id or the view
      // has another type, so the layout must contain all four views.
      target.expandableListView = finder.findRequiredViewAsType(source, R.id.cs_myclient_expand, "field 'expandableListView'", ExpandableListView.class);
      target.layoutSearch = finder.findRequiredViewAsType(source, R.id.activity_search_box, "field 'layoutSearch'", LinearLayout.class);
      target.listViewSearch = finder.findRequiredViewAsType(source, R.id.search_list, "field 'listViewSearch'", RefreshListView.class);
      target.etSearch = finder.findRequiredViewAsType(source, R.id.search_box, "field 'etSearch'", ClearEditText.class);
    }

    @Override
    public void unbind() {
      // Kept in a local because the base unbind may clear this.target, and the fields below still
      // have to be nulled.
      T target = this.target;
      super.unbind();

      target.expandableListView = null;
      target.layoutSearch = null;
      target.listViewSearch = null;
      target.etSearch = null;
    }
  }
}
