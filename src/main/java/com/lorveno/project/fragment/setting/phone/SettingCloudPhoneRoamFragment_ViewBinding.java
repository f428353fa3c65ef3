/*
 * Binds SettingCloudPhoneRoamFragment's corp and assign entries, its verification row and a
 * submit-style button. Clicks on the verification trigger and on the button go to the fragment's
 * onClick. Six views are stored on the fragment. Two of them are also kept here so unbind can
 * remove their listeners after the fragment's fields are nulled. Construction must finish before
 * the fragment reads the fields, and unbind can be called once.
 */
package com.lorveno.project.fragment.setting.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.widgets.basic.GlobalThemeButton;

public class SettingCloudPhoneRoamFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingCloudPhoneRoamFragment target;

  /**
   * Copy of the verification trigger reference, needed in unbind once the fragment field is
   * already null.
   */
  private View viewSettingCloudPhoneVerificationGet;

  /**
   * Copy of the settingFeedbackCustomer button, kept for the same reason as the trigger.
   */
  private View viewSettingFeedbackCustomer;

  public SettingCloudPhoneRoamFragment_ViewBinding(final SettingCloudPhoneRoamFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both entries must be YHEditInfoView. A missing id or another type makes the constructor
    // throw IllegalStateException quoting the field.
    target.settingCloudPhoneCorp = Utils.findRequiredViewAsType(source, R.id.settingCloudPhoneCorp, "field 'settingCloudPhoneCorp'", YHEditInfoView.class);
    target.settingCloudPhoneAssign = Utils.findRequiredViewAsType(source, R.id.settingCloudPhoneAssign, "field 'settingCloudPhoneAssign'", YHEditInfoView.class);
    target.settingCloudPhoneVerificationEdit = Utils.findRequiredViewAsType(source, R.id.settingCloudPhoneVerificationEdit, "field 'settingCloudPhoneVerificationEdit'", EditText.class);
    // Found as a plain View first so the same instance can be both cast into the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.settingCloudPhoneVerificationGet, "field 'settingCloudPhoneVerificationGet' and method 'onClick'");
    target.settingCloudPhoneVerificationGet = Utils.castView(view, R.id.settingCloudPhoneVerificationGet, "field 'settingCloudPhoneVerificationGet'", TextView.class);
    viewSettingCloudPhoneVerificationGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The layout wrapping the verification row is bound as a field only, with no listener.
    target.settingCloudPhoneVerificationLayout = Utils.findRequiredViewAsType(source, R.id.settingCloudPhoneVerificationLayout, "field 'settingCloudPhoneVerificationLayout'", LinearLayout.class);
    // This GlobalThemeButton is the second click source, so onClick has to tell it from the
    // trigger by id.
    view = Utils.findRequiredView(source, R.id.settingFeedbackCustomer, "field 'settingFeedbackCustomer' and method 'onClick'");
    target.settingFeedbackCustomer = Utils.castView(view, R.id.settingFeedbackCustomer, "field 'settingFeedbackCustomer'", GlobalThemeButton.class);
    viewSettingFeedbackCustomer = view;
    // Debounced like the trigger, so a rapid tap on either view right after the other is dropped
    // until the flag is re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingCloudPhoneRoamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind call throws at the check above.
    this.target = null;

    target.settingCloudPhoneCorp = null;
    target.settingCloudPhoneAssign = null;
    target.settingCloudPhoneVerificationEdit = null;
    target.settingCloudPhoneVerificationGet = null;
    target.settingCloudPhoneVerificationLayout = null;
    target.settingFeedbackCustomer = null;

    // Listener removal uses this binding's own references, because the fragment fields were nulled
    // above.
    viewSettingCloudPhoneVerificationGet.setOnClickListener(null);
    viewSettingCloudPhoneVerificationGet = null;
    viewSettingFeedbackCustomer.setOnClickListener(null);
    viewSettingFeedbackCustomer = null;

    // The base binding is released after the fields and listeners owned by this class.
    super.unbind();
  }
}
