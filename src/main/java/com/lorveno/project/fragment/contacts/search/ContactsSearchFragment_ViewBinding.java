/*
 * Binds the search fragment's views. The constructor looks up the search edit, the tab segment and
 * the view pager in the source view and assigns them to the fragment's fields. It also routes
 * clicks on the search button to onViewClicked through a debouncing listener. unbind reverses all
 * of this and may run only once.
 */
package com.lorveno.project.fragment.contacts.search;

import android.view.View;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.calvafen.frame.widget.RUITabSegment;

public class ContactsSearchFragment_ViewBinding implements Unbinder {
  private ContactsSearchFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same button view.
   */
  private View btnSearch;

  public ContactsSearchFragment_ViewBinding(final ContactsSearchFragment target, View source) {
    this.target = target;

    View view;
    target.contactsSearchEdit = Utils.findRequiredViewAsType(source, R.id.contacts_search_edit, "field 'contactsSearchEdit'", ClearEditText.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.mTabSegment, "field 'mTabSegment'", RUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.mContentViewPager, "field 'mContentViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContactsSearchFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactsSearchEdit = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;

    // The listener is detached so that the button no longer holds a reference to the fragment.
    btnSearch.setOnClickListener(null);
    btnSearch = null;
  }
}
