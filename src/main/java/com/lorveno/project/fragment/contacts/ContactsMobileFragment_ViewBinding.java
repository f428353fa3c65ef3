/*
 * Binds two bottom controls, a round button and a text view, plus a RecyclerView into a fragment,
 * and forwards clicks on both controls to target.onClick(View), which must distinguish them by the
 * view passed in. Both clickable views are kept here too so unbind() can remove their listeners.
 * The constructor runs after super(...), and unbind() finishes with super.unbind().
 */
package com.lorveno.project.fragment.contacts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

public class ContactsMobileFragment_ViewBinding extends BasicFragment_ViewBinding {
  private ContactsMobileFragment target;

  /**
   * Kept only for unbind(); the target's own fields for these views are nulled separately.
   */
  private View bottomButtonView;

  private View bottomCheckTextView;

  public ContactsMobileFragment_ViewBinding(final ContactsMobileFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.contacts_mobile_bottom_button, "field 'contactsMobileBottomButton' and method 'onClick'");
    target.contactsMobileBottomButton = Utils.castView(view, R.id.contacts_mobile_bottom_button, "field 'contactsMobileBottomButton'", RUIRoundButton.class);
    bottomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same lookup-then-cast pattern as above: one lookup serves both the field and the listener,
    // and castView throws if the view is not an RUISpanTouchFixTextView.
    view = Utils.findRequiredView(source, R.id.contacts_mobile_bottom_btn, "field 'bottomCheckText' and method 'onClick'");
    target.bottomCheckText = Utils.castView(view, R.id.contacts_mobile_bottom_btn, "field 'bottomCheckText'", RUISpanTouchFixTextView.class);
    bottomCheckTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mobile_contact_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactsMobileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactsMobileBottomButton = null;
    target.bottomCheckText = null;
    target.mRecyclerView = null;

    // Detaching the listeners releases the anonymous classes' hold on the fragment captured as
    // target.
    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
    bottomCheckTextView.setOnClickListener(null);
    bottomCheckTextView = null;

    super.unbind();
  }
}
