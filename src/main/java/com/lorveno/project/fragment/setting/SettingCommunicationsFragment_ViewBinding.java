/*
 * Binds a grouped list and a transfer hint text view of SettingCommunicationsFragment, and nulls
 * both in unbind so the fragment keeps no references to its views.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingCommunicationsFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingCommunicationsFragment target;

  public SettingCommunicationsFragment_ViewBinding(SettingCommunicationsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mGroupListView1 = Utils.findRequiredViewAsType(source, 2131298592, "field 'mGroupListView1'", RUIGroupListView.class);
    target.transferHint = Utils.findRequiredViewAsType(source, 2131298774, "field 'transferHint'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingCommunicationsFragment target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it
    // before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupListView1 = null;
    target.transferHint = null;

    super.unbind();
  }
}
