/*
 * Binds the Hudada settings fragment's two edit fields, its assign layout and its button to the
 * layout by id, and forwards button clicks to the fragment's onClick. Only the button gets a
 * listener, so only its view is kept. unbind() nulls all four fields and detaches that listener.
 */
package com.lorveno.project.fragment.setting.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalThemeButton;

public class SettingCloudPhoneHudadaFragment$$ViewBinder<T extends com.lorveno.project.fragment.setting.phone.SettingCloudPhoneHudadaFragment> extends com.lorveno.project.base.BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.fragment.setting.phone.SettingCloudPhoneHudadaFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Held so that unbind() detaches the listener from the view it was set on.
     */
    private View hudadaBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      target.settingCloudPhoneHudadaCorp = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_hudada_corp, "field 'settingCloudPhoneHudadaCorp'", EditText.class);
      target.settingCloudPhoneHudadaAssign = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_hudada_assign, "field 'settingCloudPhoneHudadaAssign'", EditText.class);
      target.settingCloudPhoneHudadaAssignLayout = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_hudada_assign_layout, "field 'settingCloudPhoneHudadaAssignLayout'", LinearLayout.class);
      // The description names both the field and onClick, so a missing id is reported against
      // both.
      view = finder.findRequiredView(source, R.id.setting_cloud_phone_hudada_btn, "field 'settingCloudPhoneHudadaBtn' and method 'onClick'");
      target.settingCloudPhoneHudadaBtn = finder.castView(view, R.id.setting_cloud_phone_hudada_btn, "field 'settingCloudPhoneHudadaBtn'");
      hudadaBtnView = view;
      // DebouncingOnClickListener drops a repeat click that arrives while a previous one is still
      // being dispatched.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is copied into a local before super.unbind(), so the field clears below use the
      // same reference whatever super does to this.target.
      T target = this.target;

      super.unbind();
      target.settingCloudPhoneHudadaCorp = null;
      target.settingCloudPhoneHudadaAssign = null;
      target.settingCloudPhoneHudadaAssignLayout = null;
      target.settingCloudPhoneHudadaBtn = null;

      hudadaBtnView.setOnClickListener(null);
      hudadaBtnView = null;
    }
  }
}
