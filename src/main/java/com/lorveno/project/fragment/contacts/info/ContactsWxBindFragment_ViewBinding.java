/*
 * Adds a list view and a search box binding on a ContactsWxBindFragment on top of the base
 * fragment binding. The base constructor runs first, and base cleanup runs last in unbind.
 */
package com.lorveno.project.fragment.contacts.info;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.widgets.xlistview.XListView;

public class ContactsWxBindFragment_ViewBinding extends BasicFragment_ViewBinding {
  /**
   * The class's own reference to the fragment. Clearing it in unbind makes a second call throw.
   */
  private ContactsWxBindFragment target;

  public ContactsWxBindFragment_ViewBinding(ContactsWxBindFragment target, View source) {
    // The base class binds first, before this class's own lookups.
    super(target, source);
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.check_ranking_list, "field 'mListView'", XListView.class);
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    ContactsWxBindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.searchBox = null;

    // Base cleanup runs only after this class's fields are nulled.
    super.unbind();
  }
}
