/*
 * Binds two SettingItem rows of SettingMultiNumberModeFragment and routes clicks on both to the
 * same multiNumberMode method. That method receives the clicked view, so it can tell the rows
 * apart. Each row's view is also kept in its own field here so that unbind can remove its
 * listener.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.basic.SettingItem;

public class SettingMultiNumberModeFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingMultiNumberModeFragment target;

  private View settingItem1View;

  private View settingItem2View;

  public SettingMultiNumberModeFragment_ViewBinding(
      final SettingMultiNumberModeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131297544, "field 'settingItem1' and method 'multiNumberMode'");
    target.settingItem1 = Utils.castView(view, 2131297544, "field 'settingItem1'", SettingItem.class);
    settingItem1View = view;
    // Both rows share one handler; for example, a tap on settingItem2 calls multiNumberMode with
    // that row's view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.multiNumberMode(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131297545, "field 'settingItem2' and method 'multiNumberMode'");
    target.settingItem2 = Utils.castView(view, 2131297545, "field 'settingItem2'", SettingItem.class);
    settingItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.multiNumberMode(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingMultiNumberModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingItem1 = null;
    target.settingItem2 = null;

    // Both listeners are removed and both saved views dropped, since each anonymous listener holds
    // target.
    settingItem1View.setOnClickListener(null);
    settingItem1View = null;
    settingItem2View.setOnClickListener(null);
    settingItem2View = null;

    super.unbind();
  }
}
