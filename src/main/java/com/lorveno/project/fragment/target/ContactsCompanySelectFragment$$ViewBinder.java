/*
 * Connects the fragment's view fields and click handlers. bind hands the work to InnerUnbinder,
 * whose constructor looks up each required view by id in the source, stores it in the target's
 * field, and routes three of those views to target.onClick through a debouncing listener. unbind
 * undoes this: it lets the base unbinder run first, then nulls the target's fields, and finally
 * detaches the click listeners from the views it kept.
 */
package com.lorveno.project.fragment.target;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.view.YHRouteView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

public class ContactsCompanySelectFragment$$ViewBinder<T extends ContactsCompanySelectFragment> extends BasicFragment$$ViewBinder<T> {
  /**
   * The returned InnerUnbinder has already bound every view, so the caller keeps it only to call
   * unbind later.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps its own references to the three clickable views so unbind can remove their listeners.
   * The bottom check view has no field on the target, so this is the only reference to it.
   */
  protected static class InnerUnbinder<T extends ContactsCompanySelectFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    //region Field views
    private View bottomLayoutView;
    private View bottomButtonView;
    private View bottomCheckView;
    //endregion

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      View view;
      // findRequiredViewAsType throws when the id is absent from the source or the view has the
      // wrong type; the quoted text names the field in that error.
      target.mRefreshListView = finder.findRequiredViewAsType(source, R.id.search_list, "field 'mRefreshListView'", RefreshListView.class);
      target.mSearchEditText = finder.findRequiredViewAsType(source, R.id.search_box, "field 'mSearchEditText'", ClearEditText.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.contacts_company_recycler, "field 'mRecyclerView'", RecyclerView.class);
      target.mYHRouteView = finder.findRequiredViewAsType(source, R.id.contacts_company_route_view, "field 'mYHRouteView'", YHRouteView.class);
      // One lookup serves both the field cast and the click listener.
      view = finder.findRequiredView(source, R.id.company_select_bottom_layout, "field 'bottomLayout' and method 'onClick'");
      target.bottomLayout = (ConstraintLayout) finder.castView(view, R.id.company_select_bottom_layout, "field 'bottomLayout'");
      bottomLayoutView = view;
      // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
      // rapid double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.bottomText = finder.findRequiredViewAsType(source, R.id.company_select_bottom_text, "field 'bottomText'", TextView.class);
      view = finder.findRequiredView(source, R.id.company_select_bottom_button, "field 'bottomButton' and method 'onClick'");
      target.bottomButton = (RUIRoundButton) finder.castView(view, R.id.company_select_bottom_button, "field 'bottomButton'");
      bottomButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // This view is bound only for clicks and is never stored on the target.
      view = finder.findRequiredView(source, R.id.company_select_bottom_check, "method 'onClick'");
      bottomCheckView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is copied to a local before super.unbind() so the fields below can still be
      // cleared through it.
      T target = this.target;
      super.unbind();

      target.mRefreshListView = null;
      target.mSearchEditText = null;
      target.mRecyclerView = null;
      target.mYHRouteView = null;
      target.bottomLayout = null;
      target.bottomText = null;
      target.bottomButton = null;

      // The anonymous listeners capture the target, so removing them stops the views from holding
      // the fragment.
      bottomLayoutView.setOnClickListener(null);
      bottomLayoutView = null;
      bottomButtonView.setOnClickListener(null);
      bottomButtonView = null;
      bottomCheckView.setOnClickListener(null);
      bottomCheckView = null;
    }
  }
}
