/*
 * Binds SettingCloudPhoneZhiBoAddFragment's add form: an assign entry, a code field, a code
 * trigger and an add button. Clicks on the trigger and on the button go to the fragment's onClick.
 * The constructor writes three fragment fields and keeps the two clickable views itself. unbind
 * can then clear the fields and still detach both listeners. A second unbind throws.
 */
package com.lorveno.project.fragment.setting.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHEditInfoView;

/**
 * Uses the same setting_cloud_phone_shiyu ids and field names as the ShiYu add binding, so this
 * layout must provide those ids.
 */
public class SettingCloudPhoneZhiBoAddFragment_ViewBinding extends BasicFragment_ViewBinding {
  /**
   * Null after unbind, which the guard at the top of unbind checks.
   */
  private SettingCloudPhoneZhiBoAddFragment target;

  /**
   * Kept because target.settingCloudPhoneShiyuVerificationGet is nulled before the listener is
   * removed.
   */
  private View viewSettingCloudPhoneShiyuVerificationGet;

  /**
   * Holds the view found by setting_cloud_phone_shiyu_btn. No fragment field refers to it.
   */
  private View viewSettingCloudPhoneShiyuAddLayout;

  public SettingCloudPhoneZhiBoAddFragment_ViewBinding(
      final SettingCloudPhoneZhiBoAddFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The assign view must be a YHEditInfoView and the code view an EditText. Otherwise the
    // constructor throws IllegalStateException naming the field.
    target.settingCloudPhoneShiyuAssign = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_assign, "field 'settingCloudPhoneShiyuAssign'", YHEditInfoView.class);
    target.settingCloudPhoneShiyuVerificationEdit = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_verification_edit, "field 'settingCloudPhoneShiyuVerificationEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.setting_cloud_phone_shiyu_verification_get, "field 'settingCloudPhoneShiyuVerificationGet' and method 'onClick'");
    target.settingCloudPhoneShiyuVerificationGet = Utils.castView(view, R.id.setting_cloud_phone_shiyu_verification_get, "field 'settingCloudPhoneShiyuVerificationGet'", TextView.class);
    viewSettingCloudPhoneShiyuVerificationGet = view;
    // The debounced listener passes the tapped view, so onClick must branch on its id to tell the
    // trigger from the add button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Only the click is bound for this view, so the lookup's description mentions the method
    // alone.
    view = Utils.findRequiredView(source, R.id.setting_cloud_phone_shiyu_btn, "method 'onClick'");
    viewSettingCloudPhoneShiyuAddLayout = view;
    // This listener also captures the fragment and stays attached until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingCloudPhoneZhiBoAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so repeating unbind fails at the check
    // above.
    this.target = null;

    target.settingCloudPhoneShiyuAssign = null;
    target.settingCloudPhoneShiyuVerificationEdit = null;
    target.settingCloudPhoneShiyuVerificationGet = null;

    // Detaching through the binding's own references releases the fragment from both views.
    viewSettingCloudPhoneShiyuVerificationGet.setOnClickListener(null);
    viewSettingCloudPhoneShiyuVerificationGet = null;
    viewSettingCloudPhoneShiyuAddLayout.setOnClickListener(null);
    viewSettingCloudPhoneShiyuAddLayout = null;

    super.unbind();
  }
}
