/*
 * Binds the views of SettingMultiNumberFragment: three grouped lists, a constraint layout, a poll
 * check box and a bottom hint text view. No click handlers are wired, so unbind only nulls the six
 * fields before the base binding's unbind.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingMultiNumberFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingMultiNumberFragment target;

  public SettingMultiNumberFragment_ViewBinding(SettingMultiNumberFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mGroupListViewUp = Utils.findRequiredViewAsType(source, 2131298655, "field 'mGroupListViewUp'", RUIGroupListView.class);
    target.mGroupListViewDown = Utils.findRequiredViewAsType(source, 2131298654, "field 'mGroupListViewDown'", RUIGroupListView.class);
    target.mGroupListViewDial = Utils.findRequiredViewAsType(source, 2131298653, "field 'mGroupListViewDial'", RUIGroupListView.class);
    // The layout must use ConstraintLayout and CheckBox, or subclasses of them, for these two ids;
    // otherwise the cast check throws an IllegalStateException naming the field.
    target.pollLayout = Utils.findRequiredViewAsType(source, 2131298659, "field 'pollLayout'", ConstraintLayout.class);
    target.pollSwitch = Utils.findRequiredViewAsType(source, 2131298661, "field 'pollSwitch'", CheckBox.class);
    target.bottomHintSize = Utils.findRequiredViewAsType(source, 2131298651, "field 'bottomHintSize'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingMultiNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all six fields lets the views be collected once the fragment's view hierarchy is
    // destroyed, while the fragment object itself may live on.
    target.mGroupListViewUp = null;
    target.mGroupListViewDown = null;
    target.mGroupListViewDial = null;
    target.pollLayout = null;
    target.pollSwitch = null;
    target.bottomHintSize = null;

    super.unbind();
  }
}
