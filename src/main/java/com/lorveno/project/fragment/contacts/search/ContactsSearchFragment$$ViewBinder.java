/*
 * Binds the search fragment's edit text, tab segment and view pager, and wires the cancel button
 * to onViewClicked through a debouncing click listener. unbind undoes all of these bindings. It
 * can run only once, because a cleared target makes any later call throw.
 */
package com.lorveno.project.fragment.contacts.search;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.calvafen.frame.widget.RUITabSegment;

public class ContactsSearchFragment$$ViewBinder<T extends ContactsSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsSearchFragment> implements Unbinder {
    /**
     * Set from construction until unbind; null marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener; the cancel view has no field on the target.
     */
    private View cancelView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.contactsSearchEdit = finder.findRequiredViewAsType(source, R.id.contacts_search_edit, "field 'contactsSearchEdit'", ClearEditText.class);
      target.mTabSegment = finder.findRequiredViewAsType(source, R.id.base_tab_segment, "field 'mTabSegment'", RUITabSegment.class);
      target.mContentViewPager = finder.findRequiredViewAsType(source, R.id.base_view_pager, "field 'mContentViewPager'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.contacts_search_cancel, "method 'onViewClicked'");
      cancelView = view;
      // The debouncing listener filters repeated taps in quick succession, so one burst of taps
      // leads to one onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of nulling fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.contactsSearchEdit = null;
      target.mTabSegment = null;
      target.mContentViewPager = null;

      // Removing the listener drops the listener's reference to the fragment.
      cancelView.setOnClickListener(null);
      cancelView = null;

      this.target = null;
    }
  }
}
