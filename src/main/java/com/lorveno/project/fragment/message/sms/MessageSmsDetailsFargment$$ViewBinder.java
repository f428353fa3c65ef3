/*
 * Binds the three text views of the SMS details screen onto the fragment's fields after the base
 * binder has done its own binding, and nulls them again on unbind. The constructor does all the
 * lookups, and unbind clears the fields once the views are no longer needed.
 */
package com.lorveno.project.fragment.message.sms;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class MessageSmsDetailsFargment$$ViewBinder<T extends MessageSmsDetailsFargment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageSmsDetailsFargment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each lookup is required, so a layout lacking one of these ids makes binding throw instead
      // of leaving the field null.
      target.title = finder.findRequiredViewAsType(source, R.id.systemmessage_smsdetails_title, "field 'title'", GlobalTextView.class);
      target.time = finder.findRequiredViewAsType(source, R.id.systemmessage_smsdetails_time, "field 'time'", GlobalTextView.class);
      target.content = finder.findRequiredViewAsType(source, R.id.systemmessage_smsdetails_content, "field 'content'", GlobalTextView.class);
    }

    @Override
    public void unbind() {
      // The target is held in a local before the base unbind runs, so the fields below can still
      // be cleared through it.
      T target = this.target;

      super.unbind();

      target.title = null;
      target.time = null;
      target.content = null;
    }
  }
}
