/*
 * Binds a fragment's top bar, search box, refresh list, search container, pull frame and a screen
 * container on top of the pull-refresh and section layouts bound by
 * YHBaseSectionLayoutFragment_ViewBinding. No listeners are set, so unbind() only nulls these six
 * fields before super.unbind() clears the two inherited ones.
 */
package com.lorveno.project.fragment.contacts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.fragment.components.section.YHBaseSectionLayoutFragment_ViewBinding;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.calvafen.frame.widget.RUITopBarLayout;

public class ContactsPersonalFragment_ViewBinding extends YHBaseSectionLayoutFragment_ViewBinding {
  /**
   * Typed as ContactsPersonalFragment so the subclass fields can be assigned; the superclass keeps
   * its own reference to the same object.
   */
  private ContactsPersonalFragment target;

  public ContactsPersonalFragment_ViewBinding(ContactsPersonalFragment target, View source) {
    super(target, source);

    this.target = target;

    // Five of these ids also appear in ContactsClientFragment_ViewBinding, so both fragments need
    // layouts providing contacts_tob, search_et_edit, contactslist, activity_search_box and
    // main_pull_refresh_view.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.contacts_tob, "field 'mTopBar'", RUITopBarLayout.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_et_edit, "field 'mSearchEditText'", ClearEditText.class);
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.contactslist, "field 'mRefreshListView'", RefreshListView.class);
    target.activitySearchBox = Utils.findRequiredViewAsType(source, R.id.activity_search_box, "field 'activitySearchBox'", LinearLayout.class);
    target.pullToFrame = Utils.findRequiredViewAsType(source, R.id.main_pull_refresh_view, "field 'pullToFrame'", FrameLayout.class);
    target.contactsClientScreen = Utils.findRequiredViewAsType(source, R.id.contacts_client_screen, "field 'contactsClientScreen'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactsPersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSearchEditText = null;
    target.mRefreshListView = null;
    target.activitySearchBox = null;
    target.pullToFrame = null;
    target.contactsClientScreen = null;

    super.unbind();
  }
}
