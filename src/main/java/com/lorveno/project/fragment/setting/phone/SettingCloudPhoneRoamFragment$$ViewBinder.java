/*
 * Binds the cloud phone roam fragment's views to its fields with ButterKnife and routes clicks on
 * its two clickable views to the fragment's onClick. The constructor looks up each view by id and
 * assigns it to the target. It keeps the two clickable views so that unbind can detach their
 * listeners, and unbind then nulls every field it set. In both the constructor and unbind, the
 * base binder runs first.
 */
package com.lorveno.project.fragment.setting.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.widgets.basic.GlobalThemeButton;

public class SettingCloudPhoneRoamFragment$$ViewBinder<T extends SettingCloudPhoneRoamFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding happens in the InnerUnbinder constructor, and the returned object is what later
    // undoes it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingCloudPhoneRoamFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Held only so unbind can remove the click listener, since the fragment's field is nulled
     * separately.
     */
    private View verificationGetView;

    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // findRequiredViewAsType fails with an error naming the quoted field if the id is missing or
      // the view has another type.
      target.settingCloudPhoneCorp = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_corp, "field 'settingCloudPhoneCorp'", YHEditInfoView.class);
      target.settingCloudPhoneAssign = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_assign, "field 'settingCloudPhoneAssign'", YHEditInfoView.class);
      target.settingCloudPhoneVerificationEdit = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_verification_edit, "field 'settingCloudPhoneVerificationEdit'", EditText.class);
      // Fetched first as a plain View because it is both a field and a click target; castView then
      // gives the fragment its TextView.
      view = finder.findRequiredView(source, R.id.setting_cloud_phone_verification_get, "field 'settingCloudPhoneVerificationGet' and method 'onClick'");
      target.settingCloudPhoneVerificationGet = finder.castView(view, R.id.setting_cloud_phone_verification_get, "field 'settingCloudPhoneVerificationGet'");
      verificationGetView = view;
      // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so
      // a double tap triggers one request.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.settingCloudPhoneVerificationLayout = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_verification_layout, "field 'settingCloudPhoneVerificationLayout'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.setting_cloud_phone_btn, "field 'settingFeedbackCustomer' and method 'onClick'");
      target.settingFeedbackCustomer = finder.castView(view, R.id.setting_cloud_phone_btn, "field 'settingFeedbackCustomer'");
      submitView = view;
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
      target.settingCloudPhoneCorp = null;
      target.settingCloudPhoneAssign = null;
      target.settingCloudPhoneVerificationEdit = null;
      target.settingCloudPhoneVerificationGet = null;
      target.settingCloudPhoneVerificationLayout = null;
      target.settingFeedbackCustomer = null;

      // Detaching the listeners stops the views from holding the anonymous listeners, which
      // reference the fragment.
      verificationGetView.setOnClickListener(null);
      verificationGetView = null;
      submitView.setOnClickListener(null);
      submitView = null;
    }
  }
}
