/*
 * Binds the single XListView of SettingFeedBackListFragment and clears it in unbind before the
 * base binding's own unbind.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.xlistview.XListView;

public class SettingFeedBackListFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingFeedBackListFragment target;

  public SettingFeedBackListFragment_ViewBinding(SettingFeedBackListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mXListView = Utils.findRequiredViewAsType(source, 2131296541, "field 'mXListView'", XListView.class);
  }

  @Override
  public void unbind() {
    SettingFeedBackListFragment target = this.target;
    // Clearing this.target first makes any later call throw here, instead of touching the fields
    // of a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXListView = null;

    super.unbind();
  }
}
