package com.lorveno.project.fragment.setting.sim;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.widgets.basic.GlobalThemeButton;

/**
 * Binds the phone, type and button views. Clicks on type and button both go to the fragment's
 * onClick, which tells them apart by view id.
 */
public class SettingSimManualFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingSimManualFragment target;

  private View viewType;

  private View viewBtn;

  public SettingSimManualFragment_ViewBinding(final SettingSimManualFragment target, View source) {
    super(target, source);

    this.target = target;

    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", YHEditInfoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onClick'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", YHEditInfoView.class);
    // The raw view is kept so unbind can still clear its listener after target.type has been
    // nulled.
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", GlobalThemeButton.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingSimManualFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.type = null;
    target.btn = null;

    // Clearing the listeners drops the anonymous classes' hold on the fragment.
    viewType.setOnClickListener(null);
    viewType = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;

    super.unbind();
  }
}
