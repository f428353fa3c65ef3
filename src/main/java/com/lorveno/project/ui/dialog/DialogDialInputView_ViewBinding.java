/*
 * Connects a DialogDialInputView to seventeen views of its layout: a title, an ok view, and five
 * rows (all, success, fail, space, repeat), each made of a dot, a label and a number. The
 * constructor fills the target's fields. Unbind reverses this exactly once, so the binding holds
 * the target only between those two calls.
 */
package com.lorveno.project.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorveno.project.R;

public class DialogDialInputView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null here marks the bindings as
   * released.
   */
  private DialogDialInputView target;

  /**
   * Searches the dialog's whole window starting from its decor view, so the layout must already be
   * in the window or the first required lookup throws.
   */
  public DialogDialInputView_ViewBinding(DialogDialInputView target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogDialInputView_ViewBinding(DialogDialInputView target, View source) {
    this.target = target;

    target.dialogDialInputTitle = Utils.findRequiredViewAsType(source, R.id.dialog_dial_input_title, "field 'dialogDialInputTitle'", TextView.class);
    // Dots are bound as plain View with no type check, so any view kind is accepted; labels and
    // numbers must be TextView or construction throws IllegalStateException.
    target.dialogDialInputAllDot = Utils.findRequiredView(source, R.id.dialog_dial_input_all_dot, "field 'dialogDialInputAllDot'");
    target.dialogDialInputAllText = Utils.findRequiredViewAsType(source, R.id.dialog_dial_input_all_text, "field 'dialogDialInputAllText'", TextView.class);
    target.dialogDialInputAllNumber = Utils.findRequiredViewAsType(source, R.id.dialog_dial_input_all_number, "field 'dialogDialInputAllNumber'", TextView.class);
    target.dialogDialInputSuccessDot = Utils.findRequiredView(source, R.id.dialog_dial_input_success_dot, "field 'dialogDialInputSuccessDot'");
    target.dialogDialInputSuccessText = Utils.findRequiredViewAsType(source, R.id.dialog_dial_input_success_text, "field 'dialogDialInputSuccessText'", TextView.class);
    target.dialogDialInputSuccessNumber = Utils.findRequiredViewAsType(source, R.id.dialog_dial_input_success_number, "field 'dialogDialInputSuccessNumber'", TextView.class);
    target.dialogDialInputFailDot = Utils.findRequiredView(source, R.id.dialog_dial_input_fail_dot, "field 'dialogDialInputFailDot'");
    target.dialogDialInputFailText = Utils.findRequiredViewAsType(source, R.id.dialog_dial_input_fail_text, "field 'dialogDialInputFailText'", TextView.class);
    target.dialogDialInputFailNumber = Utils.findRequiredViewAsType(source, R.id.dialog_dial_input_fail_number, "field 'dialogDialInputFailNumber'", TextView.class);
    target.dialogDialInputSpaceDot = Utils.findRequiredView(source, R.id.dialog_dial_input_space_dot, "field 'dialogDialInputSpaceDot'");
    target.dialogDialInputSpaceText = Utils.findRequiredViewAsType(source, R.id.dialog_dial_input_space_text, "field 'dialogDialInputSpaceText'", TextView.class);
    target.dialogDialInputSpaceNumber = Utils.findRequiredViewAsType(source, R.id.dialog_dial_input_space_number, "field 'dialogDialInputSpaceNumber'", TextView.class);
    // The ok view is bound only as a field; no click listener is attached here.
    target.dialogDialInputOk = Utils.findRequiredViewAsType(source, R.id.dialog_dial_input_ok, "field 'dialogDialInputOk'", TextView.class);
    target.dialogDialInputRepeatDot = Utils.findRequiredView(source, R.id.dialog_dial_input_repeat_dot, "field 'dialogDialInputRepeatDot'");
    target.dialogDialInputRepeatText = Utils.findRequiredViewAsType(source, R.id.dialog_dial_input_repeat_text, "field 'dialogDialInputRepeatText'", TextView.class);
    target.dialogDialInputRepeatNumber = Utils.findRequiredViewAsType(source, R.id.dialog_dial_input_repeat_number, "field 'dialogDialInputRepeatNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogDialInputView target = this.target;
    // Calling unbind twice fails loudly rather than silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the dialog's view references; reading any of them after unbind
    // yields null.
    target.dialogDialInputTitle = null;
    target.dialogDialInputAllDot = null;
    target.dialogDialInputAllText = null;
    target.dialogDialInputAllNumber = null;
    target.dialogDialInputSuccessDot = null;
    target.dialogDialInputSuccessText = null;
    target.dialogDialInputSuccessNumber = null;
    target.dialogDialInputFailDot = null;
    target.dialogDialInputFailText = null;
    target.dialogDialInputFailNumber = null;
    target.dialogDialInputSpaceDot = null;
    target.dialogDialInputSpaceText = null;
    target.dialogDialInputSpaceNumber = null;
    target.dialogDialInputOk = null;
    target.dialogDialInputRepeatDot = null;
    target.dialogDialInputRepeatText = null;
    target.dialogDialInputRepeatNumber = null;
  }
}
