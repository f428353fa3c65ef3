/*
 * Binds the two required CustomListView fields of an AssistantLabelFragment, checkList and nuList,
 * from its layout. Unbind nulls both so the fragment stops holding the views after teardown. No
 * listeners are set here, so unbind has nothing to detach.
 */
package com.lorveno.project.fragment.assistant.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.ui.basic.view.CustomListView;

public class AssistantLabelFragment_ViewBinding extends BasicFragment_ViewBinding {
  private AssistantLabelFragment target;

  @UiThread
  public AssistantLabelFragment_ViewBinding(AssistantLabelFragment target, View source) {
    super(target, source);

    this.target = target;

    target.checkList = Utils.findRequiredViewAsType(source, R.id.check_list, "field 'checkList'", CustomListView.class);
    target.nuList = Utils.findRequiredViewAsType(source, R.id.nu_list, "field 'nuList'", CustomListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AssistantLabelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkList = null;
    target.nuList = null;

    // The fields are cleared before the parent binding's unbind runs, as the @CallSuper contract
    // requires.
    super.unbind();
  }
}
