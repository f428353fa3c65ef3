/*
 * Binds ContactsMultiSelectFragment's views from its layout and wires the bottom bar's two click
 * targets to the fragment's onClick, then undoes both on unbind. The constructor runs after the
 * superclass binder has done its own binding, looks up each required view by id and stores it on
 * the target. The two clickable views are also kept in fields of the unbinder so their listeners
 * can be removed later. unbind nulls the target fields and detaches those listeners, so it belongs
 * to the same unbinder that did the binding.
 */
package com.lorveno.project.fragment.target;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;

public class ContactsMultiSelectFragment$$ViewBinder<T extends ContactsMultiSelectFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsMultiSelectFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Held only so unbind can detach the click listener; the same view is also stored on the
     * target as bottomLayout.
     */
    private View bottomLayoutView;

    private View bottomButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      target.mSectionLayout = finder.findRequiredViewAsType(source, R.id.contacts_multi_select, "field 'mSectionLayout'", RUIStickySectionLayout.class);
      target.searchBox = finder.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", ClearEditText.class);
      target.mRefreshListView = finder.findRequiredViewAsType(source, R.id.search_list, "field 'mRefreshListView'", RefreshListView.class);
      view = finder.findRequiredView(source, R.id.company_select_bottom_layout, "field 'bottomLayout' and method 'onClick'");
      target.bottomLayout = (LinearLayout) finder.castView(view, R.id.company_select_bottom_layout, "field 'bottomLayout'");
      bottomLayoutView = view;
      // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
      // forwarding to the fragment's onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.bottomText = finder.findRequiredViewAsType(source, R.id.company_select_bottom_text, "field 'bottomText'", TextView.class);
      // The bottom button is bound for its click alone and has no field on the fragment.
      view = finder.findRequiredView(source, R.id.company_select_bottom_button, "method 'onClick'");
      bottomButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      // Taken into a local before super.unbind() so the fields below are cleared through this
      // reference whatever the superclass does with its own.
      T target = this.target;

      super.unbind();

      target.mSectionLayout = null;
      target.searchBox = null;
      target.mRefreshListView = null;
      target.bottomLayout = null;
      target.bottomText = null;

      bottomLayoutView.setOnClickListener(null);
      bottomLayoutView = null;
      bottomButtonView.setOnClickListener(null);
      bottomButtonView = null;
    }
  }
}
