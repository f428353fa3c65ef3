/*
 * Binds the add form of SettingCloudPhoneJiuHuaAddFragment: an assign entry, a verification code
 * field and its trigger, plus an add button. Clicks on the trigger and on the add button go to the
 * same onClick. Three views are written into the fragment, and the binding keeps the two clickable
 * views so unbind can detach their listeners. unbind must run once, after which the fragment's
 * bound fields are null.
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
 * Uses the same setting_cloud_phone_shiyu ids and field names as
 * SettingCloudPhoneShiYuAddFragment_ViewBinding, so this fragment's layout must provide those ids
 * too.
 */
public class SettingCloudPhoneJiuHuaAddFragment_ViewBinding extends BasicFragment_ViewBinding {
  /**
   * Released to null at the start of unbind. That null is what the double-unbind check tests.
   */
  private SettingCloudPhoneJiuHuaAddFragment target;

  /**
   * Second reference to the verification trigger, used by unbind after
   * target.settingCloudPhoneShiyuVerificationGet is nulled.
   */
  private View viewSettingCloudPhoneShiyuVerificationGet;

  /**
   * Despite its name, this holds the view found by setting_cloud_phone_shiyu_btn.
   */
  private View viewSettingCloudPhoneShiyuAddLayout;

  public SettingCloudPhoneJiuHuaAddFragment_ViewBinding(
      final SettingCloudPhoneJiuHuaAddFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The assign entry must be a YHEditInfoView and the code field an EditText, or the constructor
    // throws IllegalStateException.
    target.settingCloudPhoneShiyuAssign = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_assign, "field 'settingCloudPhoneShiyuAssign'", YHEditInfoView.class);
    target.settingCloudPhoneShiyuVerificationEdit = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_verification_edit, "field 'settingCloudPhoneShiyuVerificationEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.setting_cloud_phone_shiyu_verification_get, "field 'settingCloudPhoneShiyuVerificationGet' and method 'onClick'");
    target.settingCloudPhoneShiyuVerificationGet = Utils.castView(view, R.id.setting_cloud_phone_shiyu_verification_get, "field 'settingCloudPhoneShiyuVerificationGet'", TextView.class);
    viewSettingCloudPhoneShiyuVerificationGet = view;
    // onClick gets the tapped view. Since the add button shares this handler, the fragment must
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The add button is bound only for its click and gets no field on the fragment, so this
    // binding alone holds it.
    view = Utils.findRequiredView(source, R.id.setting_cloud_phone_shiyu_btn, "method 'onClick'");
    viewSettingCloudPhoneShiyuAddLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingCloudPhoneJiuHuaAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw here.
    this.target = null;

    target.settingCloudPhoneShiyuAssign = null;
    target.settingCloudPhoneShiyuVerificationEdit = null;
    target.settingCloudPhoneShiyuVerificationGet = null;

    // Detaching both listeners removes the views' references to the captured fragment. The add
    // button can only be reached through this binding's field.
    viewSettingCloudPhoneShiyuVerificationGet.setOnClickListener(null);
    viewSettingCloudPhoneShiyuVerificationGet = null;
    viewSettingCloudPhoneShiyuAddLayout.setOnClickListener(null);
    viewSettingCloudPhoneShiyuAddLayout = null;

    super.unbind();
  }
}
