/*
 * Binds ContactsMultiSelectFragment's sticky section list, search box, refresh list and bottom
 * bar, and sends clicks on the bottom bar and its all button to the fragment's onClick. The bottom
 * container is also a field, but the all button is only a click target. unbind nulls the five
 * fields, detaches both listeners, works once, and calls the base unbind last.
 */
package com.lorveno.project.fragment.target;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;

public class ContactsMultiSelectFragment_ViewBinding extends BasicFragment_ViewBinding {
  private ContactsMultiSelectFragment target;

  private View viewContainerSubmit;

  private View viewButtonAll;

  public ContactsMultiSelectFragment_ViewBinding(final ContactsMultiSelectFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // The sticky section layout has id create_group_chat_selector, and a lookup throws if the id
    // is missing or the type differs.
    target.mSectionLayout = Utils.findRequiredViewAsType(source, R.id.create_group_chat_selector, "field 'mSectionLayout'", RUIStickySectionLayout.class);
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", ClearEditText.class);
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'mRefreshListView'", RefreshListView.class);
    View view;
    // The same container view is cast to LinearLayout here, unlike the other contact screen, which
    // casts it to ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.container_submit, "field 'bottomLayout' and method 'onClick'");
    target.bottomLayout = Utils.castView(view, R.id.container_submit, "field 'bottomLayout'", LinearLayout.class);
    viewContainerSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bottomText is only a field; taps on it reach onClick only through its container if the
    // layout passes them on.
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.text_bottom_content, "field 'bottomText'", TextView.class);
    // button_all has no field in this fragment, so this reference alone lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.button_all, "method 'onClick'");
    viewButtonAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContactsMultiSelectFragment target = this.target;
    // target is cleared on the first call, so unbind can't run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionLayout = null;
    target.searchBox = null;
    target.mRefreshListView = null;
    target.bottomLayout = null;
    target.bottomText = null;

    // Detaching listeners stops the views from calling into the fragment after its fields are
    // nulled.
    viewContainerSubmit.setOnClickListener(null);
    viewContainerSubmit = null;
    viewButtonAll.setOnClickListener(null);
    viewButtonAll = null;

    super.unbind();
  }
}
