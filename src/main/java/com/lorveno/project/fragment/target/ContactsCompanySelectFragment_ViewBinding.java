/*
 * Binds ContactsCompanySelectFragment's list, search box, recycler, route view and bottom bar, and
 * wires three bottom views to the fragment's onClick. container_submit and button_all each fill a
 * field and take clicks, while button_select only takes clicks. unbind nulls the seven fields,
 * detaches all three listeners, fails if called a second time, and finishes with the base unbind.
 */
package com.lorveno.project.fragment.target;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.view.YHRouteView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

public class ContactsCompanySelectFragment_ViewBinding extends BasicFragment_ViewBinding {
  private ContactsCompanySelectFragment target;

  /**
   * These three views are kept only so unbind can remove their listeners.
   */
  private View viewContainerSubmit;

  private View viewButtonAll;

  private View viewButtonSelect;

  public ContactsCompanySelectFragment_ViewBinding(final ContactsCompanySelectFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'mRefreshListView'", RefreshListView.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'mSearchEditText'", ClearEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_company_select_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mYHRouteView = Utils.findRequiredViewAsType(source, R.id.contacts_company_select_special, "field 'mYHRouteView'", YHRouteView.class);
    View view;
    // The submit container is both the bottomLayout field, cast to ConstraintLayout, and a click
    // target.
    view = Utils.findRequiredView(source, R.id.container_submit, "field 'bottomLayout' and method 'onClick'");
    target.bottomLayout = Utils.castView(view, R.id.container_submit, "field 'bottomLayout'", ConstraintLayout.class);
    viewContainerSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text inside the bottom bar is bound as a field only, with no click handling.
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.text_bottom_content, "field 'bottomText'", TextView.class);
    // button_all is stored as bottomButton, a RUIRoundButton, and also forwards clicks.
    view = Utils.findRequiredView(source, R.id.button_all, "field 'bottomButton' and method 'onClick'");
    target.bottomButton = Utils.castView(view, R.id.button_all, "field 'bottomButton'", RUIRoundButton.class);
    viewButtonAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // button_select has no field; this reference is the only one used to detach its listener.
    view = Utils.findRequiredView(source, R.id.button_select, "method 'onClick'");
    viewButtonSelect = view;
    // All three listeners debounce, so a rapid second tap on any of them is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContactsCompanySelectFragment target = this.target;
    // The first unbind nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshListView = null;
    target.mSearchEditText = null;
    target.mRecyclerView = null;
    target.mYHRouteView = null;
    target.bottomLayout = null;
    target.bottomText = null;
    target.bottomButton = null;

    // Listeners are removed after the fields so no view can call back into the cleared fragment.
    viewContainerSubmit.setOnClickListener(null);
    viewContainerSubmit = null;
    viewButtonAll.setOnClickListener(null);
    viewButtonAll = null;
    viewButtonSelect.setOnClickListener(null);
    viewButtonSelect = null;

    super.unbind();
  }
}
