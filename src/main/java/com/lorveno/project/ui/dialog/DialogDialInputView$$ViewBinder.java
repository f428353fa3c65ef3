/*
 * Wires the dialog's view fields to views in an inflated layout and later clears them again. bind
 * creates an InnerUnbinder, and that constructor looks up each required view by resource id in the
 * source and assigns it to the matching field on the target. The returned Unbinder holds the
 * target until unbind nulls every field and drops its own reference. Each binding can be unbound
 * only once, because a second call finds the reference cleared and throws.
 */
package com.lorveno.project.ui.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class DialogDialInputView$$ViewBinder<T extends DialogDialInputView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding work happens in the InnerUnbinder constructor, so the returned object is both
    // the result of binding and the handle the caller keeps for unbinding.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DialogDialInputView> implements Unbinder {
    protected T target;

    /**
     * Every lookup is a required one, so an id missing from source makes the bind throw, and the
     * quoted field name is the description that failure carries. The dot views are assigned as
     * plain View; the others are checked as TextView.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      // Stored before the lookups so that unbind can later reach the same object.
      this.target = target;

      target.dialogDialInputTitle = finder.findRequiredViewAsType(source, R.id.dialog_dial_input_title, "field 'dialogDialInputTitle'", TextView.class);
      target.dialogDialInputAllDot = finder.findRequiredView(source, R.id.dialog_dial_input_all_dot, "field 'dialogDialInputAllDot'");
      target.dialogDialInputAllText = finder.findRequiredViewAsType(source, R.id.dialog_dial_input_all_text, "field 'dialogDialInputAllText'", TextView.class);
      target.dialogDialInputAllNumber = finder.findRequiredViewAsType(source, R.id.dialog_dial_input_all_number, "field 'dialogDialInputAllNumber'", TextView.class);
      target.dialogDialInputSuccessDot = finder.findRequiredView(source, R.id.dialog_dial_input_success_dot, "field 'dialogDialInputSuccessDot'");
      target.dialogDialInputSuccessText = finder.findRequiredViewAsType(source, R.id.dialog_dial_input_success_text, "field 'dialogDialInputSuccessText'", TextView.class);
      target.dialogDialInputSuccessNumber = finder.findRequiredViewAsType(source, R.id.dialog_dial_input_success_number, "field 'dialogDialInputSuccessNumber'", TextView.class);
      target.dialogDialInputFailDot = finder.findRequiredView(source, R.id.dialog_dial_input_fail_dot, "field 'dialogDialInputFailDot'");
      target.dialogDialInputFailText = finder.findRequiredViewAsType(source, R.id.dialog_dial_input_fail_text, "field 'dialogDialInputFailText'", TextView.class);
      target.dialogDialInputFailNumber = finder.findRequiredViewAsType(source, R.id.dialog_dial_input_fail_number, "field 'dialogDialInputFailNumber'", TextView.class);
      target.dialogDialInputSpaceDot = finder.findRequiredView(source, R.id.dialog_dial_input_space_dot, "field 'dialogDialInputSpaceDot'");
      target.dialogDialInputSpaceText = finder.findRequiredViewAsType(source, R.id.dialog_dial_input_space_text, "field 'dialogDialInputSpaceText'", TextView.class);
      target.dialogDialInputSpaceNumber = finder.findRequiredViewAsType(source, R.id.dialog_dial_input_space_number, "field 'dialogDialInputSpaceNumber'", TextView.class);
      target.dialogDialInputOk = finder.findRequiredViewAsType(source, R.id.dialog_dial_input_ok, "field 'dialogDialInputOk'", TextView.class);
      target.dialogDialInputRepeatDot = finder.findRequiredView(source, R.id.dialog_dial_input_repeat_dot, "field 'dialogDialInputRepeatDot'");
      target.dialogDialInputRepeatText = finder.findRequiredViewAsType(source, R.id.dialog_dial_input_repeat_text, "field 'dialogDialInputRepeatText'", TextView.class);
      target.dialogDialInputRepeatNumber = finder.findRequiredViewAsType(source, R.id.dialog_dial_input_repeat_number, "field 'dialogDialInputRepeatNumber'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null reference means unbind already ran for this binding, so a repeated call fails here
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

      // Clearing the reference releases the dialog from this unbinder and makes any later unbind
      // call throw.
      this.target = null;
    }
  }
}
