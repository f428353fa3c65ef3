/*
 * Binds SettingSubsrciptionFragment's three group list views by id when constructed and nulls them
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingSubsrciptionFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingSubsrciptionFragment target;

  public SettingSubsrciptionFragment_ViewBinding(SettingSubsrciptionFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or holds a different view
    // type, so after binding none of the three fields is null.
    target.mGroupListView_open = Utils.findRequiredViewAsType(source, R.id.qmui_open_group_list_view, "field 'mGroupListView_open'", RUIGroupListView.class);
    target.mGroupListView_1 = Utils.findRequiredViewAsType(source, R.id.qmui_group_list_view_1, "field 'mGroupListView_1'", RUIGroupListView.class);
    target.mGroupListView_2 = Utils.findRequiredViewAsType(source, R.id.qmui_group_list_view_2, "field 'mGroupListView_2'", RUIGroupListView.class);
  }

  @Override
  public void unbind() {
    SettingSubsrciptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupListView_open = null;
    target.mGroupListView_1 = null;
    target.mGroupListView_2 = null;

    super.unbind();
  }
}
