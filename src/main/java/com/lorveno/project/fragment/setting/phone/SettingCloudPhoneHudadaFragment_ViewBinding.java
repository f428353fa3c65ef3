/*
 * Binds two EditTexts, an assign row and an action button of SettingCloudPhoneHudadaFragment, and
 * sends clicks on the button to the fragment's onClick. The button is the only view with a
 * listener. This binding keeps a second reference to it so unbind can remove that listener after
 * the fragment's fields are nulled. The base binding is set up before these lookups and released
 * after them.
 */
package com.lorveno.project.fragment.setting.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.basic.GlobalThemeButton;

public class SettingCloudPhoneHudadaFragment_ViewBinding extends BasicFragment_ViewBinding {
  /**
   * Holds the fragment until unbind. A null value means the bindings are already cleared.
   */
  private SettingCloudPhoneHudadaFragment target;

  /**
   * Copy of the button reference that survives the clearing of target.settingCloudPhoneHudadaBtn
   * in unbind.
   */
  private View viewSettingCloudPhoneHudadaBtn;

  public SettingCloudPhoneHudadaFragment_ViewBinding(final SettingCloudPhoneHudadaFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both text fields must be EditText instances. A missing id or a different class throws
    // IllegalStateException quoting the field name.
    target.settingCloudPhoneHudadaCorp = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_hudada_corp, "field 'settingCloudPhoneHudadaCorp'", EditText.class);
    target.settingCloudPhoneHudadaAssign = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_hudada_assign, "field 'settingCloudPhoneHudadaAssign'", EditText.class);
    target.settingCloudPhoneHudadaAssignLayout = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_hudada_assign_layout, "field 'settingCloudPhoneHudadaAssignLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_cloud_phone_hudada_btn, "field 'settingCloudPhoneHudadaBtn' and method 'onClick'");
    target.settingCloudPhoneHudadaBtn = Utils.castView(view, R.id.setting_cloud_phone_hudada_btn, "field 'settingCloudPhoneHudadaBtn'", GlobalThemeButton.class);
    viewSettingCloudPhoneHudadaBtn = view;
    // Debounced listener that captures the fragment. While it stays attached, the button holds a
    // path to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingCloudPhoneHudadaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching nulled fields.
    this.target = null;

    target.settingCloudPhoneHudadaCorp = null;
    target.settingCloudPhoneHudadaAssign = null;
    target.settingCloudPhoneHudadaAssignLayout = null;
    target.settingCloudPhoneHudadaBtn = null;

    // Removing the listener lets the fragment be released even if the button outlives it.
    viewSettingCloudPhoneHudadaBtn.setOnClickListener(null);
    viewSettingCloudPhoneHudadaBtn = null;

    super.unbind();
  }
}
