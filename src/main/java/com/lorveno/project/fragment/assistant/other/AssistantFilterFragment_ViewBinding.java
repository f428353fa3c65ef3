/*
 * Binds four required check boxes of an AssistantFilterFragment from its layout and clears them on
 * unbind, with no click handling attached here. The ids run 0, 4, 2, 5, and each goes to the field
 * with the same suffix, so reordering these lines changes only the lookup order.
 */
package com.lorveno.project.fragment.assistant.other;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;

public class AssistantFilterFragment_ViewBinding extends BasicFragment_ViewBinding {
  private AssistantFilterFragment target;

  @UiThread
  public AssistantFilterFragment_ViewBinding(AssistantFilterFragment target, View source) {
    super(target, source);

    this.target = target;

    target.assistantFilterState0 = Utils.findRequiredViewAsType(source, R.id.assistant_filter_state_0, "field 'assistantFilterState0'", CheckBox.class);
    target.assistantFilterState4 = Utils.findRequiredViewAsType(source, R.id.assistant_filter_state_4, "field 'assistantFilterState4'", CheckBox.class);
    target.assistantFilterState2 = Utils.findRequiredViewAsType(source, R.id.assistant_filter_state_2, "field 'assistantFilterState2'", CheckBox.class);
    target.assistantFilterState5 = Utils.findRequiredViewAsType(source, R.id.assistant_filter_state_5, "field 'assistantFilterState5'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AssistantFilterFragment target = this.target;
    // Guards against a second unbind: the first call nulls the target, so a repeat throws instead
    // of writing to a cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assistantFilterState0 = null;
    target.assistantFilterState4 = null;
    target.assistantFilterState2 = null;
    target.assistantFilterState5 = null;

    super.unbind();
  }
}
