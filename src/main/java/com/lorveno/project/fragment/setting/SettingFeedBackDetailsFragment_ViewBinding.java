/*
 * Binds the description, picture grid and reply views of SettingFeedBackDetailsFragment from its
 * root view and clears them in unbind. The base binding is bound first and unbound last.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class SettingFeedBackDetailsFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingFeedBackDetailsFragment target;

  public SettingFeedBackDetailsFragment_ViewBinding(SettingFeedBackDetailsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // The description and reply views must be GlobalTextView instances and the grid a GridView; a
    // view of another type in the layout makes the cast fail with an IllegalStateException.
    target.settingFeedbackDetailsDescribe = Utils.findRequiredViewAsType(source, 2131298612, "field 'settingFeedbackDetailsDescribe'", GlobalTextView.class);
    target.settingFeedbackDetailsGrid = Utils.findRequiredViewAsType(source, 2131298613, "field 'settingFeedbackDetailsGrid'", GridView.class);
    target.settingFeedbackDetailsReply = Utils.findRequiredViewAsType(source, 2131298614, "field 'settingFeedbackDetailsReply'", GlobalTextView.class);
  }

  @Override
  public void unbind() {
    SettingFeedBackDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingFeedbackDetailsDescribe = null;
    target.settingFeedbackDetailsGrid = null;
    target.settingFeedbackDetailsReply = null;

    super.unbind();
  }
}
