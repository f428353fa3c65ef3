/*
 * Binds the ShiYu add fragment's number field, code field and code button with ButterKnife, and
 * sends clicks on the code button and the submit button to the fragment's onClick. The submit
 * button has no fragment field. It is found only for its click and kept here so unbind can detach
 * its listener along with the code button's.
 */
package com.lorveno.project.fragment.setting.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHEditInfoView;

public class SettingCloudPhoneShiYuAddFragment$$ViewBinder<T extends SettingCloudPhoneShiYuAddFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingCloudPhoneShiYuAddFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View verificationGetView;

    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      target.settingCloudPhoneShiyuAssign = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_assign, "field 'settingCloudPhoneShiyuAssign'", YHEditInfoView.class);
      target.settingCloudPhoneShiyuVerificationEdit = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_verification_edit, "field 'settingCloudPhoneShiyuVerificationEdit'", EditText.class);
      // Fetched first as a plain View because it is both a field and a click target; castView then
      // gives the fragment its TextView.
      view = finder.findRequiredView(source, R.id.setting_cloud_phone_shiyu_verification_get, "field 'settingCloudPhoneShiyuVerificationGet' and method 'onClick'");
      target.settingCloudPhoneShiyuVerificationGet = finder.castView(view, R.id.setting_cloud_phone_shiyu_verification_get, "field 'settingCloudPhoneShiyuVerificationGet'");
      verificationGetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The submit view has no fragment field, so submitView is the only reference unbind has for
      // clearing its listener.
      view = finder.findRequiredView(source, R.id.setting_cloud_phone_shiyu_btn, "method 'onClick'");
      submitView = view;
      // The debouncing listener drops rapid repeat clicks, so a double tap submits once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Captured before super.unbind(), so the fields below are cleared on this same fragment
      // whatever the base unbind does to this.target.
      T target = this.target;
      super.unbind();
      target.settingCloudPhoneShiyuAssign = null;
      target.settingCloudPhoneShiyuVerificationEdit = null;
      target.settingCloudPhoneShiyuVerificationGet = null;

      verificationGetView.setOnClickListener(null);
      verificationGetView = null;
      submitView.setOnClickListener(null);
      submitView = null;
    }
  }
}
