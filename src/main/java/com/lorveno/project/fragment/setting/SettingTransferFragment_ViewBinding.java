/*
 * Binds SettingTransferFragment's group list view and hint TextView by id. On unbind it clears
 * both fields and the target reference before the base class releases its own bindings.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingTransferFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingTransferFragment target;

  public SettingTransferFragment_ViewBinding(SettingTransferFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.setting_transfer_group_list_view, "field 'mGroupListView'", RUIGroupListView.class);
    // The view with id transfer_hint must be a TextView, or construction fails with an exception
    // naming hintText.
    target.hintText = Utils.findRequiredViewAsType(source, R.id.transfer_hint, "field 'hintText'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingTransferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupListView = null;
    target.hintText = null;

    super.unbind();
  }
}
