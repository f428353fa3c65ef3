/*
 * Binds the add-template form: a control container, three numbered contact pickers plus a cc
 * picker, an SMS checkbox with its row, and three tappable views. Clicks on all three tappable
 * views go to target.onViewClick, which has to tell them apart by the view it receives. Besides
 * its fragment field, each tappable view is kept in a field of its own. That lets unbind detach
 * each listener after nulling the fragment's references, and then release the superclass.
 */
package com.lorveno.project.fragment.message.approval;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHContactsChoiceView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

public class MessageApprovalTplAddFragment_ViewBinding extends BasicFragment_ViewBinding {
  private MessageApprovalTplAddFragment target;

  /**
   * These raw views are kept only so unbind can remove their click listeners. Each one is null
   * after unbind.
   */
  private View approvalAddToView;
  private View approvalAddDelView;
  private View approvalAddSubmitView;

  public MessageApprovalTplAddFragment_ViewBinding(final MessageApprovalTplAddFragment target, View source) {
    super(target, source);
    this.target = target;

    target.approvalTplAddControl = Utils.findRequiredViewAsType(source, 2131296493, "field 'approvalTplAddControl'", LinearLayout.class);
    View view;
    // findRequiredView fetches the view untyped, and castView then checks that it is a
    // RelativeLayout. The listener is therefore set on the same object that is stored in the
    // fragment field.
    view = Utils.findRequiredView(source, 2131296436, "field 'approvalAddTo' and method 'onViewClick'");
    target.approvalAddTo = Utils.castView(view, 2131296436, "field 'approvalAddTo'", RelativeLayout.class);
    approvalAddToView = view;
    // Debounced, so a quick second tap on this view, or on any other debounced view, is dropped
    // until the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The local view variable is reused here. The previous view stays reachable through
    // approvalAddToView.
    view = Utils.findRequiredView(source, 2131296427, "field 'approvalAddDel' and method 'onViewClick'");
    target.approvalAddDel = Utils.castView(view, 2131296427, "field 'approvalAddDel'", RelativeLayout.class);
    approvalAddDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.approvalChoice1 = Utils.findRequiredViewAsType(source, 2131296489, "field 'approvalChoice1'", YHContactsChoiceView.class);
    target.approvalChoice2 = Utils.findRequiredViewAsType(source, 2131296490, "field 'approvalChoice2'", YHContactsChoiceView.class);
    target.approvalChoice3 = Utils.findRequiredViewAsType(source, 2131296491, "field 'approvalChoice3'", YHContactsChoiceView.class);
    target.approvalChoiceCC = Utils.findRequiredViewAsType(source, 2131296492, "field 'approvalChoiceCC'", YHContactsChoiceView.class);
    target.approvalAddSmsCheck = Utils.findRequiredViewAsType(source, 2131296431, "field 'approvalAddSmsCheck'", CheckBox.class);
    target.approvalAddSmsLayout = Utils.findRequiredViewAsType(source, 2131296432, "field 'approvalAddSmsLayout'", RelativeLayout.class);
    // Submit is a round button, yet it takes the same listener path and lands in the shared
    // onViewClick handler.
    view = Utils.findRequiredView(source, 2131296434, "field 'approvalAddSubmit' and method 'onViewClick'");
    target.approvalAddSubmit = Utils.castView(view, 2131296434, "field 'approvalAddSubmit'", RUIRoundButton.class);
    approvalAddSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageApprovalTplAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.approvalTplAddControl = null;
    target.approvalAddTo = null;
    target.approvalAddDel = null;
    target.approvalChoice1 = null;
    target.approvalChoice2 = null;
    target.approvalChoice3 = null;
    target.approvalChoiceCC = null;
    target.approvalAddSmsCheck = null;
    target.approvalAddSmsLayout = null;
    target.approvalAddSubmit = null;

    // Listeners are removed after the fields are nulled. Each stored view is non-null here,
    // because the constructor throws before returning if any lookup fails.
    approvalAddToView.setOnClickListener(null);
    approvalAddToView = null;
    approvalAddDelView.setOnClickListener(null);
    approvalAddDelView = null;
    approvalAddSubmitView.setOnClickListener(null);
    approvalAddSubmitView = null;

    super.unbind();
  }
}
