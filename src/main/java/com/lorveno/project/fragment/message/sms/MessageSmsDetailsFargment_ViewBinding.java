/*
 * Looks up three required text views in the fragment's layout and assigns them to the fragment's
 * title, time and content fields, then nulls those fields again on unbind. No click listeners are
 * attached, so unbinding only clears fields before handing over to the base binding.
 */
package com.lorveno.project.fragment.message.sms;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class MessageSmsDetailsFargment_ViewBinding extends BasicFragment_ViewBinding {
  private MessageSmsDetailsFargment target;

  public MessageSmsDetailsFargment_ViewBinding(MessageSmsDetailsFargment target, View source) {
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'title'", GlobalTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.details_time, "field 'time'", GlobalTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.details_content, "field 'content'", GlobalTextView.class);
  }

  @Override
  public void unbind() {
    MessageSmsDetailsFargment target = this.target;
    // Clearing the stored target first makes a second unbind throw here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.content = null;

    super.unbind();
  }
}
