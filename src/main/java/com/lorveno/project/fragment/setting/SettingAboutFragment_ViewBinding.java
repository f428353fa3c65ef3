package com.lorveno.project.fragment.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingAboutFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingAboutFragment target;

  public SettingAboutFragment_ViewBinding(SettingAboutFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mGroupListView = Utils.findRequiredViewAsType(source, 2131298533, "field 'mGroupListView'", RUIGroupListView.class);
    target.copyright = Utils.findRequiredViewAsType(source, 2131298529, "field 'copyright'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingAboutFragment target = this.target;
    // A second unbind fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupListView = null;
    target.copyright = null;

    super.unbind();
  }
}
